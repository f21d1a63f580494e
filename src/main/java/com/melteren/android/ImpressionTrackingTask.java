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
        String[] urls = activity.offerTitles;
        if (urls == null) {
            return null;
        }
        int total = Math.min(activity.count, urls.length);
        for (int i = 0; i < total; i++) {
            String url = urls[i];
            if (url == null || url.trim().length() == 0) {
                continue;
            }
            try {
                new HttpHelper().sendRequest(url.trim(), "GET", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
