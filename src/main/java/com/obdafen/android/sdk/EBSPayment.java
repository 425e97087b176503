/*
 * Starts a payment. One shared instance stores the merchant settings given to init and checks for
 * a network connection. It then validates those settings together with the amount, reference
 * number, email and currency already held by the PaymentRequest singleton. On success it copies
 * mode, hash algorithm, account, key, host and return URL into PaymentRequest, computes a SHA-1
 * hash over sorted request fields plus the secret key, and launches PaymentActivity. Any failed
 * check shows a toast and stops, so PaymentRequest must be filled in before init is called.
 */
package com.obdafen.android.sdk;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("All")
public class EBSPayment {

    /**
     * Created on the first getInstance call and reused afterwards. Each call to init overwrites
     * the stored settings.
     */
    public static EBSPayment ebspayment = null;
    Context _context;
    Config.Encryption algorithm;
    int merchantAccId;
    Config.Mode environmentmode;
    String secretkey, hostname;
    /**
     * Request fields that go into the secure hash. Only account_id and action are ever put here,
     * and both are rewritten on each successful validation.
     */
    HashMap<String, String> hashpostvalues = new HashMap<String, String>();
    ProgressDialog pd;

    public static EBSPayment getInstance() {
        if (ebspayment == null) {
            ebspayment = new EBSPayment();
        }
        return ebspayment;
    }

    private EBSPayment() {
        // Constructor hidden because this is a singleton
    }

    /**
     * The whole flow runs synchronously inside this call. On success it ends by starting
     * PaymentActivity; on failure only a toast appears.
     */
    public void init(Context context, int merchantAccountId, String secretKey,
                     Config.Mode env, Config.Encryption encryptionmode, String merchantHostName) {
        this._context = context;
        this.merchantAccId = merchantAccountId;
        this.secretkey = secretKey;
        this.environmentmode = env;
        this.algorithm = encryptionmode;
        this.hostname = merchantHostName;
        checkInternetConnectionAndSetParameters();
    }

    // method for validate parameters
    private void validateAndSetInitiationParameters() {
        // Checks run in this order and only the first failure is reported. An account id of 0
        // counts as missing. The amount check rejects only null and the exact string "0.00", so
        // "0" or "0.0" would pass.
        if (merchantAccId == 0) {
            Toast.makeText(_context, "Please provide valid Account ID", Toast.LENGTH_LONG).show();
        } else if (secretkey == null || secretkey.trim().length() <= 0) {
            Toast.makeText(_context, "Please provide valid Secret Key", Toast.LENGTH_LONG).show();
        } else if (PaymentRequest.getInstance().getTransactionAmount() == null || PaymentRequest.getInstance().getTransactionAmount().equals("0.00")) {
            Toast.makeText(_context, "Please provide valid Amount", Toast.LENGTH_LONG).show();
        } else if (PaymentRequest.getInstance().getReferenceNo() == null || PaymentRequest.getInstance().getReferenceNo().trim().length() <= 0) {
            Toast.makeText(_context, "Please provide Reference Number", Toast.LENGTH_LONG).show();
        } else if (PaymentRequest.getInstance().getBillingEmail() == null || PaymentRequest.getInstance().getBillingEmail().length() <= 0) {
            Toast.makeText(_context, "Please provide Email Id", Toast.LENGTH_LONG).show();
        } else if (PaymentRequest.getInstance().getCurrency() == null || PaymentRequest.getInstance().getCurrency().trim().length() <= 0) {
            Toast.makeText(_context, "Please provide Currency type", Toast.LENGTH_LONG).show();
        } else {

            // set mode
            if (environmentmode == null) {
                PaymentRequest.getInstance().setMode("LIVE");
                Log.d("Null Environment Mode", "Null Setting Live mode");
            } else {
                switch (environmentmode) {
                    case ENV_LIVE:
                        PaymentRequest.getInstance().setMode("LIVE");
                        Sharedpref.SetPrefString(_context, "mode", "LIVE");
                        break;
                    case ENV_TEST:
                        PaymentRequest.getInstance().setMode("TEST");
                        Sharedpref.SetPrefString(_context, "mode", "TEST");
                        break;
                    default:
                        PaymentRequest.getInstance().setMode("LIVE");
                        Sharedpref.SetPrefString(_context, "mode", "LIVE");
                        break;
                }
            }

            // set encryption algorithm
            if (algorithm == null) {
                PaymentRequest
                        .getInstance().setEncryptionAlgorithm("MD5");
                Log.d("Null Encryption Mode", "Null Encryption mode");
            } else {
                switch (algorithm) {
                    case ALGORITHM_MD5:
                        PaymentRequest
                                .getInstance().setEncryptionAlgorithm("MD5");
                        break;
                    case ALGORITHM_SHA1:
                        PaymentRequest
                                .getInstance().setEncryptionAlgorithm("SHA1");
                        break;
                    case ALGORITHM_SHA512:
                        PaymentRequest
                                .getInstance().setEncryptionAlgorithm("SHA512");
                        break;
                    default:
                        PaymentRequest
                                .getInstance().setEncryptionAlgorithm("MD5");
                        break;
                }
            }
            PaymentRequest.getInstance().setAccountId(merchantAccId);
            PaymentRequest.getInstance().setSecureKey(secretkey);
            Sharedpref.SetPrefString(_context, "SECRET_KEY", secretkey);
            PaymentRequest.getInstance().setHostName(hostname);
            // The return URL is fixed here and replaces any value PaymentRequest held before.
            PaymentRequest.getInstance().setReturnUrl("https://secure.ebs.in/v3/response.php");

            // The account id is read back from PaymentRequest and turned into a string by
            // concatenation.
            hashpostvalues.put("account_id", PaymentRequest.getInstance().getAccountId()+"");
            hashpostvalues.put("action", "getFields");
            // The hash is stored into PaymentRequest by this call itself, so the returned value
            // can be ignored here. It must run before startEBSPayment so that PaymentActivity
            // finds the hash in place.
            getSecureKeyHashGenerated(hashpostvalues);
            startEBSPayment();
        }
    }

    // method for Generate Secure Hash
    public static String getSecureKeyHashGenerated(
            HashMap<String, String> values) {
        // Sorts the keys alphabetically and appends each non-blank entry as the uppercased key,
        // "=", then the value. It appends the secret key last and returns the uppercase SHA-1 hex
        // of the result. Example: {action=getFields, account_id=123} with secret K hashes
        // "ACCOUNT_ID=123ACTION=getFields" followed by K.
        String secureKeyHash = null;
        String secure_key = "";
        String hashData = "";
        secure_key = PaymentRequest.getInstance().getSecureKey();
        List<String> strings = new ArrayList<String>(values.keySet());
        Collections.sort(strings);
        for (int i = 0; i < values.size(); i++) {
            // Blank or whitespace-only values are left out entirely, key included. Non-blank
            // values are appended untrimmed.
            if (values.get(strings.get(i)).toString().trim().length() > 0) {

                hashData += strings.get(i).toUpperCase(Locale.ENGLISH) + "=" + values.get(strings.get(i));
            }

        }
        hashData += secure_key;
        // If hashing fails, the exception is printed, PaymentRequest keeps its previous hash, and
        // null is returned.
        try {
            secureKeyHash = Crypt.SHA1(hashData).toUpperCase(Locale.ENGLISH);
            PaymentRequest.getInstance().setSecureKeyHash(
                    secureKeyHash);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return secureKeyHash;
    }

    // method for initialize payment
    private void startEBSPayment() {

        Intent intent = new Intent(_context, PaymentActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the activity start even when the stored context is not an
        // Activity, such as an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _context.startActivity(intent);
    }

    // method for checking internet connection
    private void checkInternetConnectionAndSetParameters() {

        // Without a network connection nothing is validated or stored.
        if (Utility.isNetworkAvailable(_context)) {
            validateAndSetInitiationParameters();
        } else {
            Toast.makeText(_context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

}
