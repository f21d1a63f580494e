package com.melteren.android;

import android.view.View;
import android.widget.AdapterView;

class MainItemClickListener implements AdapterView.OnItemClickListener {

    final MainActivity mainActivity;

    /**
     * This class handles drawer list item's click events
     */
    MainItemClickListener(final MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        // The logged label comes from drawerList.getSelectedItem(), not from the clicked position
        // passed on below.
        mainActivity.tracker.send(com.google.analytics.tracking.android.MapBuilder.createEvent("Fragment Selection",
                "Selected Fragnment" + mainActivity.drawerList.getSelectedItem(),
                "On Fragment Click", null).build());
        mainActivity.selectDrawerItem(position);
    }
}
