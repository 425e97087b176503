/*
 * Runs one payment in a WebView: it turns the values held by the PaymentRequest singleton into a
 * signed form post, loads it, and watches page starts for a redirect whose URL begins with the
 * app's package name. On that redirect it takes the payment_id from the query, signs a status
 * query, fetches it with Volley in doRMS and opens the app URI with the raw response as an extra.
 * genPaymentURL copies the singleton into fields and setPostParameters writes them back before
 * each exit: status answer, cancel via the back key, or idle timeout. A 240-second timer is
 * restarted on every user interaction, and when it runs out the user is sent to IdleTimeOut.
 */
package com.obdafen.android.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the signed form in onCreate, then reacts to page loads, the back key, user interaction and
 * the idle timer, all on the main thread.
 */
public class WebViewActivity extends Activity {

    private WebView webView;
    /**
     * Form fields by name, filled by one of the two setPostData methods, signed, then extended
     * with secure_hash and serialised into postData.
     */
    HashMap<String, String> hashpostvalues = new HashMap<String, String>();
    ProgressDialog pDialog = null;
    ProgressDialog pd = null;
    private Context _context = WebViewActivity.this;
    /**
     * Starts empty and is only appended to, so each setPostData method relies on being the first
     * and only builder in this activity.
     */
    private String appendGeneratedString = "";
    private String generatedHash = "";
    /**
     * URL-encoded form body, built once in onCreate and posted to Constants.POST_ACTION_URL.
     */
    String postData = "";
    String testPostData = "";
    /**
     * Status-query template from genPaymentURL; onPageStarted fills in its payment_id and
     * secureResponseKey placeholders.
     */
    String postURL = "";
    /**
     * These fields hold a snapshot of the singleton taken in genPaymentURL; setPostParameters
     * writes it back, so the singleton leaves this screen as it was when the snapshot was taken.
     */
    int payment_accountID = 0;
    String payment_secureKey = "";
    String amount = "";
    String mode = "";
    String currency = "";
    String displayCurrency = "";
    String description = "";
    String returnUrl = "";
    String name = "";
    String address = "";
    String city = "";
    String state = "";
    String country = "";
    String postalCode = "";
    String phone = "";
    String email = "";
    String shipName = "";
    String shipAddress = "";
    String shipCountry = "";
    String shipState = "";
    String shipCity = "";
    String shipPostalCode = "";
    String shipPhone = "";
    String paymentOption = "";
    int paymentMode = 0;
    String bankCode = "";
    String emi = "";
    String pageId = "";
    String mobileType = "";
    String hostName = "";
    String sessionId = "";
    String encrptionType = "";
    int channel = 0;
    String referenceNo = "";
    String finalAmount = "";
    String failuremessage = "";
    String failureId = "";
    ArrayList<HashMap<String, String>> customPostValues;
    /**
     * 240000 ms is four minutes of inactivity; the 1000 ms interval only drives onTick, which does
     * nothing.
     */
    private long startTime = 240000;
    private final long interval = 1000;
    CountDownTimer countDownTimer;
    /**
     * True while the cancel dialog from onKeyDown is up, so that onPageStarted does not open the
     * progress dialog over it.
     */
    private boolean isprogressShowing = false;
    /**
     * Cancel dialog; it is kept in a field so that onPageFinished can dismiss it.
     */
    AlertDialog alert;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onCreate(savedInstanceState);
        // Sends a broadcast with action CLOSE_ALL before the page is built; this class registers
        // no receiver for it.
        Intent localIntent = new Intent();
        localIntent.setAction("CLOSE_ALL");
        sendBroadcast(localIntent);
        webView = new WebView(this);
        setContentView(webView);
        pd = new ProgressDialog(this);
        // Channel 0 selects the standard builder and any other value selects the direct one; both
        // branches start the same idle timer.
        if (PaymentRequest.getInstance().getChannel() == 0) {
            setPostDataStandardMode();
            countDownTimer = new MyCountDownTimer(startTime, interval);
            countDownTimer.start();
        } else {
            setPostDataDirectMode();
            countDownTimer = new MyCountDownTimer(startTime, interval);
            countDownTimer.start();
        }

        // Runs after the post data is built; it snapshots the singleton and returns the
        // status-query template that onPageStarted completes.
        postURL = genPaymentURL();

        // The gateway page gets JavaScript, pop-up windows opened by scripts and DOM storage; zoom
        // controls are on for small screens.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.requestFocus(View.FOCUS_DOWN | View.FOCUS_UP);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                System.out.println("PAGE SHOULDOVERRIDE:" + url);

                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                System.out.println("PAGE STARTED:" + url);
                // The gateway redirected back to the app: query the payment status
                if (url.startsWith(getPackageName().toLowerCase())) {
                    Log.v("PAGESTARTD-url", "PAGE STARTED");
                    view.setVisibility(View.GONE);
                    final String paymentData[] = url.split(Pattern
                            .quote("?"));
                    final String appUri = paymentData[0];
                    String paymentId = paymentData[1].replaceAll("\\s", "");
                    // The status query is signed over account_id, action and payment_id;
                    // getSecureKeyHashGenerated sorts them, so the string is
                    // "ACCOUNT_ID=42ACTION=getPaymentStatusPAYMENT_ID=1234" followed by the secure
                    // key.
                    HashMap<String, String> hashPostValuesRMS = new HashMap<String, String>();
                    hashPostValuesRMS.put("account_id", payment_accountID + "");
                    hashPostValuesRMS.put("action", "getPaymentStatus");
                    paymentId = paymentId.replaceAll("payment_id=", "");
                    hashPostValuesRMS.put("payment_id", paymentId);
                    String secureKeyHash = getSecureKeyHashGenerated(hashPostValuesRMS);

                    // Turns the bare "payment_id&" token into "payment_id=1234&" and swaps the
                    // secureResponseKey token for the hash, which gives a complete GET URL for
                    // doRMS.
                    String activatePaymentURLCall = postURL.replace("payment_id", "payment_id=" + paymentId);
                    String finalURL = activatePaymentURLCall.replace("secureResponseKey", secureKeyHash);

                    doRMS(finalURL,appUri);

                }
                // Opens the progress dialog on each page start unless it is already showing or the
                // cancel dialog is up; onPageFinished and onPause dismiss it.
                if (pd != null) {
                    if (!pd.isShowing()) {
                        if (isprogressShowing == false) {
                            pd.setTitle("Payment Request");
                            pd.setMessage("Processing, Please Wait...");
                            pd.setCanceledOnTouchOutside(false);
                            pd.setCancelable(false);
                            pd.show();
                        }
                    }
                }

            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                System.out.println("PAGE FINISHED:" + url);

                // A finished page dismisses the cancel dialog if it is open, so the question does
                // not stay over a new page.
                if (alert != null) {
                    if (alert.isShowing()) {
                        alert.dismiss();
                    }

                }


                if (pd != null) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }

                }

            }

        });
        webView.postUrl(Constants.POST_ACTION_URL, EncodingUtils.getBytes(postData, "BASE64"));

    }

    /**
     * Builds the status-query hash: keys sorted in natural String order, entries with blank values
     * skipped, each written as uppercased KEY=value with no separator, the secure key appended,
     * and the SHA1 result uppercased. The hash is also stored on the singleton. If hashing throws,
     * the method returns null, and that null ends up in the URL. Values must be non-null, because
     * each one is read with toString().
     */
    public String getSecureKeyHashGenerated(HashMap<String, String> hashPostValuesRMS) {
        final String CheckSumKey = payment_secureKey;
        String checksumValue = null;
        String in = "";
        List mapKeys = new ArrayList(hashPostValuesRMS.keySet());
        Collections.sort(mapKeys);
        for (int i = 0; i < hashPostValuesRMS.size(); i++) {
            if (hashPostValuesRMS.get(mapKeys.get(i)).toString().trim()
                    .length() > 0) {
                in = in + mapKeys.get(i).toString().toUpperCase(Locale.ENGLISH)
                        + "=" + hashPostValuesRMS.get(mapKeys.get(i));
            }
        }
        in = in + CheckSumKey;
        try {
            checksumValue = Crypt.SHA1(in).toUpperCase(Locale.ENGLISH);
            PaymentRequest.getInstance().setSecureKeyHash(checksumValue);
        } catch (NoSuchAlgorithmException e) {

            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        }

        return checksumValue;
    }

    /**
     * Fetches the payment status with a Volley GET and hands the raw response to the app URI. The
     * response is handled only while pDialog is still showing; a response that arrives after the
     * dialog is gone is dropped.
     */
    public void doRMS(final String url, final String appUri) {
        // Tag used to cancel the request
        String tag_string_req = "string_req";
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        pDialog.setCanceledOnTouchOutside(false);
        // The dialog is not shown while the activity is finishing, since showing a dialog on a
        // finishing window can fail.
        if (!WebViewActivity.this.isFinishing()) {
            pDialog.show();
        }

        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    if (pDialog != null) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                            // The idle timer is cancelled as soon as an answer arrives, so the
                            // timeout cannot fire while the activity is switching to the app URI.
                            countDownTimer.cancel();
                            // An answer that can't be read has no status and is handed on as it came
                            String paymentMessage = "";
                            try {
                                JSONObject json = new JSONObject(response);
                                paymentMessage = (json.getString("PaymentStatus"));
                            } catch (JSONException e) {
                            }
                            // Both branches restore the singleton and open appUri with the
                            // response under "payment_id"; only the non-failed branch logs it, and
                            // only when the log flag is "1".
                            if (paymentMessage.equalsIgnoreCase("failed")) {
                                setPostParameters();
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(appUri));
                                intent.putExtra("payment_id", response);
                                // finish comes before startActivity, so this activity leaves the
                                // back stack while the app URI opens.
                                finish();
                                startActivity(intent);
                            } else {
                                setPostParameters();
                                if (PaymentRequest.getInstance().getLogEnabled().equals("1")) {
                                    Log.e("Response-rms-Webview", response);
                                }
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(appUri));
                                intent.putExtra("payment_id", response);
                                finish();
                                startActivity(intent);
                            }

                        }
                    }
                } catch (IllegalArgumentException e) {

                } catch (ActivityNotFoundException e) {

                } catch (Exception e) {

                } finally {
                    // Cleared in every case, so a late or repeated callback finds no dialog and
                    // does nothing.
                    pDialog = null;
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only closes the loading dialog; the activity stays and the idle
                // timer keeps running, so IdleTimeOut is reached after four minutes without
                // interaction.
                if (pDialog != null) {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
            }
        }) ;
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Copies every request value from the singleton into this activity's fields and returns the
     * status-query template. Example: account 42 gives base + paymentmethodURL +
     * "?account_id=42&action=getPaymentStatus&payment_id&secureHash=secureResponseKey&".
     */
    private String genPaymentURL() {
        String payment_url = Constants.GET_PAYMENT_OPTIONS_BASE_URL;
        String baseURL = Constants.paymentmethodURL + "?account_id=";

        payment_accountID = PaymentRequest.getInstance().getAccountId();
        payment_secureKey = PaymentRequest.getInstance().getSecureKey();
        encrptionType = PaymentRequest.getInstance().getEncryptionAlgorithm();
        channel = PaymentRequest.getInstance().getChannel();
        referenceNo = PaymentRequest.getInstance().getReferenceNo();
        amount = PaymentRequest.getInstance().getTransactionAmount();
        mode = PaymentRequest.getInstance().getMode();
        currency = PaymentRequest.getInstance().getCurrency();
        displayCurrency = PaymentRequest.getInstance().getDisplayCurrency();
        description = PaymentRequest.getInstance().getTransactionDescription();
        returnUrl = PaymentRequest.getInstance().getReturnUrl();
        name = PaymentRequest.getInstance().getBillingName();
        address = PaymentRequest.getInstance().getBillingAddress();
        city = PaymentRequest.getInstance().getBillingCity();
        state = PaymentRequest.getInstance().getBillingState();
        country = PaymentRequest.getInstance().getBillingCountry();
        postalCode = PaymentRequest.getInstance().getBillingPostalCode();
        phone = PaymentRequest.getInstance().getBillingPhone();
        email = PaymentRequest.getInstance().getBillingEmail();
        shipName = PaymentRequest.getInstance().getShippingName();
        shipAddress = PaymentRequest.getInstance().getShippingAddress();
        shipCountry = PaymentRequest.getInstance().getShippingCountry();
        shipState = PaymentRequest.getInstance().getShippingState();
        shipCity = PaymentRequest.getInstance().getShippingCity();
        shipPostalCode = PaymentRequest.getInstance().getShippingPostalCode();
        shipPhone = PaymentRequest.getInstance().getShippingPhone();
        paymentOption = PaymentRequest.getInstance().getPaymentOption();
        paymentMode = PaymentRequest.getInstance().getPaymentMode();
        bankCode = PaymentRequest.getInstance().getBankCode();
        emi = PaymentRequest.getInstance().getEmi();
        pageId = PaymentRequest.getInstance().getPageId();
        // Always "android" here, matching the mobile_type field that both post builders send.
        mobileType = "android";
        hostName = PaymentRequest.getInstance().getHostName();
        sessionId = PaymentRequest.getInstance().getRMSsessionID();
        customPostValues = PaymentRequest.getInstance().getCustomPostValues();
        finalAmount = PaymentRequest.getInstance().getFinalAmount();
        failuremessage = PaymentRequest.getInstance().getFailuremessage();
        failureId = PaymentRequest.getInstance().getFailureid();

        String url = payment_url + baseURL + PaymentRequest.getInstance().getAccountId()
                + "&action="
                + "getPaymentStatus" + "&" + "payment_id" + "&"
                + "secureHash=" + "secureResponseKey"
                + "&";
        // Logged at error level whatever the log flag says, unlike the other logs, which check
        // getLogEnabled.
        Log.e("REGEN_Value",url);

        return url;
    }

    @Override
    public void onBackPressed() {
        // Ends the activity without calling setPostParameters; the timer is cancelled in
        // onDestroy.
        super.onBackPressed();
        finish();
    }

    /**
     * Builds the signed form for channel 0. Fixed fields are put first and custom values last, so
     * a custom key replaces a fixed field of the same name. A custom pair is skipped only when
     * both key and value are empty. The single & evaluates both sides, so a null value throws even
     * when the key is non-empty.
     */
    private void setPostDataStandardMode() {
        if (PaymentRequest.getInstance().getLogEnabled().equalsIgnoreCase("1")) {
            Log.d("Post Data Mode ", "STANDARD");
        }

        String secure_hash_key = PaymentRequest.getInstance().getSecureKey();
        hashpostvalues.put("channel", PaymentRequest.getInstance().getChannel() + "");
        hashpostvalues.put("account_id", PaymentRequest.getInstance().getAccountId() + "");
        hashpostvalues.put("reference_no", PaymentRequest.getInstance().getReferenceNo() + "");
        hashpostvalues.put("amount", PaymentRequest.getInstance().getTransactionAmount() + "");
        hashpostvalues.put("mode", PaymentRequest.getInstance().getMode() + "");
        hashpostvalues.put("currency", PaymentRequest.getInstance().getCurrency() + "");
        hashpostvalues.put("display_currency", PaymentRequest.getInstance().getDisplayCurrency() + "");
        hashpostvalues.put("description", PaymentRequest.getInstance().getTransactionDescription());
        hashpostvalues.put("return_url", PaymentRequest.getInstance().getReturnUrl());
        hashpostvalues.put("name", PaymentRequest.getInstance().getBillingName());
        hashpostvalues.put("address", PaymentRequest.getInstance().getBillingAddress());
        hashpostvalues.put("city", PaymentRequest.getInstance().getBillingCity());
        hashpostvalues.put("state", PaymentRequest.getInstance().getBillingState());
        hashpostvalues.put("country", PaymentRequest.getInstance().getBillingCountry());
        hashpostvalues.put("postal_code", PaymentRequest.getInstance().getBillingPostalCode());
        hashpostvalues.put("phone", PaymentRequest.getInstance().getBillingPhone());
        hashpostvalues.put("email", PaymentRequest.getInstance().getBillingEmail());
        hashpostvalues.put("ship_name", PaymentRequest.getInstance().getShippingName());
        hashpostvalues.put("ship_address", PaymentRequest.getInstance().getShippingAddress());
        hashpostvalues.put("ship_country", PaymentRequest.getInstance().getShippingCountry());
        hashpostvalues.put("ship_state", PaymentRequest.getInstance().getShippingState());
        hashpostvalues.put("ship_city", PaymentRequest.getInstance().getShippingCity());
        hashpostvalues.put("ship_postal_code", PaymentRequest.getInstance().getShippingPostalCode());
        hashpostvalues.put("ship_phone", PaymentRequest.getInstance().getShippingPhone());
        hashpostvalues.put("payment_option", PaymentRequest.getInstance().getPaymentOption());
        hashpostvalues.put("payment_mode", PaymentRequest.getInstance().getPaymentMode() + "");
        hashpostvalues.put("bank_code", PaymentRequest.getInstance().getBankCode());
        hashpostvalues.put("emi", PaymentRequest.getInstance().getEmi());
        hashpostvalues.put("page_id", PaymentRequest.getInstance().getPageId());
        hashpostvalues.put("mobile_type", "android");
        hashpostvalues.put("package", getPackageName() + "://" +
                PaymentRequest.getInstance().getHostName() + "?");
        hashpostvalues.put("session_id", PaymentRequest.getInstance().getRMSsessionID());
        System.out.println("POST DATA" + hashpostvalues);

        if (PaymentRequest.getInstance().getCustomPostValues() != null) {
            for (HashMap<String, String> map : PaymentRequest.getInstance().getCustomPostValues()) {
                for (String key : map.keySet()) {
                    String value = map.get(key);
                    if (key.equals("") & value.equals("")) {
                        continue;
                    }
                    hashpostvalues.put(key, value);
                }
            }
        }

        // Signature input: the secure key, then "|" and each non-blank value in sorted key order.
        // Example: key K with amount "10.00", channel "0" and email "" gives "K|10.00|0". The keys
        // sort in natural String order, so uppercase custom keys come before lowercase ones.
        List mapKeys = new ArrayList(hashpostvalues.keySet());
        Collections.sort(mapKeys);

        appendGeneratedString = appendGeneratedString + secure_hash_key;


        for (int i = 0; i < hashpostvalues.size(); i++) {
            if (hashpostvalues.get(mapKeys.get(i)).toString().trim()
                    .length() > 0) {

                appendGeneratedString = appendGeneratedString + "|"
                        + hashpostvalues.get(mapKeys.get(i));
            }
        }

        // The digest is uppercased and stored as secure_hash after signing, so it never enters its
        // own input.
        generatedHash = encrypt(appendGeneratedString);
        generatedHash = generatedHash.toUpperCase(Locale.ENGLISH);
        hashpostvalues.put("secure_hash", generatedHash);
        // The body lists every key in sorted order, including blank ones and secure_hash, with
        // each value URL-encoded; for example "amount=10.00&channel=0&email=&secure_hash=AB12".
        List mapKeysFinal = new ArrayList(hashpostvalues.keySet());
        Collections.sort(mapKeysFinal);
        for (int i = 0; i < hashpostvalues.size(); i++) {
            if (i == 0) {
                postData = postData
                        + mapKeysFinal.get(i).toString() + "="
                        + Uri.encode(hashpostvalues.get(mapKeysFinal.get(i)));
            } else {
                postData = postData
                        + "&"
                        + mapKeysFinal.get(i).toString()
                        + "="
                        + Uri.encode(hashpostvalues.get(mapKeysFinal
                        .get(i)));
            }
        }
    }

    /**
     * Writes the snapshot from genPaymentURL back into the singleton, so the app sees the request
     * as it stood when this screen opened. Every exit path calls it before starting the next
     * activity.
     */
    private void setPostParameters() {
        PaymentRequest.getInstance().setAccountId(payment_accountID);
        PaymentRequest.getInstance().setSecureKey(payment_secureKey);
        PaymentRequest.getInstance().setChannel(channel);
        PaymentRequest.getInstance().setReferenceNo(referenceNo);
        PaymentRequest.getInstance().setTransactionAmount(amount);
        PaymentRequest.getInstance().setMode(mode);

        PaymentRequest.getInstance().setCurrency(currency);
        PaymentRequest.getInstance().setDisplayCurrency(displayCurrency);
        PaymentRequest.getInstance().setTransactionDescription(description);
        PaymentRequest.getInstance().setReturnUrl(returnUrl);

        PaymentRequest.getInstance().setBillingName(name);
        PaymentRequest.getInstance().setBillingAddress(address);
        PaymentRequest.getInstance().setBillingCity(city);
        PaymentRequest.getInstance().setBillingState(state);
        PaymentRequest.getInstance().setBillingCountry(country);
        PaymentRequest.getInstance().setBillingPostalCode(postalCode);
        PaymentRequest.getInstance().setBillingPhone(phone);
        PaymentRequest.getInstance().setBillingEmail(email);

        PaymentRequest.getInstance().setShippingName(shipName);
        PaymentRequest.getInstance().setShippingAddress(shipAddress);
        PaymentRequest.getInstance().setShippingCity(shipCity);
        PaymentRequest.getInstance().setShippingState(shipState);
        PaymentRequest.getInstance().setShippingCountry(shipCountry);
        PaymentRequest.getInstance().setShippingPostalCode(shipPostalCode);
        PaymentRequest.getInstance().setShippingPhone(shipPhone);

        PaymentRequest.getInstance().setPaymentOption(paymentOption);
        PaymentRequest.getInstance().setPaymentMode(paymentMode);
        PaymentRequest.getInstance().setBankCode(bankCode);
        PaymentRequest.getInstance().setEmi(emi);
        PaymentRequest.getInstance().setPage_id(pageId);
        PaymentRequest.getInstance().setHostName(hostName);
        PaymentRequest.getInstance().setRMSsessionID(sessionId);

        PaymentRequest.getInstance().setCustomPostValues(customPostValues);
        PaymentRequest.getInstance().setEncryptionAlgorithm(encrptionType);

        PaymentRequest.getInstance().setFinalAmount(finalAmount);
        PaymentRequest.getInstance().setFailuremessage(failuremessage);
        PaymentRequest.getInstance().setFailureid(failureId);

    }


    /**
     * Builds the signed form for channels other than 0. Custom values are put first here, so fixed
     * fields with the same name replace them; standard mode works the other way round. This form
     * sends no payment_option field.
     */
    private void setPostDataDirectMode() {

        if (PaymentRequest.getInstance().getLogEnabled().equalsIgnoreCase("1")) {
            Log.d("Post Data Mode ", "DIRECT");
        }

        String secure_hash_key = PaymentRequest.getInstance().getSecureKey();
        if (PaymentRequest.getInstance().getCustomPostValues() != null) {
            for (HashMap<String, String> map : PaymentRequest.getInstance().getCustomPostValues()) {
                for (String key : map.keySet()) {
                    String value = map.get(key);
                    if (key.equals("") & value.equals("")) {
                        continue;
                    }
                    hashpostvalues.put(key, value);
                }
            }
        }

        hashpostvalues.put("channel", PaymentRequest.getInstance().getChannel() + "");
        hashpostvalues.put("account_id", PaymentRequest.getInstance().getAccountId() + "");
        hashpostvalues.put("reference_no", PaymentRequest.getInstance().getReferenceNo());
        hashpostvalues.put("amount", PaymentRequest.getInstance().getTransactionAmount() + "");
        hashpostvalues.put("mode", PaymentRequest.getInstance().getMode());
        hashpostvalues.put("currency", PaymentRequest.getInstance().getCurrency() + "");
        hashpostvalues.put("display_currency", PaymentRequest.getInstance().getDisplayCurrency() + "");
        hashpostvalues.put("description", PaymentRequest.getInstance().getTransactionDescription());
        hashpostvalues.put("return_url", PaymentRequest.getInstance().getReturnUrl());
        hashpostvalues.put("name", PaymentRequest.getInstance().getBillingName());
        hashpostvalues.put("address", PaymentRequest.getInstance().getBillingAddress());
        hashpostvalues.put("city", PaymentRequest.getInstance().getBillingCity());
        hashpostvalues.put("state", PaymentRequest.getInstance().getBillingState());
        hashpostvalues.put("country", PaymentRequest.getInstance().getBillingCountry());
        hashpostvalues.put("postal_code", PaymentRequest.getInstance().getBillingPostalCode());
        hashpostvalues.put("phone", PaymentRequest.getInstance().getBillingPhone());
        hashpostvalues.put("email", PaymentRequest.getInstance().getBillingEmail());
        hashpostvalues.put("ship_name", PaymentRequest.getInstance().getShippingName());
        hashpostvalues.put("ship_address", PaymentRequest.getInstance().getShippingAddress());
        hashpostvalues.put("ship_country", PaymentRequest.getInstance().getShippingCountry());
        hashpostvalues.put("ship_state", PaymentRequest.getInstance().getShippingState());
        hashpostvalues.put("ship_city", PaymentRequest.getInstance().getShippingCity());
        hashpostvalues.put("ship_postal_code", PaymentRequest.getInstance().getShippingPostalCode());
        hashpostvalues.put("ship_phone", PaymentRequest.getInstance().getShippingPhone());

        // Card fields depend on payment mode. Mode 9 sends the CVV under a key name taken from
        // getStoredCardCvv, along with scard. Modes 1 and 2 add the store_card flag to the full
        // card fields. Every other mode sends the card fields without store_card.
        if (PaymentRequest.getInstance().getPaymentMode() == 9) {
            hashpostvalues.put(PaymentRequest.getInstance().getStoredCardCvv(), PaymentRequest.getInstance().getCardCvv());
            hashpostvalues.put("scard", PaymentRequest.getInstance().getStoredCardID());
            hashpostvalues.put("name_on_card", PaymentRequest.getInstance().getCardName());

        } else if ((PaymentRequest.getInstance().getPaymentMode() == 1) || (PaymentRequest.getInstance().getPaymentMode() == 2)) {
            hashpostvalues.put("store_card", PaymentRequest.getInstance().getCheckedCard());
            hashpostvalues.put("bank_code", PaymentRequest.getInstance().getBankCode());
            hashpostvalues.put("name_on_card", PaymentRequest.getInstance().getCardName());
            hashpostvalues.put("card_number", PaymentRequest.getInstance().getCardNumber() + "");
            hashpostvalues.put("card_expiry", PaymentRequest.getInstance().getCardExpiry() + "");
            hashpostvalues.put("card_cvv", PaymentRequest.getInstance().getCardCvv() + "");
            hashpostvalues.put("card_expiry_cvv", PaymentRequest.getInstance().getCardExpiryCvv() + "");

        } else {
            hashpostvalues.put("bank_code", PaymentRequest.getInstance().getBankCode());
            hashpostvalues.put("name_on_card", PaymentRequest.getInstance().getCardName());
            hashpostvalues.put("card_number", PaymentRequest.getInstance().getCardNumber() + "");
            hashpostvalues.put("card_expiry", PaymentRequest.getInstance().getCardExpiry() + "");
            hashpostvalues.put("card_cvv", PaymentRequest.getInstance().getCardCvv() + "");
            hashpostvalues.put("card_expiry_cvv", PaymentRequest.getInstance().getCardExpiryCvv() + "");
        }

        hashpostvalues.put("payment_mode", PaymentRequest.getInstance().getPaymentMode() + "");
        hashpostvalues.put("emi", PaymentRequest.getInstance().getEmi());
        hashpostvalues.put("page_id", PaymentRequest.getInstance().getPageId());
        hashpostvalues.put("mobile_type", "android");
        hashpostvalues.put("package", getPackageName() + "://" + PaymentRequest.getInstance().getHostName() + "?");
        hashpostvalues.put("session_id", PaymentRequest.getInstance().getRMSsessionID());

        // Only the key set is printed here, not the values.
        System.out.println("POST DATA" + hashpostvalues.keySet());

        // Signing and serialisation match setPostDataStandardMode step for step: secure key,
        // "|"-joined non-blank values in sorted key order, an uppercased digest as secure_hash,
        // then an encoded body in sorted key order.
        List mapKeys = new ArrayList(hashpostvalues.keySet());
        Collections.sort(mapKeys);

        appendGeneratedString = appendGeneratedString + secure_hash_key;

        for (int i = 0; i < hashpostvalues.size(); i++) {
            if (hashpostvalues.get(mapKeys.get(i)).toString().trim()
                    .length() > 0) {

                appendGeneratedString = appendGeneratedString + "|"
                        + hashpostvalues.get(mapKeys.get(i));
            }
        }
        generatedHash = encrypt(appendGeneratedString);
        generatedHash = generatedHash.toUpperCase(Locale.ENGLISH);
        hashpostvalues.put("secure_hash", generatedHash);
        List mapKeysFinal = new ArrayList(hashpostvalues.keySet());
        Collections.sort(mapKeysFinal);
        for (int i = 0; i < hashpostvalues.size(); i++) {
            if (i == 0) {
                postData = postData
                        + mapKeysFinal.get(i).toString() + "="
                        + Uri.encode(hashpostvalues.get(mapKeysFinal.get(i)));
            } else {
                postData = postData
                        + "&"
                        + mapKeysFinal.get(i).toString()
                        + "="
                        + Uri.encode(hashpostvalues.get(mapKeysFinal
                        .get(i)));
            }
        }

    }

    //-----------------------------------------ENCRYPTION ALGORITHM-----------------------------------//

    private String encrypt(String appendData) {

        // The digest is picked by matching the configured algorithm name without regard to case:
        // "SHA512", "SHA1", or md5 for anything else, including an unset name. If hashing throws,
        // the result stays "" and an empty secure_hash is posted.
        String outputChecksum = "";
        if ("SHA512".equalsIgnoreCase(PaymentRequest.getInstance().getEncryptionAlgorithm())) {
            try {
                outputChecksum = Crypt
                        .SHA512(appendData);
            } catch (RuntimeException e) {

                e.printStackTrace();
            }
        } else if ("SHA1".equalsIgnoreCase(PaymentRequest.getInstance().getEncryptionAlgorithm())) {
            try {
                outputChecksum = Crypt
                        .SHA1(appendData);
            } catch (NoSuchAlgorithmException e) {

                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {

                e.printStackTrace();
            }
        } else {
            outputChecksum = Crypt.md5(appendData);
        }
        return outputChecksum;

    }

    //---------------------------------------------ONPAUSE-CANCEL PROGRESSDIALOG---------------------//

    @Override
    protected void onPause() {
        super.onPause();
        Log.v("PAUSE", "PAUSED");
        // pd is created in onCreate, so it is non-null here; dismiss has no effect when the dialog
        // is not showing.
        pd.dismiss();
    }

    //---------------  On Destroy Progress Dialog should go of--------------//

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.v("DESTROY", "destroyed");
        // Cancelling the timer here stops onFinish from opening IdleTimeOut after the activity is
        // gone.
        if (pd != null) {
            if (pd.isShowing()) {
                pd.cancel();
            }
        }
        countDownTimer.cancel();
    }

    //---------------  On Keydown Back Button Methods Should Override--------------//
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens a cancel question instead of leaving; returning true keeps the key
        // from reaching the default handling. Yes exits through the same path as an idle timeout.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
            builder.setTitle("Alert Message:");
            builder.setMessage("Do you want to cancel the transaction?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    countDownTimer.cancel();
                    setPostParameters();
                    Intent intent = new Intent(_context, IdleTimeOut.class);
                    finish();
                    startActivity(intent);
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                    // No cancels the timer without restarting it; the next interaction restarts it
                    // through onUserInteraction.
                    countDownTimer.cancel();
                    isprogressShowing = false;
                }
            });
            alert = builder.create();
            alert.show();
            // Set after show so that page loads started while the question is open do not bring up
            // the progress dialog.
            isprogressShowing = true;

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Cancel followed by start makes every touch or key press begin a full 240-second window
        // again.
        countDownTimer.cancel();
        countDownTimer.start();
        Log.v("USER INTERACTION", "User Interaction");
    }

    //-------------------------------------TIMER METHOD--------------------------//
    public class MyCountDownTimer extends CountDownTimer {
        /**
         * The duration comes from startTime (240000 ms) and the tick interval from interval (1000
         * ms), as passed in onCreate.
         */
        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            // The timeout restores the singleton, finishes this activity and opens IdleTimeOut,
            // the same path as answering Yes to the cancel question.
            setPostParameters();
            Intent intent = new Intent(_context, IdleTimeOut.class);
            finish();
            startActivity(intent);
            Log.e("TIMER-Finish", "TIMER FINISH");
        }

        /**
         * Ticks are not used; only reaching zero has an effect.
         */
        @Override
        public void onTick(long millisUntilFinished) {

        }
    }

}
