/*
 * Shows a feedback form with a topic spinner and a submit button, plus a navigation drawer leading
 * to the app's other screens. onCreate fills four spinner options and attaches
 * FeedbackSubmitListener to the button. It also builds thirteen DrawerItems from matching string
 * and icon arrays and wires up FeedbackItemClickListener and FeedbackDrawerToggle. selectItem maps
 * a drawer position to a screen, a web page or the exit dialog, and onBundleResult confirms a
 * submission with a toast. drawerToggle is created in onCreate and must exist before onPostCreate,
 * onConfigurationChanged and onOptionsItemSelected use it.
 */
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.ui.view.adapter.DrawerAdapter;
import com.melteren.android.drawer.model.DrawerItem;
import com.melteren.util.AppConstants;
import com.melteren.util.AppUtils;
import com.melteren.util.BundleCallback;

import java.util.ArrayList;
import java.util.List;

public class FeedbackFragment extends Activity
		implements AdapterView.OnItemSelectedListener, BundleCallback {

	Spinner feedbackSpinner;
	TextView hintView;

	private ArrayAdapter spinnerAdapter;
	/**
	 * Created in the constructor, so the list is ready before onCreate adds the four topics.
	 */
	private List options;

	// Navigation Drawer
	private DrawerLayout drawerLayout;
	private ListView drawerList;
	private ActionBarDrawerToggle drawerToggle;
	ArrayList entries = new ArrayList();

	CharSequence title;
	CharSequence drawerTitle;
	private String[] navItems;
	private TypedArray navIcons;
	
	private ArrayList navItemList;
	private DrawerAdapter navAdapter;

	private com.google.analytics.tracking.android.EasyTracker tracker = null;

	public FeedbackFragment() {
		options = new ArrayList();
	}

	/**
	 * Handles positions 0 to 12. Positions 0 to 6 start app screens, 7, 8, 10 and 11 open web
	 * pages, 9 starts a new copy of this activity, and 12 asks before exiting. Any other position
	 * does nothing.
	 */
	void selectItem(int position) {
		switch (position) {
		case 0:
			startActivity(new Intent(this, SpacialOfferActivity.class));
			// Each screen switch uses a fade-in and fade-out instead of the default transition.
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;
		case 1:
			startActivity(new Intent(this, ProfileActivity.class));
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;
		case 2:
			startActivity(new Intent(this, BalanceActivity.class));
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;
		case 3:
			startActivity(new Intent(this, InviteActivity.class));
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;
		case 4:
			startActivity(new Intent(this, RedeemActivity.class));
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;
		case 5:
			startActivity(new Intent(this, MessageActivity.class));
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;
		case 6:
			startActivity(new Intent(this, AccountSummry.class));
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;
		case 7:
			// Builds the store listing link from this app's package name at run time.
			AppUtils.openUrl(
					this,
					"http://play.google.com/store/apps/details?id="
							+ getPackageName());
			break;
		case 8:
			AppUtils.openUrl(this, AppConstants.FAQ_URL);
			break;
		case 9:
			startActivity(new Intent(this, FeedbackFragment.class));
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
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
		}
	}

	public void showExitDialog() {
		// YES finishes only this activity, while No just closes the dialog.
		AlertDialog.Builder exitDialog = new AlertDialog.Builder(this,
				AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		exitDialog.setTitle("Do You Want To Exit....");

		exitDialog.setPositiveButton("YES",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// finish the activity
						finish();
					}
				});

		exitDialog.setNegativeButton("No",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						arg0.dismiss();
					}
				});
		exitDialog.show();
	}

	@Override
	public void onBundleResult(Bundle arg2) {
		AppUtils.showToast(
				FeedbackFragment.this,
				"Successfully Submitted");
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfiguration) {
		super.onConfigurationChanged(newConfiguration);
		// The toggle must see configuration changes so its drawer indicator stays in step with the
		// new layout.
		drawerToggle.onConfigurationChanged(newConfiguration);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_feedback);

		hintView = (TextView) findViewById(R.id.hint);
		// The order here fixes the spinner positions: 0 is Feedback/Suggestion and 3 is Report
		// Recharge problem.
		options.add("Feedback/Suggestion");
		options.add("Query");
		options.add("Complaint");
		options.add("Report Recharge problem");

		feedbackSpinner = (Spinner) findViewById(R.id.feedback_spin);
		spinnerAdapter = new ArrayAdapter(
				this, android.R.layout.simple_spinner_item, options);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		// The plain ArrayAdapter is wrapped in a FeedbackSpinnerAdapter that uses the
		// spinner_feedback layout. The drop-down resource was set on the inner adapter.
		feedbackSpinner.setAdapter(new FeedbackSpinnerAdapter(spinnerAdapter,
				R.layout.spinner_feedback, getApplicationContext()));
		feedbackSpinner.setOnItemSelectedListener(this);
		Button button = (Button) findViewById(R.id.btn_submit);
		button.setOnClickListener(new FeedbackSubmitListener(this));
		// Navigation Drawer
		drawerTitle = title = getTitle();

		navItems = getResources().getStringArray(
				R.array.nav_drawer_items);
		navIcons = getResources().obtainTypedArray(
				R.array.nav_drawer_icons);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (ListView) findViewById(R.id.list_slidermenu);
		navItemList = new ArrayList();
		// adding nav items
		navItemList.add(new DrawerItem(navItems[0], navIcons.getResourceId(0,
				-1)));
		navItemList.add(new DrawerItem(navItems[1], navIcons.getResourceId(1,
				-1)));
		navItemList.add(new DrawerItem(navItems[2], navIcons.getResourceId(2,
				-1)));
		navItemList.add(new DrawerItem(navItems[3], navIcons.getResourceId(3,
				-1)));
		navItemList.add(new DrawerItem(navItems[4], navIcons.getResourceId(4,
				-1)));
		navItemList.add(new DrawerItem(navItems[5], navIcons.getResourceId(5,
				-1)));
		navItemList.add(new DrawerItem(navItems[6], navIcons.getResourceId(6,
				-1)));
		navItemList.add(new DrawerItem(navItems[7], navIcons.getResourceId(7,
				-1)));
		navItemList.add(new DrawerItem(navItems[8], navIcons.getResourceId(8,
				-1)));
		navItemList.add(new DrawerItem(navItems[9], navIcons.getResourceId(9,
				-1)));
		navItemList.add(new DrawerItem(navItems[10], navIcons
				.getResourceId(10, -1)));
		navItemList.add(new DrawerItem(navItems[11], navIcons
				.getResourceId(11, -1)));
		navItemList.add(new DrawerItem(navItems[12], navIcons
				.getResourceId(12, -1)));

		// The TypedArray is recycled once every icon id has been read, and it must not be used
		// afterwards.
		navIcons.recycle();
		navAdapter = new DrawerAdapter(
				getApplicationContext(), navItemList);
		drawerList.setAdapter(navAdapter);
		drawerList
				.setOnItemClickListener(new FeedbackItemClickListener(
						this));

		getActionBar().setDisplayHomeAsUpEnabled(true);
		// Registered as the drawer listener just below, so drawer open and close events reach it.
		drawerToggle = new FeedbackDrawerToggle(
		        this,
				FeedbackFragment.this,
				drawerLayout,
				R.drawable.ic_drawer,
				R.string.app_name,
				R.string.app_name
		);
		drawerLayout.setDrawerListener(drawerToggle);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.mainlist, menu);

		return true;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position,
                               long id) {

	}

	@Override
	public void onNothingSelected(AdapterView arg0) {

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The toggle gets the first chance, so a tap on the home icon opens or closes the drawer
		// before the switch below sees it.
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case R.id.home:
			Intent intent = new Intent(FeedbackFragment.this,
					MainActivity.class);
			startActivity(intent);
			return true;
		case R.id.action_settings:
			return true;

		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncs the drawer indicator with the drawer's open or closed state once the restored
		// state has been applied.
		drawerToggle.syncState();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onStart() {
		super.onStart();

		// Each start reports an app view to Google Analytics under the screen name "Feedback
		// Fragment".
		tracker = com.google.analytics.tracking.android.EasyTracker.getInstance(this);
		tracker.set("&cd", "Feedback Fragment");
		tracker.send(com.google.analytics.tracking.android.MapBuilder.createAppView().build());
	}

	@Override
	public void setTitle(CharSequence title) {
		// Only drawerTitle and the action bar change. The title field keeps the value from
		// onCreate, and super.setTitle is not called.
		drawerTitle = title;
		getActionBar().setTitle(drawerTitle);
	}
}
