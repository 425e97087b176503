package com.obdafen.android.sdk;

/**
 * Plain holder for one stored card. Every field stays null until its setter is called.
 */
final class StoredCardModel {
	private String logo, scard, cardBrand;
	private String scardId, scardName, cvvFieldName;

	protected StoredCardModel() {
	}

	// getter for image
	protected String getlogo() {
		return logo;
	}

	// setter for image
	protected void setlogo(String logo) {
		this.logo = logo;
	}

	// getter for storedCard
	protected String getscard() {
		return scard;
	}

	// seter for storedCard
	protected void setscard(String scard) {
		this.scard = scard;
	}

	// getter for cardBrand
	protected String getCardBrand() {
		return cardBrand;
	}

	// seter for cardBrand
	protected void setCardBrand(String cardBrand) {
		this.cardBrand = cardBrand;
	}

	// getter for storedCardId
	protected String getscardId() {
		return scardId;
	}

	// seter for storedCardId
	public void setscardId(String scardId) {
		this.scardId = scardId;
	}

	// getter for storedCardName
	protected String getscardName() {
		return scardName;
	}

	// seter for storedCardName
	protected void setscardName(String scardName) {
		this.scardName = scardName;
	}

	protected String getcvvFieldName() {
		return cvvFieldName;
	}

	protected void setcvvFieldName(String cvvFieldName) {
		this.cvvFieldName = cvvFieldName;
	}

}
