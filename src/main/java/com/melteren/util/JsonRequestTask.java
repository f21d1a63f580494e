/*
 * Posts form parameters in the background through HttpJsonClient and delivers the reply to a
 * StringCallback on the main thread. The reply arrives as JSON text, or as null when no JSON
 * object came back.
 */
package com.melteren.util;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

import org.json.JSONObject;

public class JsonRequestTask extends AsyncTask<Void, Void, String> {
	private static final String TAG = JsonRequestTask.class
			.getSimpleName();
	private String url;
	private StringCallback callback;
	private List params;
	
	Context context;
	

	public JsonRequestTask(Context context, String url, StringCallback onResult, List params) {
		this.context=context;
		callback = onResult;
		this.url = url;
		this.params = params;
	}

	protected String runRequest(Void... voids) {
		JSONObject json = postRequest(url);
		// The JSON is serialised back to a string, so a callback that needs fields must parse it
		// again.
		return json != null ? json.toString() : null;
	}

	/**
	 * Unlike CallbackRequestTask, this method does not catch exceptions from the callback, so they
	 * propagate on the main thread.
	 */
	protected void deliverResult(String result) {
		callback.onStringResult(result);
	}

	public JSONObject postRequest(String url) {
		HttpJsonClient postRequest = new HttpJsonClient(this);
		JSONObject json = postRequest.sendRequest(url, params);
		return json;
	}

	@Override
	protected String doInBackground(Void... voids) {
		return runRequest(voids);
	}

	@Override
	protected void onPostExecute(String result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
