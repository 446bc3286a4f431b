/*
 * Sizes a steel beam. An StaSD project is filled from intent extras (load, length, distances,
 * position and solution kind) and then computed on a background thread while a progress dialog
 * shows. The project is Observable: when it notifies, update posts updateUIWithResultsOfProject to
 * the UI thread and dismisses the dialog. Each recomputation goes through startSDDesign, which
 * runs on create, when the deflection radio choice changes, and after returning from the section,
 * steel-options or results screens. For a custom section, readInput re-reads the beam from the
 * edit fields before each run.
 */
package net.renratia.statics;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.Observable;
import java.util.Observer;

import net.renratia.statics.commons.StaFunctions;
import net.renratia.statics.commons.StatKindSolution;
import net.renratia.statics.steeldesign.StaSD;
import net.renratia.statics.steeldesign.StaSDBeam;
import net.renratia.statics.steeldesign.StaSDFamily;
import net.renratia.statics.steeldesign.StaSDKindSection;
import net.renratia.statics.steeldesign.StaSDKindSteel;

public class SteelDesignActivity extends Activity implements
		Observer, RadioGroup.OnCheckedChangeListener {
 
	/**
	 * One dialog is reused across runs; startSDDesign creates it on first use.
	 */
	private ProgressDialog m_ProgressDialog = null;
	
	
	private StaSD progetto; 
	/**
	 * update posts this Runnable through runOnUiThread, so the views are written on the UI thread
	 * even when the project notifies from its worker thread.
	 */
	private final Runnable mUpdateResults = new Runnable() {
		public void run() {
			updateUIWithResultsOfProject();
		}
	};
	
	 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FlurryAgent.logEvent("STEEL_DESIGN");
		setContentView(R.layout.activity_steel_design);
		
		setTitle(getResources().getString(R.string.stdSD));
		
    	// rg must be assigned before startSDDesign, because readInput reads its checked button.
    	rg = (RadioGroup) findViewById(R.id.stdRGLowChoosen);   
    	rg.setOnCheckedChangeListener(this);
		
		
	    // The project has to exist before loadBundleExtras writes into its stress data.
	    progetto = new StaSD(this);
	    loadBundleExtras();
	    startSDDesign();
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		
	
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	
	private void loadBundleExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// getDouble and getInt return 0 for missing keys, so absent values reach the project
			// as zeros.
			double carico = extras.getDouble("ACTION");
			double lunghezza = extras.getDouble("LENGTH");
			double distA = extras.getDouble("A");
			double distB = extras.getDouble("B");
			int position = extras.getInt("POSITION");
			progetto.getSollecitazioni().setSottoTitolo(extras.getString("SUBTITLE"));
			progetto.getSollecitazioni().setCarico(carico);
			progetto.getSollecitazioni().setLunghezza(lunghezza);
			progetto.getSollecitazioni().setDistanzaA(distA);
			progetto.getSollecitazioni().setDistanzaB(distB);
			progetto.getSollecitazioni().setPosition(position);
			progetto.getSollecitazioni().setKindSolution(StatKindSolution.detachFrom(getIntent()));
		}
	}
	
	
	private void updateUIWithResultsOfProject() {
		ImageView imgTrave = (ImageView) findViewById(R.id.stdImgTrave);
		int idResImg = progetto.getTraveScelta().getClasseTrave().getSteelShape().returnIDforIMG();
		// A non-positive id means that the shape has no image, so the view is cleared instead.
		if (idResImg>0) {
			imgTrave.setImageResource(idResImg);
		} else {
			imgTrave.setImageBitmap(null);
		}
	
		EditText txtNome = (EditText) findViewById(R.id.stdETname); 
		TextView tChoosen = (TextView) findViewById(R.id.stdChoosenSection); 
		EditText txtArea = (EditText) findViewById(R.id.stdETArea);  
		EditText txtWel = (EditText) findViewById(R.id.stdETWel);     
		EditText txtI = (EditText) findViewById(R.id.stdETI);    
		EditText txtChi = (EditText) findViewById(R.id.stdETChi);    
		EditText txtNumTravi = (EditText) findViewById(R.id.stdETNumTravi);  
		  
	    // The shown name joins the section class name and the beam type with a space.
	    String nomeTrave = progetto.getTraveScelta().getClasseTrave().getNome() + " "+ progetto.getTraveScelta().getTipo();

	    txtNome.setText(nomeTrave);  
	    tChoosen.setText(progetto.getTraveScelta().getClasseTrave().getNome());
	    
		 	    
		// Values are written with fixed decimals: 2 for the area and chi, 3 for WEL, and 4 for I.
		txtArea.setText(String.format("%.2f",progetto.getTraveScelta().getA()));      
		txtWel.setText(String.format("%.3f", progetto.getTraveScelta().getWEL()));
		txtI.setText(String.format("%.4f", progetto.getTraveScelta().getI()));
		txtChi.setText(String.format("%.2f", progetto.getTraveScelta().getChi()));
		txtNumTravi.setText(String.format("%d", progetto.getNumTravi()));
		
		TextView txtChSteel = (TextView) findViewById(R.id.stdTXChoosenSteel);
		txtChSteel.setText(progetto.getTipoAcciaio().getSteelName());
		
		TextView txtResults = (TextView) findViewById(R.id.stdTxtResults);
		txtResults.setText(progetto.getRisultati().getShortResult(this));

	}
	
	private RadioGroup rg; 
	private void readInput() {
		
		
		// The checked button sets a ratio: 0.004 = 1/250, 0.0025 = 1/400 and 0.002 = 1/500,
		// matching the button ids. With no matching button checked, the value stays 0.
		double lowe = 0D;
		final int rgId = rg.getCheckedRadioButtonId(); 
		
		switch (rgId) {
			case R.id.stdRGl250:
				lowe = 0.004D;
				break;
			case R.id.stdRGl400:
				lowe = 0.0025D;
				break;
			case R.id.stdRGl500:
				lowe = 0.002D;
				break;
		}
		
		progetto.setMaxLowAllowed(lowe);
		
		
		
		StaSDKindSection classeTrave = progetto.getTraveScelta().getClasseTrave();
		
		//RILEGGO I DATI SOLO SE UTENTE
		if (classeTrave.getSteelFamily()==StaSDFamily.sdCustom) {
			EditText txtNome = (EditText) findViewById(R.id.stdETname);    
			String nomeTrave = txtNome.getText().toString();
						
			EditText txtArea = (EditText) findViewById(R.id.stdETArea);   
			double a = StaFunctions.parseDouble(txtArea.getText().toString());
			
			EditText txtWel = (EditText) findViewById(R.id.stdETWel);       
			double wEL = StaFunctions.parseDouble(txtWel.getText().toString());
			
			EditText txtI = (EditText) findViewById(R.id.stdETI);            
			double i = StaFunctions.parseDouble(txtI.getText().toString());
			
			EditText txtChi = (EditText) findViewById(R.id.stdETChi);          
			double chi = StaFunctions.parseDouble(txtChi.getText().toString());
			
			EditText txtNumTravi = (EditText) findViewById(R.id.stdETNumTravi);        
			int numTravi = StaFunctions.parseInt(txtNumTravi.getText().toString());
					    
			// The constructor takes name, WEL, I, A and chi in that order, which differs from the
			// order in which the fields are read.
			StaSDBeam traveCustom = new StaSDBeam(nomeTrave, wEL, i, a, chi);
			progetto.setTraveScelta(traveCustom);			  
			progetto.setNumTravi(numTravi);
			
		} 

	} 
	
	
	

	
	private void startSDDesign() {
		readInput();
		
		
        // Removing all observers before adding this one keeps a single registration, so repeated
        // runs notify the activity once per run.
        progetto.deleteObservers();
		progetto.addObserver(this);
		
		// A single dialog is reused; any dialog already showing is dismissed before it is shown
		// again. The thread starts once it shows, so that update always finds it to dismiss.
		if (m_ProgressDialog != null) {
			m_ProgressDialog.dismiss(); 
		} else {
			m_ProgressDialog = new ProgressDialog(SteelDesignActivity.this);
		}
		m_ProgressDialog.setTitle(getResources().getString(R.string.stdSD)); 
		m_ProgressDialog.setMessage(getResources().getString(R.string.aiCalculating));    
		m_ProgressDialog.setIndeterminate(false);
		m_ProgressDialog.setCancelable(false);
		m_ProgressDialog.setOnCancelListener(null);
		m_ProgressDialog.show();    

		// Each run starts a new thread on the same project, which is passed to it as the Runnable.
		Thread t = new Thread(progetto);
		t.start();
				
		
    }
	
    public void btnSteelDesignChooseSectionClick(View btn) {
       Intent i = new Intent(getApplicationContext(), SteelDesignSteelOptionsKindSectionActivity.class);
       // Request codes are 3 for the section, 1 for steel options and 6 for results.
       // onActivityResult expects result code 4 from the section screen and 2 from the options
       // screen.
       startActivityForResult(i,3);    
    }

    public void btnSteelOptionsClick(View btn) {
      Intent i = new Intent(getApplicationContext(), SteelDesignSteelOptionsActivity.class);
      Bundle b = new Bundle();
      b.putSerializable("SDPRJ", progetto.getTipoAcciaio());
      i.putExtras(b);
      startActivityForResult(i,1);
      
    }
    
    public void btnResults(View btn) {
        Intent i = new Intent(getApplicationContext(), WebViewActivity.class);
       i.putExtra("RISULTATO", progetto.getRisultati());
       startActivityForResult(i,6);
     }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
      	
      	// Case 1 has no break, so after the options screen control continues into case 3, whose
      	// block acts only when resultCode is 4. Every request, including a cancelled one, ends
      	// with a new startSDDesign run.
      	switch (requestCode) {
      		case 1:
      			//steeloptions...
      			if (resultCode==2) {
      		        StaSDKindSteel kSt = (StaSDKindSteel)data.getSerializableExtra("SELMAT");
	      	        if (kSt != null) {
		      	       	progetto.setTipoAcciaio(kSt);
		      	    }
      			}
      			
      			// Design info is reloaded from preferences after the options screen, whatever
      			// result it returned.
      			progetto.getSdDesignInfo().loadFromPrefs();
      			
      		case 3:

      	        if (resultCode == 4) { 
	      	        StaSDKindSection kSh = (StaSDKindSection)data.getSerializableExtra("SELNOME");
	      	        if (kSh != null) {
		      	       	progetto.getTraveScelta().setClasseTrave(kSh);
		      	       	// For a custom section, the fields are refreshed from the project first,
		      	       	// so that readInput in the next run reads values for the newly chosen
		      	       	// section.
		      	       	if (kSh.getSteelFamily()==StaSDFamily.sdCustom) {
		      	       		updateUIWithResultsOfProject();
		      	       	}
		            }
      	        }
      	        break;
      	} 

  		startSDDesign();
      	
    }

	
	
	
	
	
	/**
	 * Called when the project notifies its observers, on whichever thread does so. The dialog
	 * dismissed here is the one shown by startSDDesign.
	 */
	public void update(Observable observable, Object data) { 
		runOnUiThread(mUpdateResults);
		

		if (m_ProgressDialog != null) {
			m_ProgressDialog.dismiss(); 
		}
		

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any change of the deflection limit reruns the design with the new ratio.
		startSDDesign();
		
	}


	
}
