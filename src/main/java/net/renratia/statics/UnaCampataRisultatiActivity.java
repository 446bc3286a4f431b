/*
 * Displays single-span beam results passed as Intent extras. Three diagram image names are turned
 * into resource ids with StaFunctions.getResIdForImage and loaded by Picasso. Nine preformatted
 * strings are set directly into text views. Their keys match those written by
 * TraviOrizzontaliActivity.showResultsOfCalc, so formatting and units are decided there.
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

public class UnaCampataRisultatiActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This fixed title is replaced by the results string resource only when extras are
		// present.
		this.setTitle("Results");
		FlurryAgent.logEvent("RISULTATIUNACAMPATA");
		setContentView(R.layout.activity_una_campata_risultati);
		
		// Runs after setContentView because it looks up the layout's views.
		loadBundleExtras();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	private void loadBundleExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			
			String imgM = extras.getString("IMG_M");
			String imgV = extras.getString("IMG_V");
			String imgABB = extras.getString("IMG_ABB");
			
			ImageView imgViewM = (ImageView) findViewById(R.id.ucResMomentImg);
			ImageView imgViewV = (ImageView) findViewById(R.id.ucResShearImg);
			ImageView imgViewABB = (ImageView) findViewById(R.id.ucResLoweringsImg);
			
			// Picasso loads the images asynchronously, so the text fields below are filled without
			// waiting for them.
			Picasso.with(this).load(StaFunctions.getResIdForImage(this, imgM)).into(imgViewM);
			Picasso.with(this).load(StaFunctions.getResIdForImage(this, imgV)).into(imgViewV);
			Picasso.with(this).load(StaFunctions.getResIdForImage(this, imgABB)).into(imgViewABB);
			
			 
			TextView tMomA = (TextView) findViewById(R.id.ucResM1);
			tMomA.setText(extras.getString("MOM_A"));
			TextView tMomB = (TextView) findViewById(R.id.ucResMB);
			tMomB.setText(extras.getString("MOM_B"));
			TextView tMomC = (TextView) findViewById(R.id.ucResMC);
			// The view with id ucResMC shows the MOM_MASS value, not MOM_C.
			tMomC.setText(extras.getString("MOM_MASS"));
			
			TextView tTaglioA = (TextView)findViewById(R.id.ucResSA);
			tTaglioA.setText(extras.getString("TAGLIO_A"));
			
			TextView tTaglioB = (TextView)findViewById(R.id.ucResSB);
			tTaglioB.setText(extras.getString("TAGLIO_B"));
			
			TextView tRotA = (TextView)findViewById(R.id.ucResRotA);
			tRotA.setText(extras.getString("ROT_A"));
			
			TextView tRotB = (TextView)findViewById(R.id.ucResRotB);
			tRotB.setText(extras.getString("ROT_B"));
			
			TextView tMaxAbb = (TextView)findViewById(R.id.ucResLowC);
			tMaxAbb.setText(extras.getString("MAX_ABB"));
			
			// The deflection position string already starts with "@" and carries its unit.
			TextView tXmaxAbb = (TextView)findViewById(R.id.ucResXmaxAbb);
			tXmaxAbb.setText(extras.getString("XMAX_ABB"));
			
			this.setTitle(this.getResources().getString(R.string.ainResults));
		}
	
	}// end loadbundleextras

}
