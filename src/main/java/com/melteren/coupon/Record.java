package com.melteren.coupon;

/**
 * One special offer. SpacialOfferActivity.parseOffers sets the values A to M; the screens read
 * them under their meaning.
 */
public class Record {
	private String clickUrl, alertText, price, encodedUrl, count, offersJson, afterPrice, totalPrice,
			middleDesc, description, imageUrl, offerId, text;

	public void setValueA(String value) {
		clickUrl = value;
	}

	public void setValueB(String value) {
		alertText = value;
	}

	public void setValueC(String value) {
		price = value;
	}

	public void setValueD(String value) {
		encodedUrl = value;
	}

	public void setValueE(String value) {
		count = value;
	}

	public void setValueF(String value) {
		offersJson = value;
	}

	public void setValueG(String value) {
		afterPrice = value;
	}

	public void setValueH(String value) {
		totalPrice = value;
	}

	public void setValueI(String value) {
		middleDesc = value;
	}

	public void setValueJ(String value) {
		description = value;
	}

	public void setValueK(String value) {
		imageUrl = value;
	}

	public void setValueL(String value) {
		offerId = value;
	}

	public void setValueM(String value) {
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

	public String getOffersJson() {
		return offersJson;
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
