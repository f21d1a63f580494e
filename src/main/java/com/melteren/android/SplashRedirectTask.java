/*
 * Timer callback for Splash_Screen that picks the next screen from the splash's registrationId,
 * otp and verificationFlag fields, which must be non-null when it fires.
 */
package com.melteren.android;

import android.content.Intent;

import java.util.TimerTask;

/**
 * Runs when the splash delay ends: a new user goes to Registration, one with an OTP not yet
 * verified to Enter_OTp, everyone else to MainActivity.
 */
class SplashRedirectTask extends TimerTask {
	final Splash_Screen splash;

	SplashRedirectTask(Splash_Screen splash) {
		this.splash = splash;
	}

	@Override
	public void run() {
		// A TimerTask runs on the timer's own thread, so starting the activity is handed to the UI
		// thread.
		splash.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Class next = MainActivity.class;
				if (splash.registrationId.isEmpty()) {
					next = Registration.class;
				} else if (!splash.otp.isEmpty() && splash.verificationFlag.equalsIgnoreCase("NO")) {
					next = Enter_OTp.class;
				}
				splash.startActivity(new Intent(splash, next));
				splash.finish();
			}
		});
	}
}
