package com.tapjoy;

import android.app.Activity;
import android.content.Context;

import java.util.Hashtable;

/** Stand-in for the Tapjoy offer-wall service, which cannot be reached here: connecting fails. */
public class Tapjoy {
	public static void connect(Context context, String sdkKey, Hashtable flags, TJConnectListener listener) {
		// Failure is reported at once, on the caller's thread.
		listener.onConnectFailure();
	}

	public static void onActivityStart(Activity activity) {
	}

	public static void onActivityStop(Activity activity) {
	}
}
