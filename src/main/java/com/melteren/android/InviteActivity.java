/*
 * Invite screen: shows a referral message with the reward amount filled in from preferences, and a
 * grid of the installed apps that can share plain text. It also carries the same 13-entry
 * navigation drawer as the other screens. onCreate builds both the grid and the drawer. A tap in
 * the drawer goes to selectDrawerItem, which starts an activity, opens a URL or shows the exit
 * dialog. The drawer toggle created in onCreate is then used by onPostCreate,
 * onConfigurationChanged and onOptionsItemSelected, so those callbacks rely on onCreate having run
 * first. onStart sends an analytics screen view each time the screen becomes visible.
 */
package com.melteren.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.ui.view.adapter.DrawerAdapter;
import com.melteren.android.drawer.model.DrawerItem;
import com.melteren.util.AppConstants;
import com.melteren.util.AppController;
import com.melteren.util.AppUtils;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;
import java.util.List;

public class InviteActivity extends Activity{

	private DrawerLayout drawerLayout;
	private ListView drawerList;
	private ActionBarDrawerToggle drawerToggle;
	CharSequence title;
	CharSequence defaultTitle;
	private String[] navTitles;
	private TypedArray navIcons;
	/**
	 * Filled in onCreate with exactly 13 DrawerItem objects, in the order of the resource arrays,
	 * so a list position is also the case number in selectDrawerItem.
	 */
	private ArrayList drawerItems;
	private DrawerAdapter drawerAdapter;
	GridView gridView;
	private TextView detailView;
	/**
	 * Stays null until onStart assigns the shared EasyTracker instance.
	 */
	private EasyTracker tracker = null;

	/**
	 * Turns a drawer position into an action. Positions 0–6 and 9 start an activity with a fade,
	 * positions 7, 8, 10 and 11 open a URL through AppUtils.openUrl, and position 12 asks before
	 * exiting. Any other value falls through the switch and does nothing. Reordering
	 * nav_drawer_items therefore changes which entry does what.
	 */
	final void selectDrawerItem(int position)
	{
		switch(position){
		case 0	:
			Intent spacialOffer=new Intent(InviteActivity.this, SpacialOfferActivity.class);
			startActivity(spacialOffer);
			// overridePendingTransition applies only to the transition just requested, so it has
			// to come directly after startActivity.
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		case 1 :
			Intent prof=new Intent(InviteActivity.this, ProfileActivity.class);
			startActivity(prof);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		case 2 :
			Intent balance=new Intent(InviteActivity.this, BalanceActivity.class);
			startActivity(balance);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		case 3 :
			Intent inv =new Intent(InviteActivity.this, InviteActivity.class);

			startActivity(inv);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		case 4 :
			Intent redeem=new Intent(InviteActivity.this, RedeemActivity.class);
			startActivity(redeem);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		case 5 :
			Intent message=new Intent(InviteActivity.this, MessageActivity.class);
			startActivity(message);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		case 6 : 
			Intent acc = new Intent(InviteActivity.this, AccountSummry.class);
			startActivity(acc);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		case 7:
			// The store listing address is built from getPackageName(), so it follows the
			// installed package id rather than a fixed string.
			AppUtils.openUrl(this,"http://play.google.com/store/apps/details?id=" + getPackageName());
			break;
		case 8 : 
			AppUtils.openUrl(this,AppConstants.FAQ_URL);
			break;
		case 9 : 
			Intent feed=new Intent(InviteActivity.this, FeedbackFragment.class);
			startActivity(feed);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		case 10:
			AppUtils.openUrl(this,AppConstants.PRIVACY_URL);
			break;
		case 11 :
			AppUtils.openUrl(this,AppConstants.TERMS_URL);
			break;
		case 12 :
			showExitDialog();
			break;
		}
	}
	/**
	 * Builds a dark-themed yes/no dialog. Each button gets its own listener object holding a
	 * reference to this activity.
	 */
	public void showExitDialog() 
	{
		AlertDialog.Builder adb = new AlertDialog.Builder(InviteActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		adb.setTitle("Do You Want To Exit....");
		adb.setPositiveButton("YES", new InviteFinishListener(this));
		adb.setNegativeButton("No", new InviteDismissListener(this));
		adb.show();
	}
	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Passes the new configuration on so the drawer indicator is redrawn correctly after a
		// rotation or similar change.
		drawerToggle.onConfigurationChanged(newConfig);
	}	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_invite);
		detailView = (TextView) findViewById(R.id.detailText);
		// Every "%RUPEES%" in the message text is replaced with the stored REF_PRICE. If that
		// preference was never saved, the default "10" is used, so the text reads with 10 in place
		// of each token.
		String formattedResult = AppConstants.INVITE_MESSAGE_TEXT.replace("%RUPEES%",AppController.getPreferences().getString("REF_PRICE", "10"));
		detailView.setText(formattedResult);
		
		detailView.setOnClickListener(new InviteDetailClickListener(this));
		
		
		PackageManager pm = getPackageManager();
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The share text is a fixed sentence followed by the user's invite link from
		// AppUtils.getInviteLink.
		intent.putExtra(Intent.EXTRA_TEXT, "Download FreeTalkTime App and Earn freerecharge daily by clicking this link " + AppUtils.getInviteLink(InviteActivity.this));
		// apps that can handle a plain-text share are listed in the grid
		List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(intent, 0);
		// The adapter gets the PackageManager together with the matched ResolveInfo list.
		ShareAppAdapter adapter = new ShareAppAdapter(this,pm,resInfo );
		gridView=(GridView) findViewById(R.id.grid);
		gridView.setAdapter(adapter);
		
		gridView.setOnItemClickListener(new InviteShareClickListener(this, adapter));
        
		// Both fields start as the activity's label. setTitle later changes only title.
		title = defaultTitle = getTitle();
		navTitles = getResources().getStringArray(R.array.nav_drawer_items);
		navIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (ListView) findViewById(R.id.list_slidermenu);
		drawerItems = new ArrayList();
		// Reads indices 0 through 12, so both arrays need at least 13 entries. getResourceId gives
		// -1 for an entry that is not a resource reference.
		drawerItems.add(new DrawerItem(navTitles[0], navIcons.getResourceId(0, -1)));
		drawerItems.add(new DrawerItem(navTitles[1], navIcons.getResourceId(1, -1)));
		drawerItems.add(new DrawerItem(navTitles[2], navIcons.getResourceId(2, -1)));
		drawerItems.add(new DrawerItem(navTitles[3], navIcons.getResourceId(3, -1)));
		drawerItems.add(new DrawerItem(navTitles[4], navIcons.getResourceId(4, -1)));
		drawerItems.add(new DrawerItem(navTitles[5], navIcons.getResourceId(5, -1)));
		drawerItems.add(new DrawerItem(navTitles[6], navIcons.getResourceId(6, -1)));
		drawerItems.add(new DrawerItem(navTitles[7], navIcons.getResourceId(7, -1)));
		drawerItems.add(new DrawerItem(navTitles[8], navIcons.getResourceId(8, -1)));
		drawerItems.add(new DrawerItem(navTitles[9], navIcons.getResourceId(9, -1)));
		drawerItems.add(new DrawerItem(navTitles[10], navIcons.getResourceId(10, -1)));
		drawerItems.add(new DrawerItem(navTitles[11], navIcons.getResourceId(11, -1)));
		drawerItems.add(new DrawerItem(navTitles[12], navIcons.getResourceId(12, -1)));
		// recycle releases the TypedArray back to the system, so every read of navIcons has to
		// happen above this line.
		navIcons.recycle();
		drawerList.setOnItemClickListener(new InviteItemClickListener(this));
		drawerAdapter = new DrawerAdapter(getApplicationContext(), drawerItems);
		drawerList.setAdapter(drawerAdapter);

		getActionBar().setDisplayHomeAsUpEnabled(true);
		drawerToggle = new InviteDrawerToggle(this, this, drawerLayout, R.drawable.ic_drawer, R.string.app_name, R.string.app_name);
            // Registers the toggle so that drawer slide, open and close events reach it.
            drawerLayout.setDrawerListener(drawerToggle);
        
    }
	@Override
	public boolean onCreateOptionsMenu(final Menu menu){
		getMenuInflater().inflate(R.menu.mainlist, menu);
		return true;
		}
	@Override
	public boolean onOptionsItemSelected(final MenuItem item){
		
		// When drawerToggle.onOptionsItemSelected(item) returns true, the item counts as handled and the switch below
		// is never reached.
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
			}
		switch (item.getItemId()){
		
		// Settings is consumed with no action. Returning true stops the item from reaching the
		// superclass.
		case R.id.action_settings:
			
		
			return true;
		case R.id.home:
			startActivity(new Intent(this, MainActivity.class));
			return true;
		default:return super.onOptionsItemSelected(item);
			}
		
	}
	@Override
	public void onPause(){
		super.onPause();

		}
	@Override
	protected void onPostCreate(final Bundle savedInstanceState){
		super.onPostCreate(savedInstanceState);
		// Run after onCreate and any state restore, so the indicator matches whether the drawer is
		// currently open.
		drawerToggle.syncState();
		}
	@Override
	public boolean onPrepareOptionsMenu(final Menu menu){
		return super.onPrepareOptionsMenu(menu);
		}
	@Override
	public void onStart() {
	    super.onStart();
	    // This runs on every onStart, so a return to this screen from another activity is sent as
	    // a new "Invite Activity" view.
	    tracker = EasyTracker.getInstance(this);
	    tracker.set("&cd", "Invite Activity");
	    tracker.send(MapBuilder.createAppView().build());

	  }
	
	@Override
	public void setTitle(final CharSequence title)
	{
		// Stores the title and pushes it to the action bar directly, without calling the
		// superclass method.
		this.title = title;
		getActionBar().setTitle(this.title);
		}

	
}
