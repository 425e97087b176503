/*
 * Builds a payment form at runtime from a JSON description fetched by POST, checks what the user
 * typed, stores the values in the PaymentRequest singleton and opens PaymentActivity. onCreate
 * starts the form request and a background thread that opens a risk-management session. The Volley
 * response treats each top-level key as a field set: it fills the currency lists, copies each
 * field's attributes into PaymentRequest and calls getFieldCreation, which reads them back from
 * that singleton to build one row. Plain input fields are appended to several index-aligned lists,
 * and the send button's click handler walks those lists by the same index to copy values and mark
 * errors. getFieldCreation makes the send button visible each time it builds a field.
 */
package com.obdafen.android.sdk;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen whose form rows come entirely from the server response; the lists below are filled while
 * parsing and read again on every tap of the send button.
 */
public class EBSHomeConfigurableActivity extends TAGActivity {
    Context context = this;
    Button btn_send;
    LinearLayout ll_layout;
    /**
     * Attributes of the field being parsed; onResponse overwrites them for each field, and
     * getFieldCreation reads field_Id, Min_len_Str and isRequied while they still hold the current
     * field's values.
     */
    String fieldName, fieldPlaceholder, fieldType, id, required, keyboardType, visibility,
    validation, field_Id, Min_len_Str,
     isRequied;
    /**
     * Last form description received; onResponse iterates its top-level keys, each naming one
     * field set whose value is an array of field objects.
     */
    JSONObject Response_JsonObject;
    /**
     * editText holds the EditText most recently made by getFieldCreation; each call replaces it,
     * so earlier fields stay reachable only through edit_list.
     */
    EditText editText, editText_amount;
    //ArrayList to manage fields
    ArrayList<String> JsonNode_list = new ArrayList<String>();
    //ArrayList used for validation
    ArrayList<Boolean> is_arr;
    //visibility flags of the fields in the current field set
    ArrayList<String> visibility_code;
    JSONArray arrr =  new JSONArray();
    JSONArray jsonArr;

    Spinner spin_Curency;
    /**
     * EditTexts of plain input fields in creation order; entry i belongs with entry i of
     * fieldNamesList, validation_arr_loop, edit_arr and FieldIdList, which getFieldCreation
     * appends in the same step.
     */
    ArrayList<EditText> edit_list = new ArrayList<EditText>();
    ArrayList<EditText> edit_list_notvalid = new ArrayList<EditText>();
    ArrayList<String> fieldNamesList = new ArrayList<String>();
    ArrayList<String> fieldNamesList_notvalid = new ArrayList<String>();
    /**
     * Values of the currency field's values object, in key order; shared by every currency spinner
     * and never cleared between field sets.
     */
    ArrayList<String> currency_codes = new ArrayList<String>();
    /**
     * Same as currency_codes but for the display_currency field, feeding the display currency
     * spinner.
     */
    ArrayList<String> display_currency_codes = new ArrayList<String>() ;
    ArrayList<String> FieldIdList = new ArrayList<String>();
    /**
     * Field id per plain field, compared in the click handler with the ID stored in edit_arr to
     * decide whether the length and email checks run.
     */
    ArrayList<String> validation_arr_loop = new ArrayList<String>();

    ArrayList<Integer> arr_error = new ArrayList<Integer>();
    /**
     * One map per plain field with keys ID, MinLen and is_required, all strings; MinLen is parsed
     * with Integer.parseInt at click time, so it must be numeric.
     */
    ArrayList<HashMap<String, String>> edit_arr = new ArrayList<HashMap<String, String>>();

    ArrayList<HashMap<String, String>> edit_arr_keyboard = new ArrayList<HashMap<String, String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before setContentView so the inflated views pick up this theme.
        setTheme(android.R.style.Theme);
        super.onCreate(savedInstanceState);
        // Layout and view ids are resolved by name at runtime through getIdentifier rather than
        // through R, so resources with these exact names must exist in the host package.
        setContentView(getResources().getIdentifier("ebs_tes_transaction_details", "layout", getPackageName()));
        btn_send = (Button) findViewById(getResources().getIdentifier("btn_Send", "id", getPackageName()));

        ll_layout = (LinearLayout) findViewById(getResources().getIdentifier("tbl_layout", "id", getPackageName()));
        // The form request runs asynchronously; until its response is handled edit_list is empty,
        // and a tap in that state finds no errors and opens PaymentActivity.
        getJsonObjectURL(Constants.PAYMENT_URL);

        // Runs concurrently with the form request; neither waits for the other, so the session id
        // may reach PaymentRequest before or after the form is built.
        Fraudmanagement();

        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index of the first error of each kind; the matching flags record whether one was
                // found, since 0 is also a valid index.
                int askFocusErrorIndex = 0;
                int notFocusErrorIndex = 0;
                int errorFocusErrorIndex = 0;
                boolean notFocusEditText = false;
                boolean askFocusEditText = false;
                boolean errorFocusEditText = false;


                //validate internet connection
                if (!Utility.isNetworkAvailable(EBSHomeConfigurableActivity.this)) {
                    Toast.makeText(EBSHomeConfigurableActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                } else {

                    //to set error and validate fields
                    is_arr = new ArrayList<Boolean>(edit_list.size());
                    // is_arr is rebuilt on every tap with one true per field, so errors from an
                    // earlier tap do not carry over; each failing check below sets its entry to
                    // false.
                    for (int i = 0; i < edit_list.size(); i++) {
                        is_arr.add(true);
                    }
                    //Loop (i) to set error if fields are empty
                    //validate required fields
                    for (int i = 0; i < edit_list.size(); i++) {

                        //adding response values in bundle
                        if (fieldNamesList.get(i).equalsIgnoreCase("name")) {
                            Sharedpref.SetPrefString(context, "shipping_name", edit_list.get(i).getText().toString());
                            PaymentRequest.getInstance().setBillingName(edit_list.get(i).getText().toString());
                        }
                        if (fieldNamesList.get(i).equalsIgnoreCase("address")) {
                            Sharedpref.SetPrefString(context, "shipping_address", edit_list.get(i).getText().toString());
                            PaymentRequest.getInstance().setBillingAddress(edit_list.get(i).getText().toString());
                        }
                        if (fieldNamesList.get(i).equalsIgnoreCase("city")) {
                            Sharedpref.SetPrefString(context, "shipping_city", edit_list.get(i).getText().toString());
                            PaymentRequest.getInstance().setBillingCity(edit_list.get(i).getText().toString());
                        }
                        if (fieldNamesList.get(i).equalsIgnoreCase("state")) {
                            Sharedpref.SetPrefString(context, "state", edit_list.get(i).getText().toString());
                            PaymentRequest.getInstance().setBillingState(edit_list.get(i).getText().toString());
                        }
                        if (fieldNamesList.get(i).equalsIgnoreCase("postal_code")) {
                            Sharedpref.SetPrefString(context, "shipping_postal_code", edit_list.get(i).getText().toString());
                            PaymentRequest.getInstance().setBillingPostalCode(edit_list.get(i).getText().toString());
                        }
                        if (fieldNamesList.get(i).equalsIgnoreCase("country")) {
                            Sharedpref.SetPrefString(context, "shipping_country", edit_list.get(i).getText().toString());
                            PaymentRequest.getInstance().setBillingCountry(edit_list.get(i).getText().toString());
                        }
                        if (fieldNamesList.get(i).equalsIgnoreCase("phone")) {
                            Sharedpref.SetPrefString(context, "shipping_phone", edit_list.get(i).getText().toString());
                            PaymentRequest.getInstance().setBillingPhone(edit_list.get(i).getText().toString());
                        }

                       if (fieldNamesList.get(i).equalsIgnoreCase("description")) {
                            PaymentRequest.getInstance().setTransactionDescription(edit_list.get(i).getText().toString());
                        }


                        //Shipping Detail

                        if (fieldNamesList.get(i).equalsIgnoreCase("email")) {
                            Sharedpref.SetPrefString(context, "shipping_email", edit_list.get(i).getText().toString());
                            PaymentRequest.getInstance().setShippingEmail(edit_list.get(i).getText().toString());
                            PaymentRequest.getInstance().setBillingEmail(edit_list.get(i).getText().toString());
                        }

                        // Shipping fields go to PaymentRequest only, with no shared-preference
                        // copy.
                        if (fieldNamesList.get(i).equalsIgnoreCase("ship_name"))
                            PaymentRequest.getInstance().setShippingName(edit_list.get(i).getText().toString());
                        if (fieldNamesList.get(i).equalsIgnoreCase("ship_address"))
                            PaymentRequest.getInstance().setShippingAddress(edit_list.get(i).getText().toString());
                        if (fieldNamesList.get(i).equalsIgnoreCase("ship_city"))
                            PaymentRequest.getInstance().setShippingCity(edit_list.get(i).getText().toString());
                        if (fieldNamesList.get(i).equalsIgnoreCase("ship_state"))
                            PaymentRequest.getInstance().setShippingState(edit_list.get(i).getText().toString());
                        if (fieldNamesList.get(i).equalsIgnoreCase("ship_postal_code"))
                            PaymentRequest.getInstance().setShippingPostalCode(edit_list.get(i).getText().toString());
                        if (fieldNamesList.get(i).equalsIgnoreCase("ship_country"))
                            PaymentRequest.getInstance().setShippingCountry(edit_list.get(i).getText().toString());
                        if (fieldNamesList.get(i).equalsIgnoreCase("ship_phone"))
                            PaymentRequest.getInstance().setShippingPhone(edit_list.get(i).getText().toString());

                        //validations: a hidden field is never shown, so it is not checked
                        if (edit_list.get(i).getVisibility() == View.GONE)
                            continue;
                        // A field counts as required unless its is_required value is exactly
                        // "false"; fields without a validation object carry an empty string, so an
                        // empty one is flagged, e.g. a blank field named phone with no validation
                        // gets "Please enter phone". The continue skips the length and email
                        // checks for that field.
                        if (edit_list.get(i).getText().toString().trim().length() == 0 && edit_arr.get(i).get("is_required").equals("false") != true) {

                            // remember only the first empty field
                            if (!errorFocusEditText) {
                                askFocusErrorIndex = i;
                                errorFocusEditText = true;
                            }
                            edit_list.get(i).setFocusableInTouchMode(true);
                            is_arr.set(i, false);
                            edit_list.get(i).setError("Please enter " + fieldNamesList.get(i));
                            continue;
                        }
                        // Both sides are taken from the same JSON id of this field, so they
                        // normally match and the checks below run; when they differ the field is
                        // accepted without them.
                        if (validation_arr_loop.get(i).equals(edit_arr.get(i).get("ID")) == false) {
                            is_arr.set(i, true);
                            continue;
                        }
                        //if Length is less than Edit text length, in that case, it will showerror
                        if (edit_list.get(i).getText().toString().trim().length() < Integer.parseInt(edit_arr.get(i).get("MinLen"))) {

                            // Reached when the trimmed text is shorter than MinLen; fields without
                            // validation have MinLen "0" and never get here. Trace: MinLen 6 and
                            // text "abc" give 3 < 6 and the error "Min.Length is 6". Both branches
                            // need non-empty text, so an empty optional field passes, while an
                            // empty required one was already caught above.
                            if (edit_arr.get(i).get("is_required").equals("false") != true && edit_list.get(i).getText().toString().trim().length() != 0)
                            {
                                is_arr.set(i, false);
                                edit_list.get(i).setError("Min.Length is " + Integer.parseInt(edit_arr.get(i).get("MinLen")));
                                if (!notFocusEditText) {
                                    notFocusErrorIndex = i;
                                    notFocusEditText = true;
                                }
                                edit_list.get(i).setFocusableInTouchMode(true);

                            } else if (edit_arr.get(i).get("is_required").equals("false") && edit_list.get(i).getText().toString().trim().length() != 0) {
                                if (!notFocusEditText) {
                                    notFocusErrorIndex = i;
                                    notFocusEditText = true;
                                }
                                edit_list.get(i).setFocusableInTouchMode(true);
                                is_arr.set(i, false);
                                edit_list.get(i).setError("Min.Length is " + Integer.parseInt(edit_arr.get(i).get("MinLen")));
                            }
                        }
                        else if (fieldNamesList.get(i).equals("email")) {

                            //to validate email
                            if (!edit_list.get(i).getText().toString().trim().matches(Constants.emailPattern)) {
                                // Reached only when the length check passed and the name is
                                // exactly "email"; this match is case-sensitive, unlike the
                                // copying above, and uses Constants.emailPattern rather than the
                                // isEmail flag from the response.
                                if (!askFocusEditText) {
                                    errorFocusErrorIndex = i;
                                    askFocusEditText = true;
                                }
                                edit_list.get(i).setFocusableInTouchMode(true);
                                is_arr.set(i, false);
                                edit_list.get(i).setError("Invalid email id");
                            }
                        }
                    }

                    // focus the first empty field, else the first invalid email, else the first too short field
                      if(errorFocusEditText)
                     edit_list.get(askFocusErrorIndex).requestFocus();
                    else if(askFocusEditText)
                    edit_list.get(errorFocusErrorIndex).requestFocus();
                    else if(notFocusEditText)
                    edit_list.get(notFocusErrorIndex).requestFocus();
                    //if any error is there, boolean array will have false value
                    if (is_arr.contains(false)) {
                        // Any false entry stops here, leaving the error messages set above on
                        // their fields.
                        return;
                    } else {
                        // No extras are attached; the entered values were stored in PaymentRequest
                        // and shared preferences earlier in this handler.
                        Intent in = new Intent(EBSHomeConfigurableActivity.this, PaymentActivity.class);
                        EBSHomeConfigurableActivity.this.startActivity(in);

                    }
                }
            }
        });
    }

    /**
     * Starts a background thread that opens a risk-management session with MRMSAndroid, stores its
     * id in PaymentRequest and under session_id in shared preferences, then makes a device call
     * with that id and the account id. It returns at once without waiting for the thread.
     */
    public void Fraudmanagement() {
        Thread mrmsthread = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean rmsLive = Constants.RMS_LIVE;
                MRMSAndroid mrmsAndroid = new MRMSAndroid(rmsLive);
                // createSession runs on the worker thread, not the UI thread; its result is stored
                // before the device call, so the id is kept even if that call fails.
                String sessionID = mrmsAndroid.createSession();

                PaymentRequest.getInstance().setRMSsessionID(sessionID);

                Sharedpref.SetPrefString(context,"session_id",sessionID);

                try {
                    JSONObject params = new JSONObject();
                    params.put("sid", sessionID);

                    // Concatenating with an empty string turns the account id into its string form
                    // before it goes into the JSON parameters.
                    params.put("aid", PaymentRequest.getInstance().getAccountId() + "");
                    JSONObject data = mrmsAndroid.callDeviceAPI(params, context);
                    Log.d("MRMS", data.toString());
                    System.out.println("LOG FOR MRMS" + data.toString());
                } catch (Exception e) {
                    // Any exception from building the parameters or from the device call is logged
                    // and dropped; the session id already stored stays in place.
                    Log.e("MRMS", e.getMessage());
                }
            }
        });
        mrmsthread.start();
    }

    /**
     * Builds the heading for one field set: full row width, centered, 30 px padding on every side,
     * with background and text colours looked up by the resource names blue and white.
     */
    public TextView titleHeading(String headingText) {
        TextView textView = new TextView(context);
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundResource(getResources().getIdentifier("blue", "color", getPackageName()));
        textView.setGravity(Gravity.CENTER);

        textView.setPadding(30, 30, 30, 30);
        textView.setText(headingText);
        int colorwhite = getResources().getColor(getResources().getIdentifier("white", "color", getPackageName()));
        textView.setTextColor(colorwhite);

        return textView;
    }

    //To get json
    private void getJsonObjectURL(String url) {
        // Tag used to cancel the request
        String tag_json_obj = "json_obj_req";

        // Shows a blocking dialog, then posts the form request. The dialog cannot be cancelled by
        // the user; both the success and the error listener dismiss it, so the screen stays
        // blocked until the request ends.
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setMessage("Loading...");
        pDialog.show();

        // POST with a null body; the reply must be a JSON object whose keys name field sets, each
        // mapping to an array of field objects.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Response_JsonObject = response;
                        Log.e("response",response.toString());
                        try {
                            // k runs over the number of top-level keys, one pass per field set.
                            // Each pass appends every key name to JsonNode_list again in the same
                            // order, so index k falls in the first batch and names the k-th key;
                            // with keys billing and shipping the list reads billing, shipping,
                            // billing, shipping after the second pass, and get(1) is shipping.
                            for (int k = 0; k < Response_JsonObject.length(); k++) {
                                // clearing the previous data
                                visibility_code = new ArrayList<String>();
                                // *****************For to show the heading of field sets******************
                                Iterator<?> keys = Response_JsonObject.keys();

                                while (keys.hasNext() ) {
                                    String key = (String) keys.next();
                                    JsonNode_list.add(key);
                                }
                                jsonArr = Response_JsonObject.getJSONArray(JsonNode_list.get(k));
                                for (int i = 0; i < jsonArr.length(); i++) {
                                    JSONObject jsonObj = jsonArr.getJSONObject(i);
                                    visibility_code.add(jsonObj.getString("visibility"));

                                }

                                // The heading is added only when some field in the set has
                                // visibility "1", so a set of hidden fields shows no title.
                                if (visibility_code.contains("1")) {
                                    TableRow tableRow = new TableRow(context);
                                    tableRow.addView(titleHeading(JsonNode_list.get(k)));
                                    ll_layout.addView(tableRow);
                                }

                                // Currency values are gathered in a pass of their own before any
                                // row is built, so the spinner created for the currency field
                                // already has its list.
                                for (int i = 0; i < jsonArr.length(); i++) {
                                    JSONObject jsonObj = jsonArr.getJSONObject(i);
                                    String fieldName_Add_Dropdown=jsonObj.getString("fieldName");
                                    if (fieldName_Add_Dropdown.equals("currency")) {

                                        // values holds a JSON object encoded as a string; only its
                                        // values are kept, in key order, and entries that cannot
                                        // be read are skipped.
                                        String resp = jsonObj.getString("values");
                                        JSONObject object = new JSONObject(resp);
                                        Iterator<String> keys1 = object.keys();

                                        while (keys1.hasNext()) {
                                            String key1 = keys1.next();
                                            try {
                                                Object curreObj = object.get(key1);
                                                currency_codes.add(curreObj.toString());
                                            } catch (JSONException e) {
                                            }

                                        }

                                    }

                                    if (fieldName_Add_Dropdown.equals("display_currency")) {

                                        String resp = jsonObj.getString("values");
                                        JSONObject object = new JSONObject(resp);
                                        Iterator<String> keys2 = object.keys();

                                        while (keys2.hasNext()) {
                                            String key2 = keys2.next();
                                            try {
                                                Object Dis_curreObj = object.get(key2);
                                                display_currency_codes.add(Dis_curreObj.toString());
                                            } catch (JSONException e) {
                                            }

                                        }

                                    }



                                }
                                // Builds one row per field. getString throws JSONException when
                                // any of these attributes is missing, which ends parsing of the
                                // whole response at that field; rows already built remain.
                                for (int i = 0; i < jsonArr.length(); i++) {
                                    JSONObject jsonObj = jsonArr.getJSONObject(i);

                                    fieldName = jsonObj.getString("fieldName");
                                    fieldPlaceholder = jsonObj.getString("fieldPlaceholder");
                                    fieldType = jsonObj.getString("fieldType");
                                    id = jsonObj.getString("id");
                                    required = jsonObj.getString("required");
                                    keyboardType = jsonObj.getString("keyboardType");
                                    visibility = jsonObj.getString("visibility");
                                    field_Id = jsonObj.getString("id");

                                    //To get min,isrequired and email validation and max attributes
                                    if (jsonObj.has("validation")) {
                                        // Fields without a validation object fall to the else
                                        // branch with MinLen "0" and an empty required flag, which
                                        // the click handler treats as required.
                                        String validation = jsonObj.getString("validation");
                                        JSONObject ln = new JSONObject(validation);
                                        String min_length = ln.getString("minLength");
                                        Min_len_Str = ln.getString("minLength");
                                        isRequied = ln.getString("isRequired");
                                        String maxLength = ln.getString("maxLength");

                                        //fields for payment request
                                        PaymentRequest.getInstance().setMin_Length(min_length);
                                        // The max length is kept in PaymentRequest for
                                        // MaxLengthField, which getFieldCreation calls only when
                                        // the field has a validation object, so the value it reads
                                        // was set for the current field.
                                        PaymentRequest.getInstance().setMax_Length(maxLength);

                                        // isEmail is read only for the field named email and
                                        // stored in PaymentRequest.
                                        if (fieldName.equals("email")) {
                                            validation = jsonObj.getString("validation");
                                            ln = new JSONObject(validation);
                                            String isEmail = ln.getString("isEmail");

                                            PaymentRequest.getInstance().setEmail_valid(isEmail);
                                        }

                                    } else {
                                        Min_len_Str = "0";
                                        isRequied = "";
                                    }

                                    //fields for payment request

                                    PaymentRequest.getInstance().setFieldName(fieldName);
                                    // getFieldCreation reads the current field back from these
                                    // PaymentRequest values, so they must all be set before the
                                    // call below; setId receives the same id value twice.
                                    PaymentRequest.getInstance().setFieldPlaceholder(fieldPlaceholder);
                                    PaymentRequest.getInstance().setFieldType(fieldType);
                                    PaymentRequest.getInstance().setId(id);
                                    PaymentRequest.getInstance().setRequired(required);
                                    PaymentRequest.getInstance().setKeyboardType(keyboardType);
                                    PaymentRequest.getInstance().setVisibility(visibility);
                                    PaymentRequest.getInstance().setId(field_Id);
                                    PaymentRequest.getInstance().setIsRequied(isRequied);

                                    // The list passed here is the currency_codes field itself,
                                    // which getFieldCreation also reads directly.
                                    getFieldCreation(jsonObj,currency_codes);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after the catch as well, so the dialog closes even when parsing
                        // stops part way.
                        pDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            // error code
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request closes this screen without showing any message.
                finish();
                pDialog.dismiss();
            }
        }) {
        };

        // Adding request to request queue
        AppController.getInstance(context).addToRequestQueue(jsonObjReq, tag_json_obj);
    }

    /**
     * Builds the row for the field currently described in PaymentRequest and appends it to
     * ll_layout when visible. Plain input fields are also registered in the index-aligned lists
     * used by the click handler; amount, currency and display_currency rows are not, so the
     * handler never copies or validates them.
     */
    @SuppressLint({"NewApi", "InflateParams"})
    private void getFieldCreation(JSONObject jObj, ArrayList<String> curr_code) {

        // creating layout params for tablelayout and row
        TableLayout.LayoutParams paramsHeading = new TableLayout.LayoutParams
                (TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        TableRow.LayoutParams params = new TableRow.LayoutParams
                (TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        // creating new tablelayout
        final TableLayout tl = new TableLayout(context);
        // Each field gets its own single-row table whose columns shrink and stretch to the table's
        // width.
        tl.setShrinkAllColumns(true);
        tl.setStretchAllColumns(true);

        tl.setLayoutParams(paramsHeading);

        // creating new tablerow
        TableRow row = new TableRow(this);
        row.setLayoutParams(params);
        row.setPadding(20, 20, 20, 20);

        // creating textview for fieldName
        TextView textView = new TextView(this);

        // creating edittext
        editText = new EditText(context);
        // A new EditText is made for every field, even amount and currency rows that show a
        // different view; in those rows this one is never added to the row.
        editText.setEms(4);
        editText.setSingleLine();

        // Only visibility "1" attaches the table to ll_layout; any other value leaves the row
        // detached and marks the label and input GONE, which the click handler uses to skip
        // validating that field.
        if (PaymentRequest.getInstance().getVisibility().equals("1")) {

            // set the field with fieldName
            if (PaymentRequest.getInstance().getRequired().equals("true")) {
                // The asterisk depends on the top-level required attribute being exactly "true",
                // not on the isRequired value used for validation.
                TableRow.LayoutParams rowparam1 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 3);
                textView.setText("*" + PaymentRequest.getInstance().getFieldName());
                textView.setTextColor(Color.BLACK);
                textView.setLayoutParams(rowparam1);
            } else {
                TableRow.LayoutParams rowparam1 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 3);
                textView.setText(PaymentRequest.getInstance().getFieldName());
                textView.setTextColor(Color.BLACK);
                textView.setLayoutParams(rowparam1);

            }
            // The row is attached before it gets its children; the later row.addView calls still
            // show because the row is already in the table.
            tl.addView(row);
            row.addView(textView);
            ll_layout.addView(tl);
        } else {
            TableRow.LayoutParams rowparam1 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 3);
            textView.setText(PaymentRequest.getInstance().getFieldName());
            textView.setTextColor(Color.BLACK);
            textView.setLayoutParams(rowparam1);
            textView.setVisibility(View.GONE);
            editText.setVisibility(View.GONE);
        }

        //display hint to the edittext
        editText.setHint(PaymentRequest.getInstance().getFieldPlaceholder());


        //add amount field to layout
        if (PaymentRequest.getInstance().getFieldName().equals("amount")) {
            EditText amountText = new EditText(context);
            amountText.setEms(4);
            amountText.setSingleLine();
            amountText.setText(PaymentRequest.getInstance().getTransactionAmount());
            // A null key listener makes this text read-only; it shows the transaction amount
            // already held by PaymentRequest.
            amountText.setKeyListener(null);
            row.addView(amountText);
        }

         //add currency field to layout
         else if (PaymentRequest.getInstance().getFieldName().equals("currency")) {
            // spin_Curency keeps only the latest currency spinner. Each selection, including the
            // one Spinner reports for its initial position once laid out, writes the chosen code
            // into PaymentRequest.
            spin_Curency = new Spinner(context);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, currency_codes);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spin_Curency.setAdapter(adapter);
            spin_Curency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    PaymentRequest.getInstance().setCurrency(parent.getItemAtPosition(position).toString());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
           row.addView(spin_Curency); // Adding dropdown list to layout.
        }
        //add display_currency field to layout
        else if (PaymentRequest.getInstance().getFieldName().equals("display_currency")) {
            // Works like the currency spinner but is filled from display_currency_codes and writes
            // the display currency.
            Spinner spin_DisplayCurency = new Spinner(context);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, display_currency_codes);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spin_DisplayCurency.setAdapter(adapter);

            spin_DisplayCurency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    PaymentRequest.getInstance().setDisplayCurrency(parent.getItemAtPosition(position).toString());

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            // Every field that is not one of the three special names gets its EditText in the row,
            // hidden or not.
            row.addView(spin_DisplayCurency); // Adding dropdown list to layout.
        } else
            row.addView(editText);

        //check for amount and currency edittext, only add valid edit text to list
        //to retrieve field value
        if (!PaymentRequest.getInstance().getFieldName().equals("currency")
                && !PaymentRequest.getInstance().getFieldName().equals("display_currency")
                && !PaymentRequest.getInstance().getFieldName().equals("amount")) {

            //check length token available
            if (jObj.has("validation"))
                editText.setFilters(MaxLengthField());
            //manage field id for validation
            FieldIdList.add(field_Id);
            // This id tag is replaced by the keyboard type a few lines below, and the focus
            // listener reads the tag as that type.
            editText.setTag(PaymentRequest.getInstance().getId());
            //add field names to arraylist to post values
            fieldNamesList.add(PaymentRequest.getInstance().getFieldName());
            // These appends must stay in step with edit_list and fieldNamesList, since the click
            // handler reads all of them with one index.
            validation_arr_loop.add(PaymentRequest.getInstance().getId());

            // Holds the validation values of this field as strings: ID, MinLen ("0" without
            // validation) and is_required (empty without validation).
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("ID", field_Id);
            hm.put("MinLen", Min_len_Str);
            hm.put("is_required", isRequied);
            edit_arr.add(hm);
            //add field edittext to arraylist to post values
            edit_list.add(editText);
        }

        //to add dynamic keyboard

        editText.setTag(PaymentRequest.getInstance().getKeyboardType());
        // The input type is chosen on every focus change, gained or lost, from the tag; until the
        // first change the default input type applies. The tag is set even for amount and currency
        // fields, whose EditText is never shown.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {


                // "alphabet" gives text without suggestions in the visible-password variation,
                // since the first setInputType is overwritten at once; "number" gives numeric
                // input; any other tag gives plain text.
                if (v.getTag().toString().equals("alphabet")) {
                    ((EditText) v).setInputType(InputType.TYPE_CLASS_TEXT);
                    ((EditText) v).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS |
                            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else if (v.getTag().toString().equals("number")) {
                    ((EditText) v).setInputType(InputType.TYPE_CLASS_NUMBER);
                } else
                    ((EditText) v).setInputType(InputType.TYPE_CLASS_TEXT);
            }
        });

        //show hidden button
        btn_send.setVisibility(View.VISIBLE);
    }



    // creating a method to add max length to field based on server response data
    private InputFilter[] MaxLengthField() {
        // Returns a one-element filter array capping input at the max length held in
        // PaymentRequest; for example maxLength "10" stops typing after 10 characters. A
        // non-numeric value makes parseInt throw NumberFormatException, which is not caught by the
        // JSONException handler in onResponse.
        int max_len = Integer.parseInt(PaymentRequest.getInstance().getMax_Length());
        InputFilter[] f = null;

        f = new InputFilter[1];
        f[0] = new InputFilter.LengthFilter(max_len);
        return f;
    }
}
