/*
 * Displays a payment's amount, currency, description, billing details and delivery details from
 * the PaymentRequest singleton in fields the user cannot type into. On save it validates the
 * required fields before opening PaymentActivity. onCreate inflates the layout by name, then
 * initview binds every view and attaches the watchers and the save listener, then setValues copies
 * the singleton's values in. setValues must come after initview because it writes into the views
 * that initview binds. Because the watchers are attached first, each setText in setValues fires
 * its watcher, so the watched fields are validated as soon as they are filled.
 */
package com.obdafen.android.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class PaymentDetailActivity extends TAGActivity {

	/**
	 * Containers around the field table and around the button area, both bound in initview.
	 */
	LinearLayout lay_table_parent;
	RelativeLayout lay_relbtn;

	/**
	 * Row containers, one per displayed field, each resolved by its id name in initview.
	 */
	LinearLayout ll_transtitle, ll_pmtamt, ll_description, ll_billaddress,
			ll_billaddress_title, ll_billname, ll_billcity, ll_billste,
			ll_billzip, ll_billcntry, ll_billemail, ll_billphone,
			ll_deliveryadd, ll_deliveryname, ll_deliveryaddress,
			ll_deliverycity, ll_deliverystate, ll_deliveryzip,
			ll_deliverycntry, ll_deliveryphone;

	/**
	 * Labels beside each field, plus tv_amount_currency, which setValues fills with the currency
	 * shown next to the amount.
	 */
	TextView tv_transtitle, tv_pmtamt, tv_description, tv_billaddress,
			tv_billaddress_title, tv_billname, tv_billcity, tv_billzip,
			tv_billste, tv_billcntry, tv_billemail, tv_billphone,
			tv_deliveryadd, tv_deliveryname, tv_deliveryaddress,
			tv_deliverycity, tv_deliverystate, tv_deliveryzip,
			tv_deliverycntry, tv_deliveryphone, tv_amount_currency;

	/**
	 * Value fields; initview makes every one of them read-only to the keyboard, so their text
	 * comes only from setValues.
	 */
	EditText et_pmtamt, et_description, et_billname, et_billaddress,
			et_billcity, et_billste, et_billzip, et_bill_cntry, et_billemail,
			et_billphone, et_deliveryname, et_deliveryaddress, et_deliverycity,
			et_deliverystate, et_deliveryzip, et_deliverycntry,
			et_deliveryphone;
	/**
	 * Save button; its listener in initview gates navigation to PaymentActivity on validation and
	 * connectivity.
	 */
	Button btn_save;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is found by name in the app's package at runtime rather than through a
		// compiled R constant. getIdentifier returns 0 when no resource has that name, so the
		// layout and every id looked up below must exist under exactly these names.
		setContentView(getResources().getIdentifier("ebs_activity_payment_details",
				"layout", getPackageName()));
		initview();
		setValues();

	}

	/**
	 * Binds each view by looking up its id name in the app's package, makes every EditText
	 * read-only, and wires the validation watchers and the save button. If an EditText or button
	 * id name is absent, the lookup finds no view and the call made on it right after the lookup
	 * fails.
	 */
	private void initview() {

		lay_table_parent = (LinearLayout) findViewById(getResources()
				.getIdentifier("lay_table_parent", "id", getPackageName()));
		lay_relbtn = (RelativeLayout) findViewById(getResources().getIdentifier(
				"lay_relbtn", "id", getPackageName()));

		ll_transtitle = (LinearLayout) findViewById(getResources()
				.getIdentifier("ll_transtitle", "id", getPackageName()));
		ll_pmtamt = (LinearLayout) findViewById(getResources().getIdentifier(
				"ll_pmtamt", "id", getPackageName()));
		ll_description = (LinearLayout) findViewById(getResources()
				.getIdentifier("ll_description", "id", getPackageName()));
		ll_billaddress_title = (LinearLayout) findViewById(getResources()
				.getIdentifier("ll_billaddress_title", "id", getPackageName()));
		ll_billaddress = (LinearLayout) findViewById(getResources()
				.getIdentifier("ll_billaddress", "id", getPackageName()));
		ll_billname = (LinearLayout) findViewById(getResources().getIdentifier(
				"ll_billname", "id", getPackageName()));
		ll_billcity = (LinearLayout) findViewById(getResources().getIdentifier(
				"ll_billcity", "id", getPackageName()));
		ll_billste = (LinearLayout) findViewById(getResources().getIdentifier(
				"ll_billste", "id", getPackageName()));

		ll_billzip = (LinearLayout) findViewById(getResources().getIdentifier(
				"ll_billzip", "id", getPackageName()));
		ll_billcntry = (LinearLayout) findViewById(getResources()
				.getIdentifier("ll_billcntry", "id", getPackageName()));
		ll_billemail = (LinearLayout) findViewById(getResources()
				.getIdentifier("ll_billemail", "id", getPackageName()));
		ll_billphone = (LinearLayout) findViewById(getResources()
				.getIdentifier("ll_billphone", "id", getPackageName()));
		ll_deliveryadd = (LinearLayout) findViewById(getResources()
				.getIdentifier("ll_deliveryadd", "id", getPackageName()));
		ll_deliveryname = (LinearLayout) findViewById(getResources()
				.getIdentifier("ll_deliveryname", "id", getPackageName()));
		ll_deliveryaddress = (LinearLayout) findViewById(getResources()
				.getIdentifier("ll_deliveryaddress", "id", getPackageName()));
		ll_deliverycity = (LinearLayout) findViewById(getResources()
				.getIdentifier("ll_deliverycity", "id", getPackageName()));
		ll_deliverystate = (LinearLayout) findViewById(getResources()
				.getIdentifier("ll_deliverystate", "id", getPackageName()));
		ll_deliveryzip = (LinearLayout) findViewById(getResources()
				.getIdentifier("ll_deliveryzip", "id", getPackageName()));
		ll_deliverycntry = (LinearLayout) findViewById(getResources()
				.getIdentifier("ll_deliverycntry", "id", getPackageName()));
		ll_deliveryphone = (LinearLayout) findViewById(getResources()
				.getIdentifier("ll_deliveryphone", "id", getPackageName()));

		tv_transtitle = (TextView) findViewById(getResources().getIdentifier(
				"tv_transtitle", "id", getPackageName()));
		tv_pmtamt = (TextView) findViewById(getResources().getIdentifier(
				"tv_pmtamt", "id", getPackageName()));
		tv_description = (TextView) findViewById(getResources().getIdentifier(
				"tv_description", "id", getPackageName()));
		tv_billaddress_title = (TextView) findViewById(getResources()
				.getIdentifier("tv_billaddress_title", "id", getPackageName()));
		tv_billaddress = (TextView) findViewById(getResources().getIdentifier(
				"tv_billaddress", "id", getPackageName()));
		tv_billname = (TextView) findViewById(getResources().getIdentifier(
				"tv_billname", "id", getPackageName()));
		tv_billcity = (TextView) findViewById(getResources().getIdentifier(
				"tv_billcity", "id", getPackageName()));
		tv_billzip = (TextView) findViewById(getResources().getIdentifier(
				"tv_billzip", "id", getPackageName()));
		tv_billste = (TextView) findViewById(getResources().getIdentifier(
				"tv_billste", "id", getPackageName()));
		tv_billcntry = (TextView) findViewById(getResources().getIdentifier(
				"tv_billcntry", "id", getPackageName()));
		tv_billemail = (TextView) findViewById(getResources().getIdentifier(
				"tv_billemail", "id", getPackageName()));
		tv_billphone = (TextView) findViewById(getResources().getIdentifier(
				"tv_billphone", "id", getPackageName()));
		tv_deliveryadd = (TextView) findViewById(getResources().getIdentifier(
				"tv_deliveryadd", "id", getPackageName()));
		tv_deliveryname = (TextView) findViewById(getResources()
				.getIdentifier("tv_deliveryname", "id", getPackageName()));
		tv_deliveryaddress = (TextView) findViewById(getResources()
				.getIdentifier("tv_deliveryaddress", "id", getPackageName()));
		tv_deliverycity = (TextView) findViewById(getResources().getIdentifier(
				"tv_deliverycity", "id", getPackageName()));
		tv_deliverystate = (TextView) findViewById(getResources().getIdentifier(
				"tv_deliverystate", "id", getPackageName()));
		tv_deliveryzip = (TextView) findViewById(getResources().getIdentifier(
				"tv_deliveryzip", "id", getPackageName()));
		tv_deliverycntry = (TextView) findViewById(getResources()
				.getIdentifier("tv_deliverycntry", "id", getPackageName()));
		tv_deliveryphone = (TextView) findViewById(getResources()
				.getIdentifier("tv_deliveryphone", "id", getPackageName()));
		tv_amount_currency = (TextView) findViewById(getResources()
				.getIdentifier("tv_amount_currency", "id", getPackageName()));

		et_pmtamt = (EditText) findViewById(getResources().getIdentifier(
				"et_pmtamt", "id", getPackageName()));
		// A null KeyListener stops keyboard input, so the amount can change only through setText;
		// the same is done to every EditText below.
		et_pmtamt.setKeyListener(null);
		// Re-validates the amount after each change. In this class the only change is the setText
		// in setValues, so this runs as the value is loaded. The watchers below follow the same
		// pattern, each with its own field.
		et_pmtamt.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void afterTextChanged(Editable s) {
				Validation.hasText(et_pmtamt);
			}
		});

		et_description = (EditText) findViewById(getResources().getIdentifier(
				"et_description", "id", getPackageName()));
		et_description.setKeyListener(null);
		et_description.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void afterTextChanged(Editable s) {
				Validation.hasText(et_description);
			}
		});

		et_billname = (EditText) findViewById(getResources().getIdentifier(
				"et_billname", "id", getPackageName()));
		et_billname.setKeyListener(null);
		et_billname.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void afterTextChanged(Editable s) {
				Validation.hasText(et_billname);
			}
		});

		et_billaddress = (EditText) findViewById(getResources().getIdentifier(
				"et_billaddress", "id", getPackageName()));
		et_billaddress.setKeyListener(null);
		et_billaddress.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void afterTextChanged(Editable s) {
				Validation.hasText(et_billaddress);
			}
		});

		et_billcity = (EditText) findViewById(getResources().getIdentifier(
				"et_billcity", "id", getPackageName()));
		et_billcity.setKeyListener(null);
		et_billcity.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void afterTextChanged(Editable s) {
				Validation.hasText(et_billcity);
			}
		});

		// The state field gets no watcher and is not part of checkValidation, so an empty state
		// never blocks saving.
		et_billste = (EditText) findViewById(getResources().getIdentifier(
				"et_billste", "id", getPackageName()));
		et_billste.setKeyListener(null);

		et_billzip = (EditText) findViewById(getResources().getIdentifier(
				"et_billzip", "id", getPackageName()));
		et_billzip.setKeyListener(null);
		et_billzip.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void afterTextChanged(Editable s) {
				Validation.hasText(et_billzip);
			}
		});

		et_bill_cntry = (EditText) findViewById(getResources().getIdentifier(
				"et_bill_cntry", "id", getPackageName()));
		et_bill_cntry.setKeyListener(null);
		et_bill_cntry.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				Validation.hasText(et_bill_cntry);
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void afterTextChanged(Editable s) {
				Validation.hasText(et_bill_cntry);
			}
		});

		et_billemail = (EditText) findViewById(getResources().getIdentifier(
				"et_billemail", "id", getPackageName()));
		et_billemail.setKeyListener(null);
		et_billemail.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void afterTextChanged(Editable s) {
				// Email and phone use Validation's format checks instead of hasText.
				// checkValidation makes the same calls with the same flags, so the result shown
				// while loading matches the result at save.
				Validation.isEmailAddress(et_billemail, true);
			}
		});

		// The billing phone field is bound from the layout id "et_phone", not from one matching
		// the field's name.
		et_billphone = (EditText) findViewById(getResources().getIdentifier(
				"et_phone", "id", getPackageName()));
		et_billphone.setKeyListener(null);
		et_billphone.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void afterTextChanged(Editable s) {
				Validation.isPhoneNumber(et_billphone, false);
			}
		});

		// Delivery fields are made read-only but get no watchers, and none of them is checked
		// before saving.
		et_deliveryname = (EditText) findViewById(getResources().getIdentifier(
				"et_deliveryname", "id", getPackageName()));
		et_deliveryname.setKeyListener(null);
		et_deliveryaddress = (EditText) findViewById(getResources()
				.getIdentifier("et_deliveryaddress", "id", getPackageName()));
		et_deliveryaddress.setKeyListener(null);
		et_deliverycity = (EditText) findViewById(getResources().getIdentifier(
				"et_deliverycity", "id", getPackageName()));
		et_deliverycity.setKeyListener(null);
		et_deliverystate = (EditText) findViewById(getResources().getIdentifier(
				"et_deliverystate", "id", getPackageName()));
		et_deliverystate.setKeyListener(null);
		et_deliveryzip = (EditText) findViewById(getResources().getIdentifier(
				"et_deliveryzip", "id", getPackageName()));
		et_deliveryzip.setKeyListener(null);
		et_deliverycntry = (EditText) findViewById(getResources()
				.getIdentifier("et_deliverycntry", "id", getPackageName()));
		et_deliverycntry.setKeyListener(null);
		et_deliveryphone = (EditText) findViewById(getResources()
				.getIdentifier("et_deliveryphone", "id", getPackageName()));
		et_deliveryphone.setKeyListener(null);
		btn_save = (Button) findViewById(getResources().getIdentifier(
				"btn_save", "id", getPackageName()));
		// Save runs checkValidation first and checks connectivity only if validation passes; the
		// two different toasts tell the user which step stopped the flow.
		btn_save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (checkValidation()) {
					// Because connectivity is checked only after validation, an offline user with
					// a missing mandatory field sees the mandatory-fields message, not the
					// connection message.
					if (Utility.isNetworkAvailable(PaymentDetailActivity.this)) {
						// The intent carries no extras; the values shown here stay in
						// PaymentRequest.getInstance() rather than being passed along.
						Intent i = new Intent(PaymentDetailActivity.this,
								PaymentActivity.class);
						// No finish() follows, so this screen remains beneath PaymentActivity.
						startActivity(i);
					} else {
						Toast.makeText(PaymentDetailActivity.this,
								"Please check your internet connection",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getApplicationContext(),
							"Please check the mandatory fields",
							Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Copies the singleton's values into the fields. Amount and currency go through toString(), so
	 * those two getters must not return null, while the other getters' results are passed to
	 * setText as they are. Each setText here also triggers that field's watcher, if it has one.
	 */
	private void setValues() {
		et_pmtamt.setText(PaymentRequest.getInstance().getTransactionAmount()
				.toString());
		// The currency goes into a separate TextView beside the read-only amount field.
		tv_amount_currency.setText(PaymentRequest.getInstance().getCurrency()
				.toString());
		et_description.setText(PaymentRequest.getInstance()
				.getTransactionDescription());
		et_billname.setText(PaymentRequest.getInstance().getBillingName());
		et_billaddress
				.setText(PaymentRequest.getInstance().getBillingAddress());
		et_billcity.setText(PaymentRequest.getInstance().getBillingCity());
		et_billste.setText(PaymentRequest.getInstance().getBillingState());
		et_billzip.setText(PaymentRequest.getInstance().getBillingPostalCode());
		et_bill_cntry.setText(PaymentRequest.getInstance().getBillingCountry());
		et_billemail.setText(PaymentRequest.getInstance().getBillingEmail());
		et_billphone.setText(PaymentRequest.getInstance().getBillingPhone());
		et_deliveryname
				.setText(PaymentRequest.getInstance().getShippingName());
		et_deliveryaddress.setText(PaymentRequest.getInstance()
				.getShippingAddress());
		et_deliverycity
				.setText(PaymentRequest.getInstance().getShippingCity());
		et_deliverystate.setText(PaymentRequest.getInstance()
				.getShippingState());
		et_deliveryzip.setText(PaymentRequest.getInstance()
				.getShippingPostalCode());
		et_deliverycntry.setText(PaymentRequest.getInstance()
				.getShippingCountry());
		et_deliveryphone.setText(PaymentRequest.getInstance()
				.getShippingPhone());
	}

	/**
	 * Runs all seven checks without stopping at the first failure, so every listed field is
	 * evaluated each time, and returns true only if all of them pass. Example: with an empty
	 * description and an invalid email, the description and email checks both fail, the other five
	 * still run, and the result is false. Billing address, state, zip and all delivery fields are
	 * not checked here.
	 */
	private boolean checkValidation() {

		boolean isValid = true;
		if (!Validation.hasText(et_pmtamt))
			isValid = false;
		if (!Validation.hasText(et_description))
			isValid = false;
		if (!Validation.hasText(et_billname))
			isValid = false;
		if (!Validation.hasText(et_billcity))
			isValid = false;
		if (!Validation.hasText(et_bill_cntry))
			isValid = false;
		if (!Validation.isEmailAddress(et_billemail, true))
			isValid = false;
		if (!Validation.isPhoneNumber(et_billphone, false))
			isValid = false;
		return isValid;
	}

	
}
