/*
 * Collects a 10-digit mobile number and a city, then registers the device in the background and
 * records the result. onCreate checks Play Services and the network first. Only when both pass
 * does it build the form, open the static MessageDatabase and get the GoogleCloudMessaging
 * instance. onClick validates the input, copies the number and city into AppConstants statics,
 * shows a blocking progress dialog and starts an InstanceIdTask. onBundleResult, the
 * BundleCallback hook, posts the token parameters. On a 200 status it also stores the registration
 * in preferences and the database, then shows a verify dialog and starts a RedirectTimer.
 */
package com.melteren.android;

import static com.melteren.util.AppConstants.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.melteren.coupon.Summary;
import com.melteren.database.MessageDatabase;
import com.melteren.util.AppConstants;
import com.melteren.util.AppUtils;
import com.melteren.util.BackgroundRequestTask;
import com.melteren.util.BundleCallback;
import com.melteren.util.NetworkUtils;
import com.melteren.util.ReferrerParams;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Registration extends Activity implements View.OnClickListener,
		BundleCallback {

	ProgressDialog verifyDialog;
	private Spinner citySpinner;
	/**
	 * Holds a resizable copy of the city string-array resource and backs cityAdapter.
	 */
	private List cityList;
	com.google.android.gms.gcm.GoogleCloudMessaging gcmInstance;
	public String mobileNumber, placeholder = "";

	/**
	 * token is posted by onBundleResult and stored in the Summary row; referralUrl is written to
	 * preferences by saveRegistration.
	 */
	String token, referralUrl;
	/**
	 * Static, so every instance shares it; saveRegistration persists it after a 200 response.
	 */
	static String registrationId;

	/**
	 * Static and replaced each time onCreate gets past its checks; onBundleResult adds Summary
	 * rows through it.
	 */
	public static com.melteren.database.MessageDatabase database;
	ProgressDialog registerDialog;

	ArrayAdapter cityAdapter;

	/**
	 * Uses a preference file named after the class's simple name, which is separate from the
	 * "MyPref" file used by saveUserNumber.
	 */
	private SharedPreferences getPreferences(Context context) {
		return getSharedPreferences(Registration.class.getSimpleName(),
				Context.MODE_PRIVATE);
	}

	/**
	 * Writes the id, the current versionCode and referralUrl through one editor, so they are
	 * stored together; commit returns only once the write has finished.
	 */
	private void saveRegistration(Context context, String regId) {
		final SharedPreferences prefs = getPreferences(context);
		int appVersion = getAppVersion(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("registration_id", regId);
		editor.putInt("appVersion", appVersion);
		editor.putString("refferalURL", referralUrl);
		editor.commit();
	}

	/**
	 * Reads versionCode for the app's own package and turns the checked lookup failure into an
	 * unchecked RuntimeException, so callers need no throws clause.
	 */
	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {

			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	/**
	 * Keeps the number under "usernumber" in the "MyPref" file, apart from the registration
	 * values.
	 */
	private void saveUserNumber(Context context, String value) {
		final SharedPreferences prefs = getSharedPreferences("MyPref",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("usernumber", value);
		editor.commit();
	}

	/**
	 * MSISDN_KEY takes AppConstants.mobileNumber and "location" takes selectedCity.
	 * onClick sets both to the entered number and city, so this must run after a valid onClick.
	 */
	final List buildRegistrationParams(String value) {
		List<NameValuePair> nameValuePairsList = new ArrayList<NameValuePair>();
		nameValuePairsList.add(new BasicNameValuePair(MSISDN_KEY,
				AppConstants.mobileNumber));
		nameValuePairsList.add(new BasicNameValuePair(DEVICE_ID_KEY, AppUtils
				.getDeviceId(this)));
		// The caller's value goes out as the device token; the other pairs are collected from
		// AppUtils and ReferrerParams at call time.
		nameValuePairsList.add(new BasicNameValuePair(DEVICE_TOKEN_KEY, value));
		nameValuePairsList.add(new BasicNameValuePair(DEVICE_TYPE_KEY,
				"ANDROID"));
		nameValuePairsList.add(new BasicNameValuePair(APP_VERSION_KEY, AppUtils
				.getAppVersion(getApplicationContext())));

		nameValuePairsList.add(new BasicNameValuePair(TIME_ZONE_KEY, AppUtils
				.getTimeZone()));
		nameValuePairsList.add(new BasicNameValuePair(ANDROID_VERSION_KEY,
				AppUtils.getAndroidVersion()));
		nameValuePairsList.add(new BasicNameValuePair(DEVICE_NAME_KEY, AppUtils
				.getDeviceName()));
		nameValuePairsList.add(new BasicNameValuePair(
				ALREADY_INSTALLED_APPS_KEY, AppUtils
						.getInstalledApps(getApplicationContext())));
		nameValuePairsList.add(new BasicNameValuePair(NETWORK_TYPE_KEY,
				AppUtils.getNetworkType(getApplicationContext())));
		nameValuePairsList.add(new BasicNameValuePair(OPERATOR_KEY,
				AppUtils.getOperator(getApplicationContext())));
		nameValuePairsList.add(new BasicNameValuePair("email", AppUtils.getEmail(this)));

		nameValuePairsList.add(new BasicNameValuePair("location",
				AppConstants.selectedCity));

		nameValuePairsList.add(new BasicNameValuePair(REFERRAL_ID_KEY, AppUtils
				.getReferralId(getApplicationContext())));
		nameValuePairsList.add(new BasicNameValuePair(
				ALREADY_INSTALLED_PACKAGE_KEY, AppUtils.getInstalledPackage(this)));
		// The same ReferrerParams source is sent twice, under SOURCE_KEY and again under
		// UTM_SOURCE_KEY on the next pair.
		nameValuePairsList.add(new BasicNameValuePair(SOURCE_KEY,
				ReferrerParams.getSource()));
		nameValuePairsList.add(new BasicNameValuePair(UTM_SOURCE_KEY,
				ReferrerParams.getSource()));
		nameValuePairsList.add(new BasicNameValuePair(UTM_MEDIUM_KEY,
				ReferrerParams.getMedium()));
		nameValuePairsList.add(new BasicNameValuePair(UTM_TERM_KEY,
				ReferrerParams.getTerm()));
		nameValuePairsList.add(new BasicNameValuePair(UTM_CONTENT_KEY,
				ReferrerParams.getContent()));
		nameValuePairsList.add(new BasicNameValuePair(UTM_CAMPAIGN_KEY,
				ReferrerParams.getCampaign()));
		nameValuePairsList.add(new BasicNameValuePair(GCLID_KEY,
				ReferrerParams.getGclid()));
		return nameValuePairsList;
	}

	/**
	 * Returns true only for ConnectionResult.SUCCESS. A user-recoverable error shows the Play
	 * Services error dialog and leaves the activity open; any other error logs and finishes the
	 * activity; both of these return false.
	 */
	private boolean checkPlayServices() {

		int resultCode = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this);

		if (resultCode != ConnectionResult.SUCCESS) {

			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				GooglePlayServicesUtil.getErrorDialog(resultCode,
						this, 9000).show();
			} else {
				Log.i("GCMERROR", "This device is not supported.");
				finish();
			}

			return false;
		}
		return true;

	}

	/**
	 * The task is handed this activity; the three nulls fill its varargs parameters.
	 */
	private void registerInBackground() {
		InstanceIdTask task = new InstanceIdTask(this);
		task.execute(null, null, null);

	}

	/**
	 * Unlike buildRegistrationParams, location comes from AppUtils.getLocation rather than the
	 * chosen city. The "source_type=app" key is sent exactly as written.
	 */
	List buildTokenParams(String value) {
		List<NameValuePair> nameValuePairsList = new ArrayList<NameValuePair>();
		nameValuePairsList.add(new BasicNameValuePair(MSISDN_KEY,
				AppConstants.mobileNumber));
		nameValuePairsList
				.add(new BasicNameValuePair("email_id", AppUtils.getEmail(this)));
		nameValuePairsList.add(new BasicNameValuePair("device_type", "ANDROID"));
		nameValuePairsList.add(new BasicNameValuePair("android_ver", AppUtils
				.getAndroidVersion()));
		nameValuePairsList.add(new BasicNameValuePair("source_type=app",
				ReferrerParams.getSource()));
		nameValuePairsList.add(new BasicNameValuePair("token", value));
		nameValuePairsList.add(new BasicNameValuePair("location", AppUtils
				.getLocation(getApplicationContext())));
		nameValuePairsList.add(new BasicNameValuePair("imei", AppUtils
				.getDeviceId(getApplicationContext())));
		nameValuePairsList.add(new BasicNameValuePair("app_name", "FTT"));
		return nameValuePairsList;
	}

	/**
	 * Must run after setContentView, because findViewById returns null until the layout exists.
	 */
	public void setupCheckBox() {

		final CheckBox check = (CheckBox) findViewById(R.id.checkBox1);
		check.setOnClickListener(new TermsCheckListener(this));
	}

	@Override
	public void onBundleResult(Bundle bundle) {

		// The insert request is sent before the status is checked, so it goes out even when the
		// bundle is null or reports an error.
		List nameValuePairsList = buildTokenParams(token);

		BackgroundRequestTask requestTask = new BackgroundRequestTask(
				this, INSERT_COUPON_URL, "POST", nameValuePairsList);
		requestTask.execute(new String[0]);

		// A non-null bundle passes only when it is non-empty and its statusCode reads "200"; an
		// error status, for example 500, takes the error branch.
		if (bundle != null
				&& (!bundle.isEmpty() && "200".equalsIgnoreCase(String
						.valueOf(bundle.get("statusCode"))))) {
			saveRegistration(this.getApplicationContext(), registrationId);

			Summary summarymodal = new Summary();
			summarymodal.setToken(token);
			summarymodal.setEmail(AppUtils
					.getEmail(this.getApplicationContext()));
			// AppConstants.mobileNumber and this.mobileNumber (used below) both hold the text that
			// onClick accepted.
			summarymodal.setMsisdn(AppConstants.mobileNumber);
			summarymodal.setExtra("");
			database.addSummary(summarymodal);

			this.saveUserNumber(this.getApplicationContext(),
					this.mobileNumber);

			// Non-cancelable, so the back key cannot close the verify dialog while the timer runs.
			this.verifyDialog = new ProgressDialog(this);
			this.verifyDialog.setCancelable(false);
			this.verifyDialog
					.setMessage("Verifying your mobile..Max wait time 30 seconds");
			this.verifyDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			this.verifyDialog.setIndeterminate(true);
			this.verifyDialog.setIndeterminateDrawable(this.getResources()
					.getDrawable(R.drawable.spinner));
			this.verifyDialog.show();

			RedirectTimer timer = new RedirectTimer(this, 5000L, 1000L);
			timer.start();
		} else {
			AppUtils.showToast(
					this,
					"Internet Connection Error."
							+ "Please try again later.");
		}

	}

	/**
	 * Both buttons are handed to listener classes built with this activity; the dialog is only
	 * shown when onCreate finds no network while Play Services works.
	 */
	public void showDataError() {
		AlertDialog.Builder dataAlertDialog = new AlertDialog.Builder(this);
		dataAlertDialog.setTitle("Data Connection Error");
		dataAlertDialog
				.setMessage("FRD needs access to your data services.Please turn on data access.");
		dataAlertDialog.setIcon(R.drawable.ic_launcher);
		dataAlertDialog.setPositiveButton("Settings",
				new RoamingSettingsListener(this));
		dataAlertDialog.setNegativeButton("Cancel",
				new RegistrationFinishListener(this));
		dataAlertDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The result is stored before the network test, so the Play Services check and its dialog
		// or finish run even when the device is offline; inlining the call after the || would skip
		// it offline.
		boolean playServicesOk = checkPlayServices();
		if (!NetworkUtils.isNetworkAvailable(getApplicationContext())
				|| !playServicesOk) {

			// The check above ran once, so its dialog or finish is not repeated. Offline with
			// working Play Services leads to the data error dialog.
			if (!playServicesOk) {
				AppUtils.showToast(getApplicationContext(),
						"Please update your google play services");
			} else {
				showDataError();

			}

			// Returning here skips setContentView, the database and the GCM instance, so no form
			// is shown and onClick can never fire.
			return;
		}

		database = new MessageDatabase(getApplicationContext());
		gcmInstance = com.google.android.gms.gcm.GoogleCloudMessaging
				.getInstance(this);

		setContentView(R.layout.reg_user);
		setupCheckBox();

		String[] arr = this.getResources().getStringArray(R.array.city);

		// Arrays.asList gives a fixed-size view of the array, and the ArrayList copy on the next
		// line makes the list resizable for the adapter.
		cityList = Arrays.asList(arr);
		cityList = new ArrayList(cityList);

		citySpinner = (Spinner) findViewById(R.id.city);
		cityAdapter = new ArrayAdapter(this, R.layout.spinner_drop_down,
				cityList);
		cityAdapter
				.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		// The spinner shows a FeedbackSpinnerAdapter built around cityAdapter with its own layout,
		// not cityAdapter directly.
		citySpinner.setAdapter(new FeedbackSpinnerAdapter(cityAdapter,
				R.layout.spinner_city, getApplicationContext()));

		Button enterBtn = (Button) findViewById(R.id.enter_btn);
		enterBtn.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		EditText mobileField = (EditText) findViewById(R.id.mobile_no);
		mobileNumber = mobileField.getText().toString();

		// Checks run in order: a number of "98765" with a city chosen fails only the length test
		// and shows the 10-digit toast. An empty number with a city also lands there, since its
		// length is 0. Length is the only check made on the number's content.
		if ((mobileNumber.isEmpty()) && (citySpinner.getSelectedItem() == null)) {
			AppUtils.showToast(getApplicationContext(),
					"Enter All Details.");
		} else if (citySpinner.getSelectedItem() == null) {
			AppUtils.showToast(getApplicationContext(), "Select City");
		} else if (mobileNumber.length() != 10) {
			AppUtils.showToast(getApplicationContext(),
					"Mobile No. should be 10 digit");
		} else {
			// The statics are written only after validation passes, and buildRegistrationParams
			// and buildTokenParams read them later.
			AppConstants.mobileNumber = mobileNumber;
			AppConstants.selectedCity = citySpinner
					.getSelectedItem().toString();
			Log.e("City", AppConstants.selectedCity);

			// The dialog is shown before the background task starts, and it cannot be cancelled by
			// the user.
			this.registerDialog = new ProgressDialog(this);
			this.registerDialog.setCancelable(false);
			this.registerDialog.setMessage("Registering please wait....");
			this.registerDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			this.registerDialog.setIndeterminate(true);
			this.registerDialog.setIndeterminateDrawable(getResources()
					.getDrawable(R.drawable.spinner));
			this.registerDialog.show();

			registerInBackground();

		}

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

}
