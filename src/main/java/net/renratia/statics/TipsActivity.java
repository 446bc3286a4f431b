/*
 * Sets the title and layout, then fills three text views from string resources parsed as HTML so
 * that their markup displays formatted.
 */
package net.renratia.statics;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

/**
 * Activity to display useful tips to the user
 */
public class TipsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FlurryAgent.logEvent("TIPS");
		setTitle( getResources().getString( R.string.stTips ) ) ;
		// The layout must be set before setupDetailTextViews, because findViewById only finds
		// views after the content is set.
		setContentView(R.layout.activity_tips);

		
		setupDetailTextViews() ;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * Fills the tip views with the HTML-formatted resource texts
	 */
	private void setupDetailTextViews() {
			
		TextView txtConventionLong = (TextView) findViewById(R.id.tipsConventionView);
		String txtConv = getResources().getString( R.string.tipsconvention_text) ;
		
		txtConventionLong.setText( Html.fromHtml( txtConv ) ) ;
		
		TextView txtMeasureUnit = (TextView) findViewById(R.id.measureUnitView);
		String txtMeas = getResources().getString( R.string.tipsmeasureunits_text );
		txtMeasureUnit.setText( Html.fromHtml( txtMeas ) );
		
		TextView txtCommonUsedUnit = (TextView) findViewById(R.id.tipsCommonUsedView);
		String txCommUsed = getResources().getString( R.string.tipscommonused_text ) ;
		txtCommonUsedUnit.setText( Html.fromHtml( txCommUsed ) );
				
	}		

}
