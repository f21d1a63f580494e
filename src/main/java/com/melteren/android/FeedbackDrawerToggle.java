/*
 * Switches the feedback screen's action bar title as its navigation drawer closes and opens: title
 * when closed, drawerTitle when open. Each callback then invalidates feedbackFragment's options
 * menu, so the menu can be prepared again for the new drawer state.
 */
package com.melteren.android;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class FeedbackDrawerToggle extends ActionBarDrawerToggle {

    final FeedbackFragment feedbackFragment;

    /**
     * This class handles the drawer toggle for the feedback screen
     */

    FeedbackDrawerToggle(final FeedbackFragment feedbackFragment, final Activity activity, final DrawerLayout drawerLayout, final int drawerImageRes,
                               final int openDrawerContentDescRes, final int closeDrawerContentDescRes) {
        // super gets the hosting Activity, the drawer layout, the icon and the two accessibility
        // description resources; feedbackFragment is kept for the title fields and the menu.
        super(activity, drawerLayout, drawerImageRes,
                openDrawerContentDescRes, closeDrawerContentDescRes);
        this.feedbackFragment = feedbackFragment;
    }


    @Override
    public void onDrawerClosed(View view) {
        feedbackFragment.getActionBar().setTitle(feedbackFragment.title);
        feedbackFragment.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        feedbackFragment.getActionBar().setTitle(feedbackFragment.drawerTitle);
        feedbackFragment.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
    }
}
