/*
 * Dialog button listener that ends the feedback screen by calling its finish(), whichever button
 * was pressed.
 */
package com.melteren.android;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

class FeedbackFinishListener implements DialogInterface.OnClickListener {

    final FeedbackFragment feedbackFragment;

    FeedbackFinishListener(final FeedbackFragment feedbackFragment) {
        this.feedbackFragment = feedbackFragment;
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(DialogInterface dialog, final int which) {
      feedbackFragment.finish();

    }
}
