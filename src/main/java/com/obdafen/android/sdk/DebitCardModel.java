/*
 * Holds one debit card payment option in seven string fields, matching the credit card model
 * except that its extra flag is show_available_option instead of show_issue_option. Each getter
 * returns the value its setter stored, unchanged.
 */
package com.obdafen.android.sdk;

final class DebitCardModel 
{
	private String logoURL;
	private String paymentMode;
	private String cardBrand;
	private String code;
	/**
	 * Kept as a String, so any text set here is returned as is, with no numeric parsing.
	 */
	private String emi;
	private String paymentMethod;
	private String show_available_option;
	
	protected String getShow_available_option() {
		return show_available_option;
	}
	protected void setShow_available_option(String show_available_option) {
		this.show_available_option = show_available_option;
	}
	/**
	 * Sets nothing, so all fields start null.
	 */
	protected DebitCardModel() {
	}
	protected String getLogoURL() {
		return logoURL;
	}
	protected void setLogoURL(String logoURL) {
		this.logoURL = logoURL;
	}
	protected String getPaymentMode() {
		return paymentMode;
	}
	protected void setPaymentMode(String paymentMode) {
		this.paymentMode = paymentMode;
	}
	protected String getCardBrand() {
		return cardBrand;
	}
	protected void setCardBrand(String cardBrand) {
		this.cardBrand = cardBrand;
	}
	protected String getCode() {
		return code;
	}
	protected void setCode(String code) {
		this.code = code;
	}
	protected String getEmi() {
		return emi;
	}
	protected void setEmi(String emi) {
		this.emi = emi;
	}
	protected String getPaymentMethod() {
		return paymentMethod;
	}
	protected void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}
	
}
