/*
 * Checks WebViewActivity against the local GatewayStub server. Each test first calls Sdk.request,
 * which points the Constants URLs at that server, and only then Sdk.init, because init builds
 * PAYMENT_URL from one of those URLs. The payment-flow tests post the page's postData to the
 * server, feed the redirect it answers with to the WebViewClient, and check the ACTION_VIEW intent
 * handed to the merchant app. Other tests check the page hash in every algorithm, the query hash,
 * and the back-key and idle-timer paths to IdleTimeOut.
 */
package com.obdafen.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obdafen.android.sdk.gateway.GatewayStub;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

	private static WebViewActivity page() {
		AppController.getInstance(Sdk.app());
		return Robolectric.buildActivity(WebViewActivity.class).setup().get();
	}

	/** Posts the page's data to the gateway, follows its redirect in the WebView and returns the hand-off. */
	private static Intent pay(WebViewActivity page) throws Exception {
		String location = Sdk.post(page.postData);
		// The server's Location is the posted package field followed by payment_id=, so this also
		// checks that the page posts the merchant scheme URL ending in "?".
		assertTrue(location, location.startsWith("com.obdafen.android.sdk://merchanthost?payment_id="));
		return open(page, location);
	}

	private static Intent open(WebViewActivity page, String url) {
		WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		// The test calls onPageStarted itself with the redirect URL, because Robolectric's WebView
		// loads nothing; this call is what starts the hand-off.
		shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
		// The hand-off is not immediate: the activity first asks the gateway for the payment
		// status. waitFor polls for at most 400 rounds of 25 ms, about 10 s.
		Sdk.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		Intent handOff = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, handOff.getAction());
		// Only scheme and host stay in the data; the status travels in the payment_id extra.
		assertEquals("com.obdafen.android.sdk://merchanthost", handOff.getDataString());
		assertTrue(page.isFinishing());
		return handOff;
	}

	@Test
	public void aCapturedPaymentIsHandedToTheMerchantApp() throws Exception {
		Sdk.request();
		// The options screen is opened first so the test can check at the end that a finished
		// payment closes it too.
		PaymentActivity options = Sdk.payment();
		PaymentRequest.getInstance().setChannel(0);
		PaymentRequest.getInstance().setPaymentOption("1032");
		PaymentRequest.getInstance().setPaymentMode(3);
		JSONObject status = new JSONObject(pay(page()).getStringExtra("payment_id"));
		assertEquals("Captured", status.getString("PaymentStatus"));
		assertEquals("REF-1", status.getString("MerchantRefNo"));
		assertEquals("100.00", status.getString("Amount"));
		assertTrue(options.isFinishing());
	}

	@Test
	public void aFailedCardPaymentIsHandedOnToo() throws Exception {
		PaymentRequest request = Sdk.request();
		Sdk.init(Config.Encryption.ALGORITHM_SHA1);
		request.setChannel(2);
		request.setPaymentMode(1);
		request.setCardName("Asha Rao");
		// The server marks a payment Failed only when a non-empty card_number fails CardValidator,
		// which is what this number is chosen to do.
		request.setCardNumber("4111111111111112");
		request.setCardExpiry("0130");
		request.setCardCvv("123");
		// Output is kept from before the page is built until "POST DATA" is printed, so the check
		// covers whatever the page logs while building its post.
		Sdk.capture();
		WebViewActivity page = page();
		assertFalse(Sdk.printed("POST DATA").contains("4111111111111112"));
		JSONObject status = new JSONObject(pay(page).getStringExtra("payment_id"));
		assertEquals("Failed", status.getString("PaymentStatus"));
		assertEquals("1", status.getString("PaymentMode"));
	}

	@Test
	public void anUnreadableStatusAnswerIsHandedOnAsItCame() throws Exception {
		Sdk.request();
		Sdk.init(Config.Encryption.ALGORITHM_MD5);
		// Payment ids start at the current epoch second plus one, so 1 is never issued and the
		// status call answers with an error JSON, which must reach the merchant unchanged.
		Intent handOff = open(page(), "com.obdafen.android.sdk://merchanthost?payment_id=1");
		assertEquals("{\"error\":\"Invalid Payment ID\"}", handOff.getStringExtra("payment_id"));
	}

	@Test
	public void thePageHashPassesTheGatewaysCheckInEveryAlgorithmAndChannel() throws Exception {
		for (Config.Encryption algorithm : Config.Encryption.values()) {
			for (int channel : new int[] { 0, 2 }) {
				PaymentRequest request = Sdk.request();
				Sdk.init(algorithm);
				request.setChannel(channel);
				// Stored-card and CVV fields plus an address with & and + put more values and
				// URL-escaped characters through the hash. The server decodes before hashing, so
				// unescaped characters would make it refuse.
				request.setPaymentMode(channel == 0 ? 3 : 9);
				request.setStoredCardCvv("scard_cvv_9001");
				request.setStoredCardID("9001");
				request.setCardCvv("123");
				request.setBillingAddress("12 Park Street & Co + Sons");
				WebViewActivity page = page();
				assertNotNull(algorithm + " channel " + channel, Sdk.post(page.postData));
				// Changing the amount leaves the old secure_hash in place, so the server answers
				// 400 and post gives null.
				assertNull(Sdk.post(page.postData.replace("amount=100.00", "amount=1.00")));
			}
		}
	}

	@Test
	public void theQueryHashIsTheGatewaysOwn() throws Exception {
		Sdk.request();
		Sdk.init(Config.Encryption.ALGORITHM_MD5);
		HashMap<String, String> values = new HashMap<String, String>();
		values.put("account_id", "5880");
		values.put("action", "getPaymentStatus");
		values.put("payment_id", "77");
		// An empty value is left out of the hash, so this checks that both SDK hashes skip it too.
		values.put("email", "");
		assertEquals(GatewayStub.queryHash(values, Sdk.KEY), EBSPayment.getSecureKeyHashGenerated(values));
		assertEquals(GatewayStub.queryHash(values, Sdk.KEY), page().getSecureKeyHashGenerated(values));
	}

	@Test
	public void backKeyAndIdleTimeBothCancelToIdleTimeOut() throws Exception {
		Sdk.request();
		Sdk.init(Config.Encryption.ALGORITHM_SHA512);
		WebViewActivity page = page();
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog alert = Sdk.dialog();
		assertEquals("Do you want to cancel the transaction?", shadowOf(alert).getMessage().toString());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// With a condition that is already true, waitFor only idles the main looper once, which
		// runs the click's queued work.
		Sdk.waitFor(() -> true);
		assertEquals(IdleTimeOut.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

		WebViewActivity destroyed = Robolectric.buildActivity(WebViewActivity.class).setup().destroy().get();
		// The timer of a destroyed page shows as not started, so destroying the page cancels it.
		assertFalse(shadowOf(destroyed.countDownTimer).hasStarted());

		WebViewActivity idle = page();
		assertEquals(4 * 60 * 1000, shadowOf(idle.countDownTimer).getMillisInFuture());
		// invokeFinish ends the 240000 ms timer at once instead of waiting it out.
		shadowOf(idle.countDownTimer).invokeFinish();
		assertEquals(IdleTimeOut.class.getName(), shadowOf(idle).getNextStartedActivity().getComponent().getClassName());
		assertTrue(idle.isFinishing());
	}
}
