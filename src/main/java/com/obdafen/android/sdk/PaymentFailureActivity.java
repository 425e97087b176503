/*
 * Shows the details of a failed payment by reading a JSON response from the "payment_id" intent
 * extra. It saves the raw response and its PaymentId on the PaymentRequest singleton, then lists
 * 26 response fields as label/value rows. getJsonReport runs in onCreate before the buttons are
 * wired. Retry replaces this screen with a new PaymentActivity, and cancel just closes it.
 */
package com.obdafen.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentFailureActivity extends Activity {

	
	/**
	 * One field per response key, each named after the key it is read from in getJsonReport.
	 */
	String paymentResponse, PaymentId = "", AccountId = "", MerchantRefNo = "",
			Amount = "", DateCreated = "", Description = "", Mode = "",
			IsFlagged = "", BillingName = "", BillingAddress = "",
			BillingCity = "", BillingState = "", BillingPostalCode = "",
			BillingCountry = "", BillingPhone = "", BillingEmail = "",
			DeliveryName = "", DeliveryAddress = "", DeliveryCity = "",
			DeliveryState = "", DeliveryPostalCode = "", DeliveryCountry = "",
			DeliveryPhone = "", PaymentStatus = "", PaymentMode = "",
			SecureHash = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title bar must be removed before setContentView, because window features cannot be
		// requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(getResources().getIdentifier("ebs_activity_payment_failure",
				"layout", getPackageName()));

		// The "payment_id" extra holds the whole JSON response, not just an id; if it is absent,
		// paymentResponse.toString() in getJsonReport throws a NullPointerException, which the
		// JSONException catch does not handle.
		paymentResponse = getIntent().getStringExtra("payment_id");
		getJsonReport();
		Button cp_btn_retry = (Button) findViewById(getResources()
				.getIdentifier("btn_retry", "id", getPackageName()));

		cp_btn_retry.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Finishing this screen as the new PaymentActivity starts keeps it off the back
				// stack, so Back from the retried payment does not return to the failure details.
				Intent intent=new Intent(getApplicationContext(), PaymentActivity.class);
				finish();
				startActivity(intent);

			}

		});
		Button cp_btn_cancel = (Button) findViewById(getResources()
				.getIdentifier("btn_cancel", "id", getPackageName()));

		cp_btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Cancel only closes this screen; the response and PaymentId already stored on the
				// singleton remain.
				finish();
				
			}

		});

	}

	/**
	 * Parses the response, stores it on the singleton, reads 26 keys and builds one table row per
	 * key. getString throws JSONException for an absent key and returns non-string values in
	 * string form. The response is stored before any key is read, and PaymentId right after its
	 * own read. So if, say, AccountId is missing, both are saved, but the catch is reached before
	 * any row is added and the table stays empty.
	 */
	private void getJsonReport() {

		try {
			JSONObject obj = new JSONObject(paymentResponse.toString());

			PaymentRequest.getInstance().setPaymentResponse(paymentResponse.toString());
			// Prints only the key names, not their values.
			System.out.println("FAILURE RESPONSE"+obj.names());

			PaymentId = obj.getString("PaymentId");
			PaymentRequest.getInstance().setPaymentId(PaymentId);
			AccountId = obj.getString("AccountId");
			MerchantRefNo = obj.getString("MerchantRefNo");
			Amount = obj.getString("Amount");
			DateCreated = obj.getString("DateCreated");
			Description = obj.getString("Description");
			Mode = obj.getString("Mode");
			IsFlagged = obj.getString("IsFlagged");
			BillingName = obj.getString("BillingName");
			BillingAddress = obj.getString("BillingAddress");
			BillingCity = obj.getString("BillingCity");
			BillingState = obj.getString("BillingState");
			BillingPostalCode = obj.getString("BillingPostalCode");
			BillingCountry = obj.getString("BillingCountry");
			BillingPhone = obj.getString("BillingPhone");
			BillingEmail = obj.getString("BillingEmail");
			DeliveryName = obj.getString("DeliveryName");
			DeliveryAddress = obj.getString("DeliveryAddress");
			DeliveryCity = obj.getString("DeliveryCity");
			DeliveryState = obj.getString("DeliveryState");
			DeliveryPostalCode = obj.getString("DeliveryPostalCode");
			DeliveryCountry = obj.getString("DeliveryCountry");
			DeliveryPhone = obj.getString("DeliveryPhone");
			PaymentStatus = obj.getString("PaymentStatus");
			PaymentMode = obj.getString("PaymentMode");
			SecureHash = obj.getString("SecureHash");

			TableLayout table = (TableLayout) findViewById(getResources()
					.getIdentifier("table_payment", "id", getPackageName()));
			// labels and values are parallel lists of 26 entries matched by index, so adding a
			// field means adding to both lists at the same position.
			ArrayList<String> labels = new ArrayList<String>();
			labels.add("PaymentId");
			labels.add("AccountId ");
			labels.add("MerchantRefNo");
			labels.add("Amount");
			labels.add("DateCreated");
			labels.add("Description");
			labels.add("Mode");
			labels.add("IsFlagged");
			labels.add("BillingName");
			labels.add("BillingAddress");
			labels.add("BillingCity");
			labels.add("BillingState");
			labels.add("BillingPostalCode");
			labels.add("BillingCountry");
			labels.add("BillingPhone");
			labels.add("BillingEmail");
			labels.add("DeliveryName");
			labels.add("DeliveryAddress");
			labels.add("DeliveryCity");
			labels.add("DeliveryState");
			labels.add("DeliveryPostalCode");
			labels.add("DeliveryCountry");
			labels.add("DeliveryPhone");
			labels.add("PaymentStatus");
			labels.add("PaymentMode");
			labels.add("SecureHash");

			ArrayList<String> values = new ArrayList<String>();
			values.add(PaymentId);
			values.add(AccountId);
			values.add(MerchantRefNo);
			values.add(Amount);
			values.add(DateCreated);
			values.add(Description);
			values.add(Mode);
			values.add(IsFlagged);
			values.add(BillingName);
			values.add(BillingAddress);
			values.add(BillingCity);
			values.add(BillingState);
			values.add(BillingPostalCode);
			values.add(BillingCountry);
			values.add(BillingPhone);
			values.add(BillingEmail);
			values.add(DeliveryName);
			values.add(DeliveryAddress);
			values.add(DeliveryCity);
			values.add(DeliveryState);
			values.add(DeliveryPostalCode);
			values.add(DeliveryCountry);
			values.add(DeliveryPhone);
			values.add(PaymentStatus);
			values.add(PaymentMode);
			values.add(SecureHash);

			// Each row holds the label, a ":  " separator and the value in bold, and rows are
			// appended to the table in list order.
			for (int i = 0; i < labels.size(); i++) {
				TableRow row = new TableRow(this);

				TextView tvLabel = new TextView(this);
				TextView colon = new TextView(this);
				TextView tvValue = new TextView(this);
				tvLabel.setText(labels.get(i));
				colon.setText(":  ");
				tvValue.setText(values.get(i));
				tvValue.setTypeface(null, Typeface.BOLD);

				row.addView(tvLabel);
				row.addView(colon);
				row.addView(tvValue);
				table.addView(row);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
