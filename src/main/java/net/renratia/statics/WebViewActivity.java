/*
 * Shows the HTML of a StaSDResult passed in the starting intent and offers to mail it. onCreate
 * keeps the result in a field so the menu handler can later build the message from the same
 * object.
 */
package net.renratia.statics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import net.renratia.statics.steeldesign.StaSDResult;

/**
 * Shows the steel design report (the StaSDResult extra "RISULTATO"); its menu sends it by e-mail.
 */
public class WebViewActivity extends Activity {

	private StaSDResult risultato;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);

		// The intent must carry this extra; without it the field is null and the next line fails.
		risultato = (StaSDResult) getIntent().getSerializableExtra("RISULTATO");
		WebView webView = (WebView) findViewById(R.id.webViewResult);
		webView.loadDataWithBaseURL(null, risultato.getHtmlResult(), "text/html", "UTF-8", null);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.web_view, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_settings) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/html");
			intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.stStaticsResults));
			// The mail body is the mail-ready HTML turned into styled text, sent as EXTRA_TEXT
			// through a chooser for the sending app.
			intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(risultato.cleanHtmlForMail()));
			startActivity(Intent.createChooser(intent, getResources().getString(R.string.actShareEmail)));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
