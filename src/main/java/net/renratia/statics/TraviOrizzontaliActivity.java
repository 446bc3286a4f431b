/*
 * Collects input for a horizontal beam case, then either runs the calculation or hands the inputs
 * to the steel design screen. onCreate reads the chosen solution, action kind and position from
 * the launching Intent. It uses the action kind to show or hide the distance fields and to pick
 * unit labels from PrefObj. The click callbacks read every EditText into the inputVals map.
 * executeCalc parses that map into a StaCalc, and showResultsOfCalc turns the results into
 * formatted strings sent as extras to the results activity named by the solution.
 */
package net.renratia.statics;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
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

public class TraviOrizzontaliActivity extends Activity {

	
	// variabili
	private StatKindSolution selectedSolution ;
	/**
	 * Kind of load applied to the beam, read from the DET_ACTION extra. whatToShow and
	 * loadMeasureUnit switch on it, so it has to be set before they run.
	 */
	private StaKindAction kindAction;
	/**
	 * Unit preferences, rebuilt by each loadMeasureUnit call and later used by showResultsOfCalc
	 * to add unit labels to the results.
	 */
	private PrefObj prefs;
	/**
	 * Copy of the DET_TITLE extra, forwarded as SUBTITLE to the steel design screen.
	 */
	private String sottoTitolo;
	/**
	 * Raw text of the six input fields, keyed ACTION, LENGTH, A, B, YOUNG and INERTIA. It is
	 * replaced on each readInputData call and parsed only when a value is needed.
	 */
	private Map<String, String> inputVals;
	/**
	 * Index of the chosen case, passed to StaCalc and used to pick entries from the solution's
	 * image name arrays.
	 */
	private int position;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Statics");
		FlurryAgent.logEvent("TRAVIORIZZONTALI");
		
		
		setContentView(R.layout.activity_travi_orizzontali);
		// loadBundleExtras has to come first because whatToShow and loadMeasureUnit read
		// kindAction, which it assigns.
		loadBundleExtras();
		whatToShow();
		loadMeasureUnit();

	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Reloads the unit labels on every resume, so units changed in the preferences screen
		// opened by btnSetMeasureUnit show up on return. It also refreshes prefs before the next
		// results formatting.
		loadMeasureUnit();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	
	/***** CALLBACK ON CLICK *****/
	public void btnSetMeasureUnit(View btn) {
		Intent i1 = new Intent(this, EditPreferences.class);
		startActivity(i1);
	}
	
	
	public void btnSetI(View btn) {
	
		EditText txtBase = (EditText) findViewById(R.id.ucAreaInTxtBase);
		EditText txtHeight = (EditText) findViewById(R.id.ucAreaInTxtHeight);
		EditText txtInertia = (EditText) findViewById(R.id.ucAreaInertiaTxt);
		
		float Base =  StaFunctions.parseFloat(txtBase.getText().toString());
		float Altezza =  StaFunctions.parseFloat(txtHeight.getText().toString());
		
		// Example: base 10 and height 20 give 10 × 20³ / 12 = 80000 / 12 = 6666.6667, written with
		// the default locale's decimal separator.
		double Risultato = (Base * (Math.pow(Altezza, 3)))/12;
		String Valore = String.format("%.4f", Risultato);
		
		txtInertia.setText(Valore);
	}
	
	public void btnComputeClick(View btn) {
		// leggi dati di input
		readInputData();
		// esegui calcolo
		StaCalc calc = executeCalc();
		// presenta risultati
		showResultsOfCalc(calc);
	}

	public void btnSteelDesignClick(View btn) {
		// leggi dati di input
		readInputData();
		
		// Length is the only value checked before leaving; the action and distances are forwarded
		// as parsed.
		double Lunghezza =  StaFunctions.parseDouble(inputVals.get("LENGTH"));
		
		// On zero or negative length it shows an error dialog and stays on this screen. The Ok
		// listener is empty because an AlertDialog button already dismisses the dialog.
		if (Lunghezza<=0){
			AlertDialog.Builder alert_box = new AlertDialog.Builder(this);
			// set the dialog title & message, and provide Button to dismiss
		alert_box.setTitle(this.getResources().getString(R.string.stError))
			.setMessage(this.getResources().getString(R.string.stInputError))
			.setNeutralButton("Ok", new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which) {
				}
				
			})
			.show();	
		}else{
			Intent i = new Intent(this.getApplicationContext(), SteelDesignActivity.class);
			// Stores the selected solution in the Intent, as loadBundleExtras here restores it
			// from its own Intent with detachFrom.
			selectedSolution.attachTo(i);	// aggiunge i valori all'intent

			// valori specifici per la selezione
			i.putExtra("POSITION", position);
			i.putExtra("SUBTITLE", sottoTitolo);
			i.putExtra("ACTION", StaFunctions.parseDouble(inputVals.get("ACTION")) );
			i.putExtra("LENGTH", Lunghezza);
			
			i.putExtra("A", StaFunctions.parseDouble(inputVals.get("A")) );
			i.putExtra("B", StaFunctions.parseDouble(inputVals.get("B")) );
			this.startActivity(i);	
		}
		
	}// END CALLBACK ON CLICK
	
	/***** PRIVATE METHODS *****/
	
	private void loadBundleExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {

			String imageName = extras.getString("DET_IMAGE");
			ImageView imgView = (ImageView) findViewById(R.id.ucImgScheme);
			
			try {
				// The image is scaled to the view's current width and height. A failed asset read
				// is only logged, leaving the ImageView unchanged while the other extras are still
				// read.
				Drawable ucImage = StaFunctions.getAssetImage(this, imageName, imgView.getWidth(), imgView.getHeight());
				
				imgView.setImageDrawable(ucImage);
			} catch (IOException e) {
				e.printStackTrace();
			}

			selectedSolution = StatKindSolution.detachFrom(getIntent());	// deserializzazione della soluzione 
			kindAction = (StaKindAction)extras.get("DET_ACTION");	// deserializzazione del kindAction
			position = extras.getInt("POSITION");
			this.setTitle(extras.getString("DET_TITLE"));
			sottoTitolo = extras.getString("DET_TITLE");
		}
		
	}// end loadbundleextras

	private void whatToShow() {
		// serve per mostrare o no i componenti distanze....
		
		LinearLayout ucLLdistances = (LinearLayout) findViewById(R.id.ucLLdistances);
		
		
		// Defaults to the load label; the force and moment cases replace it.
		String toWriteLoad = this.getResources().getString(R.string.ainLoadApplied);
		
		// The three plain actions hide the distance row, and INVISIBLE keeps its space in the
		// layout. The partial and eccentric actions show the row so the distances can be entered.
		switch (kindAction) {
		case kAcCarico:
			ucLLdistances.setVisibility(View.INVISIBLE);
			break;
		case kAcForza:
			ucLLdistances.setVisibility(View.INVISIBLE);
			toWriteLoad = this.getResources().getString(R.string.ainForceApplied);
			break;
		case kAcMomento:
			ucLLdistances.setVisibility(View.INVISIBLE);
			toWriteLoad = this.getResources().getString(R.string.ainMomentApplied);
			break;
		case kAcCaricoParziale:
			ucLLdistances.setVisibility(View.VISIBLE);
			break;
		case kAcForzaEccentrica:
			ucLLdistances.setVisibility(View.VISIBLE);
			toWriteLoad = this.getResources().getString(R.string.ainForceApplied);
			break;
		case kAcMomentoEccentrico:
			ucLLdistances.setVisibility(View.VISIBLE);
			toWriteLoad = this.getResources().getString(R.string.ainMomentApplied);
			break;
		default:
			break;
		}
		
		TextView ucSollecitTxt = (TextView)findViewById(R.id.ucSollecitTxt);
		ucSollecitTxt.setText(toWriteLoad);
	}

	private void loadMeasureUnit() {
		prefs = new PrefObj(this);
		
		// impostazion unità di misura
		Button btnMeasure = (Button) findViewById(R.id.ucBtnMeasureUnit);
		btnMeasure.setText( prefs.getNomeUM());
		
		TextView ucLoadAppliedUM = (TextView) findViewById(R.id.ucLoadAppliedUM);
		// The load unit is the default; force and moment quantities, taken from getGrandezza,
		// override it.
		String umAction = prefs.getCaricoString();
		
		switch (kindAction.getGrandezza()) {
		case kGForza:
			umAction = prefs.getForzaString();
			break;
		case kGMomento:
			umAction = prefs.getMomentoString();
			break;
		default:
			break;
		}
		
		ucLoadAppliedUM.setText(umAction);
		
		TextView ucTvLength = (TextView) findViewById(R.id.ucTvLength);
		ucTvLength.setText(prefs.getLunghezza());
		
		TextView ucUMdistances = (TextView) findViewById(R.id.ucUMdistances);
		ucUMdistances.setText( prefs.getLunghezza());
				
		TextView ucYoungUM = (TextView) findViewById(R.id.ucYoungUM);
		ucYoungUM.setText(prefs.getModYoungString());
		// adl dettaglio della U.M. del modulo di Young	
		TextView ucTxtDetailYoung = (TextView) findViewById(R.id.ucTxtDetailYoung);
		// These two unit strings are parsed as HTML, so any markup in them is rendered rather than
		// shown as text.
		ucTxtDetailYoung.setText( Html.fromHtml( prefs.getDetailYoung()) );
		// all'inerzia relativa nella forma rettangolare
		TextView ucAreaInertiaUM = (TextView) findViewById(R.id.ucAreaInertiaUM);
		ucAreaInertiaUM.setText( Html.fromHtml( prefs.getInertiaUM()) );
		
		// all'inerzia relativa nella forma rettangolare base e altezza
		TextView ucAreaInUMbase = (TextView) findViewById(R.id.ucAreaInUMbase);
		// Base and height use the short length unit, while length and distances use getLunghezza.
		ucAreaInUMbase.setText( prefs.getLunghShort() );
		TextView ucAreaInUMHeight = (TextView) findViewById(R.id.ucAreaInUMHeight);
		ucAreaInUMHeight.setText( prefs.getLunghShort() );

	}
	
	private void readInputData() {
		EditText editACTION = (EditText) findViewById(R.id.ucLoadAppliedTxt);
		EditText editLENGTH = (EditText) findViewById(R.id.ucEditLength);
		EditText editA = (EditText) findViewById(R.id.ucAtxtEdit);
		EditText editB = (EditText) findViewById(R.id.ucBtxtEdit);
		EditText editYOUNG = (EditText) findViewById(R.id.ucYoungTxt);
		EditText editINERTIA = (EditText) findViewById(R.id.ucAreaInertiaTxt);

		inputVals = new HashMap<String, String>(6);
		inputVals.put("ACTION", editACTION.getText().toString());
		inputVals.put("LENGTH", editLENGTH.getText().toString());
		inputVals.put("A", editA.getText().toString());
		inputVals.put("B", editB.getText().toString());
		inputVals.put("YOUNG", editYOUNG.getText().toString());
		inputVals.put("INERTIA", editINERTIA.getText().toString());
		
	}// end readInputData
	
	
	private StaCalc executeCalc() {
 
		double Carico = StaFunctions.parseDouble(inputVals.get("ACTION"));
		double Lunghezza = StaFunctions.parseDouble(inputVals.get("LENGTH"));
		double distanzaA = StaFunctions.parseDouble(inputVals.get("A"));
		double distanzaB = StaFunctions.parseDouble(inputVals.get("B"));
		double ModuloE = StaFunctions.parseDouble(inputVals.get("YOUNG"));
		double Inerzia = StaFunctions.parseDouble(inputVals.get("INERTIA"));		
		
		// Three further arguments are passed as 0 here. calculate must run before the getters read
		// any result.
		StaCalc calc = new StaCalc(Carico, Lunghezza, distanzaA, distanzaB,
				Inerzia, ModuloE, 0, 0, 0, selectedSolution, position);
		calc.calculate(this);
		
		return calc;
	}//end execute calc

	private void showResultsOfCalc(StaCalc calc) {
		
		// impostazione immagini
		
		String AImgResM = this.getResources().getStringArray( selectedSolution.getResourceArrayForTipoSollecitazione(StaTipoSollecitazione.kMomento)) [position];
		String AImgResV = this.getResources().getStringArray( selectedSolution.getResourceArrayForTipoSollecitazione(StaTipoSollecitazione.kTaglio)) [position];
		String AImgResAbb = this.getResources().getStringArray( selectedSolution.getResourceArrayForTipoSollecitazione(StaTipoSollecitazione.kAbbassamento))[position];
		
		// "%6.2f" rounds to two decimals and pads to six characters, so 3.14159 gives "  3.14",
		// followed by the moment unit.
		String sMomA = String.format("%6.2f %s", calc.getMomA(), prefs.getUMForTipoSollecitazione(StaTipoSollecitazione.kMomento));
		String sMomB = String.format("%6.2f %s", calc.getMomB(), prefs.getUMForTipoSollecitazione(StaTipoSollecitazione.kMomento));
	    String sMC = String.format("%6.2f %s", calc.getMC(), prefs.getUMForTipoSollecitazione(StaTipoSollecitazione.kMomento));	
		String sMmass =String.format("%6.2f %s", calc.getMmass(), prefs.getUMForTipoSollecitazione(StaTipoSollecitazione.kMomento));	
		// Also adds the position of this moment to six decimals, labelled with the deflection
		// unit.
		String sMmezz = String.format("%6.2f %s @%.6f %s", calc.getMmezz(), prefs.getUMForTipoSollecitazione(StaTipoSollecitazione.kMomento), calc.getxMmezz(),prefs.getUMForTipoSollecitazione(StaTipoSollecitazione.kAbbassamento));
				
		// "%4.2f" keeps two decimals with a minimum width of four, so 2.5 gives "2.50".
		String sTA = String.format("%4.2f %s",  calc.getTaglioA(), prefs.getUMForTipoSollecitazione(StaTipoSollecitazione.kTaglio));
		String sTB = String.format("%4.2f %s",  calc.getTaglioB(), prefs.getUMForTipoSollecitazione(StaTipoSollecitazione.kTaglio));
		String sTC = String.format("%4.2f %s",  calc.getTaglioC(), prefs.getUMForTipoSollecitazione(StaTipoSollecitazione.kTaglio));
		
		// Rotations are printed to eight decimals with no unit label.
		String sRotA = String.format("%.8f",  calc.getRotazA());
		String sRotB = String.format("%.8f",  calc.getRotazB());
		String sMaxAbb = String.format("%.8f %s",  calc.getMaxAbb(), prefs.getUMForTipoSollecitazione(StaTipoSollecitazione.kAbbassamento));
		String sXMaxAbb = String.format("@%.6f %s",  calc.getxMaxAbb(), prefs.getUMForTipoSollecitazione(StaTipoSollecitazione.kAbbassamento));
		
		Intent i = new Intent(this.getApplicationContext(), selectedSolution.classResultsForSolution());

		// i risultati in formato String (e con unità di misura)
		// imgs
		i.putExtra("IMG_M", AImgResM);
		i.putExtra("IMG_V", AImgResV);
		i.putExtra("IMG_ABB", AImgResAbb);
		
		// Momenti
		i.putExtra("MOM_A", sMomA);
		i.putExtra("MOM_B", sMomB);
		i.putExtra("MOM_C", sMC);
		i.putExtra("MOM_MAX", sMmezz);
		i.putExtra("MOM_MASS", sMmass);
		
		// Tagli
		i.putExtra("TAGLIO_A", sTA);
		i.putExtra("TAGLIO_B", sTB);
		i.putExtra("TAGLIO_C", sTC);

		// Rotazioni, abbassamenti e spostamenti
		i.putExtra("ROT_A", sRotA);
		i.putExtra("ROT_B", sRotB);
		i.putExtra("MAX_ABB", sMaxAbb);
		i.putExtra("XMAX_ABB", sXMaxAbb);
		
		this.startActivity(i);
		
	}// end showresultsofcalc

}
