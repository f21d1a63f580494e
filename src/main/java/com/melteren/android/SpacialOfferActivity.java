/*
 * Lists promotional offers and hosts a 13-entry navigation drawer. onCreate fetches offers from
 * PUSH_PROMOTION_URL with VolleyLoader when the network is up, and otherwise reads the cached
 * ftt_offers.json. onOffersLoaded and onOffersError both pass a response-body Bundle to
 * parseOffers; the error path also reads from the cache. parseOffers caches each body that parses
 * as a JSON array, turns every element into a Record, and either binds the records to the list or
 * shows a message in the nooffer view. navigateTo maps drawer positions 0 to 12 to an activity, a
 * URL or the exit dialog.
 */
package com.melteren.android;

import static com.melteren.util.AppConstants.*;

import android.annotation.SuppressLint;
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
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.app.ui.view.adapter.DrawerAdapter;
import com.melteren.android.drawer.model.DrawerItem;
import com.melteren.coupon.Record;
import com.melteren.util.AppConstants;
import com.melteren.util.AppUtils;
import com.melteren.util.NetworkUtils;
import com.melteren.util.ObjectFileStore;
import com.melteren.util.OffersCallback;
import com.melteren.util.VolleyLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpacialOfferActivity extends Activity implements OffersCallback {

	private com.app.ui.view.adapter.DrawerAdapter navAdapter;
	private ActionBarDrawerToggle drawerToggle;
	private DrawerLayout drawerLayout;
	private ListView drawerList;
	private ArrayList navItems;

	com.google.analytics.tracking.android.EasyTracker tracker = null;
	private TextView noOfferText;
	TransactionListAdapter offersAdapter;
	ListView offersList;
	CharSequence drawerTitle, title;
	String urlFlag;
	int count;
	/**
	 * Records are appended here by parseOffers, which never clears it, so a second parse adds to
	 * the earlier entries.
	 */
	ArrayList offers = new ArrayList();
	private String[] navTitles;
	String[] impressionUrls, offerCodes;
	private TypedArray navIcons;

	/**
	 * Positions must follow the order of nav_drawer_items. Position 0 starts a fresh copy of this
	 * same activity, 7 opens the store page for this app's package, 9 starts FeedbackFragment as
	 * an activity, and 12 asks before exiting. Any position outside 0 to 12 does nothing.
	 */
	void navigateTo(int position) {
		Intent i;
		switch (position) {
		case 0:
			i = new Intent(SpacialOfferActivity.this,
					SpacialOfferActivity.class);
			startActivity(i);
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;
		case 1:
			i = new Intent(SpacialOfferActivity.this, ProfileActivity.class);
			startActivity(i);
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;

		case 2:
			i = new Intent(SpacialOfferActivity.this, BalanceActivity.class);
			startActivity(i);

			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;

		case 3:

			i = new Intent(SpacialOfferActivity.this, InviteActivity.class);
			startActivity(i);
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;

		case 4:

			i = new Intent(SpacialOfferActivity.this, RedeemActivity.class);
			startActivity(i);
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;

		case 5:
			i = new Intent(SpacialOfferActivity.this, MessageActivity.class);
			startActivity(i);
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);

			break;
		case 6:
			i = new Intent(SpacialOfferActivity.this, AccountSummry.class);
			startActivity(i);
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;

		case 7:
			final String appPackageName = getPackageName();
			AppUtils
					.openUrl(this,
							"http://play.google.com/store/apps/details?id="
									+ appPackageName);

			break;

		case 8:
			AppUtils.openUrl(this, FAQ_URL);
			break;

		case 9:

			i = new Intent(SpacialOfferActivity.this, FeedbackFragment.class);
			startActivity(i);
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);

			break;

		case 10:
			AppUtils
					.openUrl(SpacialOfferActivity.this, PRIVACY_URL);
			break;
		case 11:

			AppUtils
					.openUrl(SpacialOfferActivity.this, TERMS_URL);
			break;
		case 12:

			showExitDialog();
			break;

		}
	}

	/**
	 * Offers are requested with the device id as the only parameter.
	 */
	private List buildUserParams() {
		List nameValuePairsList = new ArrayList();
		nameValuePairsList.add(new BasicNameValuePair(DEVICE_ID_KEY, AppUtils
				.getDeviceId(this.getApplicationContext())));
		return nameValuePairsList;
	}

	/**
	 * YES and No are handed to separate listener classes built with this activity; the dialog uses
	 * the device's default dark theme.
	 */
	public void showExitDialog() {
		AlertDialog.Builder exitDialog = new AlertDialog.Builder(this,
				AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		exitDialog.setTitle("Do You Want To Exit....");
		exitDialog.setPositiveButton("YES", new ExitDialogListener(this));
		exitDialog.setNegativeButton("No", new SpecialOfferExitNoListener(this));
		exitDialog.show();
	}

	public void parseOffers(Bundle bundle) {

		String body = bundle
				.getString(com.melteren.util.AppConstants.RESPONSE_BODY_KEY);

		// A body containing "registered user" is treated the same as a missing or empty one and
		// shows the connection error text in red.
		if ((body == null) || (body.isEmpty()) || (body.contains("registered user")))

		{
			noOfferText.setText("Intenet Connection Error.");
			noOfferText.setTextColor(getResources().getColor(R.color.red));
			noOfferText.setVisibility(View.VISIBLE);
		} else {
			try {
				ObjectFileStore objectFileStore = new ObjectFileStore(this);
				// The body is cached once it parses as an array, so a body that is not one leaves
				// the previous cached copy.
				JSONArray jsonArr = new JSONArray(body);
				objectFileStore.saveObject(body, "ftt_offers.json");

				// An empty array "[]" is still cached above and then shows "No Offer For Today".
				if (jsonArr.length() > 0) {

					for (int index = 0; index < jsonArr
							.length(); index++) {
						Record record = new Record();
						JSONObject offerObject = jsonArr
								.getJSONObject(index);
						// getString throws JSONException when a key is missing, which jumps to the
						// first catch. Records added before that point stay in offers, but no
						// adapter is set.
						record
								.setOfferId(offerObject
										.getString(com.melteren.util.AppConstants.OFFER_ID_KEY));

						record
								.setImageUrl(offerObject
										.getString(com.melteren.util.AppConstants.IMAGE_URL_KEY));
						record
								.setText(offerObject
										.getString(com.melteren.util.AppConstants.TEXT_KEY));
						record
								.setDescription(offerObject
										.getString(com.melteren.util.AppConstants.DESCRIPTION_KEY));
						record
								.setAlertText(offerObject
										.getString(com.melteren.util.AppConstants.ALERT_TEXT_KEY));
						record
								.setPrice(offerObject
										.getString(com.melteren.util.AppConstants.AMOUNT_KEY));

						// the action URL packs several values joined by fixed markers
						String actionUrl = offerObject.getString(com.melteren.util.AppConstants.ACTION_URL_KEY);
						// Trace for
						// "a&secondaryurl=b&urlcount=2&urlflag=1&priceAfterTime=50&totalPromotionPrice=100&middleDesc=x":
						// the pieces are "a", "b", "2", "1", "50", "100" and "x". If any marker is
						// absent, the [1] index on that split throws, and the generic catch below
						// handles it.
						String[] urlParts = actionUrl.split("&secondaryurl=");
						String primaryUrl = urlParts[0];
						String[] secondaryParts = urlParts[1].split("&urlcount=");
						String secondaryUrl = secondaryParts[0];
						String[] countParts = secondaryParts[1].split("&urlflag=");
						String urlCount = countParts[0];
						String[] flagParts = countParts[1].split("&priceAfterTime=");
						// This local variable shadows the urlFlag field, so the field is not set
						// by parsing.
						String urlFlag = flagParts[0];
						String[] priceParts = flagParts[1].split("&totalPromotionPrice=");
						String priceAfterTime = priceParts[0];
						String[] promotionParts = priceParts[1].split("&middleDesc=");
						String totalPromotionPrice = promotionParts[0];
						String middleDesc = promotionParts[1];

						record.setClickUrl(primaryUrl);
						record.setEncodedUrl(secondaryUrl);
						record.setCount(urlCount);
						record.setUrlFlag(urlFlag);
						record.setAfterPrice(priceAfterTime);
						record.setTotalPrice(totalPromotionPrice);
						record.setMiddleDesc(middleDesc);

						offers.add(record);
					}

					// The adapter is rebuilt over the whole offers list each time, and the list
					// height is then fitted to its children.
					offersAdapter = new TransactionListAdapter(this, offers);
					offersList = (ListView) findViewById(R.id.list);
					offersList.setAdapter(offersAdapter);
					ListViewUtils.setListViewHeightBasedOnChildren(offersList);
					offersList
							.setOnItemClickListener(new OfferItemClickListener(
									this));
				} else {
					noOfferText.setText("No Offer For Today");
					noOfferText.setVisibility(View.VISIBLE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// The nooffer view is looked up again before the fallback message is shown.
				noOfferText = (TextView) findViewById(R.id.nooffer);
				noOfferText.setVisibility(View.VISIBLE);
				noOfferText.setText("No Offer for you now.");
			} catch (Exception e) {
				noOfferText = (TextView) findViewById(R.id.nooffer);
				noOfferText.setVisibility(View.VISIBLE);
				noOfferText.setText("No Offer for you now.");
			}

		}

	}

	@Override
	public void onOffersError(VolleyError error) {
		// On a network error the cached body, if any, is parsed just like a live response.
		ObjectFileStore objectFileStore = new ObjectFileStore(getApplicationContext());
		Bundle bundle = new Bundle();
		bundle.putString(AppConstants.RESPONSE_BODY_KEY, (String) objectFileStore
				.loadObject("ftt_offers.json"));
		parseOffers(bundle);

	}

	@Override
	public void onOffersLoaded(Bundle bundle) {
		parseOffers(bundle);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forwarded so the drawer toggle can update its indicator for the new configuration.
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_spacial_offer);
		// Looked up before loading, because the offline branch calls parseOffers right away and
		// that method writes to this view.
		noOfferText = (TextView) findViewById(R.id.nooffer);
		if (NetworkUtils
				.isNetworkAvailable(this)) {
			// This activity serves as both the context and the OffersCallback that receives the
			// result.
			VolleyLoader loader = new VolleyLoader();
			loader.load(this, this, PUSH_PROMOTION_URL,
					buildUserParams(), "Loading Offers for You", true);

		} else {
			ObjectFileStore objectFileStore = new ObjectFileStore(getApplicationContext());

			Bundle bundle = new Bundle();
			bundle.putString(AppConstants.RESPONSE_BODY_KEY, (String) objectFileStore
					.loadObject("ftt_offers.json"));
			parseOffers(bundle);
		}

		title = drawerTitle = getTitle();
		navTitles = getResources().getStringArray(R.array.nav_drawer_items);
		navIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (ListView) findViewById(R.id.list_slidermenu);

		navItems = new ArrayList();
		

		// Indices 0 to 12 must exist in nav_drawer_items, or the title lookup throws.
		// getResourceId falls back to -1 when an icon slot has no resource.
		navItems.add(new DrawerItem(navTitles[0],navIcons.getResourceId(0, -1)));
		navItems.add(new DrawerItem(navTitles[1],navIcons.getResourceId(1, -1)));
		navItems.add(new DrawerItem(navTitles[2],navIcons.getResourceId(2, -1)));
		navItems.add(new DrawerItem(navTitles[3],navIcons.getResourceId(3, -1)));
		navItems.add(new DrawerItem(navTitles[4],navIcons.getResourceId(4, -1)));
		navItems.add(new DrawerItem(navTitles[5],navIcons.getResourceId(5, -1)));
		navItems.add(new DrawerItem(navTitles[6],navIcons.getResourceId(6, -1)));
		navItems.add(new DrawerItem(navTitles[7],navIcons.getResourceId(7, -1)));
		navItems.add(new DrawerItem(navTitles[8],navIcons.getResourceId(8, -1)));
		navItems.add(new DrawerItem(navTitles[9],navIcons.getResourceId(9, -1)));
		navItems.add(new DrawerItem(navTitles[10],navIcons.getResourceId(10, -1)));
		navItems.add(new DrawerItem(navTitles[11],navIcons.getResourceId(11, -1)));
		navItems.add(new DrawerItem(navTitles[12],navIcons.getResourceId(12, -1)));
		

		// The TypedArray is recycled only after the last getResourceId call, since it must not be
		// read after recycling.
		navIcons.recycle();

		drawerList.setOnItemClickListener(new SpecialOfferItemClickListener(
				this));

		navAdapter = new DrawerAdapter(getApplicationContext(), navItems);

		drawerList.setAdapter(navAdapter);

		// Home-as-up lets the drawer toggle's indicator on the action bar receive taps.
		getActionBar().setDisplayHomeAsUpEnabled(true);
		drawerToggle = new SpecialOfferDrawerToggle(this, this, drawerLayout,
				R.drawable.ic_drawer, R.string.app_name, R.string.app_name);

		drawerLayout.setDrawerListener(drawerToggle);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.mainlist, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The toggle gets the first look, so a tap on the app icon opens or closes the drawer
		// instead of reaching the switch.
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		switch (item.getItemId()) {
		case R.id.home:
			Intent homeIntent = new Intent(SpacialOfferActivity.this,
					MainActivity.class);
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

		// Syncing after restore makes the indicator match whether the drawer is open or closed.
		drawerToggle.syncState();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onStart() {
		super.onStart();

		// The tracker sets its "&cd" field to "Offers Activity" and then sends one app-view hit on
		// every start.
		tracker = com.google.analytics.tracking.android.EasyTracker.getInstance(this);

		tracker.set("&cd", "Offers Activity");

		tracker.send(com.google.analytics.tracking.android.MapBuilder.createAppView().build());

	}

	@SuppressLint("NewApi")
	@Override
	public void setTitle(CharSequence title) {
		// The title is stored in the field first and then pushed to the action bar.
		this.title = title;

		getActionBar().setTitle(this.title);

	}

}
