package com.melteren.android;

import android.view.View;
import android.widget.AdapterView;

class FeedbackItemClickListener implements AdapterView.OnItemClickListener {

    final FeedbackFragment feedbackFragment;

    /**
     * This class handles the item click events for the feedback drawer list
     */
    FeedbackItemClickListener(final FeedbackFragment feedbackFragment) {
        this.feedbackFragment = feedbackFragment;
    }

    @Override
    public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        // The position is passed on unchanged, so selectItem receives indices in the drawer list's
        // order.
        feedbackFragment.selectItem(position);
    }
}
