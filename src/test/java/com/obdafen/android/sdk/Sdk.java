package com.obdafen.android.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.obdafen.android.sdk.gateway.GatewayStub;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Test support: the gateway stand-in, a filled PaymentRequest, and waiting on Volley's answers. */
class Sdk {

	static final int ACCOUNT = 5880;
	static final String KEY = "ebskey";
	private static GatewayStub gateway;
	private static ByteArrayOutputStream printed;
	private static PrintStream stdout;

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the gateway stand-in once, points Constants at it and fills a fresh request. */
	static PaymentRequest request() throws Exception {
		if (gateway == null) {
			gateway = GatewayStub.start();
		}
		// These are set on every call, not only when the server starts, so each test points at
		// this server whatever an earlier test left in Constants.
		Constants.GET_PAYMENT_OPTIONS_BASE_URL = gateway.baseUrl() + "api/";
		Constants.SUR_CHARGE_URL = gateway.baseUrl() + "api/";
		Constants.POST_ACTION_URL = gateway.baseUrl() + "pg/ma/payment/request/";
		// The shared request is dropped first so no field set by an earlier test carries over.
		PaymentRequest.destroyInstance();
		PaymentRequest request = PaymentRequest.getInstance();
		request.setTransactionAmount("100.00");
		request.setReferenceNo("REF-1");
		request.setTransactionDescription("Books");
		request.setBillingName("Asha Rao");
		request.setBillingAddress("12 Park Street");
		request.setBillingCity("Chennai");
		request.setBillingCountry("IND");
		request.setBillingPostalCode("600001");
		request.setBillingEmail("asha@example.com");
		request.setBillingPhone("9876543210");
		return request;
	}

	/** EBSPayment.init as a merchant app calls it; returns the activity intent that it starts. */
	static Intent init(Config.Encryption algorithm) {
		EBSPayment.getInstance().init(app(), ACCOUNT, KEY, Config.Mode.ENV_TEST, algorithm, "merchanthost");
		HashMap<String, String> fields = new HashMap<String, String>();
		fields.put("account_id", ACCOUNT + "");
		fields.put("action", "getFields");
		// The hash covers exactly the other query parameters here, account_id and action. A
		// parameter added to this URL must be added to fields too, or the gateway answers Invalid
		// Secure Hash.
		Constants.PAYMENT_URL = Constants.GET_PAYMENT_OPTIONS_BASE_URL + Constants.paymentmethodURL + "?account_id=" + ACCOUNT
				+ "&secureHash=" + EBSPayment.getSecureKeyHashGenerated(fields) + "&action=getFields&";
		// Robolectric takes the intent off its queue here, so a second call gets the next started
		// activity.
		return shadowOf(app()).getNextStartedActivity();
	}

	/** Opens PaymentActivity through EBSPayment.init and waits for its options. */
	static PaymentActivity payment() {
		final PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, init(Config.Encryption.ALGORITHM_SHA512)).setup().get();
		waitFor(() -> activity.listAdapter != null || activity.isFinishing());
		return activity;
	}

	/** The child view that the payment list shows under the group, as ExpandableListView asks for it. */
	static View group(PaymentActivity activity, String name) {
		return activity.listAdapter.getChildView(activity.listDataHeader.indexOf(name), 0, true, null, activity.expListView);
	}

	static void waitFor(BooleanSupplier done) {
		// This runs at most 400 rounds of 25 ms, about 10 seconds. On timeout it returns without
		// failing, so the caller's own asserts must catch it.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		// One last idle runs callbacks posted just as the condition turned true. waitFor(() ->
		// true) relies on this drain alone.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Keeps what System.out gets from here on, until printed() hands it back. */
	static void capture() {
		printed = new ByteArrayOutputStream();
		stdout = System.out;
		// Autoflush is on so each println reaches the buffer while printed() is still waiting for
		// it.
		System.setOut(new PrintStream(printed, true));
	}

	/** Waits until the kept output holds the text, then stops keeping it and returns it. */
	static String printed(String until) {
		// capture() must come first; otherwise printed is null and this throws.
		waitFor(() -> printed.toString().contains(until));
		System.setOut(stdout);
		return printed.toString();
	}

	static int id(String name) {
		return app().getResources().getIdentifier(name, "id", app().getPackageName());
	}

	@SuppressWarnings("unchecked")
	static <T extends View> T find(View root, String name) {
		return (T) root.findViewById(id(name));
	}

	static void type(View root, String name, String text) {
		((EditText) find(root, name)).setText(text);
	}

	static void click(View root, String name) {
		find(root, name).performClick();
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Picks a row of the list popup that is showing. */
	static void pick(int position) {
		ListView list = dialog().findViewById(id("lv_list"));
		list.performItemClick(null, position, position);
	}

	/** Waits for the surcharge dialog that a submit brings up. */
	static AlertDialog surchargeDialog() {
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id("tv_total_amount")) != null);
		return dialog();
	}

	/** Posts the payment page data to the gateway stand-in; returns the redirect, or null when refused. */
	static String post(String data) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(Constants.POST_ACTION_URL).openConnection();
		// The test needs the Location header itself, and it points at an app scheme rather than at
		// HTTP.
		connection.setInstanceFollowRedirects(false);
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(data.getBytes(StandardCharsets.ISO_8859_1));
		}
		// Any other code, such as the 400 for a bad hash, gives null.
		return connection.getResponseCode() == 302 ? connection.getHeaderField("Location") : null;
	}
}
