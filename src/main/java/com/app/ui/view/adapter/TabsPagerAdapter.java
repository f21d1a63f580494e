package com.app.ui.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melteren.android.BalanceFragment;
import com.melteren.android.CouponFragment;
import com.melteren.android.InviteFragment;
import com.melteren.android.ProfileFragment;
import com.melteren.android.RedeemFragment;

/**
 * The five pages of MainActivity, in the order of its tabs: Offer, Recharge, Invite, My Wallet,
 * Profile.
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {

	public TabsPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int index) {
		switch (index) {
		case 0:
			return new CouponFragment();
		case 1:
			return new RedeemFragment();
		case 2:
			return new InviteFragment();
		case 3:
			return new BalanceFragment();
		default:
			return new ProfileFragment();
		}
	}

	@Override
	public int getCount() {
		return 5;
	}
}
