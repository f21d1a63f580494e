/*
 * Dialog click handler that holds the Registration it ends; onClick does not call dismiss on the
 * dialog and relies only on finish.
 */
package com.melteren.android;

import android.content.DialogInterface;

class RegistrationFinishListener implements DialogInterface.OnClickListener {

    final Registration registration;

    RegistrationFinishListener(Registration registration) {
        this.registration = registration;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Finishes Registration whichever dialog button was pressed.
        registration.finish();
    }
}
