/*
 * Switches SpacialOfferActivity's action bar between title and drawerTitle as its drawer closes
 * and opens, rebuilding the options menu after each change.
 */
package com.melteren.android;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Keeps the SpacialOfferActivity apart from the plain Activity given to super, to reach its title
 * fields.
 */
class SpecialOfferDrawerToggle extends ActionBarDrawerToggle {


    final SpacialOfferActivity activity;

    SpecialOfferDrawerToggle(SpacialOfferActivity spacialOfferActivity, Activity activity,
                       DrawerLayout drawerLayout, int drawerImageRes,
                       int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        // super wires the toggle icon and the two content descriptions, which are string resource
        // ids.
        super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = spacialOfferActivity;

    }

    /**
     * Runs once the drawer has settled fully closed, after its slide animation ends.
     */
    @Override
    public void onDrawerClosed(View drawerView) {
        // Shows activity.title.
        activity.getActionBar().setTitle(activity.title);
        activity.invalidateOptionsMenu(); // creates call to
        // onPrepareOptionsMenu()
    }

    /**
     * Runs once the drawer has settled fully open, so the title changes only when the slide is
     * complete.
     */
    @Override
    public void onDrawerOpened(View drawerView) {
        // Shows drawerTitle.
        activity.getActionBar().setTitle(activity.drawerTitle);
        activity.invalidateOptionsMenu(); // creates call to
        // onPrepareOptionsMenu()
    }

}
