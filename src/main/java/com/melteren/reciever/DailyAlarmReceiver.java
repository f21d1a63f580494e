/*
 * POSTs the device id through VolleyLoader with this receiver as the OffersCallback, so context is
 * kept in a field between onReceive and the later callback.
 */
package com.melteren.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.VolleyError;
import com.melteren.android.DialogBox;
import com.melteren.database.MessageDatabase;
import com.melteren.util.AppConstants;
import com.melteren.util.AppUtils;
import com.melteren.util.OffersCallback;
import com.melteren.util.VolleyLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The daily alarm: fetches today's promotion, stores its first offer as a "text -- url" message
 * and shows it in DialogBox.
 */
public class DailyAlarmReceiver extends BroadcastReceiver implements OffersCallback {
	private Context context;

	@Override
	public void onReceive(Context context, Intent intent) {
		// The application context is kept because it outlives this broadcast and the callback
		// still needs it.
		this.context = context.getApplicationContext();
		List params = new ArrayList();
		params.add(new BasicNameValuePair(AppConstants.DEVICE_ID_KEY, AppUtils.getDeviceId(this.context)));
		new VolleyLoader().load(this.context, this, AppConstants.PUSH_PROMOTION_URL, params, null, false);
	}

	@Override
	public void onOffersLoaded(Bundle result) {
		try {
			JSONObject offer = new JSONArray(result.getString(AppConstants.RESPONSE_BODY_KEY)).getJSONObject(0);
			// Everything from "&secondaryurl=" onward is cut off; "a?x=1&secondaryurl=b" is stored
			// as "a?x=1".
			String url = offer.getString(AppConstants.ACTION_URL_KEY).split("&secondaryurl=")[0];
			new MessageDatabase(context).addMessage(offer.getString(AppConstants.TEXT_KEY) + " -- " + url);
			Intent dialogIntent = new Intent(context, DialogBox.class);
			dialogIntent.putExtra("ad_url", offer.getString(AppConstants.IMAGE_URL_KEY));
			// A receiver's context has no activity task, so starting an activity from it needs
			// FLAG_ACTIVITY_NEW_TASK.
			dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(dialogIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onOffersError(VolleyError error) {
	}
}
