/*
 * Ties the action bar drawer toggle to RedeemActivity, which owns both title fields and the
 * options menu this class updates.
 */
package com.melteren.android;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Switches the action bar title to originalTitle in onDrawerClosed and to currentTitle in
 * onDrawerOpened.
 */
class DrawerToggle extends ActionBarDrawerToggle
{
	final RedeemActivity activity;
	
	DrawerToggle(RedeemActivity redeemActivity, Activity hostActivity, DrawerLayout drawerLayout, int drawerImageRes, int openDescriptionRes, int closeDescriptionRes)
    {
        super(hostActivity, drawerLayout, drawerImageRes, openDescriptionRes, closeDescriptionRes);
        activity = redeemActivity;
    }

	@Override
	public void onDrawerClosed(View drawerView)
    {
        activity.getActionBar().setTitle(activity.originalTitle);
        // Invalidating makes the activity rebuild its options menu, so menu items can follow the
        // drawer's new state.
        activity.invalidateOptionsMenu();
	}

	@Override
	public void onDrawerOpened(View view)
	{
        activity.getActionBar().setTitle(
                activity.currentTitle);
        activity.invalidateOptionsMenu();
	}

	
}
