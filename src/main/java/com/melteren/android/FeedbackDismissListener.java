package com.melteren.android;

import android.content.DialogInterface;

class FeedbackDismissListener implements DialogInterface.OnClickListener {

    final FeedbackFragment feedbackFragment;

    /**
     * This class dismisses the alert dialog of the feedback screen
     *
     */
   FeedbackDismissListener(final FeedbackFragment feedbackFragment) {
        this.feedbackFragment = feedbackFragment;
    }


    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Only the dialog is dismissed; the feedback screen stays open, unlike with
        // FeedbackFinishListener.
        dialog.dismiss();
    }

}
