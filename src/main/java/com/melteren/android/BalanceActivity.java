/*
 * Shows the user's account balance and hosts the app's navigation drawer. On create, if a network
 * is available, it posts the device id and the getMsisdn value to the balance URL through
 * RequestWithProgressTask. That task calls onBundleResult later, which fills balanceText and
 * stores the balance in the static AppConstants.currentBalance; onDestroy clears it again. The
 * drawer toggle must be built in onCreate before onPostCreate, onConfigurationChanged and
 * onOptionsItemSelected use it. Analytics tracking begins in onStart and is stopped in onDestroy.
 */
package com.melteren.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.app.ui.view.adapter.DrawerAdapter;
import com.melteren.android.drawer.model.DrawerItem;
import com.melteren.util.AppConstants;
import com.melteren.util.AppUtils;
import com.melteren.util.BundleCallback;
import com.melteren.util.NetworkUtils;
import com.melteren.util.RequestWithProgressTask;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class BalanceActivity extends Activity implements BundleCallback {
	/**
	 * A balance provide balance to user.
	 */
	TextView balanceText;
	/**
	 * Read in onCreate from the preferences file named after BalanceFragment under key balanceamt,
	 * defaulting to "0"; the displayed text comes from the server response instead.
	 */
	String balanceAmount;
	/**
	 * Null until onStart fetches it; onDestroy calls activityStop on it.
	 */
	private com.google.analytics.tracking.android.EasyTracker tracker = null;
	String pendingText = "";
	String pendingCode = "";
	/**
	 * Both start as the activity title in onCreate; setTitle later updates only title.
	 */
	CharSequence title;
	CharSequence originalTitle;

	/**
	 * Parallel resource arrays: title i and icon i together form drawer item i.
	 */
	private String[] navTitles;
	private TypedArray navIcons;
	private DrawerLayout drawerLayout;
	private ListView drawerListView;
	private DrawerAdapter drawerAdapter;
	/**
	 * Drawer entries in the order that selectDrawerItem's positions expect.
	 */
	private ArrayList drawerItems;
	private ActionBarDrawerToggle drawerToggle;
	/**
	 * Created only by showExitDialog, so showInterstitialIfLoaded relies on that dialog having
	 * been built first.
	 */
	InterstitialAd interstitialAd;

	/**
	 * Opens the screen or link for the selected drawer position.
	 */
	void selectDrawerItem(int position) {
		// Positions follow the 13 items added in onCreate. Positions 0 to 6 and 9 start an
		// activity with a fade, 7, 8, 10 and 11 hand a URL to AppUtils.openUrl, 12 asks to exit,
		// and any other position does nothing.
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
			// Starts a new instance of this same screen, which sends a fresh balance request from
			// its onCreate.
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
			// The link is built from this app's package name, e.g. package com.example.app gives
			// ...details?id=com.example.app.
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
	 * Builds request parameters for the balance request.
	 */
	private List buildRequestParams() {
		// The server identifies the user by the device id plus the value returned by
		// AppUtils.getMsisdn.
		List params = new ArrayList();
		params.add(new BasicNameValuePair(AppConstants.DEVICE_ID_KEY,
				AppUtils.getDeviceId(this)));
		params.add(new BasicNameValuePair(AppConstants.MSISDN_KEY, AppUtils.getMsisdn(this.getApplicationContext())));
		return params;
	}

	@Override
	public void onBundleResult(Bundle result) {
		// The response body arrives under RESPONSE_BODY_KEY. A null or empty body is treated as a
		// connection failure and shown in red. Otherwise the body is shown as is with ".0"
		// appended, so a body of 25 displays as "Your Balance is", the rs string, then "25.0".
		String balance = result.getString(AppConstants.RESPONSE_BODY_KEY);
		if (balance != null && !balance.equalsIgnoreCase("")) {
			// Exposed to other screens through a static field until onDestroy resets it to null.
			AppConstants.currentBalance = balance;
			// The whole text, including the rs string, is drawn in this asset font.
			Typeface typeFace = Typeface.createFromAsset(getAssets(),
					"Rupee_Foradian.ttf");
			balanceText.setTypeface(typeFace);
			balanceText.setText("Your Balance is "
					+ getResources().getString(R.string.rs) + " " +balance+".0");
		}else{
			balanceText.setText("Network Connection Error");
			balanceText.setTextColor(getResources().getColor(R.color.red));
		}
	}
	
	public void showInterstitialIfLoaded() {
		// Does nothing when the ad has not finished loading.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Keeps the drawer toggle icon in step with rotation or size changes.
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_balance);
		balanceText = (TextView) findViewById(R.id.balance_text);
		// Without a network no request is sent, so onBundleResult never runs and the error text
		// stays.
		if(NetworkUtils.isNetworkAvailable(this)){
			new RequestWithProgressTask(this, this,
					AppConstants.USER_ACC_BAL_URL, "POST",
					buildRequestParams(), "Getting Your account balance.")
			.execute();
		}else{
			balanceText.setText("Network Connection Error");
			balanceText.setTextColor(getResources().getColor(R.color.red));
		}
		SharedPreferences sp = getApplicationContext().getSharedPreferences(
				BalanceFragment.class.getSimpleName(), Context.MODE_PRIVATE);
		balanceAmount=sp.getString("balanceamt", "0");
		// Set here as well so the text uses this font before any result arrives.
		Typeface typeFace = Typeface.createFromAsset(getApplicationContext().getAssets(),
				"Rupee_Foradian.ttf");
		balanceText.setTypeface(typeFace);
		title = originalTitle = getTitle();
		navTitles = getResources().getStringArray(R.array.nav_drawer_items);
		navIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerListView = (ListView) findViewById(R.id.list_slidermenu);
		// Thirteen items are added, indices 0 to 12. Both resource arrays need at least 13 entries
		// or the navTitles lookup throws, and getResourceId yields -1 where an index has no icon.
		drawerItems = new ArrayList();

		// adding nav drawer items to array
		drawerItems.add(new DrawerItem(navTitles[0], navIcons
				.getResourceId(0, -1)));
		drawerItems.add(new DrawerItem(navTitles[1], navIcons
				.getResourceId(1, -1)));
		drawerItems.add(new DrawerItem(navTitles[2], navIcons
				.getResourceId(2, -1)));
		drawerItems.add(new DrawerItem(navTitles[3], navIcons
				.getResourceId(3, -1)));
		drawerItems.add(new DrawerItem(navTitles[4], navIcons
				.getResourceId(4, -1)));
		drawerItems.add(new DrawerItem(navTitles[5], navIcons
				.getResourceId(5, -1)));
		drawerItems.add(new DrawerItem(navTitles[6], navIcons
				.getResourceId(6, -1)));
		drawerItems.add(new DrawerItem(navTitles[7], navIcons
				.getResourceId(7, -1)));
		drawerItems.add(new DrawerItem(navTitles[8], navIcons
				.getResourceId(8, -1)));
		drawerItems.add(new DrawerItem(navTitles[9], navIcons
				.getResourceId(9, -1)));
		drawerItems.add(new DrawerItem(navTitles[10], navIcons
				.getResourceId(10, -1)));
		drawerItems.add(new DrawerItem(navTitles[11], navIcons
				.getResourceId(11, -1)));
		drawerItems.add(new DrawerItem(navTitles[12], navIcons
				.getResourceId(12, -1)));

		// Recycle the typed array
		navIcons.recycle();

		// Setting the nav drawer list on click listener
		drawerListView.setOnItemClickListener(new BalanceItemClickListener(this));

		// Setting the nav drawer list adapter
		drawerAdapter = new DrawerAdapter(
				getApplicationContext(), drawerItems);
		drawerListView.setAdapter(drawerAdapter);

		// enabling action bar app icon and behaving it as toggle button
		getActionBar().setDisplayHomeAsUpEnabled(true);

		// The toggle ties the action bar icon to the drawer state and is then registered as the
		// drawer listener so open and close events reach it.
		drawerToggle = new BalanceDrawerToggle(this, this,drawerLayout,
				R.drawable.ic_drawer, R.string.app_name, R.string.app_name);

		drawerLayout.setDrawerListener(drawerToggle);
	}

	@Override
	public void setTitle(CharSequence title) {
		// Keeps the latest title in the field as well as showing it in the action bar.
		this.title = title;
		getActionBar().setTitle(title);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.mainlist, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		// Ends the tracking begun in onStart and drops the shared balance so other screens no
		// longer see this value.
		tracker.activityStop(this);
		AppConstants.currentBalance = null;
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle gets first chance at the item so the app icon opens and closes the drawer;
		// only unhandled items reach the switch.
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		switch (item.getItemId()) {
		// Matches the app's own R.id.home, not android.R.id.home; action_settings is consumed
		// without any action.
		case R.id.home:
			Intent homeIntent = new Intent(this, MainActivity.class);
			startActivity(homeIntent);
			return true;
		case R.id.action_settings:
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncing the toggle state after onRestoreInstanceState has occurred.
		drawerToggle.syncState();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onPause(){
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs each time the screen becomes visible: it sets "&cd" to the screen label and sends
		// one app view hit.
		tracker = com.google.analytics.tracking.android.EasyTracker.getInstance(this);
		tracker.set("&cd","Balance Activity");
		tracker.send(com.google.analytics.tracking.android.MapBuilder.createAppView().build());
	}

	public void showExitDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this ,AlertDialog.THEME_DEVICE_DEFAULT_DARK);

		// A new interstitial is made on every call; the YES and No buttons delegate to listeners
		// that receive this activity.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");// your ad unit key provided by admob for interstitial ad

		builder.setTitle("Do You Want To Exit....");

		builder.setPositiveButton("YES",
				new ExitDialogClickListener(this));
		builder.setNegativeButton("No",
				new ExitDialogCancelListener(this));
		builder.show();
	}

}
