/*
 * Fetches the payment methods enabled for a merchant account and shows them as an expandable list,
 * ordered by each method's sort value. onCreate starts a device session and two background
 * device-API calls that share one session id kept in the PaymentRequest singleton, then sends a
 * signed POST built from the account id, billing email and mode. The response handler trims the
 * JSON, saves the net-banking "major" object to shared preferences, builds the headers in
 * prepareListData and only then wires the list in prepareExpandableListView. That last step reads
 * listDataHeader, listDataChild and resultjsonobject, so it must follow the first two. A failed
 * request or a response whose first key is "error" shows a toast and closes the screen.
 */
package com.obdafen.android.sdk;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every payment option comes from the server response, and no list exists until that response
 * arrives, so every view setup runs inside the request callback rather than in onCreate.
 */
public class PaymentActivity extends TAGActivity {

    /**
     * Created only after a successful response; before that both the adapter and the list view
     * reference are null.
     */
    ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    /**
     * Stays null until prepareListData runs, so prepareExpandableListView must never be called
     * before it.
     */
    List<String> listDataHeader;
    /**
     * One list holding a single empty string is shared as the child list of every group, so each
     * header gets exactly one child row and all groups hold the same list instance.
     */
    List<String> arr_list_child = new ArrayList<String>();
    HashMap<String, List<String>> listDataChild;
    /**
     * Holds the very object the response listener received, so the keys removed from it after
     * assignment ("Stored Card", "major") are also gone from what the adapter receives.
     */
    JSONObject resultjsonobject;
    JSONObject resultMajor;
    /**
     * Must be filled before getSecureHashGeneratedValue is called, because the hash is computed
     * from whatever entries this map holds at that moment.
     */
    HashMap<String, String> hashpostvalues = new HashMap<String, String>();
    private String appendGeneratedString = "";
    private String generatedHash = "";
    String postData = "";
    /**
     * Starts at 0 because group 0 is expanded during setup before the expand listener is attached,
     * so that first expansion is never recorded by the listener.
     */
    int lastExpandedPosition = 0;
    Context context = this;
    //variables to hide payment options
    String hideCreditCard = null;
    String hideDebitCard = null;
    String hideNetBanking = null;
    String hideStoredCard = null;
    String hideCashCard = null;
    /**
     * Filled with header names that are matched exactly against listDataHeader; it is only applied
     * when isHidePaymentOption is true.
     */
    List<String> hideOptions = new ArrayList<>();

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        // Window features are requested before setContentView, which Android requires; requesting
        // them afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //will hide the title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        // With ADJUST_NOTHING, an open keyboard neither resizes nor pans the layout. Scrolling the
        // list closes the keyboard instead.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        super.onCreate(savedInstanceState);
        // The layout is looked up by its name at run time, so a layout called ebs_activity_payment
        // must exist in the app's package for setContentView to succeed.
        int layoutID = getResources().getIdentifier("ebs_activity_payment", "layout", getPackageName());
        setContentView(layoutID);
        // Clears any "major" value saved earlier; it is written again only if this screen's
        // response has a Net Banking group containing "major".
        Sharedpref.SetPrefString(context,"major","");

        //Calling Fraud management API
        Fraudmanagement();
        // Sends the options request; the progress dialog it shows blocks the screen until one of
        // the two callbacks dismisses it.
        getJsonObjectValues();
        // Reads the session id that the no-argument Fraudmanagement call just created, so the two
        // calls must keep this order.
        Fraudmanagement(PaymentRequest.getInstance().getRMSsessionID());
    }
    /**
     * Reports the given session id with the account id on a new thread, so onCreate does not wait
     * on it. Any exception is only logged, and the result is printed and never used.
     */
    public void Fraudmanagement(final String session){
        new Thread(new Runnable() {

            public void run() {

                MRMSAndroid mrms;

                // A separate MRMSAndroid instance is built here, independent of the one created in
                // the no-argument overload; only the session id links the two calls.
                mrms = new MRMSAndroid(Constants.RMS_LIVE);
                String sessionId = session;

                try {
                    JSONObject param = new JSONObject();
                    param.put("sid",sessionId);
                    param.put("aid",PaymentRequest.getInstance().getAccountId() + "");
                    JSONObject response = mrms.callDeviceAPI(param, context);
                    System.out.println("LOG RMS"+response);
                }

                catch(Exception e){
                    Log.e("MRMS",e.getMessage());

                }




            }

        }).start();

    }

    /**
     * Runs after prepareListData, which has already filled listDataHeader and listDataChild. Both
     * branches attach the same adapter and listeners. The first branch, taken when hiding is
     * enabled, removes the chosen names first and closes the screen if no header is left.
     */
    private void prepareExpandableListView() {
        int layoutID;
        layoutID = getResources().getIdentifier("lvExp", "id", getPackageName());
        expListView = (ExpandableListView) findViewById(layoutID);

        // Each flag adds one fixed name. A name only hides a group when it equals the header key
        // from the response exactly.
        if (PaymentRequest.getInstance().isHideCreditCardOption()) {
            hideOptions.add("Credit Card");
        }
        if (PaymentRequest.getInstance().isHideDebitCardOption()) {
            hideOptions.add("Debit Card");
        }
        if (PaymentRequest.getInstance().isHideNetBankingOption()) {
            hideOptions.add("Net Banking");
        }
        if (PaymentRequest.getInstance().isHideCashCardOption()) {
            hideOptions.add("Cash Card");
        }
        if (PaymentRequest.getInstance().isHideStoredCardOption()) {
            hideOptions.add("Stored Card");
        }
        // The individual hide flags take effect only when this master flag is set; otherwise the
        // list is built from every header in the response.
        if (PaymentRequest.getInstance().isHidePaymentOption()) {

            // removeAll drops every header equal to a collected name. The matching entries in
            // listDataChild stay, but the adapter only shows groups named in listDataHeader.
            listDataHeader.removeAll(hideOptions);
            // Example: if the response has only "Credit Card" and "Net Banking" and both are
            // hidden, the size drops to 0, so the else branch toasts and finishes instead of
            // showing an empty list.
            if(listDataHeader.size()!=0) {
                listAdapter = new ExpandableListAdapter(PaymentActivity.this, listDataHeader,
                        listDataChild, resultjsonobject);
                expListView.setAdapter(listAdapter);

                // When scrolling starts or stops, the keyboard is hidden; onScroll itself does
                // nothing.
                expListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView absListView, int i) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(expListView.getWindowToken(), 0);

                    }

                    @Override
                    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                    }


                });
                try {
                    // Opens the first group once, at setup. This call comes before the expand
                    // listener is registered, so lastExpandedPosition keeps its starting value of
                    // 0.
                    expListView.expandGroup(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false lets ExpandableListView expand or collapse the group as usual.
                // Returning true consumes the click, so any header outside the five known names
                // (compared case-insensitively after trimming) never opens and shows a toast
                // instead.
                expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v,

                                                int groupPosition, long id) {
                        if ("Credit Card".equalsIgnoreCase(listDataHeader
                                .get(groupPosition).trim())
                                || "Debit Card".equalsIgnoreCase(listDataHeader
                                .get(groupPosition).trim())
                                || "Net Banking".equalsIgnoreCase(listDataHeader
                                .get(groupPosition).trim())
                                || "Cash Card".equalsIgnoreCase(listDataHeader
                                .get(groupPosition).trim())
                                || "Stored Card".equalsIgnoreCase(listDataHeader
                                .get(groupPosition).trim())) {
                            return false;
                        }
                        Toast.makeText(getApplicationContext(), "Operation Not Supported",
                                Toast.LENGTH_SHORT).show();
                        return true;

                    }
                });
                expListView
                        .setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

                            public void onGroupExpand(int groupPosition) {

                                // Keeps at most one group open. Example: with group 0 open,
                                // expanding group 2 collapses 0 and stores 2. Re-expanding the
                                // stored group skips the collapse because the positions match.
                                if (lastExpandedPosition != -1
                                        && groupPosition != lastExpandedPosition) {
                                    expListView.collapseGroup(lastExpandedPosition);
                                }
                                lastExpandedPosition = groupPosition;


                            }
                        });
                expListView
                        .setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

                            public void onGroupCollapse(int groupPosition) {
                            }
                        });
            }else{
                // Reached when every header returned by the server was hidden.
                Toast.makeText(PaymentActivity.this,"Activate any one payment option",Toast.LENGTH_SHORT).show();
                finish();
            }
        }else{
        // Same setup as the branch above, without removing any headers, so the first group in sort
        // order is expanded.
        listAdapter = new ExpandableListAdapter(PaymentActivity.this, listDataHeader,
                listDataChild, resultjsonobject);
        expListView.setAdapter(listAdapter);

        expListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(expListView.getWindowToken(), 0);

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }


        });
        try {
            expListView.expandGroup(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,

                                        int groupPosition, long id) {
                if ("Credit Card".equalsIgnoreCase(listDataHeader
                        .get(groupPosition).trim())
                        || "Debit Card".equalsIgnoreCase(listDataHeader
                        .get(groupPosition).trim())
                        || "Net Banking".equalsIgnoreCase(listDataHeader
                        .get(groupPosition).trim())
                        || "Cash Card".equalsIgnoreCase(listDataHeader
                        .get(groupPosition).trim())
                        || "Stored Card".equalsIgnoreCase(listDataHeader
                        .get(groupPosition).trim())) {
                    return false;
                }
                Toast.makeText(getApplicationContext(), "Operation Not Supported",
                        Toast.LENGTH_SHORT).show();
                return true;

            }
        });
        expListView
                .setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

                    public void onGroupExpand(int groupPosition) {

                        if (lastExpandedPosition != -1
                                && groupPosition != lastExpandedPosition) {
                            expListView.collapseGroup(lastExpandedPosition);
                        }
                        lastExpandedPosition = groupPosition;


                    }
                });
        expListView
                .setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

                    public void onGroupCollapse(int groupPosition) {
                    }
                });
        }

    }
    private String encrypt(String message) {
        String encryptedMessage = "";
        if ("SHA512".equalsIgnoreCase(PaymentRequest.getInstance().getEncryptionAlgorithm())) {
            try {
                encryptedMessage = Crypt.SHA512(message);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        } else if ("SHA1".equalsIgnoreCase(PaymentRequest.getInstance().getEncryptionAlgorithm())) {
            try {
                encryptedMessage = Crypt.SHA1(message);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            encryptedMessage = Crypt.md5(message);
        }
        return encryptedMessage;
    }
    /**
     * Creates the device session on the calling thread, then saves it to shared preferences under
     * "session_id" and reports it with the account id on a background thread.
     */
    public void Fraudmanagement(){
        // The session id is stored before the thread starts, so the second call in onCreate reads it
        final MRMSAndroid mrms=new MRMSAndroid(Constants.RMS_LIVE);
        // createSession runs on the calling thread, so onCreate waits for it before the options
        // request is built.
        final String sessionId = mrms.createSession();
        PaymentRequest.getInstance().setRMSsessionID(sessionId);
        new Thread(new Runnable() {

            public void run() {

                // The write to shared preferences happens on the worker thread, so code reading
                // "session_id" right after onCreate may not see it yet. PaymentRequest already
                // holds the id synchronously.
                Sharedpref.SetPrefString(context, "session_id", sessionId);

                try {
                    JSONObject param = new JSONObject();
                    param.put("sid",sessionId);
                    param.put("aid",PaymentRequest.getInstance().getAccountId() + "");
                    JSONObject response = mrms.callDeviceAPI(param,context);
                    Log.d("MRMS", response.toString());
                    System.out.println("LOG FOR MRMS"+response.toString());
                }

                catch(Exception e){
                    Log.e("MRMS",e.getMessage());

                }




            }

        }).start();

    }

    /**
     * Builds the signed options URL, shows a blocking progress dialog and queues a Volley POST
     * with no body; every parameter travels in the query string. The listeners then take over: on
     * success they trim the JSON and build the list, on failure they close the screen.
     */
    private void getJsonObjectValues() {

        String TAG = "json_obj_req";
        String URL = "";
        // This is an exact, case-sensitive match. Only "LIVE" leaves out the mode key from both
        // the hash and the URL; any other value, such as "TEST", includes it.
        if (PaymentRequest.getInstance().getMode().equals("LIVE")) {
            hashpostvalues.put("account_id", PaymentRequest.getInstance().getAccountId() + "");
            hashpostvalues.put("email", PaymentRequest.getInstance().getBillingEmail() + "");
            // The hash is computed after both map entries are put, so it signs exactly account_id
            // and email. The email is URI-encoded in the URL, but the raw value is the one that
            // gets hashed.
            URL = Constants.GET_PAYMENT_OPTIONS_BASE_URL+Constants.paymentmethodURL+"?account_id="+PaymentRequest.getInstance().getAccountId()+"&"+
                    "email="+Uri.encode(PaymentRequest.getInstance().getBillingEmail())+"&"+"secureHash="+getSecureHashGeneratedValue()+"&";
            // Logging runs only when the flag is the string "1". The secret key is printed as a
            // fixed mask. Calling the hash again here gives the same value, because the map is
            // unchanged.
            if (PaymentRequest.getInstance().getLogEnabled().equals("1")) {
                Log.v("MERCHANT INPUT PARAMS ","ACCOUNT ID:" + PaymentRequest.getInstance().getAccountId() + "\nSECRET KEY:" + "****" +
                        "\nEMAIL:" + PaymentRequest.getInstance().getBillingEmail() + "\nMODE:" + PaymentRequest.getInstance().getMode() +
                        "\nALGORITHM:" + PaymentRequest.getInstance().getEncryptionAlgorithm() + "\nSECURE HASH AFTER HASHING:" +
                        getSecureHashGeneratedValue()+
                        "\nAMOUNT:" + PaymentRequest.getInstance().getTransactionAmount() + "\nDESCRIPTION:" +
                        PaymentRequest.getInstance().getTransactionDescription() +
                        "\nCURRENCY:" + PaymentRequest.getInstance().getCurrency() + "\nDISPLAY-CURRENCY:" +
                        PaymentRequest.getInstance().getDisplayCurrency() +
                        "\nBILLING-NAME:" + PaymentRequest.getInstance().getBillingName() + "\nBILLING-ADDRESS:" +
                        PaymentRequest.getInstance().getBillingAddress() + "\nBIILING-CITY:" +
                        PaymentRequest.getInstance().getBillingCity() +
                        "\nBILLING-STATE:" + PaymentRequest.getInstance().getBillingState() + "\nBILLNG-COUNTRY:" +
                        PaymentRequest.getInstance().getBillingCountry() +
                        "\nBILLING-EMAIL:" + PaymentRequest.getInstance().getBillingEmail() + "\nBILLING-PHONE:" +
                        PaymentRequest.getInstance().getBillingPhone() +
                        "\nBILLING-POSTAL CODE:" + PaymentRequest.getInstance().getBillingPostalCode() +
                        "\nSHIPPING-NAME:" + PaymentRequest.getInstance().getShippingName() +
                        "\nSHIPPING-ADDRESS:" + PaymentRequest.getInstance().getShippingAddress() +
                        "\nSHIPPING-CITY:" + PaymentRequest.getInstance().getShippingCity() + "\nSHIPPING-STATE:" +
                        PaymentRequest.getInstance().getShippingState() + "\nSHIPPING-COUNTRY:" +
                        PaymentRequest.getInstance().getShippingCountry() + "\nSHIPPING-EMAIL:" +
                        PaymentRequest.getInstance().getShippingEmail() +
                        "\nSHIPPING-PHONE:" + PaymentRequest.getInstance().getShippingPhone() + "\nSHIPPING-POSTAL CODE" +
                        PaymentRequest.getInstance().getShippingPostalCode() + "\nREFERENCE NUMBER:" +
                        PaymentRequest.getInstance().getReferenceNo());

            }
        } else {
            // In non-LIVE modes, mode joins the signed map. Keys are sorted before hashing, so the
            // signed order is account_id, email, mode, whatever the insertion order.
            hashpostvalues.put("account_id", PaymentRequest.getInstance().getAccountId() + "");
            hashpostvalues.put("mode", PaymentRequest.getInstance().getMode());
            hashpostvalues.put("email", PaymentRequest.getInstance().getBillingEmail() + "");
            // The mode is placed in the URL without encoding, unlike the email.
            URL = Constants.GET_PAYMENT_OPTIONS_BASE_URL+Constants.paymentmethodURL+"?account_id="+PaymentRequest.getInstance().getAccountId()+"&"+
                    "mode="+PaymentRequest.getInstance().getMode()+"&"+"email="+Uri.encode(PaymentRequest.getInstance().getBillingEmail())+"&"+"secureHash="+getSecureHashGeneratedValue()+"&";
            if (PaymentRequest.getInstance().getLogEnabled().equals("1")) {
                Log.v("MERCHANT INPUT PARAMS", "ACCOUNT ID:" + PaymentRequest.getInstance().getAccountId() + "\nSECRET KEY:" + "****" +
                        "\nEMAIL:" + PaymentRequest.getInstance().getBillingEmail() + "\nMODE:" + PaymentRequest.getInstance().getMode() +
                        "\nALGORITHM:" + PaymentRequest.getInstance().getEncryptionAlgorithm() + "\nSECURE HASH AFTER HASHING:" +
                        getSecureHashGeneratedValue()+
                        "\nAMOUNT:" + PaymentRequest.getInstance().getTransactionAmount() + "\nDESCRIPTION:" +
                        PaymentRequest.getInstance().getTransactionDescription() +
                        "\nCURRENCY:" + PaymentRequest.getInstance().getCurrency() + "\nDISPLAY-CURRENCY:" +
                        PaymentRequest.getInstance().getDisplayCurrency() +
                        "\nBILLING-NAME:" + PaymentRequest.getInstance().getBillingName() + "\nBILLING-ADDRESS:" +
                        PaymentRequest.getInstance().getBillingAddress() + "\nBIILING-CITY:" +
                        PaymentRequest.getInstance().getBillingCity() +
                        "\nBILLING-STATE:" + PaymentRequest.getInstance().getBillingState() + "\nBILLNG-COUNTRY:" +
                        PaymentRequest.getInstance().getBillingCountry() +
                        "\nBILLING-EMAIL:" + PaymentRequest.getInstance().getBillingEmail() + "\nBILLING-PHONE:" +
                        PaymentRequest.getInstance().getBillingPhone() +
                        "\nBILLING-POSTAL CODE:" + PaymentRequest.getInstance().getBillingPostalCode() +
                        "\nSHIPPING-NAME:" + PaymentRequest.getInstance().getShippingName() +
                        "\nSHIPPING-ADDRESS:" + PaymentRequest.getInstance().getShippingAddress() +
                        "\nSHIPPING-CITY:" + PaymentRequest.getInstance().getShippingCity() + "\nSHIPPING-STATE:" +
                        PaymentRequest.getInstance().getShippingState() + "\nSHIPPING-COUNTRY:" +
                        PaymentRequest.getInstance().getShippingCountry() + "\nSHIPPING-EMAIL:" +
                        PaymentRequest.getInstance().getShippingEmail() +
                        "\nSHIPPING-PHONE:" + PaymentRequest.getInstance().getShippingPhone() + "\nSHIPPING-POSTAL CODE" +
                        PaymentRequest.getInstance().getShippingPostalCode() + "\nREFERENCE NUMBER:" +
                        PaymentRequest.getInstance().getReferenceNo());

            }
        }
        String tag_json_obj = "JSON OBJECT VOLLEY";

        // Made non-cancelable so the user cannot reach the screen before the response arrives.
        // Each outcome path in the listeners dismisses it.
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setMessage("Loading...");
        pDialog.show();

        System.out.println("Test"+URL);

        // Requesting a JSON Object using Volley library
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, URL, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(final JSONObject result) {
                        pDialog.dismiss();
                        // Stored before any trimming. Later removals on result change this same
                        // object, which is the one the adapter receives.
                        resultjsonobject = result;

                        if (PaymentRequest.getInstance().getLogEnabled().equals("1")) {
                            Log.v("PAYMENT METHOD RESPONSE", result + "");
                        }

                        try {
                            // Only the first key of the response is checked. Any reply whose first
                            // key is "error" closes the screen, whatever other keys it carries.
                            if (result.names().getString(0).equalsIgnoreCase("error")) {

                                Toast.makeText(PaymentActivity.this, "Invalid Response, Please Try Again",
                                        Toast.LENGTH_LONG).show();
                                finish();
                                pDialog.dismiss();
                            } else {
                                JSONObject temp;

                                // The nested "Stored Card" key is removed from the group's object.
                                // If exactly one key is left, the whole group is dropped. Example:
                                // a group with two keys, one of them "Stored Card", shrinks to one
                                // key and disappears; a group with three keys stays.
                                if(result.has("Stored Card")){
                                    temp=result.getJSONObject("Stored Card");
                                    temp.remove("Stored Card");
                                    if(temp.length()==1)
                                        result.remove("Stored Card");

                                }
                                // Only the Net Banking group is checked for a "major" object;
                                // other groups pass through unchanged.
                                if (result.has("Net Banking")) {

                                    JSONObject netbankingobject;


                                    netbankingobject = result.getJSONObject("Net Banking");


                                    // "major" is moved out before prepareListData. That way it is
                                    // neither the first key used for sorting nor part of the
                                    // object the adapter receives.
                                    if (netbankingobject.has("major")) {

                                        JSONObject major;
                                        major = netbankingobject.getJSONObject("major");

                                        // Saved as a JSON string so other screens can read it from
                                        // shared preferences; it stays "" when absent, because
                                        // onCreate cleared it.
                                        Sharedpref.SetPrefString(context, "major", major.toString());
                                        netbankingobject.remove("major");

                                    }

                                }
                                // Headers must exist before the list is wired, hence this order.
                                // On a JSONException neither call completes, and the screen stays
                                // open with only a toast.
                                prepareListData(result);
                                prepareExpandableListView();
                            }

                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(PaymentActivity.this, "Invalid Response, Please Try Again",Toast.LENGTH_LONG).show();
                        }
                    }
                }
                , new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // Shows the toast, then finishes the activity, then dismisses the dialog, so the
                // dialog is dismissed only after finish has been requested.
                Toast.makeText(PaymentActivity.this, "Invalid Response, Please Try Again",Toast.LENGTH_LONG).show();
                if (PaymentRequest.getInstance().getLogEnabled().equals("1")) {
                    Log.e("ERROR ON PAYMENT METHOD", error + "");
                }
                finish();
                pDialog.dismiss();
            }
        }) {

        };
        AppController.getInstance(getApplicationContext()).addToRequestQueue(jsonObjReq,
                TAG);
    }


    /**
     * Each top-level key that maps to a JSON object becomes a header, placed by a number read from
     * inside it. The groups are collected in a TreeMap keyed by that number, then added to
     * listDataHeader in ascending order, all pointing to the shared child list.
     */
    private void prepareListData(JSONObject jsonObject) {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();
        // Appends to a field list, so each call adds one more empty child to the list every group
        // shares.
        arr_list_child.add("");

        // Keyed by sort number, so two groups with the same number leave only the one read last,
        // and a group sorted 0 clashes with the stored-card slot.
        TreeMap<Integer,String> treeList = new TreeMap<>();
        try {
            for (int i = 0; i < jsonObject.length(); i++) {
                JSONObject gerJsonValues  ;

                try {
                    // Top-level values that are not JSON objects throw JSONException here and are
                    // skipped, so they never become headers.
                    gerJsonValues = jsonObject.getJSONObject(jsonObject.names().getString(i));
                } catch (JSONException e) {
                    continue;
                }

                // A group whose object has no keys is skipped, because names() is null then.
                if(gerJsonValues.names()!=null){
                    // On Lollipop and later, only a first key of "is_storedCard_enabled" gets slot
                    // 0. Below Lollipop, a first key of "2" also gets slot 0.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        if (gerJsonValues.names().getString(0).equalsIgnoreCase("is_storedCard_enabled")) {
                            treeList.put(0,jsonObject.names().getString(i));
                        } else {
                            // The sort value is read from the object under the group's first key.
                            // Example: {"Credit Card":{"x":{"sort":"2"}},"Net
                            // Banking":{"y":{"sort":"1"}}} plus a stored-card group gives
                            // {0:Stored Card,1:Net Banking,2:Credit Card}.
                            treeList.put(Integer.parseInt(gerJsonValues.getJSONObject(gerJsonValues.names().getString(0)).getString("sort")),jsonObject.names().getString(i));
                        }
                    }else {
                        // Same rule as above for older SDK versions, where a first key of "2" also
                        // places the group at 0.
                        if (gerJsonValues.names().getString(0).equalsIgnoreCase("2") || gerJsonValues.names().getString(0).equalsIgnoreCase("is_storedCard_enabled")) {
                            treeList.put(0,jsonObject.names().getString(i));
                        } else {
                            treeList.put(Integer.parseInt(gerJsonValues.getJSONObject(gerJsonValues.names().getString(0)).getString("sort")),jsonObject.names().getString(i));
                        }
                    }
                }




            }

            Set set = treeList.entrySet();
            // Headers in ascending sort order
            Iterator i = set.iterator();
            // TreeMap iteration follows the integer keys, so header order comes from the parsed
            // sort numbers, not from the response's key order.
            while (i.hasNext()) {
                Map.Entry me = (Map.Entry) i.next();
                String key = (String) me.getValue();
                listDataHeader.add(key);
                // Every header maps to the same list instance, so a change to arr_list_child shows
                // up under every group.
                listDataChild.put(key, arr_list_child);
            }




        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void printlongInfo(String str) {
        if (str.length() > 4000) {
            printlongInfo(str.substring(4000));
        }
    }

    /**
     * Joins the non-empty entries of hashpostvalues in key order, appends the secure key, and
     * returns the uppercase SHA-1 of the result, or null if hashing throws.
     */
    public String getSecureHashGeneratedValue() {
        String secureHash = null;
        String privateKey = PaymentRequest.getInstance().getSecureKey();

        String str = "";
        // Sorting makes the signature independent of HashMap order. Example: account_id=10,
        // email=m, mode=TEST gives "ACCOUNT_ID=10EMAIL=mMODE=TEST" followed by the key.
        List<String> keys = new ArrayList<String>(hashpostvalues.keySet());
        Collections.sort(keys);
        for (int i = 0; i < hashpostvalues.size(); i++) {
            // An entry whose value is blank after trimming is left out entirely, key name
            // included, so the signed string only has the fields actually present.
            if (hashpostvalues.get(keys.get(i)).toString().trim().length() > 0) {
                str = str + keys.get(i).toUpperCase(Locale.ENGLISH) + "=" + hashpostvalues.get(keys.get(i));

            }
        }
        // The key is appended last, with no separator, after the final value.
        str = str + privateKey;
            /*
             * start encoding using sha1 algorithm
			 */
        try {
            // Always SHA-1 here, whatever encryption algorithm PaymentRequest names; uppercasing
            // with the English locale keeps the hex digits stable on every device locale.
            secureHash = Crypt.SHA1(str).toUpperCase(Locale.ENGLISH);
        } catch (NoSuchAlgorithmException e) {

            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // When this returns null, the URL built from it carries the text "null" as its secureHash
        // value.
        return secureHash;

    }
}
