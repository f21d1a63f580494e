package com.melteren.android;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * InviteActivity must have an action bar, since both overrides call getActionBar without a null
 * check.
 */
class InviteDrawerToggle extends ActionBarDrawerToggle {

    final InviteActivity inviteActivity;

    /**
     * This handles the drawer open and close events for inviteActivity
     */

    InviteDrawerToggle(final InviteActivity inviteActivity, final Activity activity, final DrawerLayout drawerLayout, final int drawerImageRes,
                       final int openDrawerContentDescRes, final int closeDrawerContentDescRes) {
        super(activity, drawerLayout, drawerImageRes,
                openDrawerContentDescRes, closeDrawerContentDescRes);
        this.inviteActivity = inviteActivity;

    }


    @Override
    public void onDrawerClosed(View view) {
        // Sets defaultTitle, while onDrawerOpened sets title; the two fields are the only
        // difference between the overrides.
        inviteActivity.getActionBar().setTitle(inviteActivity.defaultTitle);
        inviteActivity.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        inviteActivity.getActionBar().setTitle(inviteActivity.title);
        inviteActivity.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
    }
}
