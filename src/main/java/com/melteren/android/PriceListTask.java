/*
 * Reuses ReferencePriceTask's POST-and-save flow with the recharge price url and the splash
 * screen's post parameters.
 */
package com.melteren.android;

import com.melteren.util.AppConstants;

/**
 * Keeps the comma-separated recharge amounts as the "Price_List" preference.
 */
class PriceListTask extends ReferencePriceTask {
	PriceListTask(Splash_Screen splash) {
		super(AppConstants.GET_RECHARGE_PRICE_URL, "Price_List", splash.getPostParams());
	}
}
