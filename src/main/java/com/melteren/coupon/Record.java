/*
 * Mutable holder for one special offer's thirteen string fields, filled one setter at a time;
 * every value, count and prices included, stays a string, so any numeric use needs parsing by the
 * caller.
 */
package com.melteren.coupon;

/**
 * One special offer, as SpacialOfferActivity.parseOffers reads it from the reply.
 */
public class Record {
	/**
	 * All fields start as null; a field whose setter is never called reads back as null from its
	 * getter.
	 */
	private String clickUrl, alertText, price, encodedUrl, count, urlFlag, afterPrice, totalPrice,
			middleDesc, description, imageUrl, offerId, text;

	public void setClickUrl(String value) {
		clickUrl = value;
	}

	public void setAlertText(String value) {
		alertText = value;
	}

	public void setPrice(String value) {
		price = value;
	}

	public void setEncodedUrl(String value) {
		encodedUrl = value;
	}

	/**
	 * count is kept as the reply's text, such as "3" rather than 3; nothing here parses it.
	 */
	public void setCount(String value) {
		count = value;
	}

	public void setUrlFlag(String value) {
		urlFlag = value;
	}

	public void setAfterPrice(String value) {
		afterPrice = value;
	}

	/**
	 * Setters store values exactly as given, with no trimming or checks.
	 */
	public void setTotalPrice(String value) {
		totalPrice = value;
	}

	public void setMiddleDesc(String value) {
		middleDesc = value;
	}

	public void setDescription(String value) {
		description = value;
	}

	public void setImageUrl(String value) {
		imageUrl = value;
	}

	public void setOfferId(String value) {
		offerId = value;
	}

	public void setText(String value) {
		text = value;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public String getAlertText() {
		return alertText;
	}

	public String getPrice() {
		return price;
	}

	public String getEncodedUrl() {
		return encodedUrl;
	}

	public String getCount() {
		return count;
	}

	public String getUrlFlag() {
		return urlFlag;
	}

	public String getAfterPrice() {
		return afterPrice;
	}

	public String getMiddleDesc() {
		return middleDesc;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getText() {
		return text;
	}
}
