/*
 * Full-screen activity that shows the page named by the "weburl" intent extra in an in-app WebView
 * with JavaScript turned on, plus a banner ad. The back key steps back through the WebView's
 * history and finishes the activity once no history is left. The home action returns to
 * MainActivity. The WebView is set up only for a non-empty URL, so the webView field can stay
 * null.
 */
package com.melteren.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends Activity {

	private WebView webView;
	private String url;
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to run before setContentView; called after it, Android throws
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_web_view);

		Intent intent = getIntent();
		// The caller must supply a "weburl" string extra, because the next two lines use its value
		// directly.
		url = intent.getStringExtra("weburl");
		Log.e("URL", url);
		if (!url.equalsIgnoreCase("")) {

			webView = (WebView) findViewById(R.id.myWebView);
			webView.setWebViewClient(new InAppWebViewClient(this));
			webView.getSettings().setLoadsImagesAutomatically(true);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			webView.loadUrl(url);
		}

		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down action of the back key is taken over. Any other key, or action, goes
		// to the default handling below.
		if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// The web view is only set up when a URL was given
				if (webView != null && webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			Intent intent = new Intent(getApplicationContext(),
					MainActivity.class);
			// CLEAR_TOP brings an existing MainActivity in the task to the front and finishes
			// every activity above it, this one included.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);

			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	}
}
