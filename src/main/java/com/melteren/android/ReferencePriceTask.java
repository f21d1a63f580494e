/*
 * Runs a POST on a background thread and, back on the main thread, saves a non-empty reply body
 * under a preference key; the no-argument form uses the refer price url with no parameters.
 */
package com.melteren.android;

import android.os.AsyncTask;
import android.os.Bundle;

import com.melteren.util.AppConstants;
import com.melteren.util.AppController;
import com.melteren.util.HttpHelper;

import java.util.List;

/**
 * Fetches the refer price and keeps the reply as the "REF_PRICE" preference. PriceListTask and
 * CpvUrlTask keep other values the same way.
 */
class ReferencePriceTask extends AsyncTask<Void, Void, Bundle> {
	private final String url;
	private final String key;
	private final List params;

	ReferencePriceTask() {
		this(AppConstants.REFER_PRICE_URL, "REF_PRICE", null);
	}

	ReferencePriceTask(String url, String key, List params) {
		this.url = url;
		this.key = key;
		this.params = params;
	}

	@Override
	protected Bundle doInBackground(Void... voids) {
		// Runs on the background thread, so only the returned Bundle crosses to onPostExecute.
		return new HttpHelper().sendRequest(url, "POST", params);
	}

	@Override
	protected void onPostExecute(Bundle result) {
		String body = result.getString(AppConstants.RESPONSE_BODY_KEY);
		// A missing or empty body leaves any earlier saved value in place.
		if (body != null && !body.isEmpty()) {
			AppController.getPreferences().edit().putString(key, body).commit();
		}
	}
}
