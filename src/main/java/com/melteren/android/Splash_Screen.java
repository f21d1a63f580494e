package com.melteren.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.melteren.util.AppConstants;
import com.melteren.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.message.BasicNameValuePair;

/**
 * Splash activity: loads the stored registration, OTP and verification values, then schedules a
 * delayed redirect unless the launch is already handled.
 */
public class Splash_Screen extends Activity {

    String uniqueId;
    String registrationId;
    private long delayMillis = 1500;
    Intent intent;
    String verificationFlag = "NO";
    private Timer timer;
    private com.google.analytics.tracking.android.EasyTracker tracker = null;
    String otp = "";

    /**
     * Reads the registration Id stored in the registration preferences.
     * If the value is not empty, the stored app version and the package version code are read
     * as well (they are not compared) and the stored registration Id is returned.
     * If the value is empty, an empty string is returned.
     *
     * @param context Application's context.
     * @return Registration Id, or empty string if there is no existing registration Id.
     */
    private String getRegistrationId(Context context) {
        final SharedPreferences prefs = getRegistrationPrefs(context);
        final String prefRegistrationId = prefs.getString("registration_id", "");
        if (prefRegistrationId.isEmpty()) {
            Log.i(Splash_Screen.class.getSimpleName(), "Registration not found.");
            return "";
        }
        final int registeredVersion =
                prefs.getInt("appVersion", Integer.MIN_VALUE);
        final int currentVersion = getAppVersionCode(context);
        return prefRegistrationId;
    }

    private SharedPreferences getRegistrationPrefs(Context context) {
        // This is the same preferences file that onCreate reads OTP and verificationFlag from,
        // keyed by the Registration class's simple name.
        return getSharedPreferences(Registration.class.getSimpleName(),
                Context.MODE_PRIVATE);
    }

    /**
     * Builds the POST parameters: a single pair carrying the user id under the device id key.
     */
    final List getPostParams() {
        final List nameValuePairs = new ArrayList();

        nameValuePairs.add(new BasicNameValuePair(
                AppConstants.DEVICE_ID_KEY, AppUtils.getDeviceId(this)));
        return nameValuePairs;
    }

    /**
     * @return Application's version code from the manifest.
     */
    private static int getAppVersionCode(Context context) {
        try {
            final String packageName = context.getPackageName();
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            return packageInfo.versionCode;
        } catch (final PackageManager.NameNotFoundException e) {
            // Rethrown unchecked, so a failed lookup crashes the caller instead of yielding a
            // default version code.
            throw new RuntimeException(
                    "Could not get package name: " + e);
        }
    }

    /**
     * Schedules the splash redirect task after the splash delay.
     */
    public void startSplashTimer() {
        final TimerTask timerTask = new SplashRedirectTask(this);
        // Each call creates a new Timer; the field keeps only the latest one, which onKeyDown
        // and onDestroy cancel.
        timer = new Timer();
        timer.schedule(timerTask, delayMillis);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash__screen);
        registrationId = getRegistrationId(getApplicationContext());
        uniqueId = AppUtils.getDeviceId(getApplicationContext());
        SharedPreferences pref = getSharedPreferences(Registration.class.getSimpleName(), Context.MODE_PRIVATE);
        otp = pref.getString("OTP", "");
        verificationFlag = pref.getString("verificationFlag", "NO");

        // When the launch is already handled no timer is started and the field stays null, which
        // onKeyDown and onDestroy check for.
        if (!AppUtils.isLaunchHandled(this)) {
            startSplashTimer();
        }

    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean isEventConsumed = false;

        // The back key cancels the pending redirect and closes the splash; every other key gets
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (timer != null) {
                timer.cancel();
            }

            finish();

            isEventConsumed = true;
        } else {
            isEventConsumed = super.onKeyDown(keyCode, event);
        }

        return isEventConsumed;
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        // The tracker is fetched before super.onStart, and "&cd" is set to the screen name before
        // the next tracker call.
        tracker = com.google.analytics.tracking.android.EasyTracker.getInstance(this);
        super.onStart();
        tracker.set("&cd", "Splash Activity");
        tracker.send(com.google.analytics.tracking.android.MapBuilder.createAppView().build());
        // These four tasks start on every onStart, so they run again each time the screen comes
        // back to the foreground.
        new ReferencePriceTask().execute();
        new PriceListTask(this).execute();
        new AdvertisingIdStoreTask(this).execute();
        new CpvUrlTask(this).execute();
    }

}
