/*
 * Static helpers that read device, network and preference state for request parameters, open links
 * and handle a repeated launch. Most return "" rather than null when a value is unavailable, so
 * callers can put the result straight into form pairs. Some read preference keys that other
 * classes write: "usernumber" in "MyPref", "GAID" and "referrer". getDeviceId keeps its fallback
 * id in the default preferences, so later calls agree. isUrlReachable blocks its caller for up to
 * five seconds.
 */
package com.melteren.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Helpers shared by the screens: links, messages, the ids and numbers the requests carry, and
 * what the phone reports about itself.
 */
public class AppUtils {

	public static void openUrl(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// FLAG_ACTIVITY_NEW_TASK is added only for non-activity contexts, because Android requires
		// it when an activity is started from an application or service context.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * ANDROID_ID, or else an id made on the first call and kept in the preferences.
	 */
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// The check treats null and empty the same way, so either one leads to the stored or
		// generated id.
		if (id == null || id.isEmpty()) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			id = prefs.getString("device_id", "");
			// Only the first call without ANDROID_ID creates the UUID. Later calls return the
			// stored one, so the id stays the same across runs.
			if (id.isEmpty()) {
				id = UUID.randomUUID().toString();
				prefs.edit().putString("device_id", id).commit();
			}
		}
		return id;
	}

	/**
	 * The number Registration saved, "" before registration.
	 */
	public static String getMsisdn(Context context) {
		return context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("usernumber", "");
	}

	public static String generateTransactionId() {
		// A random UUID string is 36 characters with four dashes, so removing the dashes leaves 32
		// hex characters.
		return UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * Requests the URL off the main thread; the answer is not used.
	 */
	public static void callUrl(Context context, String url) {
		new BackgroundRequestTask(context, url, "GET", null).execute();
	}

	public static String getInviteLink(Context context) {
		// The link ends with this phone's getDeviceId value, whichever source that value came
		// from.
		return AppConstants.INVITE_URL + getDeviceId(context);
	}

	/**
	 * True when the URL answers 200 within five seconds. The request runs on a worker thread,
	 * since callers are on the main thread.
	 */
	public static boolean isUrlReachable(Context context, final String url) {
		// A new single-thread executor is created on each call and shut down in finally, so no
		// worker outlives the check.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		try {
			Future<Integer> code = executor.submit(() -> {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setConnectTimeout(5000);
				connection.setReadTimeout(5000);
				try {
					return connection.getResponseCode();
				} finally {
					connection.disconnect();
				}
			});
			// get waits at most five seconds in total. A timeout, an I/O error or any code other
			// than 200 (a 301 redirect, for example) returns false. shutdownNow then interrupts a
			// worker that is still running.
			return code.get(5, TimeUnit.SECONDS) == HttpURLConnection.HTTP_OK;
		} catch (Exception e) {
			return false;
		} finally {
			executor.shutdownNow();
		}
	}

	/**
	 * The advertising id that the splash screen's AdvertisingIdStoreTask stored.
	 */
	public static String getAdvertisingId(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString("GAID", "");
	}

	/**
	 * True, and the activity finished, when the launcher opens the splash again on top of a
	 * running task.
	 */
	public static boolean isLaunchHandled(Activity activity) {
		Intent intent = activity.getIntent();
		// If this activity is not the task root but was opened by MAIN/LAUNCHER, an existing task
		// already holds the app's screens. Finishing this instance returns the user to that task.
		if (!activity.isTaskRoot() && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
				&& Intent.ACTION_MAIN.equals(intent.getAction())) {
			activity.finish();
			return true;
		}
		return false;
	}

	public static String getEmail(Context context) {
		Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
		// Only the first Google account is returned. With no Google account the result is "".
		return accounts.length > 0 ? accounts[0].name : "";
	}

	public static String getDateTime() {
		// The date is formatted in the default time zone with English digits.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
	}

	public static String getTimeZone() {
		// This is the offset in seconds at the current moment, including daylight saving. For
		// example, UTC+5:30 gives 19800000 ms / 1000 = "19800", and zones west of UTC give a
		// negative value.
		return String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000);
	}

	public static String getAndroidVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getDeviceName() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	public static String getAppVersion(Context context) {
		try {
			// Returns the integer versionCode as text, or "" if the package lookup fails.
			return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static String getOperator(Context context) {
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Both null checks give "" when the telephony service or the operator name is missing.
		return manager == null || manager.getNetworkOperatorName() == null ? "" : manager.getNetworkOperatorName();
	}

	public static String getNetworkType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		// Returns "" when there is no active network; otherwise a type name such as "WIFI" or
		// "MOBILE".
		return info == null ? "" : info.getTypeName();
	}

	/**
	 * The country of the network the phone is on.
	 */
	public static String getLocation(Context context) {
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Returns the network's ISO country code, or "" when it or the service is missing.
		return manager == null || manager.getNetworkCountryIso() == null ? "" : manager.getNetworkCountryIso();
	}

	/**
	 * The install referrer kept in the preferences, which ReferrerParams also reads.
	 */
	public static String getReferralId(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString("referrer", "");
	}

	/**
	 * Labels of the installed apps that are not part of the system, comma separated.
	 */
	public static String getInstalledApps(Context context) {
		PackageManager pm = context.getPackageManager();
		StringBuilder apps = new StringBuilder();
		for (ApplicationInfo app : pm.getInstalledApplications(0)) {
			// FLAG_SYSTEM is a bit in flags. Apps with that bit clear are the ones listed here.
			if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				// A comma goes before every label except the first, so the result has no leading
				// or trailing comma. It is "" when no app qualifies.
				apps.append(apps.length() > 0 ? "," : "").append(pm.getApplicationLabel(app));
			}
		}
		return apps.toString();
	}

	/**
	 * Package names of the installed apps that are not part of the system, comma separated.
	 */
	public static String getInstalledPackage(Context context) {
		StringBuilder packages = new StringBuilder();
		for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
			if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				// Uses the same bit test and comma rule as getInstalledApps, but appends package
				// names instead of labels.
				packages.append(packages.length() > 0 ? "," : "").append(app.packageName);
			}
		}
		return packages.toString();
	}
}
