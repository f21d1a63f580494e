package com.melteren.android;

import android.view.View;
import android.widget.AdapterView;

import com.melteren.android.drawer.model.DrawerItem;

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
        // The logged label is the title of the clicked entry, whose position is passed on below.
        mainActivity.tracker.send(com.google.analytics.tracking.android.MapBuilder.createEvent("Fragment Selection",
                "Selected Fragnment" + ((DrawerItem) mainActivity.drawerList.getItemAtPosition(position)).getTitle(),
                "On Fragment Click", null).build());
        mainActivity.selectDrawerItem(position);
    }
}
