package com.obdafen.android.sdk;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Class to hold all information regarding transaction request.
 */
public class PaymentRequest {
	/**
	 * Public and non-final, so code can read or replace the shared instance directly without going
	 * through getInstance.
	 */
	public static PaymentRequest paymentrequest = null;
	/**
	 * String fields start as "" rather than null, so a getter returns "" when its setter was never
	 * called. Setters store the argument as given, null included.
	 */
	private int channel = 0;
	/**
	 * The default is "LIVE". setMode is protected, so only code in this package can change it.
	 */
	private String mode="LIVE";
	private String display_currency="";
	private String paymentOption = "";
	private String hostname = "";
	private String secureKey = "";
	private String secureKeyHash = "";
	private String encryptionAlgorithm = "";
	/**
	 * No initializer, so this is 0 until setAccountId is called.
	 */
	private int accountId;
	private int groupId = 0;
	private String referenceNo = "";
	private String transactionAmount = "";
	/**
	 * The default is "INR". setCurrency is public but getCurrency is protected, so the host app
	 * can set the currency but cannot read it back.
	 */
	private String currency = "INR";
	private String transactionDescription = "";
	private String returnUrl = "";
	private String billingName = "";
	private String billingAddress = "";
	private String billingCity = "";
	private String billingCountry = "";
	private String billingPostalCode = "";
	private String billingPhone = "";
	private String billingEmail = "";
	private String billingState = "";
	private String shippingName = "";
	private String shippingAddress = "";
	private String shippingCity = "";
	private String shippingState = "";
	private String shippingCountry = "";
	private String shippingPostalCode = "";
	private String shippingPhone = "";
	private String shippingEmail = "";	
	private String bankCode = "";
	private String pageId = "";
	private String cardName = "";
	private String storedCardID = "";
	private String cardNumber = "";
	private String cardExpiry = "";
	private String cardcvv = "";
	private String storedcardcvv = "";
	/**
	 * This starts as "0", unlike the other String fields, which start empty.
	 */
	private String cardExpiryCvv = "0";
	private int paymentMode = 0;
	private int cardBrand = 0;
	private String emi = "";
	private String checkedcard = "";
	/**
	 * Read and written through getEBSurl and setEBSurl; toString prints it as urllive.
	 */
	private int urllive = 0;
	private String failuremessage = "";
	private String failureid = "";
	private String paymentId = "";
	private String paymentResponse = "";
	private String logEnabled = "";
	private String finalAmount = "";
	
	/**
	 * Unlike the String fields, this stays null until setCustomPostValues is called.
	 */
	private ArrayList<HashMap<String, String>> customPostValues = null;

	/**
	 * Only one set of these values is held, so describing a second field overwrites the first.
	 */
	private String fieldName = "";
	private String fieldPlaceholder = "";
	private String fieldType = "";
	private String id = "";
	private String required = "";
	private String keyboardType = "";
	private String visibility = "";
	private String validation = "";
	private String min_Length = "";
	private String max_Length = "";
	private String email_valid = "";
	
	/**
	 * Kept apart from required; setting one never changes the other.
	 */
	private String isRequied = "";
	private String RMSsessionID = "";
	
	/**
	 * All hide flags default to false. Each has a public getter and setter.
	 */
	private boolean hidePaymentOption = false; 
	private boolean hideCreditCardOption = false;
	private boolean hideDebitCardOption = false; 
	private boolean hideNetBankingOption = false; 
	private boolean hideCashCardOption = false;
	private boolean hideStoredCardOption = false;
	
	/**
	 * Created lazily on first call. Every caller then shares this one object, so values set
	 * earlier stay visible until destroyInstance clears them.
	 */
	public static PaymentRequest getInstance() {
		if (paymentrequest == null) {
			paymentrequest = new PaymentRequest();
		}
		return paymentrequest;
	}

	/**
	 * After this, the next getInstance call builds a new object with every field back at its
	 * default. Callers still holding the old reference keep its old values.
	 */
	protected static void destroyInstance() {
		paymentrequest = null;
	}

	/**
	 * Private, so instances come only from getInstance.
	 */
	private PaymentRequest() {

	}
	
	public boolean isHidePaymentOption() {
		return hidePaymentOption;
	}

	public void setHidePaymentOption(boolean hidePaymentOption) {
		this.hidePaymentOption = hidePaymentOption;
	}

	public boolean isHideCreditCardOption() {
		return hideCreditCardOption;
	}

	public void setHideCreditCardOption(boolean hideCreditCardOption) {
		this.hideCreditCardOption = hideCreditCardOption;
	}

	public boolean isHideDebitCardOption() {
		return hideDebitCardOption;
	}

	public void setHideDebitCardOption(boolean hideDebitCardOption) {
		this.hideDebitCardOption = hideDebitCardOption;
	}

	public boolean isHideNetBankingOption() {
		return hideNetBankingOption;
	}

	public void setHideNetBankingOption(boolean hideNetBankingOption) {
		this.hideNetBankingOption = hideNetBankingOption;
	}

	public boolean isHideCashCardOption() {
		return hideCashCardOption;
	}

	public void setHideCashCardOption(boolean hideCashCardOption) {
		this.hideCashCardOption = hideCashCardOption;
	}

	public boolean isHideStoredCardOption() {
		return hideStoredCardOption;
	}

	public void setHideStoredCardOption(boolean hideStoredCardOption) {
		this.hideStoredCardOption = hideStoredCardOption;
	}

	/**
	 * Returns urllive. The name differs from the field, so search for both when tracing its use.
	 */
	public int getEBSurl() {
		return urllive;
	}

	/**
	 * Sets the urllive value of this {@link PaymentRequest}.
	 *  @param urllive
	 *
	 */

	public void setEBSurl(int urllive) {
		this.urllive=urllive;
	}
	
 /**
	 * gets the {@link hostname} of this Request.
	 * 
	 * @return sing the {@link hostname} of this {@link PaymentRequest}.
	 */
	
	protected String getHostName() {
		return hostname;
	}

	/**
	 * Sets the {@link hostname} of this {@link PaymentRequest}.
	 * 
	 * @param hostname
	 */
	protected void setHostName(String hostname) {
		this.hostname = hostname;
	}
	
 /**
	 * gets the {@link securekey} of this Request.
	 * 
	 * @return sing the {@link securekey} of this {@link PaymentRequest}.
	 */
	public String getSecureKey() {
		return secureKey;
	}

	/**
	 * Sets the {@link securekey} of this {@link PaymentRequest}.
	 * 
	 * @param secureKey
	 */
	public void setSecureKey(String secureKey) {
		this.secureKey = secureKey;
	}	

	 /*
	 * gets the {@link hash} of this Request.
	 * 
	 * @return sing the {@link hash} of this {@link PaymentRequest}.
	 */
	protected String getSecureKeyHash() {
		return secureKeyHash;
	}

	/**
	 * Sets the {@link hash} of this {@link PaymentRequest}.
	 * 
	 * @param secureKeyHash
	 */
	protected void setSecureKeyHash(String secureKeyHash) {
		this.secureKeyHash = secureKeyHash;
	}
	
	/**
	 * The setter is public but this getter is protected, so only this package reads the group id
	 * back.
	 */
	protected int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	
	/**
	 * The getter and setter are both protected, so only this package sets and reads the algorithm
	 * name.
	 */
	protected String getEncryptionAlgorithm() {
		return encryptionAlgorithm;
	}

	protected void setEncryptionAlgorithm(String encryptionAlgorithm) {
		this.encryptionAlgorithm = encryptionAlgorithm;
	}

	/**
	 * gets the {@link RMSsessionID} of the {@link PaymentRequest}.
	 * 
	 * @return the {@link RMSsessionID}.
	 */
	protected String getRMSsessionID() {
		return RMSsessionID;
	}

	/**
	 * Sets the {@link RMSsessionID} of this {@link PaymentRequest}
	 * 
	 * @param RMSsessionID
	 */
	protected void setRMSsessionID(String RMSsessionID) {
		this.RMSsessionID = RMSsessionID;
	}

	/**
	 * gets the {@link channel} of the {@link PaymentRequest}.
	 * 
	 * @return the {@link channel}.
	 */
	protected int getChannel() {
		return channel;
	}

	/**
	 * Sets the {@link channel} of this {@link PaymentRequest}
	 * 
	 */
	protected void setChannel(int channel) {
		this.channel = channel;
	}

	/**
	 * gets the {@link accountid} of the {@link PaymentRequest}.
	 * 
	 * @return the {@link accountid}.
	 */
	public int getAccountId() {
		return accountId;
	}

	/**
	 * Sets the {@link accountid} of this {@link PaymentRequest}
	 * 
	 */
	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}

	/**
	 * gets the {@link referenceno} of the {@link PaymentRequest}.
	 * 
	 * @return the {@link referenceno}.
	 */
	public String getReferenceNo() {
		return referenceNo;
	}

	/**
	 * Sets the {@link referenceno} of this {@link PaymentRequest}
	 * 
	 * @param referenceNo
	 */
	public void setReferenceNo(String referenceNo) {
		this.referenceNo = referenceNo;
	}

	/**
	 * gets the {@link amount} of the {@link PaymentRequest}.
	 * 
	 * @return the {@link amount}.
	 */
	public String getTransactionAmount() {
		return transactionAmount;
	}
	
	
	/**
	 * Sets the {@link amount} of this {@link PaymentRequest}
	 * 
	 */
	public void setTransactionAmount(String transactionAmount) {
		
		// Stored exactly as passed. No parsing, rounding or format check happens here.
		this.transactionAmount = transactionAmount;
	}
	
	/**
	 * gets the {@link mode} of the {@link PaymentRequest}.
	 * 
	 * @return the {@link mode}.
	 */
	protected String getMode() {
		return mode;
	}
	
	/**
	 * Sets the {@link mode} of this {@link PaymentRequest}
	 * 
	 */
	protected void setMode(String mode) {
		
		this.mode = mode;
	}
	
	/**
	 * gets the {@link currency} of the {@link PaymentRequest}.
	 * 
	 * @return the {@link currency}.
	 */
	protected String getCurrency() {
		return currency;
	}

	/**
	 * Sets the {@link currency} of this {@link PaymentRequest}
	 * 
	 * @param currency
	 */
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	
	/**
	 * gets the {@link displaycurrency} of the {@link PaymentRequest}.
	 * 
	 * @return the {@link displaycurrency}.
	 */
	protected String getDisplayCurrency() {
		return display_currency;
	}

	/**
	 * Sets the {@link displaycurrency} of this {@link PaymentRequest}
	 * 
	 * @param display_currency
	 */
	protected void setDisplayCurrency(String display_currency) {
		this.display_currency = display_currency;
	}
	
	/**
	 * gets the {@link checkedcard} of the {@link PaymentRequest}.
	 * 
	 * @return the {@link checkedcard}.
	 */
	protected String getCheckedCard() {
		return checkedcard;
	}

	/**
	 * Sets the {@link checkedcard} of this {@link PaymentRequest}
	 * 
	 * @param checkedcard
	 */
	public void setCheckedCard(String checkedcard) {
		this.checkedcard = checkedcard;
	}

	/**
	 * gets the {@link transactiondescription} of the {@link PaymentRequest}.
	 * 
	 * @return the {@link transactiondescription}.
	 */
	protected String getTransactionDescription() {
		// This and the billing and shipping getters below are protected while their setters are
		// public, so the host app can fill them in but only this package reads them.
		// getShippingEmail is the exception, being public.
		return transactionDescription;
	}

	/**
	 * Sets the {@link transactiondescription} of this {@link PaymentRequest}
	 * 
	 * @param transactionDescription
	 */
	public void setTransactionDescription(String transactionDescription) {
		this.transactionDescription = transactionDescription;
	}

	/**
	 * gets the {@link returnurl} of the {@link PaymentRequest}.
	 * 
	 * @return the {@link returnurl}.
	 */
	protected String getReturnUrl() {
		return returnUrl;
	}

	/**
	 * Sets the {@link returnurl} of this {@link PaymentRequest}
	 * 
	 * @param returnUrl
	 */
	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	/**
	 * gets the {@link billingName} of the {@link PaymentRequest}.
	 * 
	 * @return the {@link billingName}.
	 */
	protected String getBillingName() {
		return billingName;
	}

	/**
	 * Sets the {@link billingName} of this {@link PaymentRequest}
	 * 
	 * @param billingName
	 */
	public void setBillingName(String billingName) {
		this.billingName = billingName;
	}

	/**
	 * gets the {@link billingaddress} of the {@link PaymentRequest}.
	 * 
	 * @return the {@link billingaddress}.
	 */
	protected String getBillingAddress() {
		return billingAddress;
	}

	/**
	 * Sets the {@link billingaddress} of this {@link PaymentRequest}
	 * 
	 * @param billingAddress
	 */
	public void setBillingAddress(String billingAddress) {
		this.billingAddress = billingAddress;
	}

	/**
	 * gets the {@link billingCity} of the {@link PaymentRequest}.
	 * 
	 * @return the {@link billingCity}.
	 */
	protected String getBillingCity() {
		return billingCity;
	}

	/**
	 * Sets the {@link billingCity} of this {@link PaymentRequest}
	 * 
	 * @param billingCity
	 */
	public void setBillingCity(String billingCity) {
		this.billingCity = billingCity;
	}

	/**
	 * gets the {@link billingState} of the {@link PaymentRequest}.
	 * 
	 * @return the {@link billingState}.
	 */
	protected String getBillingState() {
		return billingState;
	}

	/**
	 * Sets the {@link billingState} of this {@link PaymentRequest}
	 * 
	 * @param billingState
	 */
	public void setBillingState(String billingState) {
		this.billingState = billingState;
	}

	/**
	 * gets the {@link billingCountry} of the {@link PaymentRequest}.
	 * 
	 * @return the {@link billingCountry}.
	 */
	protected String getBillingCountry() {
		return billingCountry;
	}

	/**
	 * Sets the {@link billingCountry} of this {@link PaymentRequest}
	 * 
	 * @param billingCountry
	 */
	public void setBillingCountry(String billingCountry) {
		this.billingCountry = billingCountry;
	}

	/**
	 * gets the {@link billingPostalCode} of the {@link PaymentRequest}.
	 * 
	 * @return the {@link billingPostalCode}.
	 */
	protected String getBillingPostalCode() {
		return billingPostalCode;
	}

	/**
	 * Sets the {@link billingPostalCode} of this {@link PaymentRequest}
	 * 
	 * @param billingPostalCode
	 */
	public void setBillingPostalCode(String billingPostalCode) {
		this.billingPostalCode = billingPostalCode;
	}

	/**
	 * gets the {@link billingPhone} of the {@link PaymentRequest}.
	 * 
	 * @return the {@link billingPhone}.
	 */
	protected String getBillingPhone() {
		return billingPhone;
	}

	/**
	 * Sets the {@link billingPhone} of this {@link PaymentRequest}
	 * 
	 * @param billingPhone
	 */
	public void setBillingPhone(String billingPhone) {
		this.billingPhone = billingPhone;
	}

	/**
	 * gets the {@link billingEmail} of the {@link PaymentRequest}.
	 * 
	 * @return the {@link billingEmail}.
	 */
	protected String getBillingEmail() {
		return billingEmail;
	}

	/**
	 * Sets the {@link billingEmail} of this {@link PaymentRequest}
	 * 
	 * @param billingEmail
	 */
	public void setBillingEmail(String billingEmail) {
		this.billingEmail = billingEmail;
	}
	
	/**
	 * gets the {@link shippingEmail} of the {@link PaymentRequest}.
	 * 
	 * @return the {@link shippingEmail}.
	 */
	public String getShippingEmail() {
		return shippingEmail;
	}

	/**
	 * Sets the {@link shippingEmail} of this {@link PaymentRequest}
	 * 
	 * @param shippingEmail
	 */
	public void setShippingEmail(String shippingEmail) {
		this.shippingEmail = shippingEmail;
	}

	/**
	 * gets the {@link shippingName} of the {@link PaymentRequest}.
	 * 
	 * @return the {@link shippingName}.
	 */
	protected String getShippingName() {
		return shippingName;
	}

	/**
	 * Sets the {@link shippingName} of this {@link PaymentRequest}
	 * 
	 * @param shippingName
	 */
	public void setShippingName(String shippingName) {
		this.shippingName = shippingName;
	}

	/**
	 * gets the {@link shippingAddress} of the {@link PaymentRequest}.
	 * 
	 * @return the {@link shippingAddress}.
	 */
	protected String getShippingAddress() {
		return shippingAddress;
	}

	/**
	 * Sets the {@link shippingAddress} of this {@link PaymentRequest}
	 * 
	 * @param shippingAddress
	 */
	public void setShippingAddress(String shippingAddress) {
		this.shippingAddress = shippingAddress;
	}

	/**
	 * gets the {@link shippingCity} of the {@link PaymentRequest}.
	 * 
	 * @return the {@link shippingCity}.
	 */
	protected String getShippingCity() {
		return shippingCity;
	}

	/**
	 * Sets the {@link shippingCity} of this {@link PaymentRequest}
	 * 
	 * @param shippingCity
	 */
	public void setShippingCity(String shippingCity) {
		this.shippingCity = shippingCity;
	}

	/**
	 * gets the {@link shippingState} of the {@link PaymentRequest}.
	 * 
	 * @return the {@link shippingState}.
	 */
	protected String getShippingState() {
		return shippingState;
	}

	/**
	 * Sets the {@link shippingState} of this {@link PaymentRequest}
	 * 
	 * @param shippingState
	 */
	public void setShippingState(String shippingState) {
		this.shippingState = shippingState;
	}

	/**
	 * gets the {@link shippingCountry} of the {@link PaymentRequest}.
	 * 
	 * @return the {@link shippingCountry}.
	 */
	protected String getShippingCountry() {
		return shippingCountry;
	}

	/**
	 * Sets the {@link shippingCountry} of this {@link PaymentRequest}
	 * 
	 * @param shippingCountry
	 */
	public void setShippingCountry(String shippingCountry) {
		this.shippingCountry = shippingCountry;
	}

	/**
	 * gets the {@link shippingPostalCode} of the {@link PaymentRequest}.
	 * 
	 * @return the {@link shippingPostalCode}.
	 */
	protected String getShippingPostalCode() {
		return shippingPostalCode;
	}

	/**
	 * Sets the {@link shippingPostalCode} of this {@link PaymentRequest}
	 * 
	 * @param shippingPostalCode
	 */
	public void setShippingPostalCode(String shippingPostalCode) {
		this.shippingPostalCode = shippingPostalCode;
	}

	/**
	 * gets the {@link shippingPhone}of the {@link PaymentRequest}.
	 * 
	 * @return the {@link shippingPhone}.
	 */
	protected String getShippingPhone() {
		return shippingPhone;
	}

	/**
	 * Sets the {@link shippingPhone} of this {@link PaymentRequest}
	 * 
	 * @param shippingPhone
	 */
	public void setShippingPhone(String shippingPhone) {
		this.shippingPhone = shippingPhone;
	}

	/**
	 * gets the {@link bankCode} of the {@link PaymentRequest}.
	 * 
	 * @return the {@link bankCode}.
	 */
	protected String getBankCode() {
		// Bank, card and stored-card fields have protected setters, so only this package fills
		// them in.
		return bankCode;
	}

	/**
	 * Sets the {@link bankCode} of this {@link PaymentRequest}
	 * 
	 * @param bankCode
	 */
	protected void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}
	
	/**
	 * gets the {@link cardName} of the {@link PaymentRequest}.
	 * 
	 * @return the {@link cardName}.
	 */
	protected String getCardName() {
		return cardName;
	}
	
	/**
	 * Sets the {@link cardName} of this {@link PaymentRequest}
	 * 
	 */
	protected void setCardName(String cardName) {
		this.cardName = cardName;
	}
	
	/**
	 * gets the {@link storedCardID} of the {@link PaymentRequest}.
	 * 
	 */
	protected String getStoredCardID() {
		return storedCardID;
	}

	/**
	 * Sets the {@link storedCardID} of this {@link PaymentRequest}
	 * 
	 */
	protected void setStoredCardID(String storedCardID) {
		this.storedCardID = storedCardID;
	}

	/**
	 * gets the {@link cardNumber} of the {@link PaymentRequest}.
	 * 
	 * @return the {@link cardNumber}.
	 */
	protected String getCardNumber() {
		return cardNumber;
	}

	/**
	 * Sets the {@link cardNumber} of this {@link PaymentRequest}
	 * 
	 * @param cardNumber
	 */
	protected void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}
	
	/**
	 * gets the {@link cardExpiry} of the {@link PaymentRequest}.
	 * 
	 * @return the {@link cardExpiry}.
	 */
	protected String getCardExpiry() {
		return cardExpiry;
	}

	/**
	 * Sets the {@link cardExpiry} of this {@link PaymentRequest} 
	 * 
	 * @param cardExpiry
	 */
	protected void setCardExpiry(String cardExpiry) {
		this.cardExpiry = cardExpiry;
	}
	
	/**
	 * gets the {@link cvv} of the {@link PaymentRequest}.
	 * 
	 * @return the {@link cvv}.
	 */
	protected String getCardCvv() {
		return cardcvv;
	}

	/**
	 * Sets the {@link cvv} of this {@link PaymentRequest} 
	 * 
	 * @param cardcvv
	 */
	protected void setCardCvv(String cardcvv) {
		this.cardcvv = cardcvv;
	}
	
	/**
	 * gets the {@link storedcardcvv} of the {@link PaymentRequest}.
	 * 
	 * @return the {@link storecardcvv}.
	 */
	protected String getStoredCardCvv() {
		return storedcardcvv;
	}

	/**
	 * Sets the {@link storecardcvv} of this {@link PaymentRequest} 
	 * 
	 * @param storedcardcvv
	 */
	protected void setStoredCardCvv(String storedcardcvv) {
		this.storedcardcvv = storedcardcvv;
	}

	/**
	 * gets the {@link cardExpiryCvv} of the {@link PaymentRequest}.
	 * 
	 * @return the {@link cardExpiryCvv}.
	 */
	protected String getCardExpiryCvv() {
		return cardExpiryCvv;
	}

	/**
	 * Sets the {@link cardExpiryCvv}  
	 * 
	 * @param cardExpiryCvv
	 */
	protected void setCardExpiryCvv(String cardExpiryCvv) {
		this.cardExpiryCvv = cardExpiryCvv;
	}
	
	/**
	 * gets the {@link paymentOption} of the {@link PaymentRequest}.
	 * 
	 * @return the {@link paymentOption}.
	 */
	protected String getPaymentOption() {
		return paymentOption;
	}

	/**
	 * Sets the {@link paymentOption} of this {@link PaymentRequest}
	 * 
	 * @param paymentOption
	 */
	protected void setPaymentOption(String paymentOption) {
		this.paymentOption = paymentOption;
	}

	/**
	 * gets the {@link paymentMode} of the {@link PaymentRequest}.
	 * 
	 * @return the {@link paymentMode}.
	 */
	protected int getPaymentMode() {
		return paymentMode;
	}

	/**
	 * Sets the {@link paymentMode} of this {@link PaymentRequest}
	 * 
	 * @param paymentMode
	 */
	public void setPaymentMode(int paymentMode) {
		this.paymentMode = paymentMode;
	}

	/**
	 * gets the {@link cardbrand} of the {@link PaymentRequest}.
	 * 
	 * @return the {@link cardbrand}.
	 */
	protected int getCardBrand() {
		// Held as an int here, while StoredCardModel keeps its card brand as a String.
		return cardBrand;
	}

	/**
	 * Sets the {@link cardbrand} of this {@link PaymentRequest}
	 * 
	 * @param cardBrand
	 */
	protected void setCardBrand(int cardBrand) {
		this.cardBrand = cardBrand;
	}

	/**
	 * gets the {@link emi} of the {@link PaymentRequest}.
	 * 
	 * @return the {@link emi}.
	 */
	protected String getEmi() {
		return emi;
	}

	/**
	 * Sets the {@link emi} of this {@link PaymentRequest}
	 * 
	 * @param emi
	 */
	protected void setEmi(String emi) {
		this.emi = emi;
	}

	/**
	 * gets the {@link pageid} of this Request.
	 * 
	 * @return sing the {@link pageid} of this {@link PaymentRequest}.
	 */
	protected String getPageId() {
		// The matching setter is setPage_id, not setPageId.
		return pageId;
	}

	/**
	 * Sets the {@link pageid} of this {@link PaymentRequest}.
	 * 
	 * @param pageId
	 */
	public void setPage_id(String pageId) {
		this.pageId = pageId;
	}
		
	/**
	 * gets the {@link FailureId} of this Request.
	 * 
	 * @return sing the {@link FailureId} of this {@link PaymentRequest}.
	 */
	public String getFailureid() {
		// The failure, payment id and response accessors are all public, so the host app can read
		// the outcome as well as set it.
		return failureid;
	}

	/**
	 * Sets the {@link Failureid} of this {@link PaymentRequest}.
	 * 
	 * @param failureid
	 */
	public void setFailureid(String failureid) {
		this.failureid = failureid;
	}
	
	/**
	 * gets the {@link FailureMessage} of this Request.
	 * 
	 * @return sing the {@link FailureMessage} of this {@link PaymentRequest}.
	 */
	public String getFailuremessage() {
		return failuremessage;
	}

	/**
	 * Sets the {@link failureMessage} of this {@link PaymentRequest}.
	 * 
	 * @param failuremessage
	 */
	public void setFailuremessage(String failuremessage) {
		this.failuremessage = failuremessage;
	}

	/**
	 * gets the {@link PaymentId} of this Request.
	 * 
	 * @return sing the {@link PaymentId} of this {@link PaymentRequest}.
	 */
	public String getPaymentId() {
		return paymentId;
	}

	/**
	 * Sets the {@link PaymentId} of this {@link PaymentRequest}.
	 * 
	 * @param paymentId
	 */
	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}
	
		
	/**
	 * gets the {@link PaymentResponse} of this Request.
	 * 
	 * @return sing the {@link PaymentResponse} of this {@link PaymentRequest}.
	 */
	public String getPaymentResponse() {
		return paymentResponse;
	}

	/**
	 * Sets the {@link PaymentResponse} of this {@link PaymentRequest}.
	 * 
	 * @param paymentResponse
	 */
	public void setPaymentResponse(String paymentResponse) {
		this.paymentResponse = paymentResponse;
	}
	/**
	 * gets the {@link customPostValues} of this Request.
	 * 
	 * @return sing the {@link customPostValues} of this {@link PaymentRequest}.
	 */
	public ArrayList<HashMap<String, String>> getCustomPostValues() {
		// Returns the same list that was passed in, or null if none was set. The list is kept by
		// reference, not copied, so later changes by the caller show up here.
		return customPostValues;
	}

	/**
	 * Sets the {@link customPostValues} of this {@link PaymentRequest}.
	 * 
	 * @param customPostValues
	 */
	public void setCustomPostValues(
			ArrayList<HashMap<String, String>> customPostValues) {
		this.customPostValues = customPostValues;
	}
	
	/**
	 * Kept separately from transactionAmount; nothing in this class derives one from the other.
	 */
	public String getFinalAmount() {
		return finalAmount;
	}

	public void setFinalAmount(String finalAmount) {
		this.finalAmount = finalAmount;
	}

	/**
	 * Held as a String, not a boolean, so callers compare text to test it.
	 */
	public String getLogEnabled() {
		return logEnabled;
	}

	public void setLogEnabled(String logEnabled) {
		this.logEnabled = logEnabled;
	}
	
	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	
	public String getFieldPlaceholder() {
		return fieldPlaceholder;
	}

	public void setFieldPlaceholder(String fieldPlaceholder) {
		this.fieldPlaceholder = fieldPlaceholder;
	}
	
	public String getFieldType() {
		return fieldType;
	}

	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	public String getRequired() {
		return required;
	}

	public void setRequired(String required) {
		this.required = required;
	}
	
	public String getKeyboardType() {
		return keyboardType;
	}

	public void setKeyboardType(String keyboardType) {
		this.keyboardType = keyboardType;
	}
	
	public String getVisibility() {
		return visibility;
	}

	public void setVisibility(String visibility) {
		this.visibility = visibility;
	}
		
	/**
	 * These accessors use a lower-case v (getvalidation, setvalidation), unlike the others.
	 */
	public String getvalidation() {
		return validation;
	}

	public void setvalidation(String validation) {
		this.validation = validation;
	}
	
	public String getMin_Length() {
		return min_Length;
	}

	public void setMin_Length(String min_Length) {
		this.min_Length = min_Length;
	}
	
	public String getMax_Length() {
		return max_Length;
	}

	public void setMax_Length(String max_Length) {
		this.max_Length = max_Length;
	}
	
    public String getEmail_valid() {
		return email_valid;
	}

	public void setEmail_valid(String email_valid) {
		this.email_valid = email_valid;
	}
	
	public String getIsRequied() {
		return isRequied;
	}

	public void setIsRequied(String isRequied) {
		this.isRequied = isRequied;
	}
	
	
	
	@Override
	public String toString() {
		// Lists every field. When a field is added to the class, add it here too so the output
		// stays complete. The secure key and the card number, expiry and cvv are masked.
		return "PaymentRequest [channel=" + channel + ", mode=" + mode
				+ ", display_currency=" + display_currency + ", paymentOption="
				+ paymentOption + ", hostname=" + hostname + ", secureKey="
				+ "****" + ", secureKeyHash=" + secureKeyHash
				+ ", encryptionAlgorithm=" + encryptionAlgorithm
				+ ", accountId=" + accountId + ", groupId=" + groupId
				+ ", referenceNo=" + referenceNo + ", transactionAmount="
				+ transactionAmount + ", currency=" + currency
				+ ", transactionDescription=" + transactionDescription
				+ ", returnUrl=" + returnUrl + ", billingName=" + billingName
				+ ", billingAddress=" + billingAddress + ", billingCity="
				+ billingCity + ", billingCountry=" + billingCountry
				+ ", billingPostalCode=" + billingPostalCode + ", billingPhone="
				+ billingPhone + ", billingEmail=" + billingEmail
				+ ", billingState=" + billingState + ", shippingName="
				+ shippingName + ", shippingAddress=" + shippingAddress
				+ ", shippingCity=" + shippingCity + ", shippingState="
				+ shippingState + ", shippingCountry=" + shippingCountry
				+ ", shippingPostalCode=" + shippingPostalCode
				+ ", shippingPhone=" + shippingPhone + ", shippingEmail="
				+ shippingEmail + ", bankCode=" + bankCode + ", pageId="
				+ pageId + ", cardName=" + cardName + ", storedCardID="
				+ storedCardID + ", cardNumber=" + "****" + ", cardExpiry="
				+ "****" + ", cardcvv=" + "****" + ", storedcardcvv="
				+ storedcardcvv + ", cardExpiryCvv=" + cardExpiryCvv
				+ ", paymentMode=" + paymentMode + ", cardBrand=" + cardBrand
				+ ", emi=" + emi + ", checkedcard=" + checkedcard + ", urllive="
				+ urllive + ", failuremessage=" + failuremessage + ", failureid="+ failureid
				+ ", paymentId=" + paymentId + ", paymentResponse="+paymentResponse+ ", logEnabled="
				+ logEnabled + ", finalAmount=" + finalAmount
				+ ", customPostValues=" + customPostValues + ", fieldName="
				+ fieldName + ", fieldPlaceholder=" + fieldPlaceholder
				+ ", fieldType=" + fieldType + ", id=" + id + ", required="
				+ required + ", keyboardType=" + keyboardType
				+ ", visibility=" + visibility + ", validation=" + validation
				+ ", min_Length=" + min_Length + ", max_Length=" + max_Length
				+ ", email_valid=" + email_valid + ", isRequied=" + isRequied
				+ ", RMSsessionID=" + RMSsessionID + ", hidePaymentOption="
				+ hidePaymentOption + ", hideCreditCardOption="
				+ hideCreditCardOption + ", hideDebitCardOption="
				+ hideDebitCardOption + ", hideNetBankingOption="
				+ hideNetBankingOption + ", hideCashCardOption="
				+ hideCashCardOption + ", hideStoredCardOption="
				+ hideStoredCardOption + "]";
	}
	
}
