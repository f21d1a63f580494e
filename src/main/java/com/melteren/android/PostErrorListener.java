/*
 * Volley error callback for OfferDetailActivity's POST; it shares the activity's progressDialog
 * field with PostResponseListener.
 */
package com.melteren.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melteren.util.AppUtils;

/**
 * A failed OfferDetailActivity.postRequest: closes the progress dialog if it is showing and tells
 * the user.
 */
class PostErrorListener implements Response.ErrorListener {

    final OfferDetailActivity activity;

    PostErrorListener(OfferDetailActivity offerDetailActivity) {
        activity = offerDetailActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The null and isShowing checks let this run safely when no dialog was created or it has
        // already closed.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        AppUtils.showToast(activity.getApplicationContext(), "Network Error");
    }
}
