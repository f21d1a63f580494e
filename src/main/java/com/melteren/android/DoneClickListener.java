package com.melteren.android;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Done button of OfferDetailActivity: reports the click to clickUrl, then opens clickUrl.
 */
class DoneClickListener implements View.OnClickListener {

    final OfferDetailActivity activity;
    private final String clickUrl;

    DoneClickListener(OfferDetailActivity offerDetailActivity, String clickUrl) {
        activity = offerDetailActivity;
        this.clickUrl = clickUrl;
    }

    @Override
    public void onClick(View v) {
        // The starting intent may lack the "clickurl" extra; there is nothing to send or open then.
        if (clickUrl == null || clickUrl.length() == 0) {
            return;
        }
        activity.postRequest(clickUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(clickUrl));
        activity.startActivity(intent);
    }
}
