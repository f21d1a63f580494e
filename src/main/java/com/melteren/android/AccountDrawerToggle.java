/*
 * Keeps an AccountSummry screen's action bar title in step with its navigation drawer. The
 * constructor passes the drawer, icon and the two description resources to ActionBarDrawerToggle
 * and keeps the screen. Each drawer callback reads one title field from that screen and then
 * invalidates its options menu, so the menu is prepared again for the new drawer state.
 */
package com.melteren.android;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class AccountDrawerToggle extends ActionBarDrawerToggle {

    /**
     * The screen whose action bar title, title fields and options menu both callbacks use.
     */
    final AccountSummry accountSummary;

    AccountDrawerToggle(final AccountSummry accountSummry, final Activity activity, final DrawerLayout drawerLayout, final int drawerImageRes,
                               final int openDrawerContentDescRes, final int closeDrawerContentDescRes) {
        super(activity, drawerLayout, drawerImageRes,
                openDrawerContentDescRes, closeDrawerContentDescRes);
        accountSummary = accountSummry;
    }


    @Override
    public void onDrawerClosed(View view) {
        // Restores initialTitle; onDrawerOpened shows title instead.
        accountSummary.getActionBar().setTitle(accountSummary.initialTitle);
        accountSummary.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        accountSummary.getActionBar().setTitle(accountSummary.title);
        accountSummary.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
    }
}
