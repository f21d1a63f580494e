/*
 * Plain holder of eight strings that the coupon screens fill one field at a time through setters;
 * every field starts as null, so a getter returns null for any field never set.
 */
package com.melteren.coupon;

/**
 * One coupon, store or category as the coupon screens show it.
 */
public class Details {
	/**
	 * All eight fields share one declaration, so adding one here also means adding its own getter
	 * and setter.
	 */
	private String title, description, cashbackTitle, imagePath, offerPageUrl, trackUrl, code, type;

	public String getTitle() {
		return title;
	}

	/**
	 * Setters store values exactly as given, with no trimming or checks, so empty strings and
	 * nulls pass through unchanged.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCashbackTitle() {
		return cashbackTitle;
	}

	public void setCashbackTitle(String cashbackTitle) {
		this.cashbackTitle = cashbackTitle;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getOfferPageUrl() {
		return offerPageUrl;
	}

	public void setOfferPageUrl(String offerPageUrl) {
		this.offerPageUrl = offerPageUrl;
	}

	public String getTrackUrl() {
		return trackUrl;
	}

	public void setTrackUrl(String trackUrl) {
		this.trackUrl = trackUrl;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getType() {
		return type;
	}
}
