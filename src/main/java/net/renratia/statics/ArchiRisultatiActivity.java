/*
 * Shows the results of an arch calculation passed in as intent extras. These are an image name,
 * which Picasso loads into the reactions view, and seven preformatted strings for the moments and
 * the vertical and horizontal reactions. The keys read in loadBundleExtras are the ones
 * ArchiActivity puts, so renaming one means changing both sides.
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

public class ArchiRisultatiActivity extends Activity {


	///////////////////////////////////////////////////////////////////////
	/////////////// ACTIVITY'S CYCLE LIFE 	///////////////////////////////
	///////////////////////////////////////////////////////////////////////
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// log Flurry's event
		FlurryAgent.logEvent("ARCHI_RISULTATI");

		// set activity's layout
		setContentView(R.layout.activity_archi_risultati);

		loadBundleExtras();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	///////////////////////////////////////////////////////////////////////
	/////////////// LOAD VIEW DRAWABLES 	///////////////////////////////
	///////////////////////////////////////////////////////////////////////

	private void loadBundleExtras() {
		Bundle extras = getIntent().getExtras(); 
		
		// Without extras the views keep their layout content and the title is not changed.
		if (extras != null) {
			String imgArchi = extras.getString("IMG_ARCH");
			
			ImageView imgArchiView = (ImageView) findViewById(R.id.arcResReactionsImg);
			// The image name becomes a resource id through StaFunctions.getResIdForImage before
			// Picasso loads it.
			Picasso.with(this).load(StaFunctions.getResIdForImage(this,
					imgArchi)).into(imgArchiView);

			
			// import the results, starting from M
			TextView tMA = (TextView)findViewById(R.id.arcResTxtMa);
			// Values arrive already formatted with units, so they are shown exactly as received.
			tMA.setText(extras.getString("MA"));
			
			TextView tMB = (TextView)findViewById(R.id.arcResTxtMb);
			tMB.setText(extras.getString("MB"));
			
			TextView tMC = (TextView)findViewById(R.id.arcResTxtMc);
			tMC.setText(extras.getString("MC"));
			
			TextView tVA = (TextView)findViewById(R.id.arcResTxtVa);
			tVA.setText(extras.getString("VA"));
			
			TextView tVB = (TextView)findViewById(R.id.arcResTxtVb);
			tVB.setText(extras.getString("VB"));
			
			TextView tHA = (TextView)findViewById(R.id.arcResTxtHa);
			tHA.setText(extras.getString("HA"));
			
			TextView tHB = (TextView)findViewById(R.id.arcResTxtHb);
			tHB.setText(extras.getString("HB"));
			
			// set correct title
			setTitle(getResources().getString(R.string.ainResults));
		}
	}
}
