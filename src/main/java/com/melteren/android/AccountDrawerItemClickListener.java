package com.melteren.android;

import android.view.View;
import android.widget.AdapterView;

class AccountDrawerItemClickListener implements AdapterView.OnItemClickListener {

    final AccountSummry accountSummary;

    /**
     * Handles the drawer list's item clicks for AccountSummry.
     */
    AccountDrawerItemClickListener(final AccountSummry accountSummary) {
        this.accountSummary = accountSummary;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        accountSummary.selectDrawerItem(position);
    }
}
