/*
 * Handles a tap on an offer: it fills the offer's click url with a fresh transaction id and the
 * advertising id, sends an analytics event, and records the url flag, count and impression urls on
 * SpacialOfferActivity. Invite offers open a share chooser; other offers start
 * ImpressionTrackingTask and open OfferDetailActivity with the offer's fields.
 */
package com.melteren.android;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.melteren.util.AppUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class OfferItemClickListener implements AdapterView.OnItemClickListener {
    final SpacialOfferActivity activity;

    OfferItemClickListener(SpacialOfferActivity spacialOfferActivity) {
        activity = spacialOfferActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        com.melteren.coupon.Record clickedItem = (com.melteren.coupon.Record) activity.offersAdapter
                .getItem(position);
        String item_link;
        String encoded_Url;

        // A new transaction id is generated on each tap, so repeated taps on one offer give
        // different links.
        String transId = AppUtils.generateTransactionId();
        item_link = clickedItem.getClickUrl();

        // Raw and percent-encoded placeholders are both replaced, so "...?t=%TRANSID%" and
        // "...?t=%25TRANSID%25" both end with the new id.
        item_link = item_link.replace("%TRANSID%", transId);
        item_link = item_link.replace("%25TRANSID%25", transId);

        item_link = item_link.replace("%GAID%", AppUtils
                .getAdvertisingId(activity.getApplicationContext()));
        item_link = item_link.replace("%25GAID%25", AppUtils
                .getAdvertisingId(activity.getApplicationContext()));
        activity.tracker
                .send(com.google.analytics.tracking.android.MapBuilder.createEvent("Offer Selected", "Offer Selected", "Offer=" + item_link, null).build());
        encoded_Url = clickedItem.getEncodedUrl();
        activity.urlFlag = clickedItem.getUrlFlag();
        // The count must be a decimal integer; parseInt throws on anything else.
        activity.count = Integer.parseInt(clickedItem.getCount());
        // With count 0 or less, impressionUrls keeps its previous value.
        if (activity.count > 0) {
            try {
                // Percent-decoded first, then split on "####" into the impression urls.
                String first_url = URLDecoder.decode(encoded_Url, "UTF-8");
                String decoded_Url = Uri.parse(first_url).toString();
                // Each "####"-separated piece becomes one entry, so "u1####u2" yields two urls.
                activity.impressionUrls = decoded_Url.split("####");
                Log.e("Split_Second_url1", activity.impressionUrls.toString());
            } catch (UnsupportedEncodingException e1) {

                e1.printStackTrace();
            }

        }

        // Any click url containing "INVITE" is treated as an invite, whatever else it holds.
        if (item_link.contains("INVITE")) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            String add_text = "Download Free TalkTime App and Earn freerecharge daily by clicking this link";
            sendIntent.putExtra(Intent.EXTRA_TEXT, add_text + " "
                    + AppUtils.getInviteLink(activity.getApplicationContext()));

            activity.startActivity(Intent.createChooser(sendIntent, "Share and Earn"));

        } else {

            // The detail screen gets the substituted click url, not the raw one, along with the
            // offer's display fields.
            Intent detailIntent = new Intent(activity.getApplicationContext(),
                    OfferDetailActivity.class);
            detailIntent.putExtra("position", position);
            detailIntent.putExtra("clickurl", item_link);
            detailIntent.putExtra("alertText", clickedItem.getAlertText());
            detailIntent.putExtra("price", clickedItem.getPrice());
            detailIntent.putExtra("image", clickedItem.getImageUrl());
            detailIntent.putExtra("text", clickedItem.getText());
            detailIntent.putExtra("middle_desc", clickedItem.getMiddleDesc());
            detailIntent.putExtra("after_price", clickedItem.getAfterPrice());
            // ImpressionTrackingTask is given the activity, whose impressionUrls and count were
            // set above.
            new ImpressionTrackingTask(activity).execute(new Void[0]);
            activity.startActivity(detailIntent);

        }

    }

}
