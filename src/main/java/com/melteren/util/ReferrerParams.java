/*
 * Reads campaign parameters from the referrer query string stored under "referrer" in the default
 * preferences, caching that string statically once it is non-empty.
 */
package com.melteren.util;

public class ReferrerParams {
	private static String referrerQuery;

	public static String getSource() {
		return findReferrerParam("source");
	}

	private static String findReferrerParam(String searchKey) {
		for (String keyValuePair : loadReferrer().split("&")) {
			// Matches any key that ends with the search key, so with
			// utm_source=google&utm_medium=cpc, getSource returns google. The value is everything
			// after the first '=', a pair with no '=' never matches, and a missing key gives an
			// empty string.
			if (keyValuePair.substring(0, keyValuePair.indexOf("=") + 1).endsWith(searchKey + "=")) {
				return keyValuePair
						.substring(keyValuePair.indexOf("=") + 1);
			}
		}
		return "";
	}

	public static String getMedium() {
		return findReferrerParam("medium");
	}

	public static String getTerm() {
		return findReferrerParam("term");
	}

	public static String getContent() {
		return findReferrerParam("content");
	}

	public static String getCampaign() {
		return findReferrerParam("campaign");
	}

	public static String getGclid() {
		return findReferrerParam("gclid");
	}

	private static String loadReferrer() {

		// An empty stored value is re-read on every call, so a referrer saved later is picked up;
		// once the value is non-empty it is never refreshed.
		if (referrerQuery == null || referrerQuery.isEmpty()) {
			referrerQuery = AppController.getPreferences().getString(
					"referrer", "");
		}

		return referrerQuery;
	}
}
