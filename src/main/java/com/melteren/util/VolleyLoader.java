/*
 * Sends a form POST built from NameValuePair items through AppController's shared Volley queue,
 * optionally behind a progress dialog that cannot be cancelled. When Volley delivers, exactly one
 * of the callback's two methods runs, and each path dismisses the dialog before calling it.
 */
package com.melteren.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

/**
 * Posts the form pairs through AppController's Volley queue; the reply body reaches the callback
 * under RESPONSE_BODY_KEY.
 */
public class VolleyLoader {

	public void load(Context context, final OffersCallback callback, String url, final List params,
			String progressMessage, boolean showProgress) {
		// When showProgress is false the dialog stays null, and dismiss allows for that.
		final ProgressDialog progressDialog = showProgress ? new ProgressDialog(context) : null;
		if (progressDialog != null) {
			progressDialog.setMessage(progressMessage);
			// The dialog cannot be cancelled, so it closes only through the two listeners below.
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						dismiss(progressDialog);
						Bundle bundle = new Bundle();
						bundle.putString(AppConstants.RESPONSE_BODY_KEY, response);
						callback.onOffersLoaded(bundle);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dismiss(progressDialog);
						callback.onOffersError(error);
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<String, String>();
				for (Object pair : params) {
					map.put(((NameValuePair) pair).getName(), ((NameValuePair) pair).getValue());
				}
				return map;
			}
		};
		AppController.getInstance().addToRequestQueue(request);
	}

	private static void dismiss(ProgressDialog progressDialog) {
		// The isShowing check skips a dialog that is no longer on screen.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
