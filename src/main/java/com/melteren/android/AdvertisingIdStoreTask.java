package com.melteren.android;

import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.melteren.util.AppController;

/**
 * Keeps the advertising id for AppUtils.getAdvertisingId; getAdvertisingIdInfo must not run on
 * the main thread.
 */
class AdvertisingIdStoreTask extends AsyncTask<Void, Void, String> {
	final Splash_Screen splash;

	AdvertisingIdStoreTask(Splash_Screen splash) {
		this.splash = splash;
	}

	@Override
	protected String doInBackground(Void... voids) {
		try {
			return AdvertisingIdClient.getAdvertisingIdInfo(splash.getApplicationContext()).getId();
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String id) {
		if (id != null) {
			AppController.getPreferences().edit().putString("GAID", id).commit();
		}
	}
}
