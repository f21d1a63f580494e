package com.mobileapptracker;

import android.content.Context;

/**
 * Stand-in for the MobileAppTracker attribution service: it keeps the ids it is given and reports
 * nothing.
 */
public class MobileAppTracker {
	private static MobileAppTracker instance;
	String advertisingId;
	String androidId;

	/**
	 * Advertiser id and conversion key are ignored; each call replaces the shared instance.
	 */
	public static synchronized MobileAppTracker init(Context context, String advertiserId, String conversionKey) {
		instance = new MobileAppTracker();
		return instance;
	}

	public static synchronized MobileAppTracker getInstance() {
		return instance;
	}

	public void measureSession() {
	}

	public void setGoogleAdvertisingId(String advertisingId, boolean limitAdTracking) {
		this.advertisingId = advertisingId;
	}

	public void setAndroidId(String androidId) {
		this.androidId = androidId;
	}
}
