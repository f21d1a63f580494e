package com.mobileapptracker;

import android.content.Context;

/**
 * Stand-in for the MobileAppTracker attribution service, under the name its callers use: it keeps
 * the ids it is given and reports nothing.
 */
public class g {
	private static g instance;
	String advertisingId;
	String androidId;

	public static synchronized g a(Context context, String advertiserId, String conversionKey) {
		instance = new g();
		return instance;
	}

	public static synchronized g a() {
		return instance;
	}

	public void c() {
	}

	public void a(String advertisingId, boolean limitAdTracking) {
		this.advertisingId = advertisingId;
	}

	public void a(String androidId) {
		this.androidId = androidId;
	}
}
