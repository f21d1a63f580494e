/*
 * Volley success callback that hands the raw reply string to OfferDetailActivity through its
 * message field.
 */
package com.melteren.android;

import com.android.volley.Response;

/**
 * Keeps the reply to OfferDetailActivity.postRequest in activity.message and closes the progress
 * dialog if it is showing.
 */
class PostResponseListener implements Response.Listener<String> {

    final OfferDetailActivity activity;

    PostResponseListener(OfferDetailActivity offerDetailActivity) {
        activity = offerDetailActivity;
    }

    @Override
    public void onResponse(String response) {
        // Stored whether or not a dialog is showing; nothing else is notified, so the activity
        // must read message itself.
        activity.message = response;
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
