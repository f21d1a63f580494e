/*
 * Reports the install from a background thread. It sends two form pairs, the device id and the
 * comma-separated labels of non-system apps, through HttpHelper to UPDATE_INSTALLED_APP_URL, and
 * returns HttpHelper's Bundle as the task's result.
 */
package com.melteren.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Reports the install (device id and installed apps) to UPDATE_INSTALLED_APP_URL.
 */
public class InstallRegistrationTask extends AsyncTask<Void, Void, Bundle> {

	@Override
	protected Bundle doInBackground(Void... voids) {
		// Uses the application instance as the context, so the task keeps no reference to an
		// activity.
		Context context = AppController.getInstance();
		List params = new ArrayList();
		params.add(new BasicNameValuePair(AppConstants.DEVICE_ID_KEY, AppUtils.getDeviceId(context)));
		params.add(new BasicNameValuePair(AppConstants.INSTALLED_APPS_KEY, AppUtils.getInstalledApps(context)));
		// Both the app enumeration and the blocking request run here in doInBackground, off the
		// main thread.
		return new HttpHelper().sendRequest(AppConstants.UPDATE_INSTALLED_APP_URL, "POST", params);
	}
}
