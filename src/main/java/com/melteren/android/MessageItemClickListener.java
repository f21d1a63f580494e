/*
 * Handles taps on MessageActivity's message list. After sending an analytics event, it either
 * opens a web link or opens SpacialOfferActivity. A row whose text contains "http" is treated as a
 * name and a URL separated by "--", and the URL part is opened with ACTION_VIEW. Every other row
 * opens SpacialOfferActivity.
 */
package com.melteren.android;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

    final MessageActivity messageActivity;

    private final ListView listView;

    /**
     * This class handles items click's events
     *
     */
    MessageItemClickListener(final MessageActivity messageActivity, final ListView listView) {
        this.messageActivity = messageActivity;
        this.listView = listView;
    }

    @Override
    public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        messageActivity.tracker.send(com.google.analytics.tracking.android.MapBuilder.createEvent("Notification Clicked", "Notification Clicked",
                "Notification Clicked", null).build());
        // The row object's toString() is the text being tested, so the list items must render
        // their message text that way.
        if (listView.getItemAtPosition(position).toString().contains("http")) {
            final String offerTitle = listView.getItemAtPosition(position).toString();
            // All spaces are removed before the split, so "Sale -- httpA" becomes "Sale--httpA",
            // giving offerName "Sale" and splashUrl "httpA".
            final String parseSplash[] = offerTitle.replace(" ", "").split("--");
            final String offerName = parseSplash[0];
            String splashUrl = parseSplash[1];
            splashUrl = splashUrl.replace(" ", "");
            Log.e("MSG", offerName);
            Log.e("MSG", splashUrl);
            // If no installed app handles the parsed URI, startActivity throws
            // ActivityNotFoundException.
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(splashUrl));
            messageActivity.startActivity(intent);
        } else {
            final Intent intent = new Intent(messageActivity.getApplicationContext(), SpacialOfferActivity.class);
            messageActivity.startActivity(intent);
        }
    }
}
