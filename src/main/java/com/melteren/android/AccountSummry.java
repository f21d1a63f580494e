package com.melteren.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.app.ui.view.adapter.DrawerAdapter;
import com.melteren.android.drawer.model.DrawerItem;
import com.melteren.util.AppConstants;
import com.melteren.util.AppUtils;
import com.melteren.util.BundleCallback;
import com.melteren.util.NetworkUtils;
import com.melteren.util.RequestWithProgressTask;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Account summary screen: requests the user's transactions on creation, lists them with
 * PriceListAdapter (row 0 is the header) and hosts the shared 13-entry navigation drawer.
 */
public class AccountSummry extends Activity implements BundleCallback {

    CharSequence title;
    CharSequence initialTitle;

    private String[] navTitles;
    private TypedArray navIcons;
    private DrawerLayout drawerLayout;
    private ListView drawerListView;
    private DrawerAdapter drawerAdapter;
    private ArrayList drawerItems;
    private ActionBarDrawerToggle drawerToggle;

    private ListView summaryList;
    // Row 0 of each array is the header, the rows of the reply follow in order.
    private String[] names = new String[0];
    private String[] dates = new String[0];
    private String[] amounts = new String[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_summary);

        summaryList = (ListView) findViewById(R.id.list);
        summaryList.setOnItemClickListener(new AccountItemClickListener(this));

        if (NetworkUtils.isNetworkAvailable(this)) {
            new RequestWithProgressTask(this, this,
                    AppConstants.ACC_SUMMARY_URL, "POST",
                    buildRequestParams(), "Getting Your account summary.")
                    .execute();
        } else {
            AppUtils.showToast(getApplicationContext(), "Check Your Internet Connection");
        }

        title = initialTitle = getTitle();
        navTitles = getResources().getStringArray(R.array.nav_drawer_items);
        navIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerListView = (ListView) findViewById(R.id.list_slidermenu);

        // Same 13 entries, in the same order, as every other screen's drawer.
        drawerItems = new ArrayList();
        for (int i = 0; i < 13; i++) {
            drawerItems.add(new DrawerItem(navTitles[i], navIcons.getResourceId(i, -1)));
        }
        navIcons.recycle();

        drawerListView.setOnItemClickListener(new AccountDrawerItemClickListener(this));
        drawerAdapter = new DrawerAdapter(getApplicationContext(), drawerItems);
        drawerListView.setAdapter(drawerAdapter);

        getActionBar().setDisplayHomeAsUpEnabled(true);

        drawerToggle = new AccountDrawerToggle(this, this, drawerLayout,
                R.drawable.ic_drawer, R.string.app_name, R.string.app_name);
        drawerLayout.setDrawerListener(drawerToggle);
    }

    /**
     * Device id and MSISDN as form pairs, as the balance screen sends them.
     */
    private List buildRequestParams() {
        List params = new ArrayList();
        params.add(new BasicNameValuePair(AppConstants.DEVICE_ID_KEY,
                AppUtils.getDeviceId(this)));
        params.add(new BasicNameValuePair(AppConstants.MSISDN_KEY,
                AppUtils.getMsisdn(getApplicationContext())));
        return params;
    }

    /**
     * Reply: {"summary":[{"name":..,"date":..,"amount":..},...]}. A null, empty or
     * unparsable body shows "Connection Error" and leaves the list as it is.
     */
    @Override
    public void onBundleResult(Bundle result) {
        String body = result == null ? null : result.getString(AppConstants.RESPONSE_BODY_KEY);
        if (body == null || body.trim().length() == 0) {
            AppUtils.showToast(getApplicationContext(), "Connection Error");
            return;
        }
        try {
            JSONArray rows = new JSONObject(body).getJSONArray(AppConstants.SUMMARY_KEY);
            names = new String[rows.length() + 1];
            dates = new String[rows.length() + 1];
            amounts = new String[rows.length() + 1];
            names[0] = "Name";
            dates[0] = "Date";
            amounts[0] = "Amount";
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                names[i + 1] = row.getString(AppConstants.NAME_KEY);
                dates[i + 1] = row.getString(AppConstants.DATE_KEY);
                amounts[i + 1] = row.getString(AppConstants.AMOUNT_KEY);
            }
            summaryList.setAdapter(new PriceListAdapter(this, names, dates, amounts));
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showToast(getApplicationContext(), "Connection Error");
        }
    }

    /**
     * Shows the clicked row in a dialog. The header row and positions outside the list do nothing.
     */
    final void createAccountItemDetailDialog(int position) {
        if (position <= 0 || position >= names.length) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(names[position]);
        builder.setMessage("Name: " + names[position]
                + "\nDate: " + dates[position]
                + "\nAmount: " + getResources().getString(R.string.rs) + " " + amounts[position]);
        builder.setPositiveButton("OK", new DialogDismissListener(this));
        builder.show();
    }

    /**
     * Opens the screen or link for the selected drawer position, in the order of
     * nav_drawer_items. A position outside 0..12 does nothing.
     */
    final void selectDrawerItem(int position) {
        switch (position) {
        case 0:
            startActivity(new Intent(this, SpacialOfferActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            break;
        case 1:
            startActivity(new Intent(this, ProfileActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            break;
        case 2:
            startActivity(new Intent(this, BalanceActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            break;
        case 3:
            startActivity(new Intent(this, InviteActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            break;
        case 4:
            startActivity(new Intent(this, RedeemActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            break;
        case 5:
            startActivity(new Intent(this, MessageActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            break;
        case 6:
            startActivity(new Intent(this, AccountSummry.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            break;
        case 7:
            AppUtils.openUrl(this,
                    "http://play.google.com/store/apps/details?id=" + getPackageName());
            break;
        case 8:
            AppUtils.openUrl(this, AppConstants.FAQ_URL);
            break;
        case 9:
            startActivity(new Intent(this, FeedbackFragment.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            break;
        case 10:
            AppUtils.openUrl(this, AppConstants.PRIVACY_URL);
            break;
        case 11:
            AppUtils.openUrl(this, AppConstants.TERMS_URL);
            break;
        case 12:
            showExitDialog();
            break;
        default:
            break;
        }
    }

    /**
     * YES finishes this activity, No only closes the dialog.
     */
    public void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        builder.setTitle("Do You Want To Exit....");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton("No", new DialogDismissListener(this));
        builder.show();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mainlist, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle gets the first chance so the home icon opens and closes the drawer.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        switch (item.getItemId()) {
        case R.id.home:
            startActivity(new Intent(this, MainActivity.class));
            return true;
        case R.id.action_settings:
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        getActionBar().setTitle(title);
    }
}
