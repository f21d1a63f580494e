/*
 * Reports whether any network that ConnectivityManager lists is in the CONNECTED state, logging
 * each state as it goes.
 */
package com.melteren.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkUtils {

    /**
    * Checks if data connection is present
    * @param ctx calee context
    * @return true if internet is available
    */
    public static boolean isNetworkAvailable(Context ctx) {

        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++)
                {
                    Log.i("Class", info[i].getState().toString());
                    // A CONNECTED state only means a link is up; no server is contacted, so a
                    // network without internet access still counts. The loop returns at the first
                    // match, and a null manager or network list gives false.
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
