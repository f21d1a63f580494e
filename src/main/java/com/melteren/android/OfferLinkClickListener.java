/*
 * Reports a tracking url through SingleActivity and then opens the offer's click url with
 * ACTION_VIEW in whichever app handles it.
 */
package com.melteren.android;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

class OfferLinkClickListener implements View.OnClickListener {
    private final String trackUrl;
    private final String clickUrl;
    final SingleActivity activity;

    OfferLinkClickListener(SingleActivity singleActivity, String trackLink, String clickLink) {
        activity = singleActivity;
        trackUrl = trackLink;
        clickUrl = clickLink;

    }

    @Override
    public void onClick(View v) {

        // The track url is posted before the viewer is started.
        activity.postTrackUrl(trackUrl);
        Log.e("trackurl", trackUrl);
        Log.e("Clickurl", clickUrl);
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl));
        activity.startActivity(appIntent);

    }

}
