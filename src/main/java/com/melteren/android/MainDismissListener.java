/*
 * Dialog button listener that only dismisses the dialog, whichever button is pressed, and leaves
 * MainActivity running.
 */
package com.melteren.android;

import android.content.DialogInterface;

class MainDismissListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;

    MainDismissListener(final MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }


    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

}
