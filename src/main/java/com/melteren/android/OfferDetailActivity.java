/*
 * Shows one offer whose content arrives as extras on the launching Intent: text, a middle
 * description, two prices, alert text, a click URL and an optional image URL. onCreate fills the
 * views and hands the click URL to DoneClickListener. It then builds thirteen drawer entries whose
 * positions displayScreen turns into screens, web pages or the exit dialog.
 * OfferDrawerItemClickListener and OfferDrawerToggle get this activity, so they can call back into
 * it. postRequest sends a Volley POST whose result goes to PostResponseListener or
 * PostErrorListener, and onStart reports the screen view to analytics.
 */
package com.melteren.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.app.ui.view.adapter.DrawerAdapter;
import com.melteren.android.drawer.model.DrawerItem;
import com.melteren.util.AppConstants;
import com.melteren.util.AppController;
import com.melteren.util.AppUtils;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.ArrayList;

public class OfferDetailActivity extends Activity   {

	// nav drawer title
	CharSequence title, currentTitle;


	// slide menu items
	private String[] navMenuTitles;
	/**
	 * Icon resource ids read by the same index as navMenuTitles; the array is recycled at the end
	 * of onCreate and must not be read after that.
	 */
	private TypedArray navMenuIcons;

	private DrawerLayout drawerLayout;
	private ListView drawerList;
	/**
	 * Set near the end of onCreate and used by onConfigurationChanged, onPostCreate and
	 * onOptionsItemSelected, which all rely on onCreate having run first.
	 */
	private ActionBarDrawerToggle drawerToggle;

	/**
	 * DrawerItem entries in display order; an entry's index is the position that displayScreen
	 * receives for it.
	 */
	private ArrayList navDrawerItems;
	private DrawerAdapter adapter;
	ProgressDialog progressDialog;
	/**
	 * Filled in each onStart.
	 */
	EasyTracker tracker=null ;
	String message="";
	
		@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Pass any configuration change to the drawer toggls
		drawerToggle.onConfigurationChanged(newConfig);
	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain every id looked up below, including drawer_layout and
		// list_slidermenu for the drawer.
		setContentView(R.layout.activity_offer_detail);
		
		Intent intent = getIntent();
        String alert_text = intent.getStringExtra("alertText");
        String click_url = intent.getStringExtra("clickurl");
        String text = intent.getStringExtra("text");
        // A missing price extra shows as the text null after the currency symbol, because string
        // concatenation turns a null reference into "null".
        String price = intent.getStringExtra("price");
        String price_after = intent.getStringExtra("after_price");
        // This extra is required, since replace is called on it directly; plus signs become
        // spaces, e.g. "Save+20+now" is shown as "Save 20 now".
        String middle_desc = intent.getStringExtra("middle_desc").replace("+"," ");

        // The rupee font is used for the two price lines and Varela Round for the descriptive
        // texts; both files must be in the app's assets.
        Typeface font = Typeface.createFromAsset(getAssets(), "Rupee_Foradian.ttf");
		Typeface varela_round_font = Typeface.createFromAsset(getAssets(), "VarelaRound-Regular.otf");

		TextView tv=(TextView) findViewById(R.id.text);
        tv.setText(text);
		tv.setTypeface(varela_round_font);

		TextView middleText=(TextView) findViewById(R.id.med_text);
		middleText.setText(middle_desc);
		middleText.setTypeface(varela_round_font);

        TextView priceAfterText=(TextView) findViewById(R.id.priceafter);
		priceAfterText.setTypeface(font);
		// Each price line is the rs string resource, one space, then the value, e.g. price_after
		// "499" gives the symbol followed by " 499".
		priceAfterText.setText(getResources().getString(R.string.rs)+" "+price_after);

		TextView promoPriceText=(TextView) findViewById(R.id.promoprice);
		promoPriceText.setTypeface(font);
		promoPriceText.setText(getResources().getString(R.string.rs)+" "+price);
		
		// The image view is only given a URL when the extra is present; otherwise it keeps
		// whatever the layout sets, and getExtras is known non-null inside this branch.
		if(getIntent().hasExtra("image")){
			NetworkImageView iv = (NetworkImageView) findViewById(R.id.image);
			iv.setImageUrl(getIntent().getExtras().getString("image"), AppController.getInstance().getImageLoader());
		}

		TextView alertTextView=(TextView) findViewById(R.id.alert_text);
		alertTextView.setText(alert_text);
		alertTextView.setTypeface(varela_round_font);

        Button button = (Button) findViewById(R.id.done_btn);
        // DoneClickListener receives this activity and the click URL read above.
        button.setOnClickListener(new DoneClickListener(this, click_url));
        
		
		// Both titles start as the activity title; setTitle later changes only currentTitle.
		currentTitle = title = getTitle();

		// load slide menu items
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);

		// nav drawer icons - to get icons
		navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (ListView) findViewById(R.id.list_slidermenu);

		// Thirteen entries at positions 0 to 12, so the title array must hold at least 13 items;
		// getResourceId returns -1 for a slot that holds no resource.
		navDrawerItems = new ArrayList();
		// adding nav drawer items to array

		// Home
		navDrawerItems.add(new DrawerItem(navMenuTitles[0], navMenuIcons.getResourceId(0, -1)));
		// Profile
		navDrawerItems.add(new DrawerItem(navMenuTitles[1], navMenuIcons.getResourceId(1, -1)));
		// Balance
		navDrawerItems.add(new DrawerItem(navMenuTitles[2], navMenuIcons.getResourceId(2, -1)));
		// Invite
		navDrawerItems.add(new DrawerItem(navMenuTitles[3], navMenuIcons.getResourceId(3, -1)));
		// Redeem 
		navDrawerItems.add(new DrawerItem(navMenuTitles[4], navMenuIcons.getResourceId(4, -1)));
		// Message Center
		navDrawerItems.add(new DrawerItem(navMenuTitles[5], navMenuIcons.getResourceId(5, -1)));
		// Account Summary
		navDrawerItems.add(new DrawerItem(navMenuTitles[6], navMenuIcons.getResourceId(6, -1)));
		// Rate us
		navDrawerItems.add(new DrawerItem(navMenuTitles[7], navMenuIcons.getResourceId(7, -1)));
		// FAQ
		navDrawerItems.add(new DrawerItem(navMenuTitles[8], navMenuIcons.getResourceId(8, -1)));
		// Feedback
		navDrawerItems.add(new DrawerItem(navMenuTitles[9], navMenuIcons.getResourceId(9, -1)));
		// privacy
		navDrawerItems.add(new DrawerItem(navMenuTitles[10], navMenuIcons.getResourceId(10, -1)));
		// Term of Use
		navDrawerItems.add(new DrawerItem(navMenuTitles[11], navMenuIcons.getResourceId(11, -1)));
		// Exit
		navDrawerItems.add(new DrawerItem(navMenuTitles[12], navMenuIcons.getResourceId(12, -1)));

		// Recycle the typed array
		navMenuIcons.recycle();
		// setting the nav drawer list item click listener
		drawerList.setOnItemClickListener(new OfferDrawerItemClickListener(this));

		// setting the nav drawer list adapter
		adapter = new DrawerAdapter(getApplicationContext(),
				navDrawerItems); 
		// The adapter is built on the application context rather than this activity.
		drawerList.setAdapter(adapter);

		// enabling action bar app icon and behaving it as toggle button
		getActionBar().setDisplayHomeAsUpEnabled(true);

		// The activity is passed twice, and app_name serves as both the open and the close
		// description.
		drawerToggle = new OfferDrawerToggle(
				this,this,
				drawerLayout, 
				R.drawable.ic_drawer, 
				R.string.app_name, 
				R.string.app_name);

		// setting the drawer listener on DrawerLayout
		drawerLayout.setDrawerListener(drawerToggle);
		
	}

	

	/**
	 * Positions 0 to 6 and 9 start another activity with a fade transition, 7 opens this app's
	 * store page, 8, 10 and 11 open fixed URLs, 12 asks to exit, and any other value does nothing.
	 * The order must match navDrawerItems, and this activity is not finished, so it stays beneath
	 * the new screen.
	 */
	void displayScreen(int position) {

		// Handle navigation view item clicks here.
		int id = position;

		if (id == 0) { 
			startActivity(new Intent(OfferDetailActivity.this,SpacialOfferActivity.class));
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}  else if (id == 1) {			
			startActivity(new Intent(OfferDetailActivity.this,ProfileActivity.class));		
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}
		else if (id == 2) {
			startActivity(new Intent(OfferDetailActivity.this,BalanceActivity.class));
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		} else if (id == 3) {
			startActivity(new Intent(OfferDetailActivity.this,InviteActivity.class));
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		} else if (id == 4) {			
			startActivity(new Intent(OfferDetailActivity.this,RedeemActivity.class));
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

		}  else if (id == 5) {		
			startActivity(new Intent(OfferDetailActivity.this,MessageActivity.class));		
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}  else if (id == 6) {
			startActivity(new Intent(OfferDetailActivity.this,AccountSummry.class));	
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		} else if (id == 7) {			
			String appPackageName = getPackageName(); 
	        // The link ends with this app's package name, so a package a.b.c gives a URL ending in
	        // id=a.b.c.
	        AppUtils.openUrl(OfferDetailActivity.this, "http://play.google.com/store/apps/details?id=" + appPackageName);

		} else if (id == 8) {			
			AppUtils.openUrl(OfferDetailActivity.this,AppConstants.FAQ_URL);

		} else if (id == 9) {			
			startActivity(new Intent(OfferDetailActivity.this,FeedbackFragment.class));
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		} else if (id == 10) {		
			AppUtils.openUrl(OfferDetailActivity.this, AppConstants.PRIVACY_URL);

		} else if (id == 11) {
			AppUtils.openUrl(OfferDetailActivity.this,AppConstants.TERMS_URL);

		} else if (id == 12) {
			showExitDialog();
		}

	}

	/**
	 * Volley sends the request later on its queue, so this returns at once; the response string
	 * goes to PostResponseListener and failures to PostErrorListener, each holding this activity.
	 */
	void postRequest(String URL) {
		StringRequest req = new StringRequest(Request.Method.POST,URL, new PostResponseListener(this), new PostErrorListener(this));
        AppController.getInstance().addToRequestQueue(req);
	}
	
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.mainlist, menu);
		return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle gets the first chance and returns true for the app-icon tap that opens or
		// closes the drawer; only otherwise are the menu ids checked. action_settings is consumed
		// with no action.
		if(!drawerToggle.onOptionsItemSelected(item)){

			// Handle action bar actions click
			switch (item.getItemId()) {
			case R.id.action_settings:
				return true;
			    case R.id.home:
			    // MainActivity is started on top of this screen, which stays on the back stack.
			    Intent i = new Intent(OfferDetailActivity.this, MainActivity.class);
				startActivity(i);
			    return true;
			default:
				return super.onOptionsItemSelected(item);
			}	
		}
		else
			return true;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		drawerToggle.syncState();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onStart() {
		super.onStart();
		// The screen name is set before the app-view hit is built, so the hit is recorded under
		// this screen.
		tracker = EasyTracker.getInstance(this);
		tracker.set("&cd", "Offers Activity");
		tracker.send(MapBuilder.createAppView().build());
	}

	@Override
	@SuppressLint("NewApi")
	public void setTitle(CharSequence title) {
		// The title is kept in currentTitle and also shown in the action bar.
		currentTitle = title;
		getActionBar().setTitle(currentTitle);
	}
	
	/**
	 * YES finishes only this activity, so screens under it on the back stack remain; No cancels
	 * the dialog and leaves the screen unchanged.
	 */
	public void showExitDialog() {

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(OfferDetailActivity.this,AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		alertDialog.setTitle("Do You Want To Exit....");
		// Setting Positive "Yes" Button
		alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				finish();				
			}
		});
		alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
                            arg0.cancel();
			}
		});
		alertDialog.show();

	}

	
	
}
