/*
 * Main screen: a five-tab ViewPager with action bar tabs, the shared 13-entry navigation drawer,
 * and the start of the tracking and offer SDKs. onCreate starts MobileAppTracker, connects Tapjoy
 * with this activity as its connect listener, and sends one analytics view. It then links the tabs
 * to the pager and builds the drawer and its toggle. Selecting a tab moves the pager to the page
 * with the same index. The Back key always opens the exit dialog, and onActivityResult passes
 * results on to the hosted fragments. Tapjoy is told about onStart and onStop so it can follow the
 * activity's visible lifetime.
 */
package com.melteren.android;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.app.ui.view.adapter.DrawerAdapter;
import com.app.ui.view.adapter.TabsPagerAdapter;
import com.melteren.android.drawer.model.DrawerItem;
import com.melteren.util.AppConstants;
import com.melteren.util.AppUtils;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.EasyTracker;
import com.mobileapptracker.MobileAppTracker;
import com.tapjoy.TJConnectListener;
import com.tapjoy.Tapjoy;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class MainActivity extends FragmentActivity implements ActionBar.TabListener, TJConnectListener{
	

	
	ViewPager viewPager;
    private TabsPagerAdapter pagerAdapter;
    ActionBar actionBar;
    /**
     * The array order defines the tab positions 0–4, and onTabSelected uses the same positions as
     * pager page indices.
     */
    private String[] tabTitles = {"Offer","Recharge","Invite","My Wallet","Profile"};
    ListView drawerList;
	private String[] navTitles;
	private TypedArray navIcons;
	private ArrayList drawerItems;
	private DrawerAdapter drawerAdapter;
	private DrawerLayout drawerLayout;
	private ActionBarDrawerToggle drawerToggle;
	CharSequence title;
	CharSequence defaultTitle;
	EasyTracker tracker = null;
	/**
	 * Null until onCreate assigns it. It is public, so other code can read the same instance.
	 */
	public MobileAppTracker mobileAppTracker = null;
	
	
/**
 * Same position-to-action mapping as the drawer on the other screens: 0–6 and 9 start activities
 * with a fade, 7, 8, 10 and 11 open URLs, and 12 asks before exiting. Positions outside 0–12 do
 * nothing.
 */
void selectDrawerItem(final int position) {
	
	switch(position){
	case 0	:
		Intent spacialOffer=new Intent(MainActivity.this, SpacialOfferActivity.class);
		startActivity(spacialOffer);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		break;
	case 1 :
		Intent prof=new Intent(MainActivity.this, ProfileActivity.class);
		startActivity(prof);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		break;
	case 2 :
		Intent balance=new Intent(MainActivity.this, BalanceActivity.class);
		startActivity(balance);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		break;
	case 3 :
		Intent inv =new Intent(MainActivity.this, InviteActivity.class);

		startActivity(inv);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		break;
	case 4 :
		Intent redeem=new Intent(MainActivity.this, RedeemActivity.class);
		startActivity(redeem);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		break;
	case 5 :
		Intent message=new Intent(MainActivity.this, MessageActivity.class);
		startActivity(message);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		break;
	case 6 : 
		Intent acc = new Intent(MainActivity.this, AccountSummry.class);
		startActivity(acc);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		break;
	case 7:
		// The listing address comes from getPackageName(), so it matches whatever package this
		// build is installed as.
		AppUtils.openUrl(this,"http://play.google.com/store/apps/details?id=" + getPackageName());
		
		
		break;
	case 8 : 
		AppUtils.openUrl(this,AppConstants.FAQ_URL);
		break;
	case 9 : 
		Intent feed=new Intent(MainActivity.this, FeedbackFragment.class);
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
 * Dark yes/no dialog. The Back key in onKeyDown and drawer position 12 both end up here.
 */
public void showExitDialog() 
{
	
	
	AlertDialog.Builder adb = new AlertDialog.Builder(MainActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
	adb.setTitle("Do You Want To Exit....");
	adb.setPositiveButton("YES", new MainDialogClickListener(this));
	adb.setNegativeButton("No", new MainDismissListener(this));
	adb.show();
}

           
            @Override
    	    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    	        super.onActivityResult(requestCode, resultCode, data);
    	     
    	        // pass the result on to every attached fragment
    	        final List<Fragment> fragments = getSupportFragmentManager().getFragments();
    	     
    	        // The result is given to each fragment in the support fragment manager, with the
    	        // same request code, result code and data.
    	        for (final Fragment fragment : fragments) {
    	            fragment.onActivityResult(requestCode, resultCode, data);
    	        }
    	    }
	
			@Override
			public void onConfigurationChanged(final Configuration newConfig) {
					super.onConfigurationChanged(newConfig);
					// Keeps the drawer indicator correct after a configuration change. It relies
					// on drawerToggle having been created in onCreate.
					drawerToggle.onConfigurationChanged(newConfig);
					}
			@Override
		    protected void onCreate(Bundle savedInstanceState)
		    {
		        super.onCreate(savedInstanceState);
		        setContentView(R.layout.activity_main);
		        
		        // MobileAppTracker.init comes before MobileAppTracker.getInstance() that assigns
		        // mobileAppTracker. mobileAppTracker.measureSession() further down runs only after that
		        // assignment.
		        MobileAppTracker.init(getApplicationContext(), "YOUR_MAT_ADVERTISER_ID", "YOUR_MAT_CONVERSION_KEY");
		        mobileAppTracker = MobileAppTracker.getInstance();
		        
		        
			 	// No connect options are set. Passing this as the listener sends the outcome to
			 	// onConnectSuccess or onConnectFailure.
			 	Hashtable connectFlags = new Hashtable();
				
				Tapjoy.connect(this.getApplicationContext(), "YOUR_TAPJOY_SDK_KEY", connectFlags, this);

				mobileAppTracker.measureSession();
				
				// AdvertisingIdTask runs on a separate thread, so onCreate does not wait for it.
				// The thread is neither kept nor joined.
				Thread th = new Thread(new AdvertisingIdTask(this));
		    	th.start();
		    	
		    	// Unlike the other screens, the view is sent from onCreate. That gives one "Main
		    	// Activity" hit per creation, not one per start.
		    	tracker = EasyTracker.getInstance(this);
			    tracker.set("&cd", "Main Activity");
			    tracker.send(MapBuilder.createAppView().build());
		        
		        
		        viewPager = (ViewPager)findViewById(R.id.pager);
		        actionBar  = getActionBar();
		        
		        pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager());
		           
		        viewPager.setAdapter(pagerAdapter);
		        // Keeps one page on each side of the current page alive, so a neighbouring tab
		        // does not need to be rebuilt when swiped to.
		        viewPager.setOffscreenPageLimit(1);

		        // Tab navigation mode makes the action bar show the tabs added below. Each tab
		        // uses this activity as its listener, and tabs get positions in tabTitles order.
		        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		    	
		            
		        for (String tab_name : tabTitles) {
		        	actionBar.addTab(actionBar.newTab().setText(tab_name)
		                    .setTabListener(this));
		        	}
		        
		        // Page swipes are reported to a listener that holds this activity.
		        viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
		        
		        
		        
		        
		        title = defaultTitle = getTitle();
		        navTitles = getResources().getStringArray(R.array.nav_drawer_items);
		        navIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
		        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		        drawerList = (ListView) findViewById(R.id.list_slidermenu);
		        drawerItems = new ArrayList();
		        // Thirteen fixed reads, 0 to 12, so both drawer arrays need at least 13 entries.
		        // Each list position matches a case in selectDrawerItem.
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
		        // The TypedArray must not be read after recycle, so this line comes after the last
		        // getResourceId call.
		        navIcons.recycle();
		        drawerList.setOnItemClickListener(new MainItemClickListener(this));
		        drawerAdapter = new DrawerAdapter(getApplicationContext(), drawerItems);
		        drawerList.setAdapter(drawerAdapter);

		        getActionBar().setDisplayHomeAsUpEnabled(true);
		        // The toggle is created after drawerLayout is found. onPostCreate,
		        // onConfigurationChanged and onOptionsItemSelected all use it later.
		        drawerToggle = new MainDrawerToggle(this, this, drawerLayout, R.drawable.ic_drawer, R.string.app_name, R.string.app_name);
		       
                drawerLayout.setDrawerListener(drawerToggle);
		    }
	@Override
	public boolean onCreateOptionsMenu(final Menu menu){
		getMenuInflater().inflate(R.menu.mainlist, menu);
		return true;
		}
	
	@Override
	    public boolean onKeyDown(int keyCode, KeyEvent event)  {
	        // Consuming Back by returning true means the default finish never runs. Leaving the
	        // screen with Back therefore always goes through the dialog.
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	          
	        	showExitDialog();
	        	return true;
	        }
	        return super.onKeyDown(keyCode, event);
	    }
	
	@Override
	public boolean onOptionsItemSelected(final MenuItem item){
		
		// The toggle is checked first, so a tap on the home icon opens or closes the drawer before
		// the switch can act on it.
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
			}
		switch (item.getItemId()){
		case R.id.home:
			startActivity(new Intent(this, MainActivity.class));
			return true;
		default:return super.onOptionsItemSelected(item);
			}
		
	}
	@Override
	protected void onPostCreate(final Bundle savedInstanceState){
		super.onPostCreate(savedInstanceState);
		// Syncs the indicator with the drawer's current open state once creation and any restore
		// have finished.
		drawerToggle.syncState();
		}
	@Override
	public boolean onPrepareOptionsMenu(final Menu menu){
		return super.onPrepareOptionsMenu(menu);
		}
	
	@Override
	public void setTitle(final CharSequence title)
	{
		this.title = title;
		// Updates the field and the action bar together; the superclass version is not called.
		getActionBar().setTitle(this.title);
		}
	@Override
	public void onTabReselected(android.app.ActionBar.Tab tab,
			android.app.FragmentTransaction ft) {
		
	}
	@Override
	public void onTabSelected(android.app.ActionBar.Tab tab,
			android.app.FragmentTransaction ft) {
		// Tab position equals page index. For example, selecting "Invite" (position 2) shows pager
		// page 2.
		viewPager.setCurrentItem(tab.getPosition());
		
	}
	@Override
	public void onTabUnselected(android.app.ActionBar.Tab tab,
			android.app.FragmentTransaction ft) {
		
	}

	
	
	
	

	@Override
	protected void onStart() {
		super.onStart();

	     // Tapjoy.onActivityStart here and Tapjoy.onActivityStop in onStop tell Tapjoy when this
	     // activity becomes visible and when it stops.
	     Tapjoy.onActivityStart(this);
	}
	@Override
	protected void onStop() {
	    // Tapjoy is notified before super.onStop, while the activity has not yet finished
	    // stopping.
	    Tapjoy.onActivityStop(this);
	    super.onStop();
	}
	@Override
	public void onConnectFailure() {
		
	}
	@Override
	public void onConnectSuccess() {
		
	}
	
	 
}
