package com.melteren.android;

import android.view.View;
import android.widget.AdapterView;

class BalanceItemClickListener implements AdapterView.OnItemClickListener {

    final BalanceActivity balanceActivity;

    /**
     * Handles the drawer list's item clicks for BalanceActivity.
     */
    BalanceItemClickListener(final BalanceActivity balanceActivity) {
        this.balanceActivity = balanceActivity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        balanceActivity.selectDrawerItem(position);
    }
}
