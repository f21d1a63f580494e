/*
 * Dismisses the dialog whose button was pressed, whichever button the which argument names.
 */
package com.melteren.android;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener
{
	final AccountSummry accountSummary;
	
	DialogDismissListener(AccountSummry accountSummary)
	{
		this.accountSummary = accountSummary;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}

	
}
