package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for the GCM client: the registration token is made on this machine, once per process.
 */
public class GoogleCloudMessaging {
	private static GoogleCloudMessaging instance;
	private String token;

	public static synchronized GoogleCloudMessaging getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleCloudMessaging();
		}
		return instance;
	}

	/**
	 * Sender ids are ignored and no network call is made.
	 */
	public synchronized String register(String... senderIds) throws IOException {
		if (token == null) {
			token = UUID.randomUUID().toString();
		}
		return token;
	}
}
