/*
 * Shows one StatKindSolution, received through the intent, as swipeable pages in a ViewFlow with a
 * circle indicator. Each page pairs a scheme image with an equation image. loadBundleExtras must
 * run before buildAdapter, because buildAdapter reads soluzioneScelta.
 */
package net.renratia.statics;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;

import com.flurry.android.FlurryAgent;

import net.renratia.statics.commons.StatKindSolution;

import org.taptwo.android.widget.CircleFlowIndicator;
import org.taptwo.android.widget.ViewFlow;

public class FormularioDetailActivity extends Activity {
	private ViewFlow viewFlow;
	private StatKindSolution soluzioneScelta;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FlurryAgent.logEvent("FORMULARIODETAIL");
		setContentView(R.layout.activity_formulario_detail);
		
		loadBundleExtras();
		
		//impostazione dell'adapter alla view...
		buildAdapter();
		
		
	}

	private void loadBundleExtras() {
		Bundle extras = getIntent().getExtras();
		// soluzioneScelta and the title are set only when the intent carries extras; buildAdapter
		// relies on the field being set.
		if (extras != null) {
			soluzioneScelta = StatKindSolution.detachFrom(getIntent());
			setTitle(soluzioneScelta.getNomeSoluzione(this));
		}	
	}

	private void buildAdapter() {
		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
        FormularioDetailAdapter adapter = new FormularioDetailAdapter(this);
        
        //immagini degli schemi dal resource array...
        int arrayPosSs = soluzioneScelta.getArrayForSolution();
		// The page count comes from the solution's string array of scheme image names. One
		// equation file name is requested per index, so 3 scheme names give 3 equation names.
		String[] imgPosSS = getResources().getStringArray(arrayPosSs);
		
		String[] formule = new String[imgPosSS.length];
		for (int i = 0; i<imgPosSS.length ; i++) {
			formule[i] = soluzioneScelta.getStandardEquationFileNameForPosition(i);
		}
		
        adapter.setImgSchemes(imgPosSS);
        adapter.setImgEquations(formule);
        // The context has to be set before the adapter draws, because getView resolves drawables
        // through it.
        adapter.setCont(this);

        viewFlow.setAdapter(adapter, 0);

        CircleFlowIndicator indic = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
        viewFlow.setFlowIndicator(indic);
		
	}
	
	
    
    @Override
    public void onConfigurationChanged( Configuration newConfig ) {    
      super.onConfigurationChanged( newConfig ); 
      // The new configuration is forwarded so that the ViewFlow can adjust its pages to it.
      viewFlow.onConfigurationChanged( newConfig );
    } 
		
	
	
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
