/*
 * Sends impression requests for SpacialOfferActivity's offers off the main thread, reading its
 * count and impressionUrls fields at the moment the task runs.
 */
package com.melteren.android;

import android.os.AsyncTask;

import com.melteren.util.HttpHelper;

/**
 * Requests each of the first activity.count urls in activity.impressionUrls off the main thread,
 * ignoring the replies.
 */
class ImpressionTrackingTask extends AsyncTask<Void, Void, Void> {

    final SpacialOfferActivity activity;

    ImpressionTrackingTask(SpacialOfferActivity spacialOfferActivity) {
        activity = spacialOfferActivity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // With a count of 5 and three urls, only three requests go out; a count of 0 sends none.
        for (int i = 0; i < activity.count && i < activity.impressionUrls.length; i++) {
            new HttpHelper().sendRequest(activity.impressionUrls[i], "GET", null);
        }
        return null;
    }
}
