/*
 * Opens the system picker over phone contacts for RedeemFragment's other-number option.
 */
package com.melteren.android;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

class ContactPickListener implements View.OnClickListener {
    final RedeemFragment fragment;

    ContactPickListener(RedeemFragment redeemFragment) {
        fragment = redeemFragment;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);

        // RedeemFragment.onActivityResult does not check the request code 1; it reads any result
        // that carries data.
        fragment.startActivityForResult(i, 1);
    }

}
