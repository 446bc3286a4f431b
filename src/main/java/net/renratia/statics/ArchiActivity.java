/*
 * Collects the load, length, distance and height values for an arch case, computes its reactions
 * and moments with StaCalc, and hands the formatted results to ArchiRisultatiActivity. onCreate
 * reads the chosen case from the intent extras first, because whatToShow and loadMeasureUnit both
 * switch on the kindAction it stores. loadMeasureUnit also builds the prefs object that
 * showResultsOfCalc later uses for unit labels, and it runs again on each resume so unit changes
 * made in the preferences screen show up. A compute click runs readInputData, executeCalc and
 * showResultsOfCalc in that order, and they share data through the inputVals map.
 */
package net.renratia.statics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.renratia.statics.calcs.StaCalc;
import net.renratia.statics.commons.EditPreferences;
import net.renratia.statics.commons.PrefObj;
import net.renratia.statics.commons.StaFunctions;
import net.renratia.statics.commons.StaGrandezzaFisica;
import net.renratia.statics.commons.StaKindAction;
import net.renratia.statics.commons.StaTipoSollecitazione;
import net.renratia.statics.commons.StatKindSolution;

public class ArchiActivity extends Activity {
	
	private Map<String, String> inputVals; ///< Valori dei campi in input.
    /**
     * Unit-of-measure settings, rebuilt by each loadMeasureUnit call and read by showResultsOfCalc
     * for the result labels.
     */
    private PrefObj prefs;
    /**
     * Case chosen on the previous screen; it decides which distance fields are visible and which
     * unit label the load field gets.
     */
    private StaKindAction kindAction;
    /**
     * Index of the chosen case; it is passed to StaCalc and also picks the scheme image name sent
     * to the results screen.
     */
    private int position;
	
	///////////////////////////////////////////////////////////////////////
	/////////////// ACTIVITY'S CYCLE LIFE    		///////////////////////
	///////////////////////////////////////////////////////////////////////

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// log Flurry's event
		FlurryAgent.logEvent("ARCHI");

		setContentView(R.layout.activity_archi);
		// Must run before whatToShow and loadMeasureUnit, since both switch on the kindAction set
		// here.
		loadBundleExtras();
		whatToShow();	// show/hide views
		loadMeasureUnit();
	}
	
    @Override
	public void onResume() {
		super.onResume();
		// Reloads units so a change made in EditPreferences appears on return; on first start this
		// repeats the call already made in onCreate.
		loadMeasureUnit();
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
		
		if (extras != null) {
			// set the image scheme
			String imageName = extras.getString("DET_IMAGE");
			ImageView imgView = (ImageView) findViewById(R.id.arcImgScheme);
			try {
				// The image is sized from the view's current width and height; a failed asset read
				// only prints the stack trace and leaves the view unchanged.
				imgView.setImageDrawable(StaFunctions.getAssetImage(this,
						imageName, imgView.getWidth(), imgView.getHeight()));
			} catch (IOException e) {
				e.printStackTrace();
			}

			// kindAction and position are set only when the intent carries extras.
			kindAction = (StaKindAction) extras.get("DET_ACTION");
			position = extras.getInt("POSITION");

			setTitle(extras.getString("DET_TITLE"));
		}
	}
	
	// show or hide some views based on kindAction
	private void whatToShow(){
		LinearLayout arcLLdistances = (LinearLayout) findViewById(R.id.arcLLdistances);
		TextView dH = (TextView) findViewById(R.id.arcDistHtv);
		EditText txtH = (EditText) findViewById(R.id.arcDistHTxT);
		
		String toWriteLoad = getResources().getString(R.string.ainLoadApplied);
		
		// Eccentric force hides only the horizontal distance field, horizontal eccentric force
		// shows every distance field, a plain load hides the whole distance block, and any other
		// action keeps the layout defaults.
		switch(kindAction){
		case kAcArcoForzaEccentrica:
			dH.setVisibility(View.INVISIBLE);
			txtH.setVisibility(View.INVISIBLE);
			arcLLdistances.setVisibility(View.VISIBLE);
			break;
		case kAcArcoForzaOrizzontaleEccentrica:
			dH.setVisibility(View.VISIBLE);
			txtH.setVisibility(View.VISIBLE);
			arcLLdistances.setVisibility(View.VISIBLE);
			break;
		case kArcoCarico:
			arcLLdistances.setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}
		
		// The load label gets the same string whatever the action.
		TextView arcSollecitTxt = (TextView) findViewById(R.id.arcSollecitTxt);
		arcSollecitTxt.setText(toWriteLoad);
	}
	
	// load measure unit from prefs
	private void loadMeasureUnit(){
		
		prefs = new PrefObj(this);
		
		Button btnMeasure = (Button) findViewById(R.id.arcBtnMeasureUnit);
		btnMeasure.setText(prefs.getNomeUM());
		
		TextView arcLoadAppliedUM = (TextView) findViewById(R.id.arcLoadAppliedUM);
		String umAction = prefs.getCaricoString(); // default
		
		// set measure unit action based on what the user is trying to calculate
		switch (kindAction.getGrandezza()){
		case kGForza:
			umAction = prefs.getForzaString();
			break;
		case kGMomento:
			umAction = prefs.getMomentoString();
			break;
		default:
			break;
		}
		arcLoadAppliedUM.setText(umAction);
		
		// update length measure unit
		TextView arcTvLength = (TextView) findViewById(R.id.arcTvLength);
		// The length field and the distance fields share one length unit.
		arcTvLength.setText(prefs.getLunghezza());
		// and length for distances
		TextView arcUMdistances = (TextView) findViewById(R.id.arcUMdistances);
		arcUMdistances.setText(prefs.getLunghezza());
	}
	
	
	///////////////////////////////////////////////////////////////////////
	/////////////// LISTENER FOR VIEWS AND COMPUTATIONS 	///////////////////////
	///////////////////////////////////////////////////////////////////////
	
	// open the preferences
	public void btnSetMeasureUnit(View btn){
		// No refresh is needed here, because onResume reloads the units when this screen comes
		// back.
		startActivity(new Intent(this, EditPreferences.class));
	}
	
	public void btnComputeClick(View btn){
		
		// read input data, compute and show results
		readInputData();
		StaCalc calc = executeCalc();
		showResultsOfCalc(calc);
		
	}
	
		// Read from the form the data about the arch
	private void readInputData() {

		// read data from layout
		EditText editACTION = (EditText) findViewById(R.id.arcLoadAppliedTxt);
		EditText editLENGTH = (EditText) findViewById(R.id.arcEditLength);
		EditText editA = (EditText) findViewById(R.id.arcAtxtEdit);
		EditText editB = (EditText) findViewById(R.id.arcBtxtEdit);
		EditText editHeight = (EditText) findViewById(R.id.arcTxtHeight);
		EditText editDistanzaH = (EditText) findViewById(R.id.arcDistHTxT);
		
		// copy view fields to internal inputVals, as Map
		inputVals = new HashMap<String, String>(6);

		inputVals.put("ACTION", editACTION.getText().toString());
		inputVals.put("LENGTH", editLENGTH.getText().toString());
		inputVals.put("A", editA.getText().toString());
		inputVals.put("B", editB.getText().toString());
		inputVals.put("HEIGHT", editHeight.getText().toString());
		inputVals.put("DH", editDistanzaH.getText().toString());
	}
	
	// execute calculation for the arch, based on inputVals
	private StaCalc executeCalc() {
		// read from inputVals
		double carico = StaFunctions.parseDouble(inputVals.get("ACTION"));
		double lunghezza = StaFunctions.parseDouble(inputVals.get("LENGTH"));
		double distanzaA = StaFunctions.parseDouble(inputVals.get("A"));
		double distanzaB = StaFunctions.parseDouble(inputVals.get("B"));
		double freccia = StaFunctions.parseDouble(inputVals.get("HEIGHT"));
		double distanzaH = StaFunctions.parseDouble(inputVals.get("DH"));

		// retrive results
		StaCalc calc = new StaCalc(carico, lunghezza, distanzaA, distanzaB, 
				0.0, 0.0, freccia, distanzaH, 0.0, StatKindSolution.kARCHI,
				position);

		// compute for this calc
		calc.calculate(this);

		return calc;
	}
	
	// show results of given StaCalc
	private void showResultsOfCalc(StaCalc calc){
		// get resource array for this kind of application
		String aimgArchi =
				getResources()
						.getStringArray(
								StatKindSolution.kARCHI.getResourceArrayForTipoSollecitazione(StaTipoSollecitazione.kArcoForze))[position];
		
		// prepare output
		String sVA = String.format("%4.2f %s", calc.getVA(), prefs.getUMForTipoSollecitazione(StaTipoSollecitazione.kTaglio));
		String sVB = String.format("%4.2f %s", calc.getVB(), prefs.getUMForTipoSollecitazione(StaTipoSollecitazione.kTaglio));
		String sHA = String.format("%4.2f %s", calc.getHA(), prefs.getUMForTipoSollecitazione(StaTipoSollecitazione.kTaglio));
		String sHB = String.format("%4.2f %s", calc.getHB(), prefs.getUMForTipoSollecitazione(StaTipoSollecitazione.kTaglio));
		String sMA = String.format("%4.2f %s", calc.getMA(), prefs.getUMForTipoSollecitazione(StaTipoSollecitazione.kMomento));
		String sMB = String.format("%4.2f %s", calc.getMB(), prefs.getUMForTipoSollecitazione(StaTipoSollecitazione.kMomento));
		String sMC = String.format("%4.2f %s", calc.getMC(), prefs.getUMForTipoSollecitazione(StaTipoSollecitazione.kMomento));
		
		// start the activity with results
		Intent i = new Intent(getApplicationContext(),
				ArchiRisultatiActivity.class);
		// These keys must match the ones ArchiRisultatiActivity reads.
		i.putExtra("IMG_ARCH", aimgArchi);
		i.putExtra("MA", sMA);
		i.putExtra("MB", sMB);
		i.putExtra("MC", sMC);
		i.putExtra("VA", sVA);
		i.putExtra("VB", sVB);
		i.putExtra("HA", sHA);
		i.putExtra("HB", sHB);
		startActivity(i);
		
	}
}
