/*
 * Collects the inputs for an inclined beam under a force or load, runs a StaCalc, and passes the
 * formatted results to a results screen. onCreate reads the scheme image, action kind, scheme
 * position and title from extras. It then chooses the load label and whether the distance fields
 * are visible, and labels the units from PrefObj. onResume relabels the units after the
 * preferences screen returns. The compute button reads five fields into inputVals and parses them
 * into a StaCalc of kind kINCLINATA. It then starts TraviInclinateRisultatiActivity with diagram
 * image names and formatted values.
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

public class TraviInclinateActivity extends Activity {

	/**
	 * Filled by readInputData and read by executeCalc; both must use the same five keys.
	 */
	private Map<String, String> inputVals ;

	/**
	 * Scheme index from the caller; it is passed to StaCalc and also used as the index into the
	 * three diagram image arrays, so those arrays need an entry at this index.
	 */
	private int position ;
	/**
	 * Set only from extras; whatToShow and loadMeasureUnit both switch on it.
	 */
	private StaKindAction kindAction ;
	private PrefObj prefs ;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		FlurryAgent.logEvent("TRAVIINCLINATE");
		setContentView(R.layout.activity_travi_inclinate);

		loadBundleExtras();
		
		whatToShow() ;
		
		loadMeasureUnit() ;
		
	}		

	@Override
	public void onResume() {
		super.onResume();
		loadMeasureUnit() ;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	private void loadBundleExtras() {
		/* Recuperiamo i bundle extras */
		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			String imageName = extras.getString("DET_IMAGE");

			ImageView imgView = (ImageView) findViewById(R.id.incImgScheme);
			try {
				imgView.setImageDrawable(StaFunctions.getAssetImage(this,
						imageName, imgView.getWidth(), imgView.getHeight()));
			} catch (IOException e) {
				// If the image cannot be loaded, the error is printed and the rest of the extras
				// are still read.
				e.printStackTrace();
			}
			kindAction = (StaKindAction) extras.get("DET_ACTION");
			position = extras.getInt("POSITION");
			setTitle( extras.getString("DET_TITLE") );
		}
	}
	
		/**
	 * In base alla scelta fatta dall'utente andiamo a definire cosa
	 * mostrare per le distanze dalla estremità A e dalla fine del carico
	 */
	private void whatToShow() {
		LinearLayout incLLdistances = (LinearLayout) findViewById(R.id.incLLdistances);
		String toWriteLoad = getResources().getString( R.string.ainLoadApplied );
		// A point force shows the distance fields and changes the label to the force text; any
		// other kind keeps the load-applied text.
		switch (kindAction) {
		case kAcForzaInclinata:
			incLLdistances.setVisibility(View.VISIBLE);
			toWriteLoad = getResources().getString( R.string.ainForceApplied );
			break;
		case kAcCaricoInclinato:
			// INVISIBLE hides the distance fields but keeps their space in the layout.
			incLLdistances.setVisibility(View.INVISIBLE);
			break;
		}
		TextView incSollecitTxt = (TextView) findViewById(R.id.incSollecitTxt);
		incSollecitTxt.setText(toWriteLoad);
	}
	
	private void loadMeasureUnit() {
		// Preferences are reloaded on every call, and showResultsOfCalc formats units with the
		// instance stored here.
		prefs = new PrefObj( this ) ;
		/*
		 * Grandezze fisiche
		 */
		Button btnMeasure = (Button) findViewById(R.id.incBtnMeasureUnit);
		btnMeasure.setText( prefs.getNomeUM() );

		TextView incLoadAppliedUM = (TextView) findViewById(R.id.incLoadAppliedUM);

		// The load unit is the default; force and moment quantities replace it with their own
		// units.
		String umAction = prefs.getCaricoString();

		switch( kindAction.getGrandezza() ) {
		case kGForza : umAction =  prefs.getForzaString() ; break;
		case kGMomento: umAction = prefs.getMomentoString() ; break; 
		}

		incLoadAppliedUM.setText(  umAction ) ;

		/*
		 * Lunghezze
		 */

		TextView incTvLength = (TextView) findViewById(R.id.incTvLength );
		incTvLength.setText( prefs.getLunghezza()) ;

		TextView incUMdistances = (TextView) findViewById(R.id.incUMdistances );
		incUMdistances.setText( prefs.getLunghezza() ) ;
		
	}

	/**
	 * Button click to edit measure units
	 */
	public void btnSetMeasureUnit(View btn) {
		// No result is awaited; onResume reloads the unit labels when the user comes back.
		startActivity(new Intent( TraviInclinateActivity.this, EditPreferences.class));
	}
	
	/**
	 * Gestisco il click sul pulsante "Calcola"
	 */
	public void btnComputeClick(View btn) {
		readInputData();
		StaCalc calc = executeCalc() ;
		showResultsOfCalc( calc ) ;
	}
	
	/**
	 * Leggo i dati di input messi dall'utente nella schermata principale
	 * 
	 */
	private void readInputData() {
		EditText editACTION = (EditText) findViewById(R.id.incLoadAppliedTxt);
		EditText editLENGTH = (EditText) findViewById(R.id.incEditLength);
		EditText editA      = (EditText) findViewById(R.id.incAtxtEdit);
		EditText editB      = (EditText) findViewById(R.id.incBtxtEdit);
		EditText editInclination = (EditText) findViewById(R.id.incInclination);
		
		// Five entries are stored, so a capacity of 6 avoids a resize.
		inputVals = new HashMap<String, String>( 6 );
		inputVals.put("ACTION", editACTION.getText().toString() );
		inputVals.put("LENGTH", editLENGTH.getText().toString() );
		inputVals.put("A", editA.getText().toString() );
		inputVals.put("B", editB.getText().toString() );
		inputVals.put("INCLINATION", editInclination.getText().toString() );
	}
	
	private StaCalc executeCalc() {
		
		double carico = StaFunctions.parseDouble( inputVals.get("ACTION") );
		double lunghezza = StaFunctions.parseDouble( inputVals.get("LENGTH") );
		double distanzaA = StaFunctions.parseDouble( inputVals.get("A") );
		double distanzaB = StaFunctions.parseDouble( inputVals.get("B") ) ;
		double inclinazione = StaFunctions.parseDouble( inputVals.get("INCLINATION") );
		
		// The four 0.0 arguments fill the constructor slots between distanzaB and inclinazione;
		// position selects the scheme within kINCLINATA.
		StaCalc calc = new StaCalc(carico, lunghezza, distanzaA, distanzaB, 0.0, 0.0, 0.0, 0.0, inclinazione, StatKindSolution.kINCLINATA, position);
		calc.calculate( this );
		return calc ;
	}	
	/**
	 * mostriamo i risultati della elaborazione
	 * 
	 * @param calc calcolo eseguito
	 */
	private void showResultsOfCalc( StaCalc calc ) {
		
		// Each quantity has its own string array of image names, indexed by the same position as
		// the calculation.
		String aImgResM = getResources().getStringArray(
				StatKindSolution.kINCLINATA.getResourceArrayForTipoSollecitazione(StaTipoSollecitazione.kMomento))[position];
		String aImgResV = getResources().getStringArray(
				StatKindSolution.kINCLINATA.getResourceArrayForTipoSollecitazione(StaTipoSollecitazione.kTaglio))[position];
		String aImgResN = getResources().getStringArray(
				StatKindSolution.kINCLINATA.getResourceArrayForTipoSollecitazione(StaTipoSollecitazione.kAssiale))[position];
		
		// The moment is padded to width 6 with two decimals, for example 12.5 becomes " 12.50",
		// followed by the moment unit.
		String sMmass = String.format( "%6.2f %s",  calc.getMmass(), prefs.getUMForTipoSollecitazione( StaTipoSollecitazione.kMomento ) ) ;
		String sTA = String.format( "%4.2f %s", calc.getTaglioA(), prefs.getUMForTipoSollecitazione( StaTipoSollecitazione.kTaglio ) ) ; 
		String sTB = String.format( "%4.2f %s", calc.getTaglioB(), prefs.getUMForTipoSollecitazione( StaTipoSollecitazione.kTaglio ) ) ;
		String sNormA = String.format( "%4.2f %s", calc.getNormA(), prefs.getUMForTipoSollecitazione( StaTipoSollecitazione.kAssiale ) ) ;
		String sNormB = String.format( "%4.2f %s", calc.getNormB(), prefs.getUMForTipoSollecitazione( StaTipoSollecitazione.kAssiale ) ) ;

		
		// Values are sent already formatted with their units, so the results screen only needs to
		// display the strings.
		Intent i = new Intent(getApplicationContext(), TraviInclinateRisultatiActivity.class);
		i.putExtra("IMG_M", aImgResM ) ;
		i.putExtra("IMG_V", aImgResV ) ;
		i.putExtra("IMG_N", aImgResN ) ;
		
		i.putExtra("MOM_MASS", sMmass ) ;
		i.putExtra("TAGLIO_A", sTA ) ;
		i.putExtra("TAGLIO_B", sTB ) ;
		i.putExtra("N_A",      sNormA ) ;
		i.putExtra("N_B",      sNormB ) ;
		
		startActivity(i);
	}

}
