/*
 * Dialog button handler that opens the first URL in the comma-separated CPVURL preference through
 * AppUtils.callUrl, then calls finishAffinity to finish MainActivity and the activities below it
 * in its task. An empty or missing preference skips the URL step. An exception while splitting or
 * calling is printed, and the app still closes.
 */
package com.melteren.android;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

import com.melteren.util.AppController;
import com.melteren.util.AppUtils;

class MainDialogClickListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;

    MainDialogClickListener(final MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(DialogInterface dialog, final int which) {
        final String CPV_URL = AppController.getPreferences().getString("CPVURL", "");
        if (!CPV_URL.equalsIgnoreCase("")) {
            try {
                final String urlList[] = CPV_URL.split(",");
                AppUtils.callUrl(mainActivity.getApplicationContext(), urlList[0]);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }

        mainActivity.finishAffinity();
    }
}
