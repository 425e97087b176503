/*
 * Holds non-final static settings for the payment gateway requests. ACCOUNT_ID and PAYMENT_URL are
 * computed once, when the class is initialised, from the PaymentRequest singleton, so later
 * changes there do not reach them.
 */
package com.obdafen.android.sdk;

public class Constants {

	public static String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";

	public static boolean RMS_LIVE = false;

	public static String paymentmethodURL = "mobileApp/index.php";

	public static String surchargeMethodURL = "mobileApp/index.php";

	public static String POST_ACTION_URL = "https://secure.ebs.in/pg/ma/payment/request/";

	public static String GET_PAYMENT_OPTIONS_BASE_URL = "https://secure.ebs.in/api/";

	public static String SUR_CHARGE_URL = "https://secure.ebs.in/api/";

	public static int ACCOUNT_ID = PaymentRequest.getInstance().getAccountId();

	/**
	 * Ends with '&' after action=getFields, so any appended parameter joins the query directly.
	 */
	public static String PAYMENT_URL = GET_PAYMENT_OPTIONS_BASE_URL+ "" +paymentmethodURL + "?account_id="
			+ PaymentRequest.getInstance().getAccountId() + "&"+ "secureHash="
			+ PaymentRequest.getInstance().getSecureKeyHash() + "&"+ "action=getFields&";
}
