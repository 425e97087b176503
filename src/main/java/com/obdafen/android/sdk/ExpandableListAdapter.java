/*
 * Builds an expandable checkout list of payment methods. For each group it builds the form a payer
 * fills in: cash card, stored card, debit card, net banking or credit card, chosen by the group's
 * title. getChildView inflates that group's layout, wires its listeners and stores its widgets in
 * fields. The option loaders, validators and clearValues later read and write those fields, and
 * they are reachable only from listeners on a form that has already been built. A submit validates
 * the input, writes the choice into the PaymentRequest singleton, starts a background device call
 * through Fraudmanagement and then calls postSurCharge. postSurCharge signs the request with
 * getSecureHashGeneratedValue and posts it through Volley; depending on the reply it shows the
 * charges dialog from showDialog, shows the returned error, or opens WebViewActivity directly.
 */
package com.obdafen.android.sdk;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The suppression covers the single-argument Html.fromHtml and Resources.getColor(int) calls used
 * throughout. One adapter instance holds the widget fields of every form. Each getChildView call
 * rebinds the fields of the form it builds, so helpers always act on the most recently built view
 * of that form.
 */
@SuppressWarnings("deprecation")
class ExpandableListAdapter extends BaseExpandableListAdapter {
     /**
      * Every layout, id and colour is resolved by name through getIdentifier against this
      * context's package. A missing name yields 0, so findViewById returns null and inflate throws
      * Resources.NotFoundException.
      */
     private Context _context;
     /**
      * Option catalogue keyed by group title ("Net Banking", "Stored Card", "Cash Card", "Credit
      * Card", "Debit Card"). Each value is an object whose members are option objects. A missing
      * title makes getJSONObject throw before the loaders clear their lists, so those lists keep
      * whatever they held before.
      */
     private JSONObject _jsonobject;
     /**
      * Gives the group order and the titles getChildView matches to choose a form; each title is
      * also the key into _listDataChild.
      */
     private List<String> _listDataHeader; // header titles
     /**
      * Index of the last touched major-bank button, read back from the button's tag. It stays -1
      * until a major bank is touched and is written only in that touch handler.
      */
     private int selected_bank_major=-1;
     // child data in format of header title, child title
     private HashMap<String, List<String>> _listDataChild;
     /**
      * Reassigned in getChildView and getGroupView. The sample-CVV dialogs also inflate with it;
      * they can only be opened from a child view, so one of those methods has already set it.
      */
     LayoutInflater infalInflater;
     static Button btn;
     
  
	  String txnAmt="",txnCharges="",serviceTax="",totalAmt="",currency="";
 
     /**
      * Selectors for clearValues. The credit and debit pickers pass them to wipe the matching form
      * when a different card type is chosen.
      */
     private static final byte CREDIT_CARD=0,DEBIT_CARD=1;
     
     /**
      * Member names read from each option object. getString throws JSONException when an option
      * lacks one, which ends that loader's loop at its catch and keeps only the options added
      * before it.
      */
     private final String PAYMENT_METHOD="paymentMethod",PAYMENT_MODE="paymentMode",SORT="sort",CARD_BRAND="card_brand",CODE="code",LOGOURL="logo",EMI="emi";
     /**
      * Member names read from each stored-card object by openStoredCardDD.
      */
     private final String SCARD_NAME="scard_name",CVV_FIELD_NAME="cvv_field_name",SCARD_ID="scard_id",SCARD="scard";

     /**
      * Parameters covered by the request hash. postSurCharge puts them before it builds the URL,
      * and getSecureHashGeneratedValue reads them during that same call, so the puts must come
      * first. Keys are only ever put, never removed, so the map always holds the same nine keys,
      * each overwritten with the current value.
      */
     HashMap<String, String> hashpostvalues = new HashMap<String, String>();
     Map<String,Object> map;
     
     private  String surchargeKey="",surchargeValue="";
 	private String scard_id="";
     /* months and year */
     
       Calendar _calendar=Calendar.getInstance(Locale.getDefault());
       /**
        * Shared by the debit and credit forms. Each build clears it and refills it from months,
        * and both forms' month spinner adapters hold this same list instance.
        */
       List<String> list_month=new ArrayList<String>();
 	  /**
 	   * Shared by the debit and credit forms like list_month. Each build refills it with the
 	   * "Year" prompt followed by 51 years.
 	   */
 	  List<String> list_year = new ArrayList<String>();
 	  /**
 	   * Read once when the adapter is created, so the year lists start from the construction-time
 	   * year. The validators read the current date afresh on each check.
 	   */
 	  int year=_calendar.get(Calendar.YEAR);
 	  /**
 	   * Index 0 is a prompt, so a spinner position equals its month number: position 3 is "03
 	   * (MAR)". The validators treat position 0 as no choice, and the expiry builders format the
 	   * position as the two-digit month.
 	   */
 	  String[] months={"Month","01 (JAN)","02 (FEB)","03 (MAR)","04 (APR)","05 (MAY)","06 (JUN)","07 (JUL)","08 (AUG)","09 (SEP)","10 (OCT)","11 (NOV)","12 (DEC)"};

     /*Volley Image Request */
     ImageLoader imageLoader;

    /* NetBanking */
    NetBankingModel netbankingmodelobject;
    NetBankingMajorModel netbankingmajormodelobject;
    /**
     * Names kept in step with arr_list_netbanking; both are cleared and refilled together by
     * openNetBankingDD.
     */
    ArrayList<String> arr_netbanking = new ArrayList<String>();
    ArrayList<String> arr_netbanking_major = new ArrayList<String>();

    /**
     * Backs the net banking dialog; an item click indexes it by the clicked position. The
     * major-bank touch handler also appends to it without clearing, so it grows with each touch
     * until openNetBankingDD clears and refills it.
     */
    ArrayList<NetBankingModel> arr_list_netbanking=new ArrayList<NetBankingModel>();
    ArrayList<NetBankingMajorModel> arr_list_netbanking_major=new ArrayList<NetBankingMajorModel>();
    private NetBankingListAdapter netbankingadapter;
    /**
     * Shows the bank picked from the dialog. A major-bank touch clears it, so a grid choice and a
     * list choice are not shown at the same time.
     */
    EditText ed_netbanking;
    TableLayout tl_major_bank;
    /**
     * Its enabled state doubles as the "a bank has been chosen" flag that isValidNetBankingChoosen
     * reads. The form disables it, and a major-bank touch or a list pick enables it.
     */
    Button btn_netbanking_submit;
	NetworkImageView netbankingselectedThumbnail;
	NetworkImageView netbankingSelectedThumbnail1;
	NetworkImageView netbankingselectedThumbnail2;
	NetworkImageView netbankingselectedThumbnail3;
	NetworkImageView netbankingselectetdThumbnail4;
    TextView tv_netbanking_amount;

    /* CreditCard */
    CreditCardModel creditcardmodelobject;
    ArrayList<String> arr_creditcard = new ArrayList<String>();
    /**
     * Options for the credit card dialog, rebuilt from the catalogue each time the dialog opens
     * and indexed by the clicked position.
     */
    ArrayList<CreditCardModel> arr_list_creditcard =new ArrayList<CreditCardModel>();
    private CreditCardListAdapter creditcardadapter;
    EditText ed_creditcard_type,ed_credit_nameoncard,ed_credit_cardno_box1,ed_credit_cardno_box2
    			,ed_credit_cardno_box3,ed_credit_cardno_box4,ed_creditcard_cvv;
    NetworkImageView creditcardselectedThumbnail;
    Button btn_creditcard_submit;
    TextView tv_creditcard_amount;
    /**
     * Expiry spinners over list_month and list_year. clearValues resets both to position 0, the
     * prompt.
     */
    Spinner sp_credit_expiry_mm,sp_credit_expiry_yy;
    ImageView imv_credit_cvv;

        /*outside India details*/
    Spinner sp_credit_insideOutside_nametitle;
    /**
     * The name, address, city and postal code fields are prefilled from the billing data each time
     * the credit form is built; the country is chosen through openCountryList.
     */
    EditText ed_credit_insideOutside_country,ed_credit_insideOutside_firstname,ed_credit_insideOutside_middlename
            ,ed_credit_insideOutside_lastname,ed_credit_insideOutside_address,ed_credit_insideOutside_city
            ,ed_credit_insideOutside_postalcode;
       TextView tv_credit_currency;
       /**
        * The first layout holds the inside/outside radios and is shown only for options whose
        * show_issue_option is "yes". The second holds the outside details and is shown only while
        * the outside radio is clicked.
        */
       RelativeLayout rl_credit_insideOutside,rl_credit_insideOutside_details;
       RadioGroup rg_credit_insideOutside;
       RadioButton rb_credit_insideIndia,rb_credit_outsideIndia;
       /**
        * Credit and debit checkboxes both write the same checked-card flag in PaymentRequest, so
        * the last form touched decides its value.
        */
       CheckBox btn_credit_checkbox;

            /*Card Brand for Credit Card*/
            String str_credit_card_brand;

    private CountryListAdapter countrylistadapter;
    ArrayList<String> arr_country = new ArrayList<String>();
    /**
     * Country rows rebuilt from CountryList on every opening; a click reads the name at the
     * clicked position.
     */
    ArrayList<CountryModel> arr_list_country =new ArrayList<CountryModel>();
    CountryModel countrymodelobject;


    /* CashCard */

    CashCardModel cashcardmodelobject;
    ArrayList<String> arr_cashcard = new ArrayList<String>();
    /**
     * Options for the cash card dialog, rebuilt on each opening.
     */
    ArrayList<CashCardModel> arr_list_cashcard =new ArrayList<CashCardModel>();
    private CashCardListAdapter cashcardadapter;
    EditText ed_cashcard_type;
	NetworkImageView cashcardselectedThumbnail;
    Button btn_cashcard_submit;
    TextView tv_cashcard_amount;
    
    /* StoredCard */

    StoredCardModel storedcardmodelobject;
    ArrayList<String> arr_storedcard = new ArrayList<String>();
    /**
     * Stored cards from the catalogue, rebuilt by openStoredCardDD every time the stored card form
     * is built; one row view is inflated per entry.
     */
    ArrayList<StoredCardModel> arr_list_storedcard =new ArrayList<StoredCardModel>();
    private StoredCardListAdapter storedcardadapter;
    EditText ed_storedcard_type;
	NetworkImageView storedcardselectedThumbnail;
    Button btn_storedcard_submit;
    TextView tv_storedcard_amount;
    /* DebitCard */
     DebitCardModel debitcardmodelobject;
     ArrayList<String> arr_debitcard = new ArrayList<String>();
     /**
      * Options for the debit card dialog, rebuilt on each opening and indexed by the clicked
      * position.
      */
     ArrayList<DebitCardModel> arr_list_debitcard=new ArrayList<DebitCardModel>();
     private DebitCardListAdapter debitcardadapter;
     EditText ed_debitcard_type,ed_debit_cardno_box1,ed_debit_cardno_box2,ed_debit_cardno_box3,ed_debit_cardno_box4
     			,ed_debitcard_nameoncard,ed_debitcard_cvv;
	NetworkImageView debitcardselectedThumbnail;
     Button btn_debitcard_submit;
     TextView tv_debitcard_amount;
     Spinner sp_debit_expiry_mm,sp_debit_expiry_yy;
     /**
      * Choosing "not available" drops expiry and CVV from both validation and the submitted
      * request.
      */
     RadioGroup rg_debit_expirycvv;
     RadioButton rb_debit_expirycvv_available,rb_debit_expirycvv_notavailable;
     RelativeLayout rl_debit_cardExpiryCvvdetails,rl_debit_expirycvv;
     TextView tv_debit_currency;
     /**
      * Brand of the last picked debit option. It stays null until a pick, which makes validation
      * stop with the generic card number message.
      */
     String str_debit_card_brand;
     ImageView imv_debit_cvv;
     CheckBox btn_debit_checkbox;
     	
     JSONObject major;
     /**
      * Read only by tablerowOnClickListener.
      */
     TableLayout majors;
     LayoutInflater inflater;
    JSONObject json_path;
    /**
     * Last surcharge reply, assigned in onResponse before showDialog reads it; showDialog's submit
     * also reads it when the button is tapped.
     */
    JSONObject surcharge_jObject;
    JSONObject major_object;
    /**
     * Each iteration of the major-bank loop overwrites these two fields, so after the loop they
     * hold the last row. The touch handler works on its own view argument instead.
     */
    RadioButton check;
    View majorbank;
    
    
     /**
      * The adapter only stores references here; the child lists and JSON objects are read later,
      * each time views are built or a picker opens.
      */
     public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                  HashMap<String, List<String>> listChildData,
                                  JSONObject jsonobject) {
           this._context = context;
           this._listDataHeader = listDataHeader;
           this._listDataChild = listChildData;
           this._jsonobject = jsonobject;
            // Thumbnails in every form and dialog load through this one shared image loader.
            imageLoader = AppController.getInstance(_context).getImageLoader();
       }

     @Override
     public Object getChild(int groupPosition, int childPosititon) {
           // Looks up the child list by header title. If a title has no entry, get returns null
           // and the chained get throws NullPointerException.
           return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                 .get(childPosititon);
      }

     @Override
     public long getChildId(int groupPosition, int childPosition) {
           // Child ids are plain positions; hasStableIds returns false, so the list does not rely
           // on them staying fixed.
           return childPosition;
     }

    /**
     * Each call starts a new thread and returns at once; nothing waits for it, and failures are
     * only logged. Submits call it before postSurCharge, and the path to WebViewActivity calls it
     * again, so one payment can start several of these calls.
     */
    public void Fraudmanagement(final String session) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A new MRMSAndroid is built for every call, configured with Constants.RMS_LIVE.
                MRMSAndroid mrms = new MRMSAndroid(Constants.RMS_LIVE);
                try {
                    JSONObject params = new JSONObject();
                    params.put("sid", session);
                    // String concatenation turns the account id into text for the "aid" member.
                    params.put("aid", PaymentRequest.getInstance().getAccountId() + "");
                    mrms.callDeviceAPI(params, _context);
                } catch (Exception e) {
                    // Any exception from building the parameters or from callDeviceAPI ends up
                    // here and stops only this background call.
                    Log.e("MRMS",e.getMessage());
                }
            }
        }).start();
    }

     /**
      * Builds a fresh form on every call. convertView is overwritten rather than reused, so each
      * call rebinds this adapter's widget fields to new views and re-registers every listener.
      */
     @SuppressLint({ "NewApi", "ClickableViewAccessibility" })
	@Override
     public View getChildView(int groupPosition, final int childPosition,
                 boolean isLastChild, View convertView, ViewGroup parent) {




   	       // Fetched on every call; the sample-CVV dialogs rely on this field too.
   	       this.infalInflater = (LayoutInflater) this._context
                  .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Titles are trimmed and matched without regard to case: "Cash Card" gives 1, "Stored
        // Card" 2, "Debit Card" 3, "Net Banking" 4, "Credit Card" 5, and any other title reaches
        // the default branch.
        switch("Cash Card".equalsIgnoreCase(_listDataHeader.get(groupPosition).trim())
    							?1:
    							"Stored Card".equalsIgnoreCase(_listDataHeader.get(groupPosition).trim())?2:
    							"Debit Card".equalsIgnoreCase(_listDataHeader.get(groupPosition).trim())?3:
    							"Net Banking".equalsIgnoreCase(_listDataHeader.get(groupPosition).trim())?4:
    							"Credit Card".equalsIgnoreCase(_listDataHeader.get(groupPosition).trim())?5:6)

        {
        
            case 1:

                 // Cash card form. Payment option, mode and channel are set by the picker in
                 // openCashCardDD, not by this submit.
                 convertView = infalInflater.inflate(_context.getResources().getIdentifier("ebs_layout_cashcard", "layout", _context.getPackageName()), null);
 				ed_cashcard_type=(EditText)convertView.findViewById(_context.getResources().getIdentifier("ed_cashcard", "id", _context.getPackageName()));
 				tv_cashcard_amount=(TextView)convertView.findViewById(_context.getResources().getIdentifier("tv_cashcard_selectcard_placeholder", "id", _context.getPackageName()));
 				// On N and later the flag-taking fromHtml is used; older releases fall back to the
 				// single-argument form.
 				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    tv_cashcard_amount.setText(Html.fromHtml("Pay <b>"+ PaymentRequest.getInstance().getCurrency() +" "+PaymentRequest.getInstance().getTransactionAmount()+"</b>"+" with Cash Card.", Html.FROM_HTML_MODE_LEGACY));
                }else{
                    tv_cashcard_amount.setText(Html.fromHtml("Pay <b>"+ PaymentRequest.getInstance().getCurrency() +" "+PaymentRequest.getInstance().getTransactionAmount()+"</b>"+" with Cash Card."));
                } 				
 				   btn_cashcard_submit=(Button)convertView.findViewById(_context.getResources().getIdentifier("btn_cashcard_submit", "id", _context.getPackageName()));
 				   btn_cashcard_submit.setOnClickListener(new View.OnClickListener() {
					
							@Override
							public void onClick(View v) {
								// Passes once the type field holds any text, which only the
								// picker's item click sets.
								if(isValidCashCardChoosen()){

                                    if(Utility.isNetworkAvailable(_context))
                                    {
                                        // Stored card id and card number are cleared so the
                                        // surcharge request carries neither. The channel, option
                                        // and mode left by the cash card pick go out unchanged.
                                        Fraudmanagement(PaymentRequest.getInstance().getRMSsessionID());
                                        PaymentRequest.getInstance().setStoredCardID("");
                                        PaymentRequest.getInstance().setCardNumber("");
                                        postSurCharge();

                                    }
                                    else
                                    {
                                        Toast.makeText(_context,"Please check your internet connection",Toast.LENGTH_SHORT).show();
                                    }
								}else{
									Toast.makeText(_context,"Please Select Cash Card",Toast.LENGTH_SHORT).show();
								}
							}
						});
 				// Bound before the picker can run, because the picker's item click loads the
 				// chosen logo into it.
 				cashcardselectedThumbnail = (NetworkImageView) convertView.findViewById(_context.getResources().getIdentifier("Imv_cashcard_selected_thumbnail", "id", _context.getPackageName()));
 				  
 				ed_cashcard_type.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Each tap rebuilds the option list from the catalogue and opens a new
						// dialog.
						openCashCardDD();
					}
				});
 			break;
 			
	case 2:
 					
 				// Stored card form. openStoredCardDD only refreshes arr_list_storedcard, and the
 				// loop below adds one row per entry to stored_card_layout.
 				convertView = infalInflater.inflate(_context.getResources().getIdentifier("ebs_layout_storedcard", "layout", _context.getPackageName()), null);
 				openStoredCardDD();
 				LinearLayout stored_card_layout = (LinearLayout) convertView.findViewById(_context.getResources().getIdentifier("stored_card_layout", "id", _context.getPackageName()));

				 for (int j1=0;j1<arr_list_storedcard.size();j1++)
 				{

 					// Inflated without attaching to a parent; addView at the end of the loop adds
 					// each row.
 					View layout = LayoutInflater.from (_context).inflate (_context.getResources().getIdentifier("ebs_list_storedcard", "layout", _context.getPackageName()), null, false);


 	                TextView tv_storedcard_brand = (TextView) layout.findViewById(_context.getResources().getIdentifier("tv_storedcard_brand_placeholder", "id", _context.getPackageName()));
 	                TextView tv_storedcard_name = (TextView) layout.findViewById(_context.getResources().getIdentifier("tv_storedcard_name_placeholder", "id", _context.getPackageName()));
 	                TextView tv_storedcard_number = (TextView) layout.findViewById(_context.getResources().getIdentifier("tv_storedcard_number_placeholder", "id", _context.getPackageName()));
 	                // The card id and CVV field name are carried in row text views and read back
 	                // from them when the popup submits.
 	                TextView tv_storedcard_id = (TextView) layout.findViewById(_context.getResources().getIdentifier("tv_storedcard_id_placeholder", "id", _context.getPackageName()));
 	                TextView tv_storedcard_cvv = (TextView) layout.findViewById(_context.getResources().getIdentifier("tv_storedcard_cvv_placeholder", "id", _context.getPackageName()));
 	                NetworkImageView Imv_storedcard_selected_thumbnail=(NetworkImageView)layout.findViewById(_context.getResources().getIdentifier("Imv_storedcard_selected_thumbnail", "id", _context.getPackageName()));
 	               
 	                LinearLayout list_storedcard_lay=(LinearLayout)layout.findViewById(_context.getResources().getIdentifier("list_storedcard_lay", "id", _context.getPackageName()));

					tv_storedcard_brand.setText(arr_list_storedcard.get(j1).getCardBrand());
										tv_storedcard_name.setText(arr_list_storedcard.get(j1).getscardName());
									tv_storedcard_number.setText(arr_list_storedcard.get(j1).getscard());
				tv_storedcard_id.setText(arr_list_storedcard.get(j1).getscardId());
				tv_storedcard_cvv.setText(arr_list_storedcard.get(j1).getcvvFieldName());
				// Each row's logo loads from its own stored card's logo URL.
				Imv_storedcard_selected_thumbnail.setImageUrl(arr_list_storedcard.get(j1).getlogo(), imageLoader);
	                // Tapping a row opens a CVV popup bound to that row's text views. Every tap
	                // builds a new dialog.
	                list_storedcard_lay.setOnClickListener(new View.OnClickListener() {
				    	 
				 		@Override
				 		public void onClick(View v) {

				    	  	    View layout3 = LayoutInflater.from(_context).inflate(_context.getResources().getIdentifier("ebs_list_storedcard_popup", "layout", _context.getPackageName()), null);
				    	    	// The popup is themed with the platform Holo theme through a
				    	    	// ContextThemeWrapper.
				    	    	AlertDialog.Builder builder3=new AlertDialog.Builder(new ContextThemeWrapper(_context, android.R.style.Theme_Holo));
				    			builder3.setView(layout3);
				    			builder3.setCancelable(true);
				    			final AlertDialog alertDialog3 = builder3.create();
				    			TextView tv_storedcard_cardnumber_placeholder=(TextView)layout3.findViewById(_context.getResources().getIdentifier("tv_storedcard_cardnumber_placeholder", "id", _context.getPackageName()));
				    			TextView tv_storedcard_amount_placeholder=(TextView)layout3.findViewById(_context.getResources().getIdentifier("tv_storedcard_amount_placeholder", "id", _context.getPackageName()));
				    			// Shows the transaction amount, not the final surcharged amount,
				    			// which is only known after the surcharge reply.
				    			tv_storedcard_amount_placeholder.setText(PaymentRequest.getInstance().getCurrency()+" "+PaymentRequest.getInstance().getTransactionAmount());
				    			final EditText ed_storedcard_cvv=(EditText)layout3.findViewById(_context.getResources().getIdentifier("ed_storedcard", "id", _context.getPackageName()));
				    			final Button btn_storedcard_submit=(Button)layout3.findViewById(_context.getResources().getIdentifier("btn_storedcard_submit", "id", _context.getPackageName()));
				    			Button btn_close=(Button)layout3.findViewById(_context.getResources().getIdentifier("btn_close", "id", _context.getPackageName()));
				    			btn_close.setOnClickListener(new View.OnClickListener() {
				    				
				    				@Override
				    				public void onClick(View v) {
				    					alertDialog3.dismiss();
				    				}
				    			});
				    			// Copies the number shown in the row into the popup so the payer
				    			// sees which card is being charged.
				    			tv_storedcard_cardnumber_placeholder.setText(tv_storedcard_number.getText().toString().trim());
				    			btn_storedcard_submit.setOnClickListener(new View.OnClickListener() {
				    				
				    				@Override
				    				public void onClick(View v) {

				    					// The empty check comes before the network check, so an
				    					// empty CVV always gives "Please enter CVV". A short CVV
				    					// while offline gives the connection message instead of
				    					// the CVV message.
				    					if(!ed_storedcard_cvv.getText().toString().isEmpty()){

                                            if(Utility.isNetworkAvailable(_context))
                                            {
                                                // Only length is checked here: one or two characters
                                                // are rejected, three or more are accepted.
                                                if(ed_storedcard_cvv.getText().toString().trim().length() < 3)
                                                {
                                                    Toast.makeText(_context, "Please enter valid cvv number", Toast.LENGTH_SHORT).show();
                                                }
                                                else
                                                {
                                                    // Channel 2 and mode 9 mark a stored card payment.
                                                    // The row's name, id and CVV field name plus the
                                                    // typed CVV go into PaymentRequest, and payment
                                                    // option and card number are cleared so the
                                                    // surcharge request carries the stored card id
                                                    // instead.
                                                    PaymentRequest.getInstance().setChannel(2);
                                                    PaymentRequest.getInstance().setCardName(tv_storedcard_name.getText().toString().trim());
                                                    PaymentRequest.getInstance().setStoredCardID(tv_storedcard_id.getText().toString().trim());
                                                    PaymentRequest.getInstance().setPaymentMode(9);
                                                    PaymentRequest.getInstance().setStoredCardCvv(tv_storedcard_cvv.getText().toString().trim());
                                                    PaymentRequest.getInstance().setCardCvv(ed_storedcard_cvv.getText().toString().trim());
                                                    PaymentRequest.getInstance().setPaymentOption("");
                                                    PaymentRequest.getInstance().setCardNumber("");

                                                    Fraudmanagement(PaymentRequest.getInstance().getRMSsessionID());
                                                    postSurCharge();
                                                    // The popup closes after the request is queued;
                                                    // postSurCharge shows its own progress dialog in the
                                                    // meantime.
                                                    alertDialog3.dismiss();
                                                }
                                            }
                                            else
                                            {
                                                Toast.makeText(_context,"Please check your internet connection",Toast.LENGTH_SHORT).show();
                                            }
				    					}
				    					else if(ed_storedcard_cvv.getText().toString().isEmpty())
				    					{
				    						Toast.makeText(_context, "Please enter CVV", Toast.LENGTH_SHORT).show();
				    					}				    					
				    				}
				    			});


				    			// Centred before show, so the popup opens in the middle of the
				    			// screen.
				    			alertDialog3.getWindow().setGravity(Gravity.CENTER);
								alertDialog3.show();
				    	 	}

	                });
	                stored_card_layout.addView(layout);  
 			 }

 			break;
 			
			case 3:
 			
 				// Debit card form. The month list is refilled first because the credit form may
 				// have rebuilt the shared list.
 				convertView = infalInflater.inflate(_context.getResources().getIdentifier("ebs_layout_debitcard", "layout", _context.getPackageName()), null);

                        list_month.clear();
                        for (int i_month=0;i_month<months.length;i_month++)
                        {
                            list_month.add(months[i_month]);
                        }
		 				tv_debit_currency=(TextView)convertView.findViewById(_context.getResources().getIdentifier("tv_debit_currency", "id", _context.getPackageName()));
		 				// Shows the unsurcharged transaction amount in bold through the
		 				// single-argument fromHtml on every release.
		 				tv_debit_currency.setText(Html.fromHtml("<b>"+PaymentRequest.getInstance().getCurrency()+" "+PaymentRequest.getInstance().getTransactionAmount()+"</b>"));
		 				
		 				rl_debit_expirycvv=(RelativeLayout)convertView.findViewById(_context.getResources().getIdentifier("rl_debit_expirycvv", "id", _context.getPackageName()));
		 				rg_debit_expirycvv=(RadioGroup)convertView.findViewById(_context.getResources().getIdentifier("rg_expiry_cvv", "id", _context.getPackageName()));
		 				rb_debit_expirycvv_available=(RadioButton)convertView.findViewById(_context.getResources().getIdentifier("rb_expirycvv_available", "id", _context.getPackageName()));
		 				rb_debit_expirycvv_notavailable=(RadioButton)convertView.findViewById(_context.getResources().getIdentifier("rb_expirycvv_notavailable", "id", _context.getPackageName()));
		 				rl_debit_cardExpiryCvvdetails=(RelativeLayout)convertView.findViewById(_context.getResources().getIdentifier("rl_debit_cardExpiryCvvdetails", "id", _context.getPackageName()));
		 				btn_debit_checkbox = (CheckBox) convertView.findViewById(_context.getResources().getIdentifier("btn_debit_checkbox", "id", _context.getPackageName()));
                        TextView debit_more_inf=(TextView)convertView.findViewById(_context.getResources().getIdentifier("more_info_debit", "id", _context.getPackageName()));
                        // Turns the "More info" label into a link that opens a web page popup.
                        HyperLink(_context,debit_more_inf);
                        // The flag is set to "1" whenever the form is built, whatever state the
                        // checkbox starts in; only a later change to the checkbox writes "0".
                        PaymentRequest.getInstance().setCheckedCard("1");
                        btn_debit_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if(b)
                                {
                                    PaymentRequest.getInstance().setCheckedCard("1");
                                }
                                else
                                {
                                    PaymentRequest.getInstance().setCheckedCard("0");
                                }
                            }
                        });


		 				// These two radios only show or hide the expiry/CVV block. The submit path
		 				// reads the "not available" radio directly.
		 				rb_debit_expirycvv_available.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								rl_debit_cardExpiryCvvdetails.setVisibility(View.VISIBLE);
							}
						});
		 				
		 				rb_debit_expirycvv_notavailable.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                rl_debit_cardExpiryCvvdetails.setVisibility(View.GONE);
                            }
                        });

		 				
		 				sp_debit_expiry_mm=(Spinner)convertView.findViewById(_context.getResources().getIdentifier("sp_debit_cardexpiry_mm", "id", _context.getPackageName()));
		 				sp_debit_expiry_yy=(Spinner)convertView.findViewById(_context.getResources().getIdentifier("sp_debit_cardexpiry_yy", "id", _context.getPackageName()));
		 				
		 				 // The adapter holds the shared list_month instance rather than a copy of
		 				 // it.
		 				 ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(_context, android.R.layout.simple_spinner_item, list_month);
		 		            //Drop down layout style-list view with radio button
		 		            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		 		            
		 		            // With current year Y the list becomes "Year", Y, Y+1, … Y+50: 52
		 		            // entries, position 0 being the prompt.
		 		            list_year.clear();
		 		           list_year.add("Year");

		 		            for(int j1=year;j1<=year+50;j1++)
		 		            {
		 		            	list_year.add(j1+"");	            	
		 		            }

		                // attaching data adapter to spinner
		 		            
		 		            sp_debit_expiry_mm.setAdapter(dataAdapter1);

		                       ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(_context, android.R.layout.simple_spinner_item, list_year);
		                        //Drop down layout style-list view with radio button
		                       dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		                       sp_debit_expiry_yy.setAdapter(dataAdapter2);
		                       
		                       ed_debitcard_nameoncard=(EditText)convertView.findViewById(_context.getResources().getIdentifier("ed_debit_nameoncard", "id", _context.getPackageName()));
		                 		
		                 		
		                 		ed_debitcard_cvv=(EditText)convertView.findViewById(_context.getResources().getIdentifier("ed_debit_cvv_no", "id", _context.getPackageName()));
		                 		// CVV input is capped at four characters, numeric, and masked like
		                 		// a password.
		                 		ed_debitcard_cvv.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
		                 		ed_debitcard_cvv.setInputType(InputType.TYPE_CLASS_NUMBER);
		                 		ed_debitcard_cvv.setTransformationMethod(PasswordTransformationMethod.getInstance());
		                 		
		                 		ed_debitcard_type=(EditText)convertView.findViewById(_context.getResources().getIdentifier("ed_debitcard_type", "id", _context.getPackageName()));
		                 		debitcardselectedThumbnail = (NetworkImageView)convertView.findViewById(_context.getResources().getIdentifier("Imv_debitcard_selected_thumbnail", "id", _context.getPackageName()));
		                 		
		                 		ed_debitcard_type.setOnClickListener(new View.OnClickListener() {
									

									@Override
									public void onClick(View v) {
										// Picking a debit option sets its brand, resizes box 2's
										// filter and may clear the form; see openDebitCardDD.
										openDebitCardDD();
									}
								});
		                 		
		                 		
		                 		imv_debit_cvv=(ImageView)convertView.findViewById(_context.getResources().getIdentifier("imv_debit_samplecvv_card", "id", _context.getPackageName()));
		                 		// Shows a title-less dialog with a sample card image; nothing here
		                 		// reads from it.
		                 		imv_debit_cvv.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										
										Dialog builder = new Dialog(_context);
									    builder.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
									    builder.setContentView(infalInflater.inflate(_context.getResources().getIdentifier("ebs_layout_img_cvv", "layout", _context.getPackageName()), null)); 
									   
									    builder.show();
									}
								});
		                 		
		                 		
		                 		btn_debitcard_submit=(Button)convertView.findViewById(_context.getResources().getIdentifier("btn_debit_make_payment", "id", _context.getPackageName()));
		                 		btn_debitcard_submit.setOnClickListener(new View.OnClickListener() {
									
										@Override
										public void onClick(View v) {

											// The validator shows its own toast on failure, so
											// this branch adds no message.
											if(isValidDebitCardDetailsEntered())
                                            {

                                                if(Utility.isNetworkAvailable(_context)) {

                                                    PaymentRequest.getInstance().setChannel(2);
                                                    PaymentRequest.getInstance().setCardName(ed_debitcard_nameoncard.getText().toString().trim());
                                                    PaymentRequest.getInstance().setCardNumber(getDebitCardNo());
                                                    PaymentRequest.getInstance().setPaymentMode(2);
                                                    // Unless "not available" is checked, expiry (MMYY)
                                                    // and CVV are sent with expiry/CVV flag "0".
                                                    // Otherwise only flag "1" is set and this call
                                                    // writes no expiry or CVV.
                                                    if (!rb_debit_expirycvv_notavailable.isChecked()) {
                                                        PaymentRequest.getInstance().setCardExpiryCvv("0");
                                                        PaymentRequest.getInstance().setCardExpiry(getDebitCardExpiry());
                                                        PaymentRequest.getInstance().setCardCvv(ed_debitcard_cvv.getText().toString().trim());

                                                    } else {
                                                        PaymentRequest.getInstance().setCardExpiryCvv("1");
                                                    }
                                                    Fraudmanagement(PaymentRequest.getInstance().getRMSsessionID());
                                                    // Payment option and stored card id are cleared, and
                                                    // the card number is set above, so the request
                                                    // identifies the card by its number.
                                                    PaymentRequest.getInstance().setPaymentOption("");
                                                    PaymentRequest.getInstance().setStoredCardID("");
                                                    postSurCharge();
                                                }
                                                else
                                                {
                                                    Toast.makeText(_context,"Please check your internet connection",Toast.LENGTH_SHORT).show();
                                                }

                                            }

										}
									});
		                 		
		                 		 
		                 	 	ed_debit_cardno_box1=(EditText)convertView.findViewById(_context.getResources().getIdentifier("ed_debit_cardno_box1", "id", _context.getPackageName()));
		                     	ed_debit_cardno_box2=(EditText)convertView.findViewById(_context.getResources().getIdentifier("ed_debit_cardno_box2", "id", _context.getPackageName()));
		                     	ed_debit_cardno_box3=(EditText)convertView.findViewById(_context.getResources().getIdentifier("ed_debit_cardno_box3", "id", _context.getPackageName()));
		                     	ed_debit_cardno_box4=(EditText)convertView.findViewById(_context.getResources().getIdentifier("ed_debit_cardno_box4", "id", _context.getPackageName()));
		                    	
		                    	
		                     	// Moves focus to the next box once this box holds exactly four
		                     	// characters. The length is read from the widget after each
		                     	// change, so deleting back below four does not move focus. Boxes 1
		                     	// to 3 chain this way; box 4 has no watcher.
		                     	ed_debit_cardno_box1.addTextChangedListener(new TextWatcher() {

								@Override
								public void onTextChanged(CharSequence s, int start, int before, int count) {
									if(ed_debit_cardno_box1.getText().toString().length()==4)
									{
										ed_debit_cardno_box2.requestFocus();
									}
								}
								
								@Override
								public void beforeTextChanged(CharSequence s, int start, int count, int after) {
									
								}
								
								@Override
								public void afterTextChanged(Editable s) {
								}
							});
		                     	
		                     	ed_debit_cardno_box2.addTextChangedListener(new TextWatcher() {

									@Override
									public void onTextChanged(CharSequence s, int start, int before, int count) {
									if(ed_debit_cardno_box2.getText().toString().length()==4) 
											{
												ed_debit_cardno_box3.requestFocus();
											}
									}
									
									@Override
									public void beforeTextChanged(CharSequence s, int start, int count, int after) {
										
									}
									
									@Override
									public void afterTextChanged(Editable s) {
										}
									});
		                     	
		                     	ed_debit_cardno_box3.addTextChangedListener(new TextWatcher() {

									@Override
									public void onTextChanged(CharSequence s, int start, int before, int count) {
								if(ed_debit_cardno_box3.getText().toString().length()==4) 
									{
										ed_debit_cardno_box4.requestFocus();
									}
									}
									
									@Override
									public void beforeTextChanged(CharSequence s, int start, int count, int after) {
										
									}
									
									@Override
									public void afterTextChanged(Editable s) {
										}
									});
		                     	
	                      
   
		                	
 			break;                     
 			
    		
            case 4:
           
               
                    // Net banking form. Major banks appear as a grid of radio tiles, and the rest
                    // of the banks are reached through the dialog from openNetBankingDD.
                    convertView = infalInflater.inflate(_context.getResources().getIdentifier("ebs_layout_netbanking", "layout", _context.getPackageName()), null);
                    GridLayout majorsLayout = (GridLayout) convertView.findViewById(_context.getResources().getIdentifier("llMajors", "id", _context.getPackageName()));

                    LayoutInflater inflater;
                    inflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


                    try {
                        // The major bank list is read from a stored preference as JSON text. If
                        // that text is not a JSON object, the constructor throws, the grid stays
                        // empty and the form below is still built because the catch comes first.
                        JSONObject json_ = new JSONObject(Sharedpref.GetPrefString(_context, "major"));

                        // Iterates in names() order; each position i is also the tag that later
                        // identifies the tile.
                        for(int i = 0; i < json_.length(); i++) {

                        //JSON OBJECT RESPONSE FOR MAJOR BANK
                        majorbank = inflater.inflate(_context.getResources().getIdentifier("ebs_item_major", "layout", _context.getPackageName()), null);

                        // Looked up inside the freshly inflated tile, so each tile gets its own
                        // radio even though all share one id.
                        check = (RadioButton) majorbank.findViewById(_context.getResources().getIdentifier("rb1_row1", "id", _context.getPackageName()));
                        NetworkImageView Imv_netbanking_selected_thumbnail1 = (NetworkImageView) majorbank.findViewById(_context.getResources().getIdentifier("Imv_netbanking_selected_thumbnail1", "id", _context.getPackageName()));


                        major_object = json_.getJSONObject(json_.names().getString(i));
                        Imv_netbanking_selected_thumbnail1.setImageUrl(major_object.getString("logo"), imageLoader);
                        // The tag lets the touch handler recover the tile's index from the view
                        // alone.
                        check.setTag(i);
                        // Captured as final so the touch handler builds its model from this tile's
                        // own JSON object.
                        final JSONObject json = json_.getJSONObject(json_.names().getString(i));
                        check.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                // Acts only on ACTION_DOWN, so one tap runs the selection once and
                                // not again on release.
                                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                                    // Three getParent steps from the radio must reach the
                                    // GridLayout, so the tile layout must keep the radio exactly
                                    // three levels below the grid or the cast fails.
                                    GridLayout Lay = ((GridLayout) v.getParent().getParent().getParent());
                                    if (Lay != null) {
                                        int count = Lay.getChildCount();
                                        // Unchecks the radio in every tile first so only the
                                        // touched one ends up checked, because the tiles are not
                                        // in a shared RadioGroup.
                                        for (int i = 0; i < count; i++) {
                                            RadioButton second = (RadioButton) Lay.getChildAt(i).findViewById(_context.getResources().getIdentifier("rb1_row1", "id", _context.getPackageName()));
                                            second.setChecked(false);
                                        }
                                    }
                                    selected_bank_major = Integer.parseInt(v.getTag().toString());
                                    ((RadioButton) v).setChecked(true);

                                    // Clears any bank picked from the dialog so the grid choice is
                                    // the only one shown.
                                    ed_netbanking.setText(null);
                                    netbankingmodelobject=new NetBankingModel();
                                    try {
                                        netbankingmodelobject.setPaymentMethod(json.getString(PAYMENT_METHOD));
                                        netbankingmodelobject.setCardBrand(json.getString(CARD_BRAND));
                                        netbankingmodelobject.setCode(json.getString(CODE));
                                        netbankingmodelobject.setEmi(json.getString(EMI));
                                        netbankingmodelobject.setPaymentMode(json.getString(PAYMENT_MODE));
                                        // Appended without clearing, so repeated touches add
                                        // duplicates until the dialog loader clears the list.
                                        arr_list_netbanking.add(netbankingmodelobject);
                                        arr_netbanking.add(json.getString(PAYMENT_METHOD));


                                        // ed_netbanking and the submit button are assigned after
                                        // this loop, but this handler runs only on a later touch,
                                        // by which time both fields point at this form's widgets.
                                        btn_netbanking_submit.setEnabled(true);
                                        btn_netbanking_submit.setBackgroundColor(_context.getResources().getColor(_context.getResources().getIdentifier("btn_blue", "color", _context.getPackageName())));
                                        btn_netbanking_submit.setTextColor(_context.getResources().getColor(_context.getResources().getIdentifier("white", "color", _context.getPackageName())));


                                        // Channel 0, the bank code as payment option, and mode 3
                                        // are the same values the dialog pick writes, so either
                                        // route leaves identical request data.
                                        PaymentRequest.getInstance().setChannel(0);
                                        PaymentRequest.getInstance().setPaymentOption(netbankingmodelobject.getCode());
                                        PaymentRequest.getInstance().setPaymentMode(3);


                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
                                    }

                                }
                                // Returning false lets the radio's normal touch handling still run
                                // after this code.
                                return false;
                            }


                        });
                        majorsLayout.addView(majorbank);
                            }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ed_netbanking=(EditText)convertView.findViewById(_context.getResources().getIdentifier("ed_netbanking_bank", "id", _context.getPackageName()));

                    btn_netbanking_submit=(Button)convertView.findViewById(_context.getResources().getIdentifier("btn_netbanking_submit", "id", _context.getPackageName()));
                    // Starts disabled and grey; a major-bank touch or a dialog pick enables it,
                    // and that enabled state is what validation checks.
                    btn_netbanking_submit.setEnabled(false);
                    btn_netbanking_submit.setBackgroundColor(_context.getResources().getColor(_context.getResources().getIdentifier("edittext_grey", "color", _context.getPackageName())));
                    btn_netbanking_submit.setTextColor(_context.getResources().getColor(_context.getResources().getIdentifier("white", "color", _context.getPackageName())));

                    tv_netbanking_amount=(TextView)convertView.findViewById(_context.getResources().getIdentifier("tv_netbanking_selectbank_placeholder", "id", _context.getPackageName()));
                    tv_netbanking_amount.setText(Html.fromHtml("Pay <b>"+ PaymentRequest.getInstance().getCurrency()+" "+PaymentRequest.getInstance().getTransactionAmount()+"</b>"+" with Net Banking."));

                    netbankingselectedThumbnail = (NetworkImageView) convertView.findViewById(_context.getResources().getIdentifier("Imv_netbanking_selected_thumbnail", "id", _context.getPackageName()));
                    // Each tap reloads the bank list from the catalogue and opens a new dialog.
                    ed_netbanking.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            openNetBankingDD();
                        }
                    });

                    btn_netbanking_submit.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {



                            // Fails only while the submit button is disabled. Because a disabled
                            // button does not deliver clicks, in practice the bank-choice flag is
                            // effectively enforced by the button's own state.
                            if(isValidNetBankingChoosen())
                            {
                                if(Utility.isNetworkAvailable(_context))
                                {
                                    Fraudmanagement(PaymentRequest.getInstance().getRMSsessionID());
                                    PaymentRequest.getInstance().setStoredCardID("");
                                    PaymentRequest.getInstance().setCardNumber("");
                                    postSurCharge();
                                }
                                else
                                {
                                    Toast.makeText(_context,"Please check your internet connection",Toast.LENGTH_SHORT).show();
                                }

                            }
                            else
                                Toast.makeText(_context,"Please Select Valid NetBanking Option",Toast.LENGTH_LONG).show();

                        }
                    });

            break;
            
			case 5:
 				// Credit card form. Like the debit form, it refills the shared month and year
 				// lists before attaching its spinners.
 				convertView = infalInflater.inflate(_context.getResources().getIdentifier("ebs_layout_creditcard", "layout", _context.getPackageName()), null);
 				   
 				
			        list_month.clear();
			        for (int i_month=0;i_month<months.length;i_month++)
	                    {
				        	list_month.add(months[i_month]);
	                    }
			        

				        sp_credit_insideOutside_nametitle=(Spinner)convertView.findViewById(_context.getResources().getIdentifier("sp_credit_outsidedetails_name_title", "id", _context.getPackageName()));
				        
				       
				        // Fixed title choices for the outside details; the spinner keeps them in
				        // this order.
				        List<String> name_title = new ArrayList<String>();
				        name_title.add("Mr.");
				        name_title.add("Ms.");
				        name_title.add("Mrs.");
				        
				        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(_context, android.R.layout.simple_spinner_item, name_title);
	 		            //Drop down layout style-list view with radio button
	 		            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	 		            sp_credit_insideOutside_nametitle.setAdapter(dataAdapter);
 		            
	 		            ed_credit_insideOutside_firstname=(EditText)convertView.findViewById(_context.getResources().getIdentifier("ed_credit_outsidedetails_firstname", "id", _context.getPackageName()));
		 		        ed_credit_insideOutside_middlename=(EditText)convertView.findViewById(_context.getResources().getIdentifier("ed_credit_outsidedetails_middlename", "id", _context.getPackageName()));
		 		       ed_credit_insideOutside_lastname=(EditText)convertView.findViewById(_context.getResources().getIdentifier("ed_credit_outsidedetails_lastname", "id", _context.getPackageName()));
		 		      ed_credit_insideOutside_address=(EditText)convertView.findViewById(_context.getResources().getIdentifier("ed_credit_outsidedetails_address", "id", _context.getPackageName()));
		 		     ed_credit_insideOutside_city=(EditText)convertView.findViewById(_context.getResources().getIdentifier("ed_credit_outsidedetails_city", "id", _context.getPackageName()));
		 		    ed_credit_insideOutside_postalcode=(EditText)convertView.findViewById(_context.getResources().getIdentifier("ed_credit_outsidedetails_postalcode", "id", _context.getPackageName()));

							// Middle and last name always start empty, while the other outside
							// fields are refilled from billing data on every build, replacing
							// anything typed earlier.
							ed_credit_insideOutside_firstname.setText(PaymentRequest.getInstance().getBillingName());
						    ed_credit_insideOutside_middlename.setText("");
							ed_credit_insideOutside_lastname.setText("");
						    ed_credit_insideOutside_address.setText(PaymentRequest.getInstance().getBillingAddress());
						    ed_credit_insideOutside_city.setText(PaymentRequest.getInstance().getBillingCity());
						    ed_credit_insideOutside_postalcode.setText(PaymentRequest.getInstance().getBillingPostalCode());
	 		            
	 		            ed_credit_insideOutside_country=(EditText)convertView.findViewById(_context.getResources().getIdentifier("ed_credit_outsidedetails_country", "id", _context.getPackageName()));
	 		            ed_credit_insideOutside_country.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
		                            // The chosen country's name is written into this field;
		                            // validation only requires that it be non-empty when the
		                            // outside radio is checked.
		                            openCountryList();
						}
					});

                    btn_credit_checkbox = (CheckBox) convertView.findViewById(_context.getResources().getIdentifier("btn_credit_checkbox", "id", _context.getPackageName()));
                    TextView credit_more_inf=(TextView)convertView.findViewById(_context.getResources().getIdentifier("more_info_credit", "id", _context.getPackageName()));
                    HyperLink(_context, credit_more_inf);
                    // As in the debit form, the flag is reset to "1" on every build.
                    PaymentRequest.getInstance().setCheckedCard("1");
                    btn_credit_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            if(b)
                            {
                                PaymentRequest.getInstance().setCheckedCard("1");
                            }
                            else
                            {
                                PaymentRequest.getInstance().setCheckedCard("0");
                            }
                        }
                    });

	 		        
                        tv_credit_currency=(TextView)convertView.findViewById(_context.getResources().getIdentifier("tv_credit_currency", "id", _context.getPackageName()));
                        tv_credit_currency.setText(Html.fromHtml("<b>"+PaymentRequest.getInstance().getCurrency()+" "+PaymentRequest.getInstance().getTransactionAmount()+"</b>"));

                        rl_credit_insideOutside=(RelativeLayout)convertView.findViewById(_context.getResources().getIdentifier("rl_credit_insideOutside", "id", _context.getPackageName()));
                        rl_credit_insideOutside_details=(RelativeLayout)convertView.findViewById(_context.getResources().getIdentifier("rl_credit_outside_details", "id", _context.getPackageName()));
                        rg_credit_insideOutside=(RadioGroup)convertView.findViewById(_context.getResources().getIdentifier("rg_expiry_insideOutside", "id", _context.getPackageName()));
                        rb_credit_insideIndia=(RadioButton)convertView.findViewById(_context.getResources().getIdentifier("rb_credit_insideOutside_inside", "id", _context.getPackageName()));
                        rb_credit_outsideIndia=(RadioButton)convertView.findViewById(_context.getResources().getIdentifier("rb_credit_insideOutside_outside", "id", _context.getPackageName()));


                        // Clicking inside hides the outside details, and clicking outside shows
                        // them. Validation checks the outside fields only while the outside radio
                        // is checked.
                        rb_credit_insideIndia.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                rl_credit_insideOutside_details.setVisibility(View.GONE);
                            }
                        });

                        rb_credit_outsideIndia.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                rl_credit_insideOutside_details.setVisibility(View.VISIBLE);
                            }
                        });

		        sp_credit_expiry_mm=(Spinner)convertView.findViewById(_context.getResources().getIdentifier("sp_credit_cardexpiry_mm", "id", _context.getPackageName()));
		         sp_credit_expiry_yy=(Spinner)convertView.findViewById(_context.getResources().getIdentifier("sp_credit_cardexpiry_yy", "id", _context.getPackageName()));



		           		 
		            // The year list is cleared before the month adapter is made and refilled just
		            // after. The spinner gets its year adapter only once the list is complete.
		            list_year.clear();

		           ArrayAdapter<String> crd_dataAdapter1 = new ArrayAdapter<String>(_context, android.R.layout.simple_spinner_item, list_month);
		 		            //Drop down layout style-list view with radio button


                             crd_dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		 		           list_year.add("Year");

		 		            // Same range as the debit form: the prompt, then the construction-time
		 		            // year through 50 years later.
		 		            for(int j1=year;j1<=year+50;j1++)
		 		            {
		 		            	list_year.add(j1+"");	            	
		 		            }
		                // attaching data adapter to spinner
		                       sp_credit_expiry_mm.setAdapter(crd_dataAdapter1);

		                       ArrayAdapter<String> crd_dataAdapter2 = new ArrayAdapter<String>(_context, android.R.layout.simple_spinner_item, list_year);
               		            //Drop down layout style-list view with radio button
		                       crd_dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		                       sp_credit_expiry_yy.setAdapter(crd_dataAdapter2);
		                       
		                       ed_creditcard_type=(EditText)convertView.findViewById(_context.getResources().getIdentifier("ed_creditcard_type", "id", _context.getPackageName()));
		                       ed_credit_nameoncard=(EditText)convertView.findViewById(_context.getResources().getIdentifier("ed_credit_nameoncard", "id", _context.getPackageName()));
		                       ed_creditcard_cvv=(EditText)convertView.findViewById(_context.getResources().getIdentifier("ed_credit_cvv_no", "id", _context.getPackageName()));
		                       // CVV input is capped at four characters, numeric, and masked, as
		                       // in the debit form.
		                       ed_creditcard_cvv.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
		                       ed_creditcard_cvv.setInputType(InputType.TYPE_CLASS_NUMBER);
		                       ed_creditcard_cvv.setTransformationMethod(PasswordTransformationMethod.getInstance());
		                       
		                       creditcardselectedThumbnail = (NetworkImageView)convertView.findViewById(_context.getResources().getIdentifier("Imv_creditcard_selected_thumbnail", "id", _context.getPackageName()));
		                		
		                		
		                       ed_creditcard_type.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									// Picking a credit option sets str_credit_card_brand, which
									// validation needs before it can pass.
									openCreditCardDD();
								}
							});
                       
		                		
		                		imv_credit_cvv=(ImageView)convertView.findViewById(_context.getResources().getIdentifier("imv_credit_samplecvv_card", "id", _context.getPackageName()));
		                		// Opens the same sample CVV image dialog as the debit form.
		                		imv_credit_cvv.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										
	                                   Dialog builder = new Dialog(_context);
									    builder.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
									    builder.setContentView(infalInflater.inflate(_context.getResources().getIdentifier("ebs_layout_img_cvv", "layout", _context.getPackageName()), null)); 
									   
									    builder.show();
									}
								});
		                		
		                		btn_creditcard_submit=(Button)convertView.findViewById(_context.getResources().getIdentifier("btn_credit_make_payment", "id", _context.getPackageName()));
		                		btn_creditcard_submit.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {


                                // The validator shows its own toast on failure and checks the
                                // fields in a fixed order, stopping at the first problem.
                                if(isValidCreditCardDetailsEntered()) {


                                    if (Utility.isNetworkAvailable(_context)) {


                                        // Channel 2 with mode 1, the joined card number, MMYY
                                        // expiry and typed CVV go into PaymentRequest. Payment
                                        // option and stored card id are cleared.
                                        PaymentRequest.getInstance().setChannel(2);
                                        PaymentRequest.getInstance().setCardName(ed_credit_nameoncard.getText().toString().trim());
                                        PaymentRequest.getInstance().setCardNumber(getCreditCardNo());
                                        PaymentRequest.getInstance().setCardExpiry(getCreditCardExpiry());
                                        PaymentRequest.getInstance().setPaymentMode(1);
                                        PaymentRequest.getInstance().setCardCvv(ed_creditcard_cvv.getText().toString().trim());
                                        PaymentRequest.getInstance().setPaymentOption("");
                                        PaymentRequest.getInstance().setStoredCardID("");
                                        Fraudmanagement(PaymentRequest.getInstance().getRMSsessionID());
                                        postSurCharge();
                                    }
                                    else
                                    {
                                        Toast.makeText(_context,"Please check your internet connection",Toast.LENGTH_SHORT).show();
                                    }
                                }
							}
						});
		                		
		                	 	ed_credit_cardno_box1=(EditText)convertView.findViewById(_context.getResources().getIdentifier("ed_credit_cardno_box1", "id", _context.getPackageName()));
		                    	ed_credit_cardno_box2=(EditText)convertView.findViewById(_context.getResources().getIdentifier("ed_credit_cardno_box2", "id", _context.getPackageName()));
		                    	ed_credit_cardno_box3=(EditText)convertView.findViewById(_context.getResources().getIdentifier("ed_credit_cardno_box3", "id", _context.getPackageName()));
		                    	ed_credit_cardno_box4=(EditText)convertView.findViewById(_context.getResources().getIdentifier("ed_credit_cardno_box4", "id", _context.getPackageName()));
		                    	
		                    	
		                    	// Same focus chaining as the debit boxes: boxes 1 to 3 pass focus
		                    	// on at exactly four characters, and box 4 has no watcher.
		                    	ed_credit_cardno_box1.addTextChangedListener(new TextWatcher() {

								@Override
								public void onTextChanged(CharSequence s, int start, int before, int count) {
									if(ed_credit_cardno_box1.getText().toString().length()==4) 
									{
										ed_credit_cardno_box2.requestFocus();
									}
								}
								
								@Override
								public void beforeTextChanged(CharSequence s, int start, int count, int after) {
									
								}
								
								@Override
								public void afterTextChanged(Editable s) {
								}
							});
		                    	
		                    	ed_credit_cardno_box2.addTextChangedListener(new TextWatcher() {

									@Override
									public void onTextChanged(CharSequence s, int start, int before, int count) {
								if(ed_credit_cardno_box2.getText().toString().length()==4) 
											{
												ed_credit_cardno_box3.requestFocus();
											}
									}
									
									@Override
									public void beforeTextChanged(CharSequence s, int start, int count, int after) {
										
									}
									
									@Override
									public void afterTextChanged(Editable s) {
										}
									});
		                    	
		                    	ed_credit_cardno_box3.addTextChangedListener(new TextWatcher() {

									@Override
									public void onTextChanged(CharSequence s, int start, int before, int count) {
								if(ed_credit_cardno_box3.getText().toString().length()==4) 
											{
												ed_credit_cardno_box4.requestFocus();
											}
									}
									
									@Override
									public void beforeTextChanged(CharSequence s, int start, int count, int after) {
										
									}
									
									@Override
									public void afterTextChanged(Editable s) {
										}
									});
		                    	
           
		 				 
		 				break;

        default:
            // Unknown titles only show a toast and return the convertView passed in, unchanged.
            Toast.makeText(_context, "No Proper Operation Found", Toast.LENGTH_LONG).show();
        break;

        }

     return convertView;
     }

    private void showDialog() {
        // Shows the surcharge breakdown from the last reply and lets the payer confirm or close.
        View layout = LayoutInflater.from (_context).inflate (_context.getResources().getIdentifier("ebs_adapter_customalert", "layout", _context.getPackageName()), null);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(_context, android.R.style.Theme_Holo_Light));
        builder.setView(layout);
        builder.setCancelable(true);
        LinearLayout ll_=(LinearLayout)layout.findViewById(_context.getResources().getIdentifier("ll_dynamic_view", "id", _context.getPackageName()));
        Button btn_submit=(Button)layout.findViewById(_context.getResources().getIdentifier("btn_submit", "id", _context.getPackageName()));
        Button btn_close=(Button)layout.findViewById(_context.getResources().getIdentifier("btn_close", "id", _context.getPackageName()));
        TextView tv_order_amount=(TextView)layout.findViewById(_context.getResources().getIdentifier("tv_order_amount", "id", _context.getPackageName()));
        TextView tv_service_charge=(TextView)layout.findViewById(_context.getResources().getIdentifier("tv_service_charge", "id", _context.getPackageName()));
        TextView tv_service_tax=(TextView)layout.findViewById(_context.getResources().getIdentifier("tv_service_tax", "id", _context.getPackageName()));
        TextView tv_total_amount=(TextView)layout.findViewById(_context.getResources().getIdentifier("tv_total_amount", "id", _context.getPackageName()));

        // Each getString throws if its member is missing. The first missing one skips the later
        // labels and setFinalAmount, but the dialog is still shown.
        try {

            String txnAmt=surcharge_jObject.getString("txnAmt");
            tv_order_amount.setText(Html.fromHtml("Order Amount"+"&nbsp;"+txnAmt));
            String txnCharges=surcharge_jObject.getString("txnCharges");
            tv_service_charge.setText(Html.fromHtml("Service Charges"+"&nbsp;"+txnCharges));
            String serviceTax=surcharge_jObject.getString("serviceTax");
            tv_service_tax.setText(Html.fromHtml("Tax"+"&nbsp;"+serviceTax));
            String totalAmt=surcharge_jObject.getString("totalAmt");
            tv_total_amount.setText(Html.fromHtml("Total Amount"+"&nbsp<b>"+totalAmt+"</b>"));

            // The total from the reply becomes the final amount; nothing else in this adapter sets
            // it.
            PaymentRequest.getInstance().setFinalAmount(surcharge_jObject.getString("totalAmt"));

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        List<String> arrayList=new ArrayList<String>();
        arrayList.add("PaymentId");

        final AlertDialog alertDialog = builder.create();

        // The dialog is shown before its buttons get listeners. This is still fine because clicks
        // are delivered on the same thread only after this method returns.
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.show();
        btn_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Proceeding requires the reply to have no "error" member. If it has one, the
                // dialog only closes, and the reply is logged when logging is enabled.
                if(!surcharge_jObject.has("error") && surcharge_jObject!=null) {
                    alertDialog.dismiss();
                    Fraudmanagement(PaymentRequest.getInstance().getRMSsessionID());
                    Intent intent= new Intent(_context, WebViewActivity.class);
                    _context.startActivity(intent);
                }
                else
                {
                    alertDialog.dismiss();
                    // getLogEnabled must return non-null here, since equals is called on its
                    // result.
                    if(PaymentRequest.getInstance().getLogEnabled().equals("1"))
                    {
                        Log.v("PAYMENT ERROR",surcharge_jObject+"");
                    }
                }
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }

 @Override
 public int getChildrenCount(int groupPosition) {
       // Uses the same lookup as getChild, so a title missing from the child map throws
       // NullPointerException here too.
       return this._listDataChild.get(this._listDataHeader.get(groupPosition))
             .size();
 }
       @Override
        public Object getGroup(int groupPosition) {
              return this._listDataHeader.get(groupPosition);
       }

       @Override
       public int getGroupCount() {
              return this._listDataHeader.size();
       }

       @Override
       public long getGroupId(int groupPosition) {
              return groupPosition;
       }

       @Override
       public View getGroupView(int groupPosition, boolean isExpanded,
                    View convertView, ViewGroup parent) {
              String headerTitle = (String) getGroup(groupPosition);
              // Unlike the child views, group views are recycled: a new layout is inflated only
              // when convertView is null.
              if (convertView == null) {
                    this.infalInflater = (LayoutInflater) this._context
                          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = infalInflater.inflate(_context.getResources().getIdentifier("ebs_list_group", "layout", _context.getPackageName()), null);
              }
 
              TextView lblListHeader = (TextView) convertView
                           .findViewById(_context.getResources().getIdentifier("lblListHeader", "id", _context.getPackageName()));
              // Passing null keeps the current typeface family and only forces bold.
              lblListHeader.setTypeface(null, Typeface.BOLD);
              lblListHeader.setText(headerTitle);  
              return convertView;
       }

       @Override
       public boolean hasStableIds() {
              // Ids are plain positions, so they are declared unstable.
              return false;
       }

       @Override
       public boolean isChildSelectable(int groupPosition, int childPosition) {
              // Children cannot be selected as list items; the widgets inside each form still
              // receive their own clicks.
              return false;
       }
       
       
       /* open net banking dialog */
       @SuppressWarnings("unused")
       private void openNetBankingDD() {

    	   // Hides the keyboard before the dialog opens so it does not cover the list.
    	   InputMethodManager imm = (InputMethodManager) _context.getSystemService(Context.INPUT_METHOD_SERVICE);
   		imm.hideSoftInputFromWindow(ed_netbanking.getWindowToken(), 0);
   		
           LayoutInflater inflater = LayoutInflater.from(_context); 

           try {
        	   JSONObject json_netbanking_list=_jsonobject.getJSONObject("Net Banking");
            
              
               // Both lists are cleared only after the catalogue entry is found. A missing "Net
               // Banking" entry leaves them as they were, including any rows added by major-bank
               // touches.
               arr_list_netbanking.clear();
               arr_netbanking.clear();

        	    for (int j=0;j<json_netbanking_list.length();j++)
                {

                  
                   // Options are read in names() order, so dialog row i is the i-th name of the
                   // catalogue object.
                   JSONObject  json_nb= json_netbanking_list.getJSONObject(json_netbanking_list.names().getString(j));
                   
                   netbankingmodelobject = new NetBankingModel();
                   netbankingmodelobject.setPaymentMethod(json_nb.getString(PAYMENT_METHOD));
                   netbankingmodelobject.setCardBrand(json_nb.getString(CARD_BRAND));
                   netbankingmodelobject.setCode(json_nb.getString(CODE));
                   netbankingmodelobject.setEmi(json_nb.getString(EMI));
                   netbankingmodelobject.setPaymentMode(json_nb.getString(PAYMENT_MODE));
                   
                   

                   arr_list_netbanking.add(netbankingmodelobject);
                   arr_netbanking.add(json_nb.getString(PAYMENT_METHOD));


                }
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
           
          
           

           
           
        View layout1 = inflater.inflate(_context.getResources().getIdentifier("ebs_list_popup", "layout", _context.getPackageName()), null);


         AlertDialog.Builder builder1=new AlertDialog.Builder(new ContextThemeWrapper(_context, android.R.style.Theme_Holo));
		 builder1.setView(layout1);
		 builder1.setCancelable(true);
		 
		 
		 ListView netbanking_list = (ListView)layout1.findViewById(_context.getResources().getIdentifier("lv_list", "id", _context.getPackageName()));
		 TextView listheader=(TextView)layout1.findViewById(_context.getResources().getIdentifier("tv_listheader", "id", _context.getPackageName()));
		 listheader.setText("Net Banking");
			
			// A new adapter over the same list object is made on each opening; the item click
			// reads that list by the clicked position.
			netbankingadapter = new NetBankingListAdapter(_context, arr_list_netbanking);
			netbanking_list.setAdapter(netbankingadapter);
			
			final AlertDialog alertDialog1 = builder1.create();

			alertDialog1.getWindow().setGravity(Gravity.CENTER);
			alertDialog1.show();
			
			netbanking_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                     netbankingselectedThumbnail.setImageUrl(arr_list_netbanking.get(position).getLogoURL(), imageLoader);

                    // Dismissed before the text and request fields are written, which happens in
                    // the same call, so the order does not affect the result.
                    alertDialog1.dismiss();

					// Shows the chosen bank's name and enables submit. This is what makes
					// isValidNetBankingChoosen pass for a dialog pick.
					ed_netbanking.setText(arr_list_netbanking.get(position).getPaymentMethod());
					btn_netbanking_submit.setEnabled(true);
					btn_netbanking_submit.setBackgroundColor(_context.getResources().getColor(_context.getResources().getIdentifier("btn_blue", "color", _context.getPackageName())));
					btn_netbanking_submit.setTextColor(_context.getResources().getColor(_context.getResources().getIdentifier("white", "color", _context.getPackageName())));

					// Channel 0, the bank code as payment option, and mode 3, matching what a
					// major-bank touch writes.
					PaymentRequest.getInstance().setChannel(0);
					PaymentRequest.getInstance().setPaymentOption((arr_list_netbanking.get(position).getCode()));
					PaymentRequest.getInstance().setPaymentMode(3);
				}
			});
       }


    /**
     * Only rebuilds arr_list_storedcard from the catalogue; it shows no dialog. getChildView calls
     * it just before building the rows.
     */
    private void openStoredCardDD() {

        LayoutInflater inflater = LayoutInflater.from(_context);
        try {

            JSONObject json_storedcard_list=_jsonobject.getJSONObject("Stored Card");

            arr_list_storedcard.clear();
            arr_storedcard.clear();
            for (int j=0;j<json_storedcard_list.length();j++)
            {

                // The catalogue's enable flag sits among the card entries under this key, so it is
                // skipped rather than parsed as a card.
                if(!json_storedcard_list.names().getString(j).equalsIgnoreCase("is_storedCard_enabled"))
                {

                    JSONObject  json_sc= json_storedcard_list.getJSONObject(json_storedcard_list.names().getString(j));

                    storedcardmodelobject= new StoredCardModel();
                    storedcardmodelobject.setscard(json_sc.getString(SCARD));
                    storedcardmodelobject.setlogo(json_sc.getString(LOGOURL));
                    storedcardmodelobject.setCardBrand(json_sc.getString(CARD_BRAND));
                    storedcardmodelobject.setscardId(json_sc.getString(SCARD_ID));
                    storedcardmodelobject.setscardName(json_sc.getString(SCARD_NAME));
                    storedcardmodelobject.setcvvFieldName(json_sc.getString(CVV_FIELD_NAME));

                    // Only the model list is filled here; arr_storedcard stays empty after the
                    // clear.
                    arr_list_storedcard.add(storedcardmodelobject);

                }
            }

        } catch (JSONException e1) {

            e1.printStackTrace();
        }
    }
       
   /**
    * Same load-then-show pattern as the other pickers: rebuild the lists from the catalogue, then
    * open a list dialog whose click writes the choice.
    */
   private void openCashCardDD()
   {
	   LayoutInflater inflater = LayoutInflater.from(_context); 
       try {
       	// A missing "Cash Card" entry throws before the clears, so the dialog shows the previous
       	// options, or none.
       	JSONObject json_cashcard_list=_jsonobject.getJSONObject("Cash Card");

           arr_list_cashcard.clear();
           arr_cashcard.clear();
   	    for (int j=0;j<json_cashcard_list.length();j++)
           {

            JSONObject  json_cc= json_cashcard_list.getJSONObject(json_cashcard_list.names().getString(j));
            
           
             cashcardmodelobject = new CashCardModel();
             cashcardmodelobject.setPaymentMethod(json_cc.getString(PAYMENT_METHOD));
           cashcardmodelobject.setLogoURL(json_cc.getString(LOGOURL));
             cashcardmodelobject.setCardBrand(json_cc.getString(CARD_BRAND));
             cashcardmodelobject.setCode(json_cc.getString(CODE));
             cashcardmodelobject.setEmi(json_cc.getString(EMI));
             cashcardmodelobject.setPaymentMode(json_cc.getString(PAYMENT_MODE));
             

             arr_list_cashcard.add(cashcardmodelobject);
             arr_cashcard.add(json_cc.getString(PAYMENT_METHOD));


           }
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
       
       
       View layout1 = inflater.inflate(_context.getResources().getIdentifier("ebs_list_popup", "layout", _context.getPackageName()), null);


        AlertDialog.Builder builder1=new AlertDialog.Builder(new ContextThemeWrapper(_context, android.R.style.Theme_Holo));
		 builder1.setView(layout1);
		 builder1.setCancelable(true);
		 TextView listheader=(TextView)layout1.findViewById(_context.getResources().getIdentifier("tv_listheader", "id", _context.getPackageName()));
		 listheader.setText("Cash Card");
		 ListView cashcard_list = (ListView)layout1.findViewById(_context.getResources().getIdentifier("lv_list", "id", _context.getPackageName()));
			
		 cashcardadapter = new CashCardListAdapter(_context, arr_list_cashcard);
			cashcard_list.setAdapter(cashcardadapter);
			
			final AlertDialog alertDialog1 = builder1.create();

			alertDialog1.getWindow().setGravity(Gravity.CENTER);
			alertDialog1.show();
			
			cashcard_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The logo loads into the form's thumbnail, so the form built last is the one
                    // updated.
                    cashcardselectedThumbnail.setImageUrl(arr_list_cashcard.get(position).getLogoURL(),imageLoader);
					alertDialog1.dismiss();
					// Setting this text is what makes isValidCashCardChoosen pass.
					ed_cashcard_type.setText(arr_list_cashcard.get(position).getPaymentMethod());

					// Channel 0, the option's code, and mode 4 are written here, so the cash card
					// submit only needs to clear the card fields.
					PaymentRequest.getInstance().setChannel(0);
					PaymentRequest.getInstance().setPaymentOption((arr_list_cashcard.get(position).getCode()));
					PaymentRequest.getInstance().setPaymentMode(4);


				}
			});
   }
       
   /**
    * Loads credit options and opens their dialog. A pick that changes the card type wipes the
    * typed card data and resets the inside/outside section.
    */
   private void openCreditCardDD()
   {

       LayoutInflater inflater = LayoutInflater.from(_context);
         InputMethodManager imm = (InputMethodManager) _context.getSystemService(Context.INPUT_METHOD_SERVICE);
   		imm.hideSoftInputFromWindow(ed_creditcard_type.getWindowToken(), 0);
       try {
	   	JSONObject json_creditcard_list=_jsonobject.getJSONObject("Credit Card");


           arr_list_creditcard.clear();
           arr_creditcard.clear();
   	    for (int j=0;j<json_creditcard_list.length();j++)
           {

            JSONObject  json_crc= json_creditcard_list.getJSONObject(json_creditcard_list.names().getString(j));
            
              creditcardmodelobject = new CreditCardModel();
              creditcardmodelobject.setPaymentMethod(json_crc.getString(PAYMENT_METHOD));
              creditcardmodelobject.setLogoURL(json_crc.getString(LOGOURL));
              creditcardmodelobject.setCardBrand(json_crc.getString(CARD_BRAND));
              creditcardmodelobject.setCode(json_crc.getString(CODE));
              creditcardmodelobject.setEmi(json_crc.getString(EMI));
              creditcardmodelobject.setPaymentMode(json_crc.getString(PAYMENT_MODE));
             	
                // The member is optional; options without it keep whatever default the model
                // holds, which then fails the "yes" test below.
                if(json_crc.has("show_issue_option")) {
                    creditcardmodelobject.setShow_issue_option(json_crc.getString("show_issue_option"));
                }


              arr_list_creditcard.add(creditcardmodelobject);
              arr_creditcard.add(json_crc.getString(PAYMENT_METHOD));
             	


           }
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
       
       
       View layout1 = inflater.inflate(_context.getResources().getIdentifier("ebs_list_popup", "layout", _context.getPackageName()), null);


        AlertDialog.Builder builder1=new AlertDialog.Builder(new ContextThemeWrapper(_context, android.R.style.Theme_Holo));
		 builder1.setView(layout1);
		 builder1.setCancelable(true);
		 TextView listheader=(TextView)layout1.findViewById(_context.getResources().getIdentifier("tv_listheader", "id", _context.getPackageName()));
		 listheader.setText("Credit Card");
		 ListView creditcard_list = (ListView)layout1.findViewById(_context.getResources().getIdentifier("lv_list", "id", _context.getPackageName()));
			
		 creditcardadapter = new CreditCardListAdapter(_context, arr_list_creditcard);
		 creditcard_list.setAdapter(creditcardadapter);
			
			final AlertDialog alertDialog1 = builder1.create();

			alertDialog1.getWindow().setGravity(Gravity.CENTER);
			alertDialog1.show();
			
			creditcard_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The type text is read before it is replaced so the code can tell whether the
                    // pick actually changed the card type.
                    String str_credit_type = ed_creditcard_type.getText().toString();
                    creditcardselectedThumbnail.setImageUrl(arr_list_creditcard.get(position).getLogoURL(),imageLoader);
                      // Stored for validation, which passes it to getCardByte and uses it in the
                      // invalid-number message.
                      str_credit_card_brand=arr_list_creditcard.get(position).getCardBrand();

                    // Replaces box 2's input filters with a four-character cap.
                    ed_credit_cardno_box2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(   4) });
					alertDialog1.dismiss();
					ed_creditcard_type.setText(arr_list_creditcard.get(position).getPaymentMethod());

                    // Picking the type already shown leaves typed data alone; only a different
                    // type (compared without case) clears the form.
                    if(!ed_creditcard_type.getText().toString().equalsIgnoreCase(str_credit_type))
                    {

                        clearValues(CREDIT_CARD);

                        // In both branches the inside radio is checked and the details are hidden.
                        // "yes" only decides whether the payer can see the inside/outside choice
                        // at all.
                        if(arr_list_creditcard.get(position).getShow_issue_option()!=null && arr_list_creditcard.get(position).getShow_issue_option().equalsIgnoreCase("yes"))
                        {
                            rb_credit_insideIndia.setChecked(true);
                            rb_credit_outsideIndia.setChecked(false);
                            rl_credit_insideOutside.setVisibility(View.VISIBLE);
                            rl_credit_insideOutside_details.setVisibility(View.GONE);
                        }
                        else
                        {
                            rb_credit_insideIndia.setChecked(true);
                            rb_credit_outsideIndia.setChecked(false);
                            rl_credit_insideOutside.setVisibility(View.GONE);
                            rl_credit_insideOutside_details.setVisibility(View.GONE);
                        }

                    }
				}
			});


   }

     /**
      * Debit counterpart of openCreditCardDD, with show_available_option controlling the
      * expiry/CVV radios in place of the inside/outside choice.
      */
     private void openDebitCardDD() {

         LayoutInflater inflater = LayoutInflater.from(_context); 
    try {
    	JSONObject json_debitcard_list=_jsonobject.getJSONObject("Debit Card");
    	

        arr_list_debitcard.clear();
        arr_debitcard.clear();
	    for (int j=0;j<json_debitcard_list.length();j++)
        {

            JSONObject  json_dc= json_debitcard_list.getJSONObject(json_debitcard_list.names().getString(j));
           
            debitcardmodelobject = new DebitCardModel();
            debitcardmodelobject.setPaymentMethod(json_dc.getString(PAYMENT_METHOD));
            debitcardmodelobject.setLogoURL(json_dc.getString(LOGOURL));
            debitcardmodelobject.setCardBrand(json_dc.getString(CARD_BRAND));
            debitcardmodelobject.setCode(json_dc.getString(CODE));
            debitcardmodelobject.setEmi(json_dc.getString(EMI));
            debitcardmodelobject.setPaymentMode(json_dc.getString(PAYMENT_MODE));
           
            // Optional member; without it the "yes" test below fails and the expiry/CVV radios
            // stay hidden.
            if(json_dc.has("show_available_option")) {
                debitcardmodelobject.setShow_available_option(json_dc.getString("show_available_option"));
            }
            
            arr_list_debitcard.add(debitcardmodelobject);
            arr_debitcard.add(json_dc.getString(PAYMENT_METHOD));
        }
	} catch (JSONException e1) {
		e1.printStackTrace();
	}
    

    View layout1 = inflater.inflate(_context.getResources().getIdentifier("ebs_list_popup", "layout", _context.getPackageName()), null);
    
         AlertDialog.Builder builder1=new AlertDialog.Builder(new ContextThemeWrapper(_context, android.R.style.Theme_Holo));
		 builder1.setView(layout1);
		 builder1.setCancelable(true);
		 TextView listheader=(TextView)layout1.findViewById(_context.getResources().getIdentifier("tv_listheader", "id", _context.getPackageName()));
		 listheader.setText("Debit Card");
		 ListView debitcard_list = (ListView)layout1.findViewById(_context.getResources().getIdentifier("lv_list", "id", _context.getPackageName()));
		    debitcardadapter = new DebitCardListAdapter(_context, arr_list_debitcard);
		    debitcard_list.setAdapter(debitcardadapter);
			
			final AlertDialog alertDialog1 = builder1.create();

			alertDialog1.getWindow().setGravity(Gravity.CENTER);
			alertDialog1.show();
			
			debitcard_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Captured before the new type text is set, to detect a change of card type.
                    String str_debit_type = ed_debitcard_type.getText().toString();
                    debitcardselectedThumbnail.setImageUrl(arr_list_debitcard.get(position).getLogoURL(), imageLoader);
                    str_debit_card_brand=arr_list_debitcard.get(position).getCardBrand();
                    ed_debit_cardno_box2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(   4) });
                    alertDialog1.dismiss();
					ed_debitcard_type.setText(arr_list_debitcard.get(position).getPaymentMethod());

                    // A different type clears the typed card data and resets the radios to
                    // "available", so expiry and CVV are required again.
                    if(!ed_debitcard_type.getText().toString().equalsIgnoreCase(str_debit_type))
                    {

                        clearValues(DEBIT_CARD);

                        // In both branches the expiry/CVV details are visible. "yes" only shows
                        // the radios that let the payer declare them not available.
                        if(arr_list_debitcard.get(position).getShow_available_option()!=null && arr_list_debitcard.get(position).getShow_available_option().equalsIgnoreCase("yes"))
                        {
                            rb_debit_expirycvv_available.setChecked(true);
                            rb_debit_expirycvv_notavailable.setChecked(false);
                            rl_debit_expirycvv.setVisibility(View.VISIBLE);
                            rl_debit_cardExpiryCvvdetails.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            rb_debit_expirycvv_available.setChecked(true);
                            rb_debit_expirycvv_notavailable.setChecked(false);
                            rl_debit_expirycvv.setVisibility(View.GONE);
                            rl_debit_cardExpiryCvvdetails.setVisibility(View.VISIBLE);
                        }
                    }
                }
			});

     }

/**
 * Lists countries from CountryList in a dialog and writes the chosen name into the outside-details
 * country field.
 */
private void openCountryList()
{

    LayoutInflater inflater = LayoutInflater.from(_context);

    arr_list_country.clear();
    arr_country.clear();
    // Rows follow the map's iteration order; the key becomes the country code and the value the
    // display name.
    for (Map.Entry<String, String> entry : CountryList.getCountryList().entrySet())
    {
        countrymodelobject = new CountryModel();
        countrymodelobject.setCountryCode(entry.getKey());
        countrymodelobject.setCountryname(entry.getValue());
        arr_list_country.add(countrymodelobject);
        arr_country.add(countrymodelobject.getCountryname());
    }

    View layout1 = inflater.inflate(_context.getResources().getIdentifier("ebs_list_popup", "layout", _context.getPackageName()), null);


    AlertDialog.Builder builder1=new AlertDialog.Builder(new ContextThemeWrapper(_context, android.R.style.Theme_Holo));
    builder1.setView(layout1);
    builder1.setCancelable(true);
    TextView listheader=(TextView)layout1.findViewById(_context.getResources().getIdentifier("tv_listheader", "id", _context.getPackageName()));
    listheader.setText("Country");
    ListView country_list = (ListView)layout1.findViewById(_context.getResources().getIdentifier("lv_list", "id", _context.getPackageName()));

    countrylistadapter = new CountryListAdapter(_context, arr_list_country);
    country_list.setAdapter(countrylistadapter);

    final AlertDialog alertDialog1 = builder1.create();

    alertDialog1.getWindow().setGravity(Gravity.CENTER);
    alertDialog1.show();

    country_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Only the name is kept; the code stored in the model is not written anywhere here.
            ed_credit_insideOutside_country.setText(arr_list_country.get(position).getCountryname());
            alertDialog1.dismiss();

        }
    });
}
       /*Hyperlink option for more info*/

       public void HyperLink(Context context, TextView tv)
       {
           // The spans below cover the whole text, from 0 to its length.
           String text = "More info";
           int firstpos = 0;
           int lastpos = text.length();
           SpannableString ss = new SpannableString(text);
           StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
           // The colour comes from a platform colour resource and is fixed at build time.
           ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(android.R.color.holo_blue_light)), firstpos, lastpos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
           ss.setSpan(boldSpan, firstpos, lastpos, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

           // Clicking the text opens the info page in a web view dialog through webPopview.
           ss.setSpan(new ClickableSpan() {

               public void onClick(View view) {

                   webPopview("https://secure.gateway.example/pg/ma/payment/page/action/storeCardInfo");

               }
           }, firstpos, lastpos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

           // A normal-style span over the same range is added after the bold one; both stay
           // attached to the text.
           ss.setSpan(new StyleSpan(Typeface.NORMAL ), firstpos, lastpos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

           tv.setText(ss);
           // LinkMovementMethod is what lets a TextView deliver clicks to a ClickableSpan; without
           // it the label would not react.
           tv.setMovementMethod(LinkMovementMethod.getInstance());
       }

       /*Shows the given page in a dialog*/
       public void webPopview(String url) {
           // A new WebView and dialog are created on each call; closing the dialog dismisses it.
           AlertDialog.Builder alert = new AlertDialog.Builder(_context);
           alert.setTitle("More info");

           WebView wv = new WebView(_context);

           wv.loadUrl(url);
           wv.setWebViewClient(new WebViewClient() {

               // Loading each followed link in the same view keeps navigation inside the dialog
               // instead of handing it to another app.
               @Override
               public boolean shouldOverrideUrlLoading(WebView view, String url) {
                   view.loadUrl(url);

                   return true;
               }
           });

           alert.setView(wv);
           alert.setNegativeButton("Close", new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int id) {
                   dialog.dismiss();
               }
           });

           alert.show();
       }


     /**
      * Passes when the type field holds any non-blank text; the field is only filled by the
      * picker.
      */
     private boolean isValidCashCardChoosen()
     {
    		boolean b_cashcard=true;
    		
    		if(ed_cashcard_type.getText().toString().trim().length()==0)
    	 	{
    			b_cashcard=false;
    	 	}
    		return b_cashcard;
     }

     /**
      * The submit button's enabled state serves as the selection flag, set by a major-bank touch
      * or a dialog pick.
      */
     private boolean isValidNetBankingChoosen()
     {
         boolean b_netbanking=true;
         if(!btn_netbanking_submit.isEnabled())
         {
             b_netbanking=false;
         }
         return b_netbanking;
     }

    
      /**
       * Checks the fields in order and stops at the first failure, showing one toast per tap:
       * type, name of at least two characters, all four number boxes non-empty, a known brand with
       * a number that passes CardValidator, and then expiry and CVV unless the payer chose "not
       * available".
       */
      @SuppressWarnings({ "unused", "static-access" })
	private boolean isValidDebitCardDetailsEntered()
    {
 		boolean b=true;
 		int Year = Calendar.getInstance().get(Calendar.YEAR);
 		// Calendar months run from 0, so adding 1 lines them up with the month spinner positions 1
 		// to 12.
 		int month=Calendar.getInstance().get(Calendar.MONTH)+1;
 		if(ed_debitcard_type.getText().toString().trim().length()==0)
 	 	{
 			b=false;
 	    	Toast.makeText(_context,"Please select your Debitcard", Toast.LENGTH_SHORT).show();

 	}
        else if(ed_debitcard_nameoncard.getText().toString().trim().length()<2)
        {
            b=false;
            Toast.makeText(_context,"Please enter valid name on card", Toast.LENGTH_SHORT).show();
        }

        else if(ed_debit_cardno_box1.getText().toString().trim().length()<=0 || ed_debit_cardno_box2.getText().toString().trim().length()<=0
                ||ed_debit_cardno_box3.getText().toString().trim().length()<=0||ed_debit_cardno_box4.getText().toString().trim().length()<=0)
        {
            b=false;
            Toast.makeText(_context,"Please enter valid card number", Toast.LENGTH_SHORT).show();
        }
        else if(str_debit_card_brand!=null && str_debit_card_brand.trim().length()>0)
        {
            // The four boxes are joined with no separators before validation, and the brand is
            // turned into CardValidator's code by getCardByte.
            if(!CardValidator.validate(getDebitCardNo(),getCardByte(str_debit_card_brand))) {
                b = false;
                Toast.makeText(_context, "Please enter valid " + str_debit_card_brand + " number", Toast.LENGTH_SHORT).show();
            }
            else
            {
                // When "not available" is checked, the number check is the last one, and the card
                // passes without expiry or CVV.
                if(!rb_debit_expirycvv_notavailable.isChecked()) {
                    if (sp_debit_expiry_mm.getSelectedItemPosition() == 0) {
                        b = false;
                        Toast.makeText(_context, "Please select expiry month", Toast.LENGTH_SHORT).show();
                    } else if (sp_debit_expiry_yy.getSelectedItemPosition() == 0) {
                        b = false;
                        Toast.makeText(_context, "Please select expiry year", Toast.LENGTH_SHORT).show();
                    } else if (ed_debitcard_cvv.getText().toString().trim().length() < 3) {
                        b = false;
                        Toast.makeText(_context, "Please enter valid cvv number", Toast.LENGTH_SHORT).show();
                    } else if ("Amex".equalsIgnoreCase(str_debit_card_brand) && ed_debitcard_cvv.getText().toString().trim().length() < 4) {
                            b = false;
                            Toast.makeText(_context, "Please enter valid cvv number", Toast.LENGTH_SHORT).show();
                    } else if (month > sp_debit_expiry_mm.getSelectedItemPosition() && Year == Integer.parseInt(sp_debit_expiry_yy.getSelectedItem().toString())) {
                        b = false;
                        Toast.makeText(_context, "Please select valid expiry month and year", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        else
        {
            b=false;
            Toast.makeText(_context,"Please enter valid card number", Toast.LENGTH_SHORT).show();
        }



    	 return b;
    	 
    }
 
      /**
       * Same order as the debit check, except that expiry and CVV are always required. When the
       * outside radio is checked, first name, address, city, postal code and country must also be
       * non-empty; middle and last name are never required.
       */
      @SuppressWarnings({ "unused", "static-access" })
	private boolean isValidCreditCardDetailsEntered()
    {
       
         boolean b=true;
         int Year = Calendar.getInstance().get(Calendar.YEAR);
         int month=Calendar.getInstance().get(Calendar.MONTH)+1;
    	if(ed_creditcard_type.getText().toString().trim().length()==0)
    	 	{
    		    b=false;
    	    	Toast.makeText(_context,"Please select your Credit card", Toast.LENGTH_SHORT).show();
      
    	 	}
    	 else if(ed_credit_nameoncard.getText().toString().trim().length()<2)
         {
     	      b=false;
     	 	  Toast.makeText(_context,"Please enter valid name on card", Toast.LENGTH_SHORT).show();
   	 	}

    	 else if(ed_credit_cardno_box1.getText().toString().trim().length()<=0 || ed_credit_cardno_box2.getText().toString().trim().length()<=0 
                 ||ed_credit_cardno_box3.getText().toString().trim().length()<=0||ed_credit_cardno_box4.getText().toString().trim().length()<=0)
         {
             b=false;
             Toast.makeText(_context,"Please enter valid card number", Toast.LENGTH_SHORT).show();
         }
         else if(str_credit_card_brand!=null && str_credit_card_brand.trim().length()>0)
         {
        	 // The joined number and the picked brand's code go to CardValidator; a failure names
        	 // the brand in the toast.
        	 if(!CardValidator.validate(getCreditCardNo(),getCardByte(str_credit_card_brand)))
        	{
 	    	 	b=false;
 	    		Toast.makeText(_context, "Please enter valid "+str_credit_card_brand+" number", Toast.LENGTH_SHORT).show();
        	} 
            else if(sp_credit_expiry_mm.getSelectedItemPosition()==0)
             {
                 b=false;
                 Toast.makeText(_context, "Please select expiry month", Toast.LENGTH_SHORT).show();
             }
             else if(sp_credit_expiry_yy.getSelectedItemPosition()==0)
             {
                 b=false;
                 Toast.makeText(_context, "Please select expiry year", Toast.LENGTH_SHORT).show();
             }
             else if(month>sp_credit_expiry_mm.getSelectedItemPosition() && Year==Integer.parseInt(sp_credit_expiry_yy.getSelectedItem().toString()))
             {
                 b=false;
                 Toast.makeText(_context,"Please select valid expiry month and year",Toast.LENGTH_SHORT).show();
             }
    	 	else if(ed_creditcard_cvv.getText().toString().trim().length()<3)
    	 	{
    	 	    b=false;
    	 	    Toast.makeText(_context, "Please enter valid cvv number", Toast.LENGTH_SHORT).show();
    	 	 }
    	 	else if("Amex".equalsIgnoreCase(str_credit_card_brand) && ed_creditcard_cvv.getText().toString().trim().length()<4)
    	 		{
    	 			b=false;
    	 	  		Toast.makeText(_context, "Please enter valid cvv number", Toast.LENGTH_SHORT).show();
    	 		}
                    else if (rb_credit_outsideIndia.isChecked() && ed_credit_insideOutside_firstname.getText().toString().length() <= 0) {
                        b=false;
                        Toast.makeText(_context, "Please enter valid firstname", Toast.LENGTH_SHORT).show();
                    }

                    else if (rb_credit_outsideIndia.isChecked() &&ed_credit_insideOutside_address.getText().toString().length() <= 0) {
                        b=false;
                        Toast.makeText(_context, "Please enter valid card issue address", Toast.LENGTH_SHORT).show();
                    }
                    else if (rb_credit_outsideIndia.isChecked() && ed_credit_insideOutside_city.getText().toString().length() <= 0) {
                        b=false;
                        Toast.makeText(_context, "Please enter valid card issued city", Toast.LENGTH_SHORT).show();
                    }
                    else if (rb_credit_outsideIndia.isChecked() && ed_credit_insideOutside_postalcode.getText().toString().length() <= 0) {
                        b=false;
                        Toast.makeText(_context, "Please enter valid card issued postal code", Toast.LENGTH_SHORT).show();
                    }
                    else if (rb_credit_outsideIndia.isChecked() && ed_credit_insideOutside_country.getText().toString().length() <= 0) {
                        b=false;
                        Toast.makeText(_context, "Please enter valid card issued country", Toast.LENGTH_SHORT).show();
                    }

   	 	}
         else
         {
             b=false;
             Toast.makeText(_context,"Please enter valid card number", Toast.LENGTH_SHORT).show();
         }


	    return b;
	 
    }
        
    /**
     * Joins the four trimmed boxes with no separator: "1111", "2222", "3333", "4444" give
     * "1111222233334444". Short boxes are joined as they are; only validation judges the result.
     */
    private String getCreditCardNo()
    {
    	String s_txt="";
    	s_txt=ed_credit_cardno_box1.getText().toString().trim()+ed_credit_cardno_box2.getText().toString().trim()
    			+ed_credit_cardno_box3.getText().toString().trim()+ed_credit_cardno_box4.getText().toString().trim();
      	return s_txt;
    	
    }

  /**
   * Builds MMYY. The month is the spinner's selected item id, which for an ArrayAdapter equals its
   * position, so position 7 gives "07". A four-character year item keeps its last two characters.
   */
  private String getCreditCardExpiry()
        {
            String s_txt="";
            String yearExpiry;
    		yearExpiry = sp_credit_expiry_yy.getSelectedItem().toString();
            // Only items longer than two characters are cut; the validators make sure a real year,
            // not the prompt, is selected before this runs.
            if(yearExpiry.length()>2)
            {
            	yearExpiry=yearExpiry.substring(yearExpiry.length()-2);
            }
            s_txt=String.format("%02d", sp_credit_expiry_mm.getSelectedItemId())+yearExpiry;
            return s_txt;
        	
        }
    
    /**
     * Debit counterpart of getCreditCardNo, joining the four trimmed boxes in order.
     */
    private String getDebitCardNo()
    {
    	
    	String s_txt="";
    	s_txt=ed_debit_cardno_box1.getText().toString().trim()+ed_debit_cardno_box2.getText().toString().trim()
    			+ed_debit_cardno_box3.getText().toString().trim()+ed_debit_cardno_box4.getText().toString().trim();
      	return s_txt;
    	
    }
    /**
     * Debit counterpart of getCreditCardExpiry: the two-digit month from the selected position
     * followed by the year's last two characters.
     */
    private String getDebitCardExpiry()
    {
    	String s_txt="";
    	String yearExpiry="";
    		yearExpiry = sp_debit_expiry_yy.getSelectedItem().toString();
            if(yearExpiry.length()>2)
            {
            	yearExpiry=yearExpiry.substring(yearExpiry.length()-2);
            }
            s_txt=String.format("%02d", sp_debit_expiry_mm.getSelectedItemId())+yearExpiry;
            return s_txt;
    }


    /**
     * Maps a brand name, trimmed and compared without case, to the byte code
     * CardValidator.validate expects. A null or unmatched brand keeps 0, the same code the first
     * branch returns.
     */
    private byte getCardByte(String cardBrand)
    {
    	int CardBrand=0;
    	if(cardBrand!=null)
    	{
    	String brand=cardBrand.trim();
    	if("VISA".equalsIgnoreCase(brand))
        {
     	  CardBrand= 0;
        }
    	else if("MasterCard".equalsIgnoreCase(brand))
        {
     	  CardBrand= 1;
        }
    	else if("AmEx".equalsIgnoreCase(brand))
        {
     	   CardBrand= 2;
        }
        else if("Diners Club".equalsIgnoreCase(brand))
        {
            CardBrand= 3;
        }
        else if("".equalsIgnoreCase(brand))
        {
            CardBrand= 4;
        }
        else if("".equalsIgnoreCase(brand))
        {
            CardBrand= 5;
        }
        else if("".equalsIgnoreCase(brand))
        {
            CardBrand= 6;
        }
        else if("JCB".equalsIgnoreCase(brand))
        {
            CardBrand= 7;
        }
        else if("Maestro".equalsIgnoreCase(brand))
        {
            CardBrand= 8;
        }
        else if("Rupay Kotak".equalsIgnoreCase(brand))
        {
            CardBrand= 9;
        }
    	}

    	return (byte) CardBrand;
    	
    }

    /**
     * Posts the surcharge request for the current PaymentRequest state and routes the reply.
     * Submits call it only after validation and after writing the request fields it reads.
     */
    private void postSurCharge()
    {
        String tag_json_obj = "json_obj_req";
        String NameValuePairs="";
        // Constants.surchargeMethodURL is followed by the query; the account id comes first as the
        // value of account_id.
        String SURURL= Constants.surchargeMethodURL+"?account_id=";


        // These puts must happen before getSecureHashGeneratedValue is called while building the
        // URL below, since the hash is computed over this map.
        hashpostvalues.put("action", "surcharge");
        hashpostvalues.put("account_id", PaymentRequest.getInstance().getAccountId()+"");
        hashpostvalues.put("scard", PaymentRequest.getInstance().getStoredCardID());
        hashpostvalues.put("amount", PaymentRequest.getInstance().getTransactionAmount());
        hashpostvalues.put("currency", PaymentRequest.getInstance().getCurrency()+"");
        hashpostvalues.put("payment_option", PaymentRequest.getInstance().getPaymentOption());
        hashpostvalues.put("card_number", PaymentRequest.getInstance().getCardNumber());
        hashpostvalues.put("email", PaymentRequest.getInstance().getBillingEmail());
        hashpostvalues.put("channel", PaymentRequest.getInstance().getChannel()+"");

// Payment option and email are passed through Uri.encode; the other values go into the query as
// they are. The card number is left out of the query and sent in the body instead.
SURURL += PaymentRequest.getInstance().getAccountId()
                +"&action=surcharge&amount="+ PaymentRequest.getInstance().getTransactionAmount()
                +"&channel="+ PaymentRequest.getInstance().getChannel()
                +"&currency="+ PaymentRequest.getInstance().getCurrency()
                +"&payment_option="+ Uri.encode(PaymentRequest.getInstance().getPaymentOption())
                +"&email="+Uri.encode(PaymentRequest.getInstance().getBillingEmail())
                +"&scard="+ PaymentRequest.getInstance().getStoredCardID()
                +"&secureHash="+getSecureHashGeneratedValue()+"&";

        // The final address is Constants.SUR_CHARGE_URL followed by the string built above.
        String  SURLURL = Constants.SUR_CHARGE_URL+SURURL;

        String tag_string_req = "JSON OBJECT  VOLLEY";

        // The progress dialog cannot be dismissed by the user; both the success and error
        // callbacks dismiss it.
        final ProgressDialog pDialog = new ProgressDialog(_context);
        pDialog.setCancelable(false);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setMessage("Loading...");
        pDialog.show();


        // A null JSON body is passed because getBody below supplies the form body instead.
        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, SURLURL, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        if(PaymentRequest.getInstance().getLogEnabled().equals("1"))
                        {
                            Log.v("SUR-CHARGE",response.toString());
                        }

                       // Dismissed before parsing, so a parse failure still leaves the screen
                       // usable.
                       pDialog.dismiss();
                        System.out.println("LOG" + response.toString());
                        try {
                            // A copy of the reply is kept in the field that showDialog and its
                            // submit button read.
                            surcharge_jObject=new JSONObject(response.toString());

                        if(PaymentRequest.getInstance().getLogEnabled().equals("1"))
                            {
                                Log.v("SURCHARGE RESPONSE",response.toString());
                            }

                            map = new HashMap<String,Object>();
                            map = JsonHelper.toMap(surcharge_jObject);
                            // A reply with at most one member is routed directly: {"error": …}
                            // shows the error text, and any other single member, or an empty
                            // object, goes straight to WebViewActivity. A reply with two or more
                            // members opens the breakdown dialog.
                            if(surcharge_jObject.length()<=1)
                            {
                                if(surcharge_jObject.has("error"))
                                {
                                    Toast.makeText(_context, surcharge_jObject.getString("error"), Toast.LENGTH_SHORT).show();
                                }else
                                {
                                    Fraudmanagement(PaymentRequest.getInstance().getRMSsessionID());
                                    Intent intent= new Intent(_context, WebViewActivity.class);
                                    _context.startActivity(intent);
                                }

                            }
                            else
                            {

                                showDialog();


                            }

                        }
                        catch (JSONException e)
                        {
                        }



                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if(PaymentRequest.getInstance().getLogEnabled().equals("1"))
                        {
                            Log.e("PAYMENT METHOD ERROR",error+"");
                        }

                        // Any network or parse failure reported by Volley ends here with a generic
                        // message.
                        Toast.makeText(_context,"Invalid Response, Please Try Again",Toast.LENGTH_LONG).show();
                        pDialog.dismiss();
                    }
                }
        ) {
            // The card number goes in the form body, not in the URL
            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }

            @Override
            public byte[] getBody() {
                // Uri.encode yields ASCII, so the platform default charset used by getBytes
                // encodes this body the same way UTF-8 would.
                return ("card_number=" + Uri.encode(PaymentRequest.getInstance().getCardNumber())).getBytes();
            }
        };



        // Adding request to request queue
        AppController.getInstance(_context).addToRequestQueue(postRequest, tag_json_obj);
    }

    /**
     * Builds the request hash from hashpostvalues: keys sorted, empty values skipped, each pair
     * written as UPPERCASE_KEY=value with no separator, the secure key appended, and the result
     * passed to Crypt.SHA1 and upper-cased.
     */
    public String getSecureHashGeneratedValue()
    {
        String hashData="";
        String salt =PaymentRequest.getInstance().getSecureKey();
        String secureHash=null;
        List<String> finalList = new ArrayList<String>(hashpostvalues.keySet());
        // Sorting makes the hash independent of HashMap iteration order. For example, "account_id"
        // sorts before "action", which sorts before "amount".
        Collections.sort(finalList);
        int k=0;
        for(k=0;k<hashpostvalues.size();k++)
        {
            String key = finalList.get(k).toString();
            String value =hashpostvalues.get(finalList.get(k)).toString();
            // Empty values are left out of the hash altogether. With an empty stored card id,
            // "SCARD=" does not appear, while the URL still carries "&scard=".
            if(value.trim().length()>0)
            {
                hashData+=key.toUpperCase(Locale.ENGLISH)+"="+value;

            }

        }
        // The secure key is appended after all pairs, so hash data looks like
        // "ACCOUNT_ID=5ACTION=surchargeAMOUNT=10…" followed by the key.
        hashData+=salt;
        try {
            // If either checked exception is thrown, secureHash stays null and null is returned.
            secureHash= Crypt.SHA1(hashData).toUpperCase(Locale.ENGLISH);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return secureHash;
    }

    /**
     * Empties the name, number boxes and CVV, and puts both expiry spinners back on their prompt,
     * so validation fails until they are filled again. The card type text and the brand field are
     * left as they are.
     */
    private void clearValues(byte cardtype)
    {
        switch (cardtype)
        {

            case CREDIT_CARD:

                ed_credit_nameoncard.setText("");
                ed_credit_cardno_box1.setText("");
                ed_credit_cardno_box2.setText("");
                ed_credit_cardno_box3.setText("");
                ed_credit_cardno_box4.setText("");
                sp_credit_expiry_mm.setSelection(0);
                sp_credit_expiry_yy.setSelection(0);
                ed_creditcard_cvv.setText("");

            break;

            case DEBIT_CARD:
                ed_debitcard_nameoncard.setText("");
                ed_debit_cardno_box1.setText("");
                ed_debit_cardno_box2.setText("");
                ed_debit_cardno_box3.setText("");
                ed_debit_cardno_box4.setText("");
                sp_debit_expiry_mm.setSelection(0);
                sp_debit_expiry_yy.setSelection(0);
                ed_debitcard_cvv.setText("");
                break;

        }
    }


	private View.OnClickListener tablerowOnClickListener = new View.OnClickListener() { 

	    public void onClick(View view) {

	    	 for(int i=0; i<majors.getChildCount(); i++){

	    		 TableRow tableRow = (TableRow) majors.getChildAt(i);
	    		      LinearLayout linearLayout = (LinearLayout) tableRow.getChildAt(i);
	    		      NetworkImageView networkImageView = (NetworkImageView) linearLayout.getChildAt(i);
	    		      RadioButton radioButton = (RadioButton) linearLayout.getChildAt(i);

	    	       if(networkImageView==view) { 
	    	    	   
	    	       	Toast.makeText(_context, "CLECIKE", Toast.LENGTH_SHORT).show();
	    	               } 



	    		 }         

	    }
	};
     
}
