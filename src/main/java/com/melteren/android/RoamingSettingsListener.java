/*
 * Opens the system data roaming settings from a Registration dialog button and switches
 * Registration's layout to activity_second.
 */
package com.melteren.android;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class RoamingSettingsListener implements DialogInterface.OnClickListener {

    final Registration registration;

    RoamingSettingsListener(Registration registration) {
        this.registration = registration;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent roamingSettingsIntent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
        registration.startActivity(roamingSettingsIntent);
        // The layout changes right after the settings screen is launched, so activity_second is
        // what shows when the user comes back.
        registration.setContentView(R.layout.activity_second);

    }

}
