/*
 * Info screen whose buttons call these methods from the layout. goWeb opens a link chosen by the
 * pressed button's id. sendMail offers a chooser for an email with a preset recipient and subject.
 */
package net.renratia.statics;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.flurry.android.FlurryAgent;

public class InfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FlurryAgent.logEvent("INFO"); 
		
		setContentView(R.layout.activity_info);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	public void goWeb(View btn) {
	    // Each known button id maps to a string resource that holds a URL; for any other view, res
	    // stays 0.
	    int res = 0;
	    switch (btn.getId()) {
	        case R.id.btnInfoWEB:
		        res = R.string.webSito;
		        break;
	        case R.id.btnInfoTwitter:
		        res = R.string.webTwitter;
		        break;
	        case R.id.btnInfoLinkedin:
		        res = R.string.webLinkedin;
		        break;
	        case R.id.btnInfoFacebook:
		        res = R.string.webFacebook;
		        break;
	        default:
		        break;
	    }
	    // The URL text is parsed into a Uri and passed to ACTION_VIEW, so the system picks the app
	    // that opens it.
	    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(res)));
	    startActivity(browserIntent);
	     
	}
	
    public void sendMail(View btn) {
        // The plain-text ACTION_SEND takes its recipients as an array in EXTRA_EMAIL, and
        // createChooser lets the user pick the mail app.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@mailhost.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.webSubjectMail));
        startActivity(Intent.createChooser(intent, "Send Email"));
    }	
}
