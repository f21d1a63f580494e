package com.google.android.gms.b;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for the GCM instance-id client, under the name its callers use: the registration token
 * is made on this machine, once per process.
 */
public class a {
	private static a instance;
	private String token;

	public static synchronized a a(Context context) {
		if (instance == null) {
			instance = new a();
		}
		return instance;
	}

	public synchronized String a(String senderId) throws IOException {
		if (token == null) {
			token = UUID.randomUUID().toString();
		}
		return token;
	}
}
