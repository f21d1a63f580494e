/*
 * Shows a profile form with a name field, a date-of-birth field and six spinners for city, gender,
 * occupation, education, income and marital status, filled from string-array resources. It also
 * shows an AdMob banner and the same thirteen-entry navigation drawer. onResume opens the
 * "Profile" SharedPreferences and restores saved values into the form, with spinners stored by
 * position as decimal strings. DobClickListener and SubmitClickListener receive this activity; the
 * submission outcome comes back through onBundleResult, which saves the form when the result is
 * non-empty. formatDateOfBirth writes the chosen date into the field and returns it as yyyy-MM-dd.
 */
package com.melteren.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.app.ui.view.adapter.DrawerAdapter;
import com.melteren.android.drawer.model.DrawerItem;
import com.melteren.util.AppConstants;
import com.melteren.util.AppUtils;
import com.melteren.util.BundleCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * As a BundleCallback, the activity receives submission results in onBundleResult.
 */
public class ProfileActivity extends Activity implements View.OnClickListener,BundleCallback {

	/**
	 * Set to the current moment in onCreate; formatDateOfBirth reads its time to produce both date
	 * strings.
	 */
	Calendar calendar;
	Spinner genderSpinner, occupationSpinner, educationSpinner,        //gender's, occupation's, education's, income's, status, city spinner initiation
			incomeSpinner, maritalSpinner, citySpinner;
	ArrayAdapter cityAdapter, genderAdapter, occupationAdapter, educationAdapter,  //gender's, occupation's, education's, income's, status, city adapter
			incomeAdapter, maritalAdapter;

	private AdView adView;
	/**
	 * Null until onResume opens it, so restorePreferences and onBundleResult must run only after
	 * onResume.
	 */
	private SharedPreferences prefs;
	EditText dobField ,nameField ;
	/**
	 * ArrayList copies of the resource arrays, one per spinner adapter.
	 */
	private List cityOptions, genderOptions, occupationOptions, educationOptions,   // add spinner options  
			incomeOptions, maritalOptions;
	private InterstitialAd interstitialAd;
	/**
	 * onBundleResult saves these two as they stand; restorePreferences sets dateOfBirth from
	 * storage but does not set name.
	 */
	String name,dateOfBirth;
	private DrawerLayout drawerLayout;
	private ListView drawerList;
	private ActionBarDrawerToggle drawerToggle;

	// nav drawer title
	CharSequence title, currentTitle;

	// used to store app icons
	private TypedArray navMenuIcons;

	private ArrayList navDrawerItems;
	private DrawerAdapter adapter;
	private String[] navMenuTitles;
	 ArrayList pendingItems = new ArrayList();
	/**
	 * Filled in each onStart.
	 */
	EasyTracker t =null ;
	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Pass any configuration change to the drawer toggls
		drawerToggle.onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile_fragment);
		// The layout must contain adView, and the ad loads asynchronously after loadAd returns.
		adView = (AdView) findViewById(R.id.adView);  //instantiate admob adview

		// ******************************************************************************
		// AdMob AdRequest

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// ******************************************************************************

		List cityArray = Arrays.asList(getResources().getStringArray(R.array.city)); //storing string array resources in lists
		List genderArray = Arrays.asList(getResources().getStringArray(R.array.gender));
		List occupationArray = Arrays.asList(getResources().getStringArray(R.array.occupation));
		List educationArray = Arrays.asList(getResources().getStringArray(R.array.Education));
		List incomeArray = Arrays.asList(getResources().getStringArray(R.array.income));
		List maritalArray = Arrays.asList(getResources().getStringArray(R.array.marital_status));

		// Arrays.asList gives a fixed-size view, so each list is copied into an ArrayList that
		// supports add and remove.
		genderOptions = new ArrayList(genderArray);
		occupationOptions = new ArrayList(occupationArray);
		educationOptions = new ArrayList(educationArray);
		incomeOptions = new ArrayList(incomeArray);
		maritalOptions = new ArrayList(maritalArray);
		cityOptions = new ArrayList(cityArray);

		dobField = (EditText) findViewById(R.id.dob);
		nameField = (EditText) findViewById(R.id.enter_name);
		citySpinner = (Spinner) findViewById(R.id.city_spin);  
		// Each spinner follows the same pattern: an ArrayAdapter with the one-line dropdown style,
		// wrapped in FeedbackSpinnerAdapter together with a layout of its own and the application
		// context.
		cityAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item, cityOptions); // initiating city string array spinner
		cityAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		citySpinner.setAdapter(new FeedbackSpinnerAdapter(cityAdapter,R.layout.spinner_city, getApplicationContext()));


		genderSpinner = (Spinner) findViewById(R.id.gender_spin);  // initiating gender string array spinner
		// The prompt is the heading of the spinner's choice dialog when the spinner runs in dialog
		// mode.
		genderSpinner.setPrompt("Gender");
		genderAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item, genderOptions);
		genderAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		genderSpinner.setAdapter(new FeedbackSpinnerAdapter(genderAdapter,		
				R.layout.spinner_gender, getApplicationContext()));


		// initiating occupation string array spinner

		occupationSpinner = (Spinner) findViewById(R.id.occupation_spin);

		occupationSpinner.setPrompt("Occupation");

		occupationAdapter = new ArrayAdapter(this,

				android.R.layout.simple_spinner_item, occupationOptions);

		occupationAdapter
		.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

		occupationSpinner.setAdapter(new FeedbackSpinnerAdapter(

				occupationAdapter, R.layout.spinner_occupation,
				getApplicationContext()));

		// initiating education string array spinner

		educationSpinner = (Spinner) findViewById(R.id.education_spin);

		educationSpinner.setPrompt("Education");

		educationAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, educationOptions);

		educationAdapter
		.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

		educationSpinner.setAdapter(new FeedbackSpinnerAdapter(
				educationAdapter, R.layout.spinner_education,
				getApplicationContext()));


		// initiating income string array spinner

		incomeSpinner = (Spinner) findViewById(R.id.income_spin);

		incomeSpinner.setPrompt("Income");

		incomeAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, incomeOptions);

		incomeAdapter
		.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

		incomeSpinner.setAdapter(new FeedbackSpinnerAdapter(incomeAdapter,
				R.layout.spinner_income, getApplicationContext()));

		// initiating marital string array spinner


		maritalSpinner = (Spinner) findViewById(R.id.marital_spin);

		maritalSpinner.setPrompt("Marital Status");

		maritalAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, maritalOptions);

		maritalAdapter
		.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

		maritalSpinner.setAdapter(new FeedbackSpinnerAdapter(maritalAdapter,
				R.layout.spinner_maritial, getApplicationContext()));

		// get the current date


		calendar = Calendar.getInstance();

		// One DatePickerListener is created per onCreate and shared with the date field's click
		// listener.
		final DatePickerListener dpl = new DatePickerListener(this);

		dobField.setOnClickListener(new DobClickListener(this,dpl));

		Button submitBtn = (Button) findViewById(R.id.submit_btn);


		// SubmitClickListener receives this activity and so can reach the form fields and helper
		// methods.
		submitBtn.setOnClickListener(new SubmitClickListener(this));

		// nav drawer title
		currentTitle = title = getTitle();

		// load slide menu items
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);

		// nav drawer icons - to get icons
		navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (ListView) findViewById(R.id.list_slidermenu);

		// Thirteen entries at positions 0 to 12, matching the branches of displayScreen; the title
		// array must hold at least 13 items, and getResourceId returns -1 for a slot with no
		// resource.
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

		// setting the nav drawer list adapter
		adapter = new DrawerAdapter(getApplicationContext(),
				navDrawerItems); 
		drawerList.setAdapter(adapter);
		
		// setting the nav drawer list item click listener
		drawerList.setOnItemClickListener(new ProfileDrawerItemClickListener(this));

		// enabling action bar app icon and behaving it as toggle button
		getActionBar().setDisplayHomeAsUpEnabled(true);

		// The activity is passed twice, and app_name serves as both the open and the close
		// description.
		drawerToggle = new ProfileDrawerToggle(
				this,this,
				drawerLayout, 
				R.drawable.ic_drawer, 
				R.string.app_name, 
				R.string.app_name);

		// setting the drawer listener on DrawerLayout
		drawerLayout.setDrawerListener(drawerToggle);

	}

	/**
	 * Maps drawer positions the same way as the offer screen. Position 1 starts a fresh
	 * ProfileActivity on top of this one, and 12 opens the exit dialog.
	 */
	void displayScreen(int position) {

		// Handle navigation view item clicks here.
		int id = position;

		if (id == 0) {
			startActivity(new Intent(ProfileActivity.this,SpacialOfferActivity.class));
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		} else if (id == 1) {
			startActivity(new Intent(ProfileActivity.this,ProfileActivity.class));
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		} else if (id == 2) {
			startActivity(new Intent(ProfileActivity.this,BalanceActivity.class));
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		} else if (id == 3) {
			startActivity(new Intent(ProfileActivity.this,InviteActivity.class));
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		} else if (id == 4) {
			startActivity(new Intent(ProfileActivity.this,RedeemActivity.class));
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		} else if (id == 5) {
			startActivity(new Intent(ProfileActivity.this,MessageActivity.class));
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		} else if (id == 6) {
			startActivity(new Intent(ProfileActivity.this,AccountSummry.class));
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		} else if (id == 7) {
			String appPackageName = getPackageName();
			AppUtils.openUrl(ProfileActivity.this, "http://play.google.com/store/apps/details?id=" + appPackageName);
		} else if (id == 8) {
			AppUtils.openUrl(ProfileActivity.this,AppConstants.FAQ_URL);
		} else if (id == 9) {
			startActivity(new Intent(ProfileActivity.this,FeedbackFragment.class));
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		} else if (id == 10) {
			AppUtils.openUrl(ProfileActivity.this, AppConstants.PRIVACY_URL);
		} else if (id == 11) {
			AppUtils.openUrl(ProfileActivity.this,AppConstants.TERMS_URL);
		} else if (id == 12) {
			showExitDialog();
		}
	}

	/**
	 * Example: with the calendar on 5 March 1990, the field shows "05 March 1990" and the method
	 * returns "1990-03-05". Locale.ENGLISH keeps month names and digits the same whatever the
	 * device language.
	 */
	final String formatDateOfBirth() {

		String date = "";

		try {

				SimpleDateFormat sourceFormat = new SimpleDateFormat("dd MMMM yyyy",Locale.ENGLISH);
			SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

			date = targetFormat.format(calendar.getTime());
			// A side effect: the date field is overwritten with the long form each time this is
			// called.
			dobField.setText(sourceFormat.format(calendar.getTime()));

		} catch (Exception e) {
			// On any exception the method returns the empty string, and the field may be left
			// unchanged.
			e.printStackTrace();
		}

		return date;
	}

	@Override
	public void onClick(View view) {
	}

	//Restoring the saved profile values into the form
	private void restorePreferences() {

		// Each key is read only if present, so on first use the form keeps its defaults. Spinner
		// keys hold positions written by onBundleResult, e.g. "2" selects the third entry. A
		// stored value that is not a number makes parseInt throw NumberFormatException.
		if (prefs.contains("date_of_birth")) {
			String s = prefs.getString("date_of_birth", null);
			dobField.setText(s);
			// dateOfBirth takes the stored text so that a later save keeps it; name is not
			// restored into its field.
			dateOfBirth = s;
		}
		if (prefs.contains("name")) {
			String s = prefs.getString("name", null);
			nameField.setText(s);
		}
		if (prefs.contains("gender")) {
			int i = Integer.parseInt(prefs.getString("gender", null));
			genderSpinner.setSelection(i);
		}
		if (prefs.contains("occupation")) {
			int i = Integer.parseInt(prefs.getString("occupation", null));
			occupationSpinner.setSelection(i);
		}
		if (prefs.contains("income")) {
			int i = Integer.parseInt(prefs.getString("income", null));
			incomeSpinner.setSelection(i);
		}
		if (prefs.contains("marital_status")) {
			int i = Integer
					.parseInt(prefs.getString("marital_status", null));
			maritalSpinner.setSelection(i);
		}
		if (prefs.contains("education")) {
			int i = Integer.parseInt(prefs.getString("education", null));
			educationSpinner.setSelection(i);
		}
		if (prefs.contains("city_str")) {
			int i = Integer.parseInt(prefs.getString("city_str", null));
			citySpinner.setSelection(i);
		}
		
	}

	// checking whether the submitted form fields are valid and Specially Birthdate filled
	
	final boolean isFormValid() {
		// Only the date field and the six spinners are checked; the name field may be empty.
		// getSelectedItem is null when a spinner has no selection, for example when its list is
		// empty.
		if (dobField.getText().length() > 0
				&& genderSpinner.getSelectedItem() != null
				&& occupationSpinner.getSelectedItem() != null
				&& educationSpinner.getSelectedItem() != null
				&& incomeSpinner.getSelectedItem() != null
				&& maritalSpinner.getSelectedItem() != null
				&& citySpinner.getSelectedItem() != null) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.mainlist, menu);
		return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The toggle consumes the app-icon tap first. action_settings does nothing, and R.id.home
		// starts MainActivity on top of this screen.
		if(!drawerToggle.onOptionsItemSelected(item)){

			// Handle action bar actions click
			switch (item.getItemId()) {
			case R.id.action_settings:
				return true;
			case R.id.home:
				startActivity(new Intent(ProfileActivity.this,MainActivity.class));
				return true;
			default:
				return super.onOptionsItemSelected(item);
			}
		}
		else
			return true;
	}



	@Override
	public void onPause() {
		super.onPause();
		
	}


	//Called with the submission result: saves the profile on success and tells the user

	@Override
	public void onBundleResult(Bundle result) {

		// A null or empty bundle counts as failure; beyond that check, the bundle's contents are
		// not read here.
		if (result != null && !result.isEmpty()) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("name", name);
			editor.putString("date_of_birth", dateOfBirth);
			// The email comes from AppUtils.getEmail at save time, not from the form.
			editor.putString("email",AppUtils.getEmail(getApplicationContext()));
			// Positions are saved as strings so that restorePreferences can parse them back, e.g.
			// position 3 is saved as "3".
			editor.putString("gender", String.valueOf(genderSpinner.getSelectedItemPosition()));
			editor.putString("occupation", String.valueOf(occupationSpinner.getSelectedItemPosition()));
			editor.putString("income", String.valueOf(incomeSpinner.getSelectedItemPosition()));
			editor.putString("marital_status", String.valueOf(maritalSpinner.getSelectedItemPosition()));
			editor.putString("education", String.valueOf(educationSpinner.getSelectedItemPosition()));
			editor.commit();
			// city_str is written and committed after the other keys.
			editor.putString("city_str", String.valueOf(citySpinner.getSelectedItemPosition()));
			editor.commit();
			// The toast uses the application context, so it does not depend on this activity
			// staying alive.
			AppUtils.showToast(getApplicationContext(), "Successfully Submitted");
		} else {
			AppUtils.showToast(getApplicationContext(),"Connection Error");
		}

	}

	@Override
	public void onResume() {

		// prefs is opened before restorePreferences reads it, and always before a submission
		// result can arrive. The file is private to this app.
		prefs =  getApplicationContext().getSharedPreferences("Profile", MODE_PRIVATE);
		restorePreferences();
		// super.onResume is called after the form is restored rather than before.
		super.onResume();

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
		// The screen name is set before the app-view hit is sent, so the hit is recorded under
		// this screen.
		t = EasyTracker.getInstance(this);
		t.set("&cd", "Profile Activity");
        t.send(MapBuilder.createAppView().build());

	}

	@Override
	public void setTitle(CharSequence title) {
		// The title is kept in currentTitle and shown in the action bar.
		currentTitle = title;
		getActionBar().setTitle(currentTitle);
	}
	
	
	
	public void showExitDialog() {
		
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this,AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		// A new InterstitialAd is created and given ADMOB_AD_UNIT_ID each time the dialog is
		// opened.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(AppConstants.ADMOB_AD_UNIT_ID);

		alertDialog.setTitle("Do You Want To Exit....");
		// Setting Positive "Yes" Button
		alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// finish closes only this activity; screens beneath it on the back stack remain.
				finish();				
			}
		});
		// Setting Negative "NO" Button
		alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() 
		{
			// on pressing cancel button
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
			
				 arg0.cancel();
				
			}
		});
		// Showing Alert Message
		alertDialog.show();

	}
	
}
