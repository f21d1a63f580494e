/*
 * Forwards a tap on a list row to AccountSummry, which opens the detail dialog for the tapped
 * position; the row id is not used.
 */
package com.melteren.android;

import android.view.View;
import android.widget.AdapterView;

class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final AccountSummry summary;

    AccountItemClickListener(AccountSummry accountSummary) {
        summary = accountSummary;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        summary.createAccountItemDetailDialog(position);
    }

}
