/*
 * Lets the user view the current steel and edit the four partial safety factors for steel design,
 * then returns the steel to the caller. onCreate labels the unit fields from PrefObj and, when the
 * intent has extras, takes the steel from "SDPRJ". It fills the factor fields from a
 * StaSDDesignInfo. btnPickList opens the steel list with request code 1, and a result code 5
 * carrying "SELMAT" replaces the shown steel. Pressing back parses the factor fields and stores
 * them through StaSDDesignInfo, then finishes with result code 2 and the steel under "SELMAT".
 */
package net.renratia.statics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import net.renratia.statics.commons.PrefObj;
import net.renratia.statics.commons.StaFunctions;
import net.renratia.statics.steeldesign.StaSDDesignInfo;
import net.renratia.statics.steeldesign.StaSDKindSteel;

public class SteelDesignSteelOptionsActivity extends Activity {

	/**
	 * Steel shown on screen and sent back on back press; it starts as a default instance and is
	 * replaced by the "SDPRJ" extra or by a steel picked from the list.
	 */
	private StaSDKindSteel tipoAcciaio;
	/**
	 * Created in loadCustomizations, so readData relies on onCreate having run before the back
	 * press.
	 */
	private StaSDDesignInfo sdInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FlurryAgent.logEvent("STEELDESIGN_OPTIONS");
		setContentView(R.layout.activity_steel_design_steel_options);

		setTitle( getResources().getString(R.string.stdSteelOptions ) ) ;
		
		loadCustomizations();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	private void loadCustomizations() {
		
		// fyd label
		TextView txtFyd = (TextView) findViewById( R.id.stdOptFydT ) ;
		// The label resource is parsed as HTML so that any markup in it is rendered rather than
		// shown as tags.
		txtFyd.setText( Html.fromHtml( getResources().getString( R.string.stdFyd ) ) ) ;
		// update of measure units...
		PrefObj prefs = new PrefObj( this ) ;
		// young
		TextView txtUMstdOptTYoungUM = (TextView) findViewById(R.id.stdOptTYoungUM);
		txtUMstdOptTYoungUM.setText( prefs.getModYoungString() ) ;
		// self weight
		TextView txtUMstdOptTPSUM = (TextView) findViewById(R.id.stdOptTPSUM);
		txtUMstdOptTPSUM.setText(   prefs.getSWum() ) ;
		
		// default kind steel
		tipoAcciaio = new StaSDKindSteel();
		
		// The steel fields are filled only when extras exist; with no extras they keep whatever
		// the layout defines.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			tipoAcciaio =(StaSDKindSteel) extras.getSerializable("SDPRJ");
			updateCurrentSteel() ;
		}
		sdInfo = new StaSDDesignInfo( this ) ;
		// partial safety factors
		EditText edGammaMat = (EditText) findViewById(R.id.stdOptEDgUM);
		// Each factor is shown with two decimals, for example 1.05 becomes "1.05"; readData later
		// parses these same fields back.
		edGammaMat.setText( String.format("%1.2f", (float) sdInfo.getGammaMat() ) );
		
		EditText edGammaDWF = (EditText) findViewById(R.id.stdOptETDWFav);
		edGammaDWF.setText( String.format("%1.2f", (float) sdInfo.getGAMMAfav() ) );
		
		EditText edGammaDWS = (EditText) findViewById(R.id.stdOptETDWUnfav);
		edGammaDWS.setText( String.format("%1.2f", (float) sdInfo.getGAMMAsfav() ) );
		
		EditText edGammaLWS = (EditText) findViewById(R.id.stdOptETLAUnfav);
		edGammaLWS.setText( String.format("%1.2f", (float) sdInfo.getGAMMALsfav() ) );
		
	}
	
	/**
	 * Writes the steel name, then fyk, Young modulus and self weight each with two decimals, for
	 * example 235 becomes "235.00".
	 */
	private void updateCurrentSteel() {
		TextView teSteelName = (TextView) findViewById( R.id.stdOptTInfoName ) ;
		TextView edFyk       = (TextView) findViewById( R.id.stdOptTfyk       ) ;
		EditText edYoung     = (EditText) findViewById( R.id.stdOptEdYoung    ) ;
		EditText edSW        = (EditText) findViewById( R.id.stdOptEdPS       ) ;
		
		teSteelName.setText( tipoAcciaio.getSteelName() ) ;
		edFyk.setText( String.format( "%.2f", tipoAcciaio.getFyk() ) ) ;
		edYoung.setText( String.format( "%.2f", tipoAcciaio.getYoung() ) ) ;
		edSW.setText( String.format( "%.2f", tipoAcciaio.getSW() ) ) ;
		
	}
	
	/**
	 * Reads the four factor fields from the same views loadCustomizations filled and persists them
	 * with storeToPrefs, so edits survive even though only the steel is returned in the intent.
	 */
	private void readData() {
	
		EditText edGammaMat = (EditText) findViewById(R.id.stdOptEDgUM);
		EditText edGammaDWF = (EditText) findViewById(R.id.stdOptETDWFav);
		EditText edGammaDWS = (EditText) findViewById(R.id.stdOptETDWUnfav);
		EditText edGammaLWS = (EditText) findViewById(R.id.stdOptETLAUnfav);
		
		sdInfo.setGammaMat( (float) StaFunctions.parseDouble( edGammaMat.getText().toString() ) );
		sdInfo.setGAMMAfav( (float) StaFunctions.parseDouble( edGammaDWF.getText().toString() ) );
		sdInfo.setGAMMAsfav( (float) StaFunctions.parseDouble( edGammaDWS.getText().toString() )  );
		sdInfo.setGAMMALsfav( (float) StaFunctions.parseDouble( edGammaLWS.getText().toString() ) );
		
		sdInfo.storeToPrefs();
	}
	/**
	 * Opens the list of steels to pick one from
	 */
	public void btnPickList( View btn ) {
		Intent i = new Intent( getApplicationContext(), SteelDesignSteelOptionsKindSteelActivity.class ) ;
		// Request code 1 is the case onActivityResult handles for the steel list.
		startActivityForResult( i, 1 ) ;
		
	}
	/**
	 * Standard behaviour for a subactivity
	 */
	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	
		switch( requestCode ) {
		case 1 : // materiale
			// 5 is the result code the steel list sets when a row is tapped; any other code, or a
			// null intent or extra, leaves the current steel unchanged.
			if( resultCode == 5 ) {
				if( data != null ) {
					StaSDKindSteel choosen = (StaSDKindSteel) data.getSerializableExtra("SELMAT") ;
					if( choosen != null) {
						tipoAcciaio = choosen ;
						updateCurrentSteel() ;
					}
				}
			}
			break ;
		}
		
	}
	

	/**
	 * Standard behaviour for a subactivity
	 */
	@Override
	public void onBackPressed() {
		// Factors are saved before finishing so that leaving with back is what commits them.
		readData() ;
		Intent resultData = new Intent() ;
		resultData.putExtra("SELMAT", tipoAcciaio) ;
		// The caller receives result code 2 with the steel under "SELMAT".
		setResult( 2, resultData ) ;
		finish() ;

	}


}
