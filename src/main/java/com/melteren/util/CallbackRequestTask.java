/*
 * Sends one request through HttpHelper on a background thread, then hands the resulting Bundle to
 * a BundleCallback on the main thread in onPostExecute.
 */
package com.melteren.util;

import android.os.AsyncTask;
import android.os.Bundle;

import java.util.List;

public class CallbackRequestTask extends AsyncTask<String, Void, Bundle> {
	private BundleCallback callback;
	String url;
	List params;
	String httpMethod;
	Bundle resultBundle = new Bundle();
	HttpHelper httpHelper = new HttpHelper();

	public CallbackRequestTask(BundleCallback onResult, String url, String httpMethod,
			List params) {
		this.callback = onResult;
		this.url = url;
		this.httpMethod = httpMethod;
		this.params = params;
	}

	/**
	 * sendRequest catches its own failures and still returns a bundle with a null body, so the
	 * callback gets null only if an exception escapes that method.
	 */
	protected Bundle runRequest(String... args) {
		Bundle bundle = new Bundle();

		try {
			bundle = httpHelper.sendRequest(url, httpMethod, params);
		} catch (Exception e) {
			e.printStackTrace();
			bundle = null;
		}
		return bundle;
	}

	/**
	 * Exceptions thrown by the callback are printed and swallowed, so they never reach the main
	 * thread.
	 */
	protected void deliverResult(Bundle bundle) {
		try {
			callback.onBundleResult(bundle);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Bundle doInBackground(final String... args) {
		return runRequest(args);
	}

	@Override
	protected void onPostExecute(final Bundle bundle) {
		deliverResult(bundle);
	}
}
