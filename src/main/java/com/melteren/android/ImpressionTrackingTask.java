package com.melteren.android;

import android.os.AsyncTask;

import com.melteren.util.HttpHelper;

/**
 * Requests each of the first activity.count urls in activity.offerTitles off the main thread,
 * ignoring the replies.
 */
class ImpressionTrackingTask extends AsyncTask<Void, Void, Void> {

    final SpacialOfferActivity activity;

    ImpressionTrackingTask(SpacialOfferActivity spacialOfferActivity) {
        activity = spacialOfferActivity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        for (int i = 0; i < activity.count && i < activity.offerTitles.length; i++) {
            new HttpHelper().sendRequest(activity.offerTitles[i], "GET", null);
        }
        return null;
    }
}
