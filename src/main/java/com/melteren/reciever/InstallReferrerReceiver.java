/*
 * Stores the install referrer by copying the broadcast's "referrer" extra into AppController's
 * preferences, overwriting any earlier value.
 */
package com.melteren.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melteren.util.AppController;

/**
 * The store's install referrer: keeps its query as "referrer", which ReferrerParams and
 * AppUtils.getReferralId read for the registration.
 */
public class InstallReferrerReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// commit() writes before onReceive returns, which matters because a receiver's process may
		// end soon after the method finishes.
		AppController.getPreferences().edit().putString("referrer", intent.getStringExtra("referrer")).commit();
	}
}
