/*
 * Swaps MainActivity's action bar title as its navigation drawer closes and opens: defaultTitle
 * when closed, title when open. Each change is followed by invalidateOptionsMenu, so the menu is
 * prepared again for the new drawer state. The constructor forwards the drawer, icon and
 * description resources to ActionBarDrawerToggle and keeps mainActivity for the callbacks.
 */
package com.melteren.android;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class MainDrawerToggle extends ActionBarDrawerToggle {

    final MainActivity mainActivity;

    MainDrawerToggle(final MainActivity mainActivity, final Activity activity, final DrawerLayout drawerLayout, final int drawerImageRes,
                     final int openDrawerContentDescRes, final int closeDrawerContentDescRes) {
        super(activity, drawerLayout, drawerImageRes,
                openDrawerContentDescRes, closeDrawerContentDescRes);
        this.mainActivity = mainActivity;
    }


    @Override
    public void onDrawerClosed(View view) {
        mainActivity.getActionBar().setTitle(mainActivity.defaultTitle);
        mainActivity.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        mainActivity.getActionBar().setTitle(mainActivity.title);
        mainActivity.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
    }
}
