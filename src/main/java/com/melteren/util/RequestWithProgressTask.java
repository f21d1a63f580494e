/*
 * Works like CallbackRequestTask but can show a modal spinner while the request runs. onPreExecute
 * builds the dialog only when progressMessage is non-null, doInBackground sends the request
 * through HttpHelper, and onPostExecute closes the dialog before passing the Bundle to the
 * BundleCallback. The context must be able to host a dialog, which normally means an Activity. If
 * building or showing the dialog throws, the error is logged and the request still runs.
 */
package com.melteren.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.melteren.android.R;

import java.util.List;

public class RequestWithProgressTask extends AsyncTask<String, Void, Bundle> {
	private BundleCallback callback;
	ProgressDialog progressDialog;
	private Context context;
	String url;
	List params;
	String progressMessage;
	String httpMethod;
	Bundle resultBundle = new Bundle();
	HttpHelper httpHelper = new HttpHelper();

	public RequestWithProgressTask(Context context, BundleCallback onResult,
			String url, String httpMethod, List params, String progressMessage) {
		this.context = context;
		callback = onResult;
		this.url = url;
		this.httpMethod = httpMethod;
		this.params = params;
		this.progressMessage = progressMessage;
	}

	/**
	 * HttpHelper reports its own failures inside the bundle, so the callback normally receives a
	 * bundle whose body may be null; it receives null only if sendRequest throws.
	 */
	protected Bundle runRequest(String... args) {
		Bundle bundle = new Bundle();
		try {
			bundle = httpHelper.sendRequest(url, httpMethod, params);
		} catch (Exception e) {

			if (this.progressDialog != null && this.progressDialog.isShowing()) {
				this.progressDialog.dismiss();
			}
			bundle = null;
		}
		return bundle;
	}

	/**
	 * The dialog is closed first so that it does not stay up if the callback throws; that
	 * exception is then printed and swallowed.
	 */
	protected void deliverResult(Bundle bundle) {
		try {
			if (this.progressDialog != null && this.progressDialog.isShowing()) {
				this.progressDialog.dismiss();
			}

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

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		try {
			// A null message skips all dialog work, so the request runs without any visible
			// progress.
			if (progressMessage != null) {
				progressDialog = new ProgressDialog(context);
				progressDialog.setMessage(progressMessage);
				progressDialog.setIndeterminate(false);
				progressDialog.setIndeterminateDrawable(context.getResources()
						.getDrawable(R.drawable.spinner));
				progressDialog.setCancelable(false);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.show();
			}
		} catch(Exception e) {
			Log.e("EXCEPTION", e.getMessage());
		}

	}
}
