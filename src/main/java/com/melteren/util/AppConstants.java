/*
 * Holds process-wide state and the fixed strings that the networking helpers and screens share.
 * These are a few mutable session values, the server endpoint addresses, two feature switches, and
 * the key names used for request parameters, preferences and result bundles. Every field is public
 * static and none is final, so any class can reassign them at runtime, and every later reader in
 * the process sees the change. HttpHelper stores its results under STATUS_CODE_KEY and
 * RESPONSE_BODY_KEY, so readers of those bundles must use the same constants.
 */
package com.melteren.util;

import android.app.Application;

/**
 * Although the class extends Application, every member is static, so the values are reached
 * through the class name and no instance or Context is needed.
 */
public class AppConstants extends Application{
	
	/**
	 * These session values start out null and live only as long as the process, so anything that
	 * must survive a restart has to be stored elsewhere, such as the default preferences that
	 * AppController exposes.
	 */
	public static String currentSession;
	public static String selectedCity;
	public static String mobileNumber;
	public static String currentBalance;
	public static String pendingMsisdn;
	public static String pendingOtp;
	public static String pendingReferrer;
	
	public static String ADMOB_AD_UNIT_ID= "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String NEW_APP_INSTALL_EVENT = "newAppInstall";
	
	public static String emptyValue="";
	/**
	 * The endpoint addresses below use plain HTTP; the API endpoints share port 8080, while the
	 * info pages are served without an explicit port.
	 */
	public static String TEST_URL = "http://www.app.example:8080/api/Test";
	public static String RECHARGE_TYPE_IMAGE_URL = "http://www.app.example:8080/recharge/type.png";
	public static String FEEDBACK_URL= "http://www.app.example:8080/api/feedback";
	public static String REFER_PRICE_URL= "http://www.app.example:8080/api/GetReferPrice";
	public static String ACC_SUMMARY_URL= "http://www.app.example:8080/api/AccSummary";
	public static String USER_ACC_BAL_URL= "http://www.app.example:8080/api/UserAccBal";
	public static String PUSH_PROMOTION_URL= "http://www.app.example:8080/api/PushPromotion";
	public static String UPDATE_REG_USER_INFO_URL= "http://www.app.example:8080/api/UpdateRegUserInfo";
	public static String REDEEM_BALANCE_URL= "http://www.app.example:8080/api/RedeemBalance";
	public static String REG_USER_INFO_URL= "http://www.app.example:8080/api/RegUserInfo";
	public static String OFFER_INSTALLED_URL= "http://www.app.example:8080/api/OfferInstalled";
	public static String UPDATE_INSTALLED_APP_URL= "http://www.app.example:8080/api/UpdateInstalledApp";
	/**
	 * Unlike the other API addresses, this one ends with a slash, so a segment concatenated onto
	 * it becomes a path below it.
	 */
	public static String INVITE_URL= "http://www.app.example:8080/api/INVITE/";
	public static String TERMS_URL= "http://www.app.example/info/terms.php";
	/**
	 * The %TRANSID% token in this link is literal text; nothing in this class substitutes it.
	 */
	public static String AFFILIATE_LINK_URL= "http://c.admlnk.com/?a=AFFILIATE_ID&c=CAMPAIGN_ID&E=YOUR_TOKEN&s1=admobly&s2=%TRANSID%";
	public static String PRIVACY_URL= "http://www.app.example/info/privacy.php";
	public static String FAQ_URL= "http://www.app.example/info/faq.php";
	public static String ABOUT_US_URL= "http://www.app.example/info/aboutus.php";
	/**
	 * The coupon endpoints sit on a different host from the API addresses above and follow a
	 * separate path layout.
	 */
	public static String INSERT_COUPON_URL = "http://www.coupons.example/couponcms/api/insertdata.php"; 
	public static String COUPON_INFO_JSON_URL = "http://www.coupons.example/couponcms/api/getinfojson.php";
	public static String GET_RECHARGE_PRICE_URL = "http://www.app.example:8080/api/GetRechargePrice";
	public static String CLICK_URLS_URL= "http://www.app.example:8080/api/ClickUrls";
	
	
	/**
	 * Both switches default to false and, being static, return to false whenever the process
	 * restarts.
	 */
	public static boolean adsEnabled=false;
	public static boolean analyticsEnabled=false;
	
	/**
	 * The key names from here on are sent as request parameters, stored as preference names, or
	 * used as bundle and JSON field names; their exact spelling matters because the receiving side
	 * matches on it.
	 */
	public static String GCLID_KEY="gclid";
	public static String MSISDN_KEY="msisdn";
	/**
	 * LOCATION_KEY, LOCATION_FIELD_KEY and PROFILE_LOCATION_KEY all hold the same text, so any of
	 * them addresses the same entry.
	 */
	public static String LOCATION_KEY="location";
	public static String REFERRAL_ID_KEY="referralID";
	public static String TIME_ZONE_KEY="timeZoneInSeconds";
	public static String DEVICE_NAME_KEY="deviceName";
	public static String ANDROID_VERSION_KEY="androidVersion";
	public static String DEVICE_ID_KEY="deviceId";
	public static String IMEI_KEY="imei";
	public static String DEVICE_TOKEN_KEY="deviceToken";
	public static String APP_VERSION_KEY="appVersion";
	public static String DEVICE_TYPE_KEY="deviceType";
	public static String ALREADY_INSTALLED_APPS_KEY="alreadyInstalledApps";
	public static String ALREADY_INSTALLED_PACKAGE_KEY="alreadyInstalledPackage";
	public static String SYSTEM_APPS_KEY="systemApps";
	public static String NETWORK_TYPE_KEY="networkType";
	public static String IS_LOGIN_KEY="isLogin";
	public static String SOURCE_KEY="source";
	public static String UTM_SOURCE_KEY="utm_source";
	public static String UTM_MEDIUM_KEY="utm_medium";
	public static String UTM_TERM_KEY="utm_term";
	public static String APP_NAME_KEY="appName";
	public static String UTM_CONTENT_KEY="utm_content";
	public static String UTM_CAMPAIGN_KEY="utm_campaign";
	public static String ETT_ID_KEY="ettId";
	public static String OTP_ALLOCATED_KEY="otpAllocated";
	public static String VERIFIED_KEY="verified";
	public static String BALANCE_KEY="balance";
	public static String THRESHOLD_KEY="threshold";
	public static String INVITE_FRIEND_TEXT_KEY="inviteFriendUrlText";
	/**
	 * The %RUPEES% token is literal here and nothing in this class replaces it, so the text is not
	 * ready to show as it stands.
	 */
	public static String INVITE_MESSAGE_TEXT = "Invite your family and friends to download Sample App and get Rs%RUPEES%.If your friend download an app from Sample App.";
	public static String BEST_OFFERS_TEXT="bestOffersText";
	public static String BALANCE_TEXT="balanceText";
	public static String REDEEM_KEY="redeem";
	public static String OFFER_ID_KEY="offerId";
	public static String IMAGE_URL_KEY="imageUrl";
	public static String TEXT_KEY="text";
	public static String OFFER_NAME_KEY="offerName";
	public static String DESCRIPTION_KEY="description";
	public static String ALERT_TEXT_KEY="alertText";
	public static String APP_KEY_KEY="appKey";
	public static String AMOUNT_KEY="amount";
	public static String ACTION_URL_KEY="actionUrl";
	public static String OPERATOR_KEY="operator";
	public static String CIRCLE_KEY="circle";
	public static String TYPE_KEY="type";
	public static String ID_KEY="id";
	public static String DATE_KEY="date";
	public static String SUMMARY_KEY="summary";
	public static String TOTAL_KEY="total";
	public static String NAME_KEY="name";
	public static String DOB_KEY="dob";
	public static String EMAIL_KEY="email";
	public static String GENDER_KEY="gender";
	public static String OCCUPATION_KEY="occupation";
	public static String CITY_KEY="city";
	public static String LOCATION_FIELD_KEY="location";
	public static String MARITAL_STATUS_KEY="maritalStatus";
	public static String SALARY_KEY="salary";
	
	/**
	 * Most profile keys repeat the text of the plain keys above. PROFILE_MARITAL_STATUS_KEY is
	 * spelled differently from MARITAL_STATUS_KEY, and INCOME_KEY differs from SALARY_KEY, so the
	 * two sets cannot be swapped for each other.
	 */
	public static String PROFILE_NAME_KEY="name";
	public static String PROFILE_DOB_KEY="dob";
	public static String PROFILE_EMAIL_KEY="email";
	public static String PROFILE_GENDER_KEY="gender";
	public static String PROFILE_OCCUPATION_KEY="occupation";
	public static String PROFILE_CITY_KEY="city";
	public static String PROFILE_MARITAL_STATUS_KEY="matarialstatus";
	public static String INCOME_KEY="income";
	public static String PROFILE_LOCATION_KEY="location";
	
	public static String FACEBOOK_USER_KEY="facebookUser";
	public static String FEEDBACK_KEY="feedback";
	public static String FEEDBACK_TYPE_KEY="feedbackType";
	public static String RATING_KEY="rating";
	public static String INSTALLED_APPS_KEY="installedApps";
	public static String STATUS_CODE_KEY="statusCode";
	/**
	 * The stored key is spelled responceBody; HttpHelper writes response bodies under this
	 * constant, so readers should use the constant rather than retyping the word.
	 */
	public static String RESPONSE_BODY_KEY="responceBody";
	public static String OTP_KEY="otp";
	
}
