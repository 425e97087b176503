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

/**
 * Shows the failed payment response as a label and value table and offers retry, which starts
 * PaymentActivity again, or cancel, which only closes this screen.
 */
public class PaymentFailureActivity extends Activity {

	
	/**
	 * Every field starts as an empty string, so any value that has not been parsed yet shows as
	 * blank rather than null.
	 */
	String payment_id, PaymentId = "", AccountId = "", MerchantRefNo = "",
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
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(getResources().getIdentifier("ebs_activity_payment_failure",
				"layout", getPackageName()));

		// The "payment_id" extra holds the whole JSON response, not just an id; if it is absent,
		// payment_id.toString() in getJsonReport throws a NullPointerException, which the
		// JSONException catch does not handle.
		payment_id = getIntent().getStringExtra("payment_id");
		getJsonReport();
		Button cp_btn_retry = (Button) findViewById(getResources()
				.getIdentifier("btn_retry", "id", getPackageName()));

		cp_btn_retry.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Intent intent=new Intent(getApplicationContext(), PaymentActivity.class);
				// finish() is called before startActivity so this failure screen is removed from
				// the back stack before the retry starts.
				finish();
				startActivity(intent);

			}

		});
		Button cp_btn_cancel = (Button) findViewById(getResources()
				.getIdentifier("btn_cancel", "id", getPackageName()));

		cp_btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				finish();
				
			}

		});

	}

	private void getJsonReport() {

		try {
			// JSONObject.getString throws if a key is missing, so a response without any one of
			// these keys stops parsing there and no table rows are added.
			JSONObject obj = new JSONObject(payment_id.toString());

			// The raw response and the payment id are stored on the shared request before the rest
			// of the fields are read, so they are kept even if a later key is missing.
			PaymentRequest.getInstance().setPaymentResponse(payment_id.toString());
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

			TableLayout scrollView = (TableLayout) findViewById(getResources()
					.getIdentifier("table_payment", "id", getPackageName()));
			// Labels and values are two parallel lists matched by index; adding, removing or
			// reordering one entry means changing the other list in the same way. The "AccountId "
			// label carries a trailing space.
			ArrayList<String> str = new ArrayList<String>();
			str.add("PaymentId");
			str.add("AccountId ");
			str.add("MerchantRefNo");
			str.add("Amount");
			str.add("DateCreated");
			str.add("Description");
			str.add("Mode");
			str.add("IsFlagged");
			str.add("BillingName");
			str.add("BillingAddress");
			str.add("BillingCity");
			str.add("BillingState");
			str.add("BillingPostalCode");
			str.add("BillingCountry");
			str.add("BillingPhone");
			str.add("BillingEmail");
			str.add("DeliveryName");
			str.add("DeliveryAddress");
			str.add("DeliveryCity");
			str.add("DeliveryState");
			str.add("DeliveryPostalCode");
			str.add("DeliveryCountry");
			str.add("DeliveryPhone");
			str.add("PaymentStatus");
			str.add("PaymentMode");
			str.add("SecureHash");

			ArrayList<String> str1 = new ArrayList<String>();
			str1.add(PaymentId);
			str1.add(AccountId);
			str1.add(MerchantRefNo);
			str1.add(Amount);
			str1.add(DateCreated);
			str1.add(Description);
			str1.add(Mode);
			str1.add(IsFlagged);
			str1.add(BillingName);
			str1.add(BillingAddress);
			str1.add(BillingCity);
			str1.add(BillingState);
			str1.add(BillingPostalCode);
			str1.add(BillingCountry);
			str1.add(BillingPhone);
			str1.add(BillingEmail);
			str1.add(DeliveryName);
			str1.add(DeliveryAddress);
			str1.add(DeliveryCity);
			str1.add(DeliveryState);
			str1.add(DeliveryPostalCode);
			str1.add(DeliveryCountry);
			str1.add(DeliveryPhone);
			str1.add(PaymentStatus);
			str1.add(PaymentMode);
			str1.add(SecureHash);

			// Each row shows label, a colon separator, and the value in bold; with 26 labels this
			// adds 26 rows to the table.
			for (int i = 0; i < str.size(); i++) {
				TableRow row = new TableRow(this);

				TextView tv2 = new TextView(this);
				TextView semicolon = new TextView(this);
				TextView tv3 = new TextView(this);
				tv2.setText(str.get(i));
				semicolon.setText(":  ");
				tv3.setText(str1.get(i));
				tv3.setTypeface(null, Typeface.BOLD);

				row.addView(tv2);
				row.addView(semicolon);
				row.addView(tv3);
				scrollView.addView(row);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
