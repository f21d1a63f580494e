/*
 * Runs one HttpHelper.sendRequest call off the main thread and then lets the outcome go. There is
 * no onPostExecute, so the returned Bundle is dropped and the caller learns nothing of success or
 * failure.
 */
package com.melteren.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import java.util.List;

public class BackgroundRequestTask extends AsyncTask<String, Void, Bundle> {
	private Context context;
	String url;
	List params;
	String httpMethod;
	Bundle resultBundle = new Bundle();
	HttpHelper httpHelper = new HttpHelper();

	public BackgroundRequestTask(Context context, String url,
			String httpMethod, List params) {
		this.context = context;
		this.url = url;
		this.httpMethod = httpMethod;
		this.params = params;
	}

	/**
	 * The url, method and params all come from the constructor. Any exception thrown here leaves
	 * an empty Bundle as the result.
	 */
	protected Bundle runRequest(String... args) {
		Bundle bundle = new Bundle();
		try {
			bundle = httpHelper.sendRequest(url, httpMethod, params);
		} catch (Exception e) {
		}

		return bundle;
	}

	@Override
	protected Bundle doInBackground(final String... args) {
		return runRequest(args);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
