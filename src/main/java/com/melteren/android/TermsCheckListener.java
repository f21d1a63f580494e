/*
 * Enables Registration's enter button only while the checkbox this listener is attached to is
 * checked.
 */
package com.melteren.android;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

class TermsCheckListener implements View.OnClickListener {

    final Registration registration;
    Button enterButton;

    TermsCheckListener(Registration registration) {
        this.registration = registration;
        // The button is looked up once here, so this listener must be created after Registration's
        // layout with enter_btn has been set.
        enterButton = (Button) registration.findViewById(R.id.enter_btn);

    }

    @Override
    public void onClick(View v) {
        CheckBox box = (CheckBox) v;
        if (box.isChecked()) {
            enterButton.setEnabled(true);
        } else {
            enterButton.setEnabled(false);
        }

    }
}
