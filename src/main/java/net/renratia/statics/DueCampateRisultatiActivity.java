/*
 * Shows results passed as intent extras: three image names for the moment, shear and lowerings
 * views, loaded with Picasso, and seven preformatted text values. Unlike the arch results screen,
 * it inflates an options menu. The title is first set to a fixed English string and is replaced by
 * the localized results string only when extras are present.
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

public class DueCampateRisultatiActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// log Flurry's event
		FlurryAgent.logEvent("DUECAMPATE_RISULTATI");

		// This fixed title stays if the intent carries no extras.
		setTitle("Results");
		setContentView(R.layout.activity_due_campate_risultati);

		loadBundleExtras();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.due_campate_risultati, menu);
		return true;
	}

	private void loadBundleExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String imgM = extras.getString("IMG_M");
			String imgV = extras.getString("IMG_V");
			String imgABB = extras.getString("IMG_ABB");

			ImageView imgViewM = (ImageView) findViewById(R.id.dcResMomentImg);
			ImageView imgViewV = (ImageView) findViewById(R.id.dcResShearImg);
			ImageView imgViewABB = (ImageView) findViewById(R.id.dcResLoweringsImg);

			// Each name is turned into a resource id by StaFunctions.getResIdForImage before
			// Picasso loads it.
			Picasso.with(this).load(StaFunctions.getResIdForImage(this, imgM))
					.into(imgViewM);
			Picasso.with(this).load(StaFunctions.getResIdForImage(this, imgV))
					.into(imgViewV);
			Picasso.with(this).load(StaFunctions.getResIdForImage(this, imgABB))
					.into(imgViewABB);
				

			// import the results
			TextView tMomMax = (TextView) findViewById(R.id.ducResM1);
			// Strings are shown exactly as sent, so the sender decides their units and formatting.
			tMomMax.setText(extras.getString("MOM_MAX"));

			TextView tMomC = (TextView) findViewById(R.id.dcResMC);
			tMomC.setText(extras.getString("MOM_C"));

			TextView tTaglioA = (TextView) findViewById(R.id.dcResSA);
			tTaglioA.setText(extras.getString("TAGLIO_A"));

			TextView tTaglioB = (TextView) findViewById(R.id.dcResSB);
			tTaglioB.setText(extras.getString("TAGLIO_B"));

			TextView tTaglioC = (TextView) findViewById(R.id.dcResSC);
			tTaglioC.setText(extras.getString("TAGLIO_C"));

			TextView tMaxAbb = (TextView) findViewById(R.id.dcResLowC);
			tMaxAbb.setText(extras.getString("MAX_ABB"));

			TextView tXmaxAbb = (TextView) findViewById(R.id.dcResXmaxAbb);
			tXmaxAbb.setText(extras.getString("XMAX_ABB"));

			// set correct title
			setTitle(getResources().getString(R.string.ainResults));
		}
	}

}
