/*
 * Closes the RedeemActivity's popup window when the view this is attached to is clicked.
 */
package com.melteren.android;

import android.view.View;

class DismissClickListener implements View.OnClickListener
{
	final RedeemActivity activity;
	DismissClickListener(RedeemActivity redeemActivity)
        {
            activity = redeemActivity;
        }

	@Override
	public void onClick(View v)
	{
		activity.popupWindow.dismiss();
	}

	
}
