package com.melteren.android;

import com.melteren.util.AppConstants;

/**
 * Keeps the comma-separated click urls as the "CPVURL" preference.
 */
class CpvUrlTask extends ReferencePriceTask {
	CpvUrlTask(Splash_Screen splash) {
		super(AppConstants.CLICK_URLS_URL, "CPVURL", splash.getPostParams());
	}
}
