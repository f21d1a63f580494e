/*
 * Shows BalanceFragment's interstitial as soon as it loads; it is used when the stored CPV value
 * could not be opened.
 */
package com.melteren.android;

import com.google.android.gms.ads.AdListener;

class ExceptionAdListener extends AdListener {
	final BalanceFragment fragment;

	ExceptionAdListener(BalanceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAdLoaded() {
		fragment.showInterstitialAd();
	}
}
