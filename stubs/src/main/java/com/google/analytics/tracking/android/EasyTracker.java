package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/** Stand-in for Google Analytics v3's tracker: the analytics service is not reached; nothing is recorded. */
public class EasyTracker {
	private static final EasyTracker instance = new EasyTracker();

	public static EasyTracker getInstance(Context context) {
		return instance;
	}

	public void set(String key, String value) {
	}

	/**
	 * Hits are dropped here, while the real tracker queues and dispatches them.
	 */
	public void send(Map<String, String> params) {
	}

	public void activityStop(Activity activity) {
	}
}
