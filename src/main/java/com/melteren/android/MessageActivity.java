/*
 * Inbox screen: reads all stored messages from MessageDatabase and lists their text, or shows "No
 * Message" when there are none. Taps and long presses on the list go to listener objects. The
 * long-press listener receives the database, the backing string list and the adapter, so it can
 * work on all three. The screen also builds the shared 13-entry navigation drawer, whose taps go
 * to selectDrawerItem. As in the other screens, the drawer toggle from onCreate is needed by
 * onPostCreate, onConfigurationChanged and onOptionsItemSelected. onStart sends one analytics view
 * per start.
 */
package com.melteren.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.app.ui.view.adapter.DrawerAdapter;
import com.melteren.android.drawer.model.DrawerItem;
import com.melteren.database.MessageDatabase;
import com.melteren.database.MessageItem;
import com.melteren.util.AppConstants;
import com.melteren.util.AppUtils;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends Activity {
	private DrawerLayout drawerLayout;
    private ListView drawerList;
    private ActionBarDrawerToggle drawerToggle;
    CharSequence title;
    CharSequence defaultTitle;
    private String[] navTitles;
    private TypedArray navIcons;
    private ArrayList drawerItems;
    private DrawerAdapter drawerAdapter;
    
    
    
    /**
     * Assigned in onStart, and reassigned on every later start.
     */
    EasyTracker tracker = null;
    
    
    /**
     * Same drawer mapping as the other screens: 0–6 and 9 start activities with a fade, 7, 8, 10
     * and 11 open URLs via AppUtils.openUrl, and 12 shows the exit dialog. Positions outside 0–12
     * do nothing.
     */
    final void selectDrawerItem(final int position) {
    	
		switch(position){
		
		case 0	:
			Intent spacialOffer=new Intent(MessageActivity.this, SpacialOfferActivity.class);
			startActivity(spacialOffer);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		case 1 :
			Intent prof=new Intent(MessageActivity.this, ProfileActivity.class);
			startActivity(prof);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		case 2 :
			Intent balance=new Intent(MessageActivity.this, BalanceActivity.class);
			startActivity(balance);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		case 3 :
			Intent inv =new Intent(MessageActivity.this, InviteActivity.class);

			startActivity(inv);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		case 4 :
			Intent redeem=new Intent(MessageActivity.this, RedeemActivity.class);
			startActivity(redeem);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		case 5 :
			Intent message=new Intent(MessageActivity.this, MessageActivity.class);
			startActivity(message);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		case 6 : 
			Intent acc = new Intent(MessageActivity.this, AccountSummry.class);
			startActivity(acc);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		case 7:
			// The store listing address is built from getPackageName().
			AppUtils.openUrl(this,"http://play.google.com/store/apps/details?id=" + getPackageName());
			
			
			break;
		case 8 : 
			AppUtils.openUrl(this,AppConstants.FAQ_URL);
			break;
		case 9 : 
			Intent feed=new Intent(MessageActivity.this, FeedbackFragment.class);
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
     * Dark yes/no dialog whose two listeners each hold this activity.
     */
    public void showExitDialog() 
    {
    	
    	
    	AlertDialog.Builder adb = new AlertDialog.Builder(MessageActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
    	adb.setTitle("Do You Want To Exit....");
    	adb.setPositiveButton("YES", new MessageExitYesListener(this));
    	adb.setNegativeButton("No", new MessageExitNoListener(this));
    	adb.show();
    }
    
    
    
    
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    	
    }
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		
		// The database object exists only inside onCreate, but the long-press listener keeps a
		// reference to it.
		MessageDatabase database = new MessageDatabase(this);
		ArrayList<String> list = new ArrayList<String>();
		 List<MessageItem> messages = database.getAllMessages();
		
		  // When there are no messages, the label says so and list stays empty. The adapter and
		  // both listeners are still attached below, with that empty list.
		  if(messages.isEmpty()){
			 TextView tx = (TextView)   findViewById(R.id.textView1);
			 tx.setText("No Message");
		  }   
		else{
			// Only the message text is kept, one entry per MessageItem in the same order, so list
			// index i matches messages index i.
			for (MessageItem cn : messages) {
		  		     list.add(cn.message);
		  	       
		  	        }
			
			}
		
		// The adapter and the long-press listener get the same list instance, together with the
		// database. Any change the listener makes to one of them has to be matched in the others.
		MessageAdapter ma = new MessageAdapter(this, list);
		ListView lv = (ListView) findViewById(R.id.list);
		lv.setAdapter(ma);
		
		
		// The click listener gets the ListView itself, not the message list.
		lv.setOnItemClickListener(new MessageItemClickListener(this, lv));
		
			
		lv.setOnItemLongClickListener(new MessageItemLongClickListener( this, database, list, ma ));
		
		// Both fields start as the activity label. setTitle changes only title.
		title = defaultTitle = getTitle();
        navTitles = getResources().getStringArray(R.array.nav_drawer_items);
        navIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.list_slidermenu);
        drawerItems = new ArrayList();
        // Reads positions 0–12, so both drawer arrays need at least 13 entries, and the order must
        // match the cases in selectDrawerItem.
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
        // After recycle the TypedArray must not be used, so every icon is read above this line.
        navIcons.recycle();
        drawerList.setOnItemClickListener(new MessageDrawerItemClickListener(this));
        drawerAdapter = new DrawerAdapter(getApplicationContext(), drawerItems);
        drawerList.setAdapter(drawerAdapter);

        // The toggle draws its drawer indicator in the home-as-up slot, so this flag has to be on.
        getActionBar().setDisplayHomeAsUpEnabled(true);
        drawerToggle = new MessageDrawerToggle(this, this, drawerLayout, R.drawable.ic_drawer, R.string.app_name, R.string.app_name);
        
        // Routes drawer slide and open/close events to the toggle.
        drawerLayout.setDrawerListener(drawerToggle);
	}
	
	
	
	@Override
    public void onConfigurationChanged(final Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            // Keeps the drawer indicator correct after rotation. It relies on onCreate having
            // created drawerToggle.
            drawerToggle.onConfigurationChanged(newConfig);
            }
    @Override
    public boolean onCreateOptionsMenu(final Menu menu){
    	getMenuInflater().inflate(R.menu.mainlist, menu);
    	return true;
    	}
    @Override
    public boolean onOptionsItemSelected(final MenuItem item){
            
            // When drawerToggle.onOptionsItemSelected(item) returns true, the item counts as handled and the switch is
            // skipped.
            if (drawerToggle.onOptionsItemSelected(item)) {
                    return true;
                    }
            switch (item.getItemId()){
            
            // Settings is consumed without doing anything, so it never reaches the superclass.
            case R.id.action_settings:
            	return true;		
            case R.id.home:
            	startActivity(new Intent(this, MainActivity.class));
            	return true;
            default:return super.onOptionsItemSelected(item);
                    }
            
    }
    @Override
    protected void onPostCreate(final Bundle savedInstanceState){
            super.onPostCreate(savedInstanceState);
            // Aligns the indicator with the drawer's actual open state once creation is complete.
            drawerToggle.syncState();
            }
    @Override
    public boolean onPrepareOptionsMenu(final Menu menu){
            return super.onPrepareOptionsMenu(menu);
            }
    
    @Override
	public void onStart() {
	    super.onStart();
	    tracker = EasyTracker.getInstance(this);
	    // The screen name is set before the view is sent, so every onStart records a "Message
	    // Activity" view.
	    tracker.set("&cd", "Message Activity");
	    tracker.send(MapBuilder.createAppView().build());

	  }
    
    @Override
    public void setTitle(final CharSequence title)
    {
            // Keeps the title field and the action bar in step. The superclass setTitle is not
            // called.
            this.title = title;
            getActionBar().setTitle(this.title);
            }

   
}
