package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for the Play services advertising-id client: the answer is an id derived from this
 * device's ANDROID_ID, with ad tracking not limited.
 */
public class AdvertisingIdClient {
	public static class Info {
		private final String id;

		Info(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}

		public boolean isLimitAdTrackingEnabled() {
			return false;
		}
	}

	public static Info getAdvertisingIdInfo(Context context) throws IOException,
			GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
		String androidId = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		if (androidId == null) {
			throw new IOException("no device id");
		}
		// A name-based MD5 UUID of the ANDROID_ID bytes, so it stays fixed while ANDROID_ID does,
		// unlike the user-resettable Play services id.
		return new Info(UUID.nameUUIDFromBytes(androidId.getBytes()).toString());
	}
}
