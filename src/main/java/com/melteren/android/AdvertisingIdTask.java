/*
 * Runnable that gives mainActivity.mobileAppTracker the Google advertising id and its
 * limit-ad-tracking flag, or the Android id when the advertising id can't be read.
 * getAdvertisingIdInfo is a blocking Play services call that must not run on the main thread, so
 * run() belongs on a worker thread.
 */
package com.melteren.android;

import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

class AdvertisingIdTask implements Runnable {

    final MainActivity mainActivity;

    AdvertisingIdTask(final MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        try {
            // A null info result makes the getId() call below throw NullPointerException, which
            // the catch handles with the same Android id fallback as an I/O or Play services
            // failure.
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(
                    mainActivity.getApplicationContext());
            mainActivity.mobileAppTracker.setGoogleAdvertisingId(adInfo.getId(),
            adInfo.isLimitAdTrackingEnabled());

        } catch (IOException | GooglePlayServicesNotAvailableException
                | GooglePlayServicesRepairableException
                | NullPointerException e) {

            // Fall back to the Android id when no advertising id is available
            mainActivity.mobileAppTracker.setAndroidId(Settings.Secure.getString(mainActivity.getContentResolver(),
                    Settings.Secure.ANDROID_ID));
        }
    }
}
