/*
 * Shows BalanceFragment's interstitial as soon as it loads; it is used when no CPV page is stored.
 */
package com.melteren.android;

import com.google.android.gms.ads.AdListener;

class DefaultAdListener extends AdListener {
	final BalanceFragment fragment;

	DefaultAdListener(BalanceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAdLoaded() {
		fragment.showInterstitialAd();
	}
}
