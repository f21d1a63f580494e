package com.melteren.android;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Keeps the SpacialOfferActivity apart from the plain Activity given to super, to reach its title
 * fields.
 */
class OfferDrawerToggle2 extends ActionBarDrawerToggle {


    final SpacialOfferActivity activity;

    OfferDrawerToggle2(SpacialOfferActivity spacialOfferActivity, Activity activity,
                       DrawerLayout drawerLayout, int share_img_res,
                       int change_user_info, int info_updated_res) {
        super(activity, drawerLayout, share_img_res, change_user_info, info_updated_res);
        this.activity = spacialOfferActivity;

    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // Shows activity.title.
        activity.getActionBar().setTitle(activity.title);
        activity.invalidateOptionsMenu(); // creates call to
        // onPrepareOptionsMenu()
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Shows drawerTitle.
        activity.getActionBar().setTitle(activity.drawerTitle);
        activity.invalidateOptionsMenu(); // creates call to
        // onPrepareOptionsMenu()
    }

}
