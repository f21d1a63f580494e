/*
 * Dismisses the dialog on any button press, whatever value the which argument carries.
 */
package com.melteren.android;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{
	final RedeemActivity activity;
	
	DismissDialogListener(RedeemActivity redeemActivity)
    {
        activity = redeemActivity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}


	
}
