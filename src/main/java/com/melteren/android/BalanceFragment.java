/*
 * Shows the user's account balance and runs banner and interstitial ads around it. onCreate posts
 * a balance request when a network is available, handing this fragment to the task as its
 * BundleCallback. onCreateView draws the cached AppConstants.currentBalance. onBundleResult
 * replaces that text and the cache when a response body arrives. onResume repeats the request only
 * after onPause has set wasPaused. If the stored CPVURL preference has a third comma-separated
 * field, a web page opens; otherwise an interstitial loads and its listener shows it.
 */
package com.melteren.android;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melteren.util.AppConstants;
import com.melteren.util.AppController;
import com.melteren.util.AppUtils;
import com.melteren.util.BundleCallback;
import com.melteren.util.NetworkUtils;
import com.melteren.util.RequestWithProgressTask;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class BalanceFragment extends Fragment implements BundleCallback {
	/**
	 * Set by onPause and not cleared by this class, so every resume after the first pause fetches
	 * the balance again.
	 */
	boolean wasPaused = false;
	View rootView;
	TextView balanceText;
	private AdView bannerAdView;
	private InterstitialAd interstitialAd;

	/**
	 * Builds the POST body for the balance request: the device id and MSISDN, both read through
	 * the application context. getActivity() must be non-null, so call this only while the
	 * fragment is attached.
	 */
	private List buildRequestParams() {

		List entries = new ArrayList();
		entries.add(new BasicNameValuePair(AppConstants.DEVICE_ID_KEY, AppUtils
				.getDeviceId(getActivity().getApplicationContext())));
		entries.add(new BasicNameValuePair(AppConstants.MSISDN_KEY, AppUtils
				.getMsisdn(getActivity().getApplicationContext())));
		return entries;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_balance, container, false);
		getActivity().setTitle("FTT");

		bannerAdView = (AdView) rootView.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		bannerAdView.loadAd(adRequest);
		// The empty default means no CPVURL preference is stored, which leads to the plain
		// interstitial branch.
		String cpv_url = AppController.getPreferences().getString("CPVURL", "");
		Log.e("Bal_URL", cpv_url);
		if (!cpv_url.equalsIgnoreCase("")) {

			try {
				// Keeps the third comma-separated field. A value with fewer than three fields
				// throws ArrayIndexOutOfBoundsException, and the catch falls back to an
				// interstitial. For example, "a,b,c" opens c in WebViewActivity.
				cpv_url = cpv_url.split(",")[2];
				Intent i = new Intent(getActivity(), WebViewActivity.class);
				i.putExtra("weburl", cpv_url);
				startActivity(i);
			} catch (Exception e) {
				e.printStackTrace();
				this.interstitialAd = new InterstitialAd(getActivity());
				this.interstitialAd.setAdUnitId(AppConstants.ADMOB_AD_UNIT_ID);
				this.interstitialAd.loadAd(adRequest);
				this.interstitialAd.setAdListener(new ExceptionAdListener(this));
			}

		} else {
			// With no CPV page, DefaultAdListener shows the interstitial as soon as it finishes
			// loading.
			this.interstitialAd = new InterstitialAd(getActivity());
			this.interstitialAd.setAdUnitId(AppConstants.ADMOB_AD_UNIT_ID);
			this.interstitialAd.loadAd(adRequest);
			this.interstitialAd.setAdListener(new DefaultAdListener(this));
		}

		getActivity().getSharedPreferences(
				BalanceFragment.class.getSimpleName(), Context.MODE_PRIVATE);
		balanceText = (TextView) rootView.findViewById(R.id.balance_text);
		// The font is loaded from assets so the balance text, including the R.string.rs currency
		// string, renders in it.
		Typeface type = Typeface.createFromAsset(getActivity().getAssets(),
				"Rupee_Foradian.ttf");
		balanceText.setTypeface(type);
		// currentBalance is the value cached by the last successful onBundleResult. For example,
		// "120" displays as "Your Balance is:" + rs + " 120.0". Null means no successful fetch
		// yet, so an error is shown in red.
		if (AppConstants.currentBalance != null) {
			balanceText.setText((new StringBuilder("Your Balance is:"))
					.append(getResources().getString(R.string.rs)).append(" ")
					.append(AppConstants.currentBalance).append(".0")
					.toString());
		} else {
			balanceText.setText("Network Connection Error");
			balanceText.setTextColor(getActivity().getResources().getColor(
					R.color.red));
		}

		return rootView;
	}

	@Override
	public void onBundleResult(Bundle bundle) {
		// A missing or empty body counts as a network error. A non-empty body is cached so a later
		// onCreateView can show it, and it is displayed with ".0" appended: "50" becomes rs + "
		// 50.0".
		String result = bundle.getString(AppConstants.RESPONSE_BODY_KEY);
		if (result == null || result.equalsIgnoreCase("")) {
			balanceText.setText("Network Connection Error");
			balanceText.setTextColor(getActivity().getResources().getColor(
					R.color.black));
		} else {
			AppConstants.currentBalance = result;
			balanceText.setText((new StringBuilder(
					"Your A/c Balance is ")).append(
					getResources().getString(R.string.rs)).append(" ").append(
					result).append(".0").toString());

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Without a network no request is made, and the view keeps the cached balance or the error
		// text.
		if (NetworkUtils.isNetworkAvailable(getActivity()
				.getApplicationContext())) {
			new RequestWithProgressTask(getActivity(), this,
					AppConstants.USER_ACC_BAL_URL, "POST",
					buildRequestParams(), "Getting Your account balance.")
					.execute();
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker t = EasyTracker.getInstance(getActivity());
		t.set("&cd", "Balance Fragment");
		t.send(MapBuilder.createAppView().build());
	}

	@Override
	public void onResume() {

		// Refetching only after a pause keeps the first resume from repeating the request already
		// made in onCreate.
		if (wasPaused) {

			new RequestWithProgressTask(getActivity(), this,
					AppConstants.USER_ACC_BAL_URL, "POST",
					buildRequestParams(), "Getting Your account balance.")
					.execute();
			super.onResume();

		}
		super.onResume();
	}

	@Override
	public void onPause() {

		wasPaused = true;

		super.onPause();
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	/**
	 * Called by the ad listeners once loading completes; isLoaded prevents showing an ad that is
	 * not ready.
	 */
	public void showInterstitialAd() {
		/* Show the interstitial ad. */
		if (this.interstitialAd.isLoaded()) {
			this.interstitialAd.show();
		}
	}
}
