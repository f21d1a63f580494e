/*
 * Switches ProfileActivity's action bar title between two of its fields as its drawer closes and
 * opens, and asks for the options menu to be rebuilt each time.
 */
package com.melteren.android;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Drawer toggle for ProfileActivity: title when closed, currentTitle when open.
 */
class ProfileDrawerToggle extends ActionBarDrawerToggle {

    final ProfileActivity activity;

    ProfileDrawerToggle(final ProfileActivity profileActivity, final Activity activity, final DrawerLayout drawerLayout, final int drawerImageRes,
                        final int openDrawerContentDescRes, final int closeDrawerContentDescRes) {
        // super gets the plain Activity to drive the toggle icon, while activity here is the
        // ProfileActivity whose title fields are read.
        super(activity, drawerLayout, drawerImageRes,
                openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = profileActivity;
    }

    @Override
    public void onDrawerClosed(View view) {
        // The fields are read at each event, so a later change to title shows on the next close.
        activity.getActionBar().setTitle(activity.title);
        activity.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.getActionBar().setTitle(activity.currentTitle);
        activity.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
    }
}
