/*
 * Runs a recharge screen that spends the stored balance in AppConstants.currentBalance on a mobile
 * recharge. onCreate fills an operator spinner from a resource array and an amount spinner from
 * the comma-separated "Price_List" preference. It also fills a number field with the device's own
 * number or, through onActivityResult, with a contact's number, and builds a thirteen-entry
 * navigation drawer whose positions match the cases of openScreen. onStart and onResume launch
 * BalanceFetchTask with this activity. validateInput and buildRedeemParams read the shared fields
 * rechargeNumber, operator and amount, and onBundleResult, the BundleCallback hook, parses a
 * comma-separated response, stores the new balance and shows a popup.
 */
package com.melteren.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.melteren.android.drawer.model.DrawerItem;
import com.melteren.util.AppConstants;
import com.melteren.util.AppController;
import com.melteren.util.AppUtils;
import com.melteren.util.BundleCallback;
import com.melteren.util.NetworkUtils;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.app.ui.view.adapter.DrawerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class RedeemActivity extends Activity implements View.OnClickListener, BundleCallback {
    /**
     * Set by validateInput to "Input Error" or "Balance Error"; a call that ends in an exception
     * leaves the previous text in place.
     */
    String errorMessage;
    /**
     * rechargeNumber, operator and amount must be set before validateInput or buildRedeemParams
     * runs; a null makes validateInput return false through its catch blocks.
     */
    String rechargeNumber;
    String operator;
    String amount;
    /**
     * Replaced in onCreate by a copy of the operators resource array, and that copy backs
     * operatorAdapter.
     */
    List operators = new ArrayList();
    boolean valid = false;
    Spinner operatorSpinner;
    Spinner amountSpinner;
    Button redeemButton;
    private RadioButton ownNumberButton;
    private RadioButton otherNumberButton;
    private ImageButton contactButton;
    private ArrayAdapter<String> operatorAdapter;
    private String[] navItems;
    private TypedArray navIcons;
    private List<DrawerItem> items = new ArrayList<DrawerItem>();
    TextView numberField;
    private DrawerAdapter navAdapter;
    /**
     * Holds the popup from the latest showPopup call; each call replaces it.
     */
    PopupWindow popupWindow;
    private ArrayList<DrawerItem> navDrawerItems;
    private ListView drawerList;
    private ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    CharSequence originalTitle;
    CharSequence currentTitle;

    private com.google.android.gms.ads.AdView adView;
    private EasyTracker tracker = null;

    /**
     * Maps a drawer position to a screen, so positions 0 to 12 must follow the order of
     * nav_drawer_items; 7, 8, 10 and 11 open web pages, 12 asks before exiting, and any other
     * value does nothing.
     */
    void openScreen(int i) {
        switch (i) {
            case 0:
                Intent spacialOffer = new Intent(this, SpacialOfferActivity.class);
                startActivity(spacialOffer);
                // The fade must be requested right after startActivity so that it applies to that
                // launch.
                this.overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
                break;
            case 1:
                Intent prof = new Intent(this, ProfileActivity.class);
                startActivity(prof);
                this.overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
                break;
            case 2:
                Intent balance = new Intent(this, BalanceActivity.class);
                startActivity(balance);
                this.overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
                break;
            case 3:
                Intent inv = new Intent(this, InviteActivity.class);
                startActivity(inv);
                this.overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
                break;
            case 4:
                // Starts a fresh RedeemActivity on top of this one rather than staying put.
                Intent redeem = new Intent(this, RedeemActivity.class);
                startActivity(redeem);
                this.overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
                break;
            case 5:
                Intent message = new Intent(this, MessageActivity.class);
                startActivity(message);
                this.overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
                break;
            case 6:
                Intent acc = new Intent(this, AccountSummry.class);
                startActivity(acc);
                this.overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
                break;
            case 7:
                // The store page address is built from this app's package name.
                AppUtils.openUrl(this, "http://play.google.com/store/apps/details?id="
                        + this.getPackageName());
                break;
            case 8:
                AppUtils.openUrl(this, AppConstants.FAQ_URL);
                break;
            case 9:
                Intent feed = new Intent(this, FeedbackFragment.class);
                startActivity(feed);
                this.overridePendingTransition(android.R.anim.fade_in,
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

    /**
     * Checks the balance first and the input fields second, so a low balance reports "Balance
     * Error" even when the fields are empty.
     */
    final boolean validateInput() {
        valid = false;
        // The outer catch takes a NullPointerException from an unset field and returns false
        // without touching errorMessage.
        try {

            // A non-numeric balance or amount, such as a spinner placeholder, throws here and
            // leaves valid false.
            try {

                // The balance in AppConstants.currentBalance must be at least 20 and cover the
                // amount: a balance of "50" with amount "30" passes (50 - 30 = 20), while "25"
                // with "30" gives "Balance Error".
                if (Integer.parseInt(AppConstants.currentBalance) >= 20
                        && (Integer.parseInt(AppConstants.currentBalance) - Integer
                                .parseInt(amount)) >= 0) {

                    // Lengths are checked on the raw text: "9876543210" passes, while an
                    // 11-character number or an empty operator gives "Input Error".
                    if (rechargeNumber.length() > 0 && rechargeNumber.length() <= 10 && amount.length() > 0
                            && operator.length() > 0) {
                        valid = true;
                    } else {
                        errorMessage = "Input Error";
                    }
                } else {
                    errorMessage = "Balance Error";
                    valid = false;
                }
            } catch (NumberFormatException e) {
            }
        } catch (Exception e) {
        }
        // Returns the field, which is cleared above, so the "Input Error" branch and a parse
        // failure return false rather than the previous call's result.
        return valid;
    }

    /**
     * The three nulls fill the varargs of execute. onStart and onResume both call this, so a
     * normal start with a network connection launches the task twice.
     */
    private void refreshData() {
        new BalanceFetchTask(this).execute(null, null,
                null);
    }

    /**
     * @return List<NameValuePair> parameters
     */
    final List buildRedeemParams() {
        // The device id is sent twice, under IMEI_KEY and DEVICE_ID_KEY, and a new transaction id
        // is generated on every call, so two builds never match.
        List params = new ArrayList();

        params.add(new BasicNameValuePair(AppConstants.IMEI_KEY, AppUtils.getDeviceId(this)));
        params.add(new BasicNameValuePair(AppConstants.MSISDN_KEY,
                AppUtils.getMsisdn(this)));
        params.add(new BasicNameValuePair("transId", AppUtils.generateTransactionId()));
        params.add(new BasicNameValuePair(AppConstants.DEVICE_ID_KEY,
                AppUtils.getDeviceId(this)));
        params.add(new BasicNameValuePair("datetime", AppUtils.getDateTime()));
        params.add(new BasicNameValuePair("msisdn_recharge", rechargeNumber));
        params.add(new BasicNameValuePair("operator", operator));
        params.add(new BasicNameValuePair("amount", amount));

        return params;
    }

    /**
     * @return List<NameValuePair> parameters
     */
    final List buildBasicParams() {
        // Uses the application context for the lookups, whereas buildRedeemParams uses the
        // activity.
        List params = new ArrayList();
        params.add(new BasicNameValuePair(AppConstants.DEVICE_ID_KEY,
                AppUtils.getDeviceId(getApplicationContext())));
        params.add(new BasicNameValuePair(AppConstants.MSISDN_KEY,
                AppUtils.getMsisdn(getApplicationContext())));

        return params;
    }

    /**
     * Reduces a number to its last ten characters. nDigits must equal str.length() because it is
     * the substring end: "09876543210" gives "9876543210", "919876543210" drops "91",
     * "+919876543210" drops "+91", ten characters pass unchanged, and any other length gives
     * "Invalid MSISDN".
     */
    public String formatMsisdn(String str, int nDigits) {
        String msisdn = str;
        // A number whose prefix does not match falls through to the next cases and ends as invalid
        switch (nDigits) {
            case 10:
                break;
            case 11:
                if (str.startsWith("0")) {
                    msisdn = str.substring(1, nDigits);
                    break;
                }
            case 12:
                // The nDigits test is needed because an 11-character number without a leading 0
                // also reaches this case. Without it, "91" plus nine digits would be cut to nine
                // characters instead of being rejected.
                if (nDigits == 12 && str.startsWith("91")) {
                    msisdn = str.substring(2, nDigits);
                    break;
                }
            case 13:
                if (nDigits == 13 && str.startsWith("+91")) {
                    msisdn = str.substring(3, nDigits);
                    break;
                }
            default:
                // This marker text ends up in the number field when a contact number cannot be
                // reduced.
                msisdn = "Invalid MSISDN";
                break;
        }
        return msisdn;

    }

    /**
     * The dark device theme is passed explicitly, and both buttons get listeners that hold this
     * activity.
     */
    public void showExitDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(
                this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        dialog.setTitle("Do You Want To Exit....");
        dialog.setPositiveButton("YES", new FinishDialogListener(this));

        dialog.setNegativeButton("No", new DismissDialogListener(this));
        dialog.show();
    }

    @Override
    public void onBundleResult(Bundle data) {
        // Only a non-empty bundle whose statusCode reads "200" passes; anything else, null included,
        // takes the connection error branch.
        if (data != null && !data.isEmpty() && "200".equalsIgnoreCase(String.valueOf(data.get(AppConstants.STATUS_CODE_KEY)))) {
            // The body is split on commas, with a status word first and the new balance second:
            // "OK,45" sets currentBalance to "45".
            final String[] temp = data.getString(
                    AppConstants.RESPONSE_BODY_KEY).split(",");
            // An "UNAUTHORIZED ACCESS" reply changes nothing and shows no message.
            if (!temp[0].equalsIgnoreCase("UNAUTHORIZED ACCESS")) {
                try {
                    // A body with no comma has no second field, so the index error shows "Invalid
                    // request.Try again later." and the balance is left unchanged.
                    AppConstants.currentBalance = (temp[1]);
                    showPopup("Your Request submitted successfully.Mobile will recharge within 48 hrs.");
                } catch (ArrayIndexOutOfBoundsException e) {
                    AppUtils.showToast(this, "Invalid request.Try again later.");
                } catch (Exception e) {
                }

            }

        } else {
            AppUtils.showToast(this, "Connection Error.");
        }
    }

    public void showPopup(String res) {
        
        LayoutInflater li = getLayoutInflater();
        View popupView = li.inflate(R.layout.screen_popup, null);

        // The constructor makes the popup focusable, but setFocusable(false) below overrides that
        // before it is shown.
        popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, true);

        TextView alertMsg = (TextView) popupView
                .findViewById(R.id.alert_text);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        alertMsg.setText(res);
        Button alertButton = (Button) popupView
                .findViewById(R.id.done_btn);
        // The done button and the touch interceptor both get listeners that hold this activity.
        alertButton.setOnClickListener(new DismissClickListener(this));
        popupWindow.setTouchInterceptor(new PopupTouchListener(this));
        popupWindow.showAtLocation
                (popupView, Gravity.CENTER, 0, 0);
    }

    /**
     * Request code 1 is the contact pick; any other code and any cancelled result are ignored.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        switch (reqCode) {
            case (1):
                if (resultCode == Activity.RESULT_OK) {
                    // Under RESULT_OK the returned intent is expected to carry the contact's URI.
                    Uri contactData = data.getData();

                    ContentResolver cr = getContentResolver();
                    // managedQuery hands this cursor to the activity, so only pCur is closed by
                    // hand.
                    Cursor cur = managedQuery(contactData, null, null, null, null);

                    while (cur.moveToNext()) {
                        String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                        String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        // HAS_PHONE_NUMBER is read as a string and parsed, so "0" skips the phone
                        // lookup.
                        if (Integer.parseInt(cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                            Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                    new String[]{id}, null);
                            while (pCur.moveToNext()) {


                                // Every phone number of the contact is written to the same field
                                // in turn, so the last row read is the one that stays.
                                String no = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                // Spaces and hyphens are removed before formatting: "+91
                                // 98765-43210" becomes "+919876543210", 13 characters, which
                                // formatMsisdn reduces to "9876543210".
                                no = no.replace(" ", "").replace("-", "").replace("  ", "");
                                int nLength = no.length();
                                String fNo = formatMsisdn(no, nLength);
                                ((EditText) findViewById(R.id.enter_no)).setText(fNo);

                            }
                            pCur.close();

                        }
                    }
                }
                break;
        }
    }

    /**
     * The cast assumes the view is a RadioButton, so only the two number-type buttons may register
     * this listener.
     */
    @Override
    public void onClick(View v) {
        boolean checked = ((RadioButton) v).isChecked();
        switch (v.getId()) {
            case R.id.rb_ownNumber:
                // INVISIBLE hides the contact button but keeps its space, so the layout does not
                // shift when it reappears.
                contactButton.setVisibility(View.INVISIBLE);
                numberField.setText(AppUtils.getMsisdn(getApplicationContext()));
                break;

            case R.id.rb_otherNumber:
                numberField.setText("");
                contactButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps the drawer indicator in step with the new configuration.
        drawerToggle.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggls
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_redeem);
        final SharedPreferences prefs = AppController.getPreferences();
        // Amounts come from a comma-separated preference: "10,20,50" gives three entries, and with
        // no stored value the only entry is "10".
        String prices = prefs.getString("Price_List", "10");
        adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad request is built with default settings.
        adView.loadAd(adRequest);
        operatorSpinner = (Spinner) findViewById(R.id.operator_spin);
        final List<String> operatorList = Arrays.asList(getResources()
                .getStringArray(R.array.operators));
        List<String> pricelist = Arrays.asList(prices.split(","));
        operators = new ArrayList<String>(
                operatorList);
        operatorSpinner = (Spinner) findViewById(R.id.operator_spin);

        operatorAdapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item,
                operators);
        operatorAdapter
                .setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        operatorSpinner.setAdapter(new FeedbackSpinnerAdapter(operatorAdapter,
                R.layout.spinner_operator, getApplicationContext()));


        numberField = (TextView) findViewById(R.id.enter_no);
        // Clearing focus and then requesting it again puts the focus on the number field.
        numberField.clearFocus();
        numberField.requestFocus();
        amountSpinner = (Spinner) findViewById(R.id.amount_spin);
        ArrayAdapter<String> amountAdapter = new ArrayAdapter<String>(
                this.getApplicationContext(), android.R.layout.simple_spinner_item,
                pricelist);
        amountAdapter
                .setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        amountSpinner.setAdapter(new FeedbackSpinnerAdapter(amountAdapter, R.layout.spinner_amount, getApplicationContext()));
        ownNumberButton = (RadioButton) findViewById(R.id.rb_ownNumber);
        // The amount spinner and the operator spinner get different selection listeners, and both
        // listeners hold this activity.
        amountSpinner
                .setOnItemSelectedListener(new EmptyItemSelectedListener(this));
        operatorSpinner
                .setOnItemSelectedListener(new PlaceholderItemSelectedListener(this));

        ownNumberButton = (RadioButton) findViewById(R.id.rb_ownNumber);
        RadioGroup rGroup = (RadioGroup) findViewById(R.id.rgNumberType);
        // Own number is selected before the isChecked test below, so the field always starts with
        // the device's own number.
        rGroup.check(R.id.rb_ownNumber);

        otherNumberButton = (RadioButton) findViewById(R.id.rb_otherNumber);
        if(ownNumberButton.isChecked()) {
            numberField.setText(AppUtils.getMsisdn(getApplicationContext()));
        }
        otherNumberButton.setOnClickListener(this);
        ownNumberButton.setOnClickListener(this);
        contactButton = (ImageButton) findViewById(R.id.contact);
        // The contact button stays visible until a radio button is clicked, even though own number
        // starts selected.
        contactButton.setOnClickListener(new RedeemContactClickListener
                (this));



// --------Redeem Button Event Handing----------------

        redeemButton = (Button) findViewById(R.id.redeem_btn);
        redeemButton.setOnClickListener(new RedeemClickListener
                (this));
// ---------------------Nav Drawer List Item---------------------
        originalTitle = this.getTitle();
        currentTitle = originalTitle;

        navItems = getResources().getStringArray(R.array.nav_drawer_items);
        navIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // ListView Set Adpter On Itme Selected
        drawerList = (ListView) findViewById(R.id.list_slidermenu);

        navDrawerItems
                = new ArrayList<DrawerItem>();
        // Items are added by fixed index, so both nav_drawer_items and nav_drawer_icons need at
        // least 13 entries. An icon that is missing gives a resource id of -1.
        navDrawerItems.add(new DrawerItem(navItems[0], navIcons.getResourceId(0, -1)));
        navDrawerItems.add(new DrawerItem(navItems[1], navIcons.getResourceId(1, -1)));
        navDrawerItems.add(new DrawerItem(navItems[2], navIcons.getResourceId(2, -1)));
        navDrawerItems.add(new DrawerItem(navItems[3], navIcons.getResourceId(3, -1)));
        navDrawerItems.add(new DrawerItem(navItems[4], navIcons.getResourceId(4, -1)));
        navDrawerItems.add(new DrawerItem(navItems[5], navIcons.getResourceId(5, -1)));
        navDrawerItems.add(new DrawerItem(navItems[6], navIcons.getResourceId(6, -1)));
        navDrawerItems.add(new DrawerItem(navItems[7], navIcons.getResourceId(7, -1)));
        navDrawerItems.add(new DrawerItem(navItems[8], navIcons.getResourceId(8, -1)));
        navDrawerItems.add(new DrawerItem(navItems[9], navIcons.getResourceId(9, -1)));
        navDrawerItems.add(new DrawerItem(navItems[10], navIcons.getResourceId(10, -1)));
        navDrawerItems.add(new DrawerItem(navItems[11], navIcons.getResourceId(11, -1)));
        navDrawerItems.add(new DrawerItem(navItems[12], navIcons.getResourceId(12, -1)));

        // The typed array is recycled after all icon ids are read and must not be used after this.
        navIcons.recycle();

        // Setting the nav drawer list adapter
        navAdapter = new DrawerAdapter(getApplicationContext(),
                navDrawerItems);
        drawerList.setAdapter(navAdapter);
        drawerList.setOnItemClickListener(new
                OptionItemClickListener(this));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        
        drawerToggle = new
                DrawerToggle(this, this, drawerLayout, R.drawable.ic_drawer, R.string.app_name, R.string.app_name);
        drawerLayout.setDrawerListener(drawerToggle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
// Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mainlist, menu);
        return true;
    }

    /**
     * The drawer toggle gets the first chance at every item, so a touch on the app icon opens or
     * closes the drawer before the switch below runs.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        // Handle your other action bar items...
        switch (item.getItemId()) {
            case R.id.action_settings:
                return true;
            // This is the app's own home id, not android.R.id.home, and it starts MainActivity.
            // The settings item is consumed without doing anything.
            case R.id.home:
                Intent homeIntent = new Intent(this, MainActivity.class);
                startActivity(homeIntent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Run after onPostCreate so that the indicator matches the drawer state restored from
        // savedInstanceState.
        drawerToggle.syncState();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        // The balance refresh runs only when a network is available, unlike the unconditional call
        // in onStart.
        if (NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {
            refreshData();
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        tracker = EasyTracker.getInstance(this);
        // The screen name must be set on the tracker before the app view is sent, so that the hit
        // carries it.
        tracker.set("&cd", "Redeem Activity");
        tracker.send(MapBuilder.createAppView().build());
        refreshData();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Stores the title and sets it on the action bar directly; super.setTitle is not called.
        currentTitle = title;
        getActionBar().setTitle(currentTitle);
    }
}
