/*
 * Opens the system contact picker for RedeemActivity; the chosen contact comes back through the
 * activity's result callback.
 */
package com.melteren.android;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

/**
 * Contact button of RedeemActivity: picks a contact. onActivityResult reads request code 1 and
 * looks the contact's numbers up itself.
 */
class RedeemContactClickListener implements View.OnClickListener {
    final RedeemActivity activity;

    RedeemContactClickListener(RedeemActivity redeemActivity) {
        activity = redeemActivity;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // Request code 1 is how RedeemActivity tells this pick apart from other results, so
        // changing it here means changing it there too.
        activity.startActivityForResult(i, 1);
    }
}
