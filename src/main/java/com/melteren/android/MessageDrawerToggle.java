/*
 * Changes MessageActivity's action bar title as its navigation drawer opens and closes, and after
 * each change asks for the options menu to be rebuilt so the menu can follow the drawer state.
 */
package com.melteren.android;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Drawer toggle for MessageActivity: defaultTitle when closed, title when open.
 */
class MessageDrawerToggle extends ActionBarDrawerToggle {

    final MessageActivity messageActivity;

    MessageDrawerToggle(final MessageActivity messageActivity, final Activity activity, final DrawerLayout drawerLayout, final int drawerImageRes,
                        final int openDrawerContentDescRes, final int closeDrawerContentDescRes) {
        // super uses the plain Activity to drive the toggle icon, while messageActivity is kept
        // for its title fields and its menu.
        super(activity, drawerLayout, drawerImageRes,
                openDrawerContentDescRes, closeDrawerContentDescRes);
        this.messageActivity = messageActivity;
    }

    @Override
    public void onDrawerClosed(View view) {
        // The titles are read at each event, so a later change to defaultTitle or title shows on
        // the next open or close.
        messageActivity.getActionBar().setTitle(messageActivity.defaultTitle);
        messageActivity.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        messageActivity.getActionBar().setTitle(messageActivity.title);
        messageActivity.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
    }
}
