/*
 * Loads coupon data for a CouponFragment. onPreExecute shows a spinner dialog, doInBackground
 * posts the params through HttpJsonClient, and onPostExecute hands the JSON text to the fragment's
 * parseCoupons and then closes the dialog. The fragment must be attached to an activity when the
 * task starts, because the dialog is built from getActivity and the fragment's resources.
 */
package com.melteren.util;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.melteren.android.CouponFragment;
import com.melteren.android.R;

import java.util.List;

import org.json.JSONObject;

public class CouponRequestTask extends AsyncTask<Void, Void, String> {
	private static final String TAG = JsonRequestTask.class.getSimpleName();
	private String url;
	private List params;
	private CouponFragment fragment;
	private ProgressDialog progressDialog;

	public CouponRequestTask(CouponFragment fragment, String url, List params) {
		this.fragment = fragment;
		this.url = url;
		this.params = params;
	}
	
	protected String runRequest(Void... voids) {
		// The parsed JSONObject is turned back into text, so parseCoupons parses the response a
		// second time.
		return sendRequest(url, params).toString();
	}

	public JSONObject sendRequest(String url, List params) {
		HttpJsonClient postRequest = new HttpJsonClient(this);
		JSONObject json = postRequest.sendRequest(url, params);
		return json;
	}

	protected void deliverResult(String result) {
		// Parsing happens before the dialog is dismissed, so the spinner stays visible until the
		// fragment has consumed the result.
		fragment.parseCoupons(result);
		progressDialog.dismiss();
		
		Log.i(TAG, result);
	}

	@Override
	protected String doInBackground(Void... voids) {
		return runRequest(voids);
	}

	@Override
	protected void onPostExecute(final String result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(fragment.getActivity());
		progressDialog.setMessage("Loading....");
		progressDialog.setIndeterminate(false);
		progressDialog.setIndeterminateDrawable(fragment.getResources()
				.getDrawable(R.drawable.spinner));
		// Both cancel flags are off, so the user cannot dismiss the dialog; only deliverResult
		// closes it.
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}

}
