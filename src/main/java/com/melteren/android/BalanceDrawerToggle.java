package com.melteren.android;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Drawer toggle for BalanceActivity: originalTitle when closed, title when open.
 */
class BalanceDrawerToggle extends ActionBarDrawerToggle {

    final BalanceActivity balanceActivity;

    BalanceDrawerToggle(final BalanceActivity balanceActivity, final Activity activity, final DrawerLayout drawerLayout, final int drawerImageRes,
                        final int openDrawerContentDescRes, final int closeDrawerContentDescRes) {
        super(activity, drawerLayout, drawerImageRes,
                openDrawerContentDescRes, closeDrawerContentDescRes);
        this.balanceActivity = balanceActivity;
    }

    @Override
    public void onDrawerClosed(View view) {
        balanceActivity.getActionBar().setTitle(balanceActivity.originalTitle);
        balanceActivity.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        balanceActivity.getActionBar().setTitle(balanceActivity.title);
        balanceActivity.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
    }
}
