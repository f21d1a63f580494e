package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads listener base class. */
public class AdListener {
	/**
	 * Only onAdLoaded is offered, unlike the real listener, which also has failure, open and close
	 * callbacks.
	 */
	public void onAdLoaded() {
	}
}
