/*
 * Shows the results of an inclined-beam calculation. It logs a FlurryAgent event, inflates its
 * layout, then copies preformatted strings and image names from the launching Intent's extras into
 * views. The three diagram image names are turned into resource ids with
 * StaFunctions.getResIdForImage and loaded by Picasso. The five result strings are set as text
 * unchanged, so all formatting and units are decided by whoever started the activity.
 */
package net.renratia.statics;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.squareup.picasso.Picasso;

import net.renratia.statics.commons.StaFunctions;

public class TraviInclinateRisultatiActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FlurryAgent.logEvent("TRAVIINCLINATERES");
		setContentView(R.layout.activity_travi_inclinate_risultati);
		
		// Must come after setContentView, because loadBundleExtras looks up views in the inflated
		// layout.
		loadBundleExtras();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Reports the menu as shown without adding any items.
		return true;
	}
	
	private void loadBundleExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			
			String imgM = extras.getString("IMG_M");
			String imgV = extras.getString("IMG_V");
			String imgN = extras.getString("IMG_N");
			
			ImageView imgViewM = (ImageView) findViewById(R.id.incResMomentImg);
			ImageView imgViewV = (ImageView) findViewById(R.id.incResShearImg);
			ImageView imgViewN = (ImageView) findViewById(R.id.incResAxialImg);
			
			Picasso.with(this).load(StaFunctions.getResIdForImage(this, imgM)).into(imgViewM);
			Picasso.with(this).load(StaFunctions.getResIdForImage(this, imgV)).into(imgViewV);
			Picasso.with(this).load(StaFunctions.getResIdForImage(this, imgN)).into(imgViewN);
			
			
			TextView tMomMax = (TextView) findViewById(R.id.incResM1);
			tMomMax.setText(extras.getString("MOM_MASS"));
			
			TextView tTaglioA = (TextView)findViewById(R.id.incResSA);
			tTaglioA.setText(extras.getString("TAGLIO_A"));
			
			TextView tTaglioB = (TextView)findViewById(R.id.incResSB);
			tTaglioB.setText(extras.getString("TAGLIO_B"));
			
			TextView tNA = (TextView)findViewById(R.id.incResNA);
			tNA.setText(extras.getString("N_A"));
			
			TextView tNB = (TextView)findViewById(R.id.incResNB);
			tNB.setText(extras.getString("N_B"));
			
			// The results title is applied only when extras exist; otherwise the activity keeps
			// its default title.
			this.setTitle(this.getResources().getString(R.string.ainResults));
					
		}
		
	}// end loadbundleextras
	
	
	
}
