/*
 * Covers the screens shown around a payment. IdleTimeOut shows either the cancelled order or the
 * failure message. PaymentFailureActivity turns the status JSON into a table, one row per key.
 * PaymentDetailActivity checks the mandatory fields before starting PaymentActivity, and opening
 * WebViewActivity finishes the screens still open.
 */
package com.obdafen.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private static String text(Activity activity, String id) {
		return ((TextView) activity.findViewById(Sdk.id(id))).getText().toString();
	}

	/**
	 * Returns null when the screen started nothing, so asserts can check that no screen was
	 * opened.
	 */
	private static String started(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void idleTimeOutShowsTheCancelledOrderAndRetries() throws Exception {
		// A failure id of "1" makes the screen show the cancelled title, with the reference number
		// and amount.
		Sdk.request().setFailureid("1");
		IdleTimeOut screen = Robolectric.buildActivity(IdleTimeOut.class).setup().get();
		assertEquals("The Order has been cancelled", text(screen, "tv_payment_success_title"));
		assertEquals("Reference Number:REF-1", text(screen, "tv_payment_reference_number"));
		assertEquals("Amount:100.00", text(screen, "tv_payment_Amount"));
		RoboMenu menu = new RoboMenu(screen);
		assertTrue(screen.onCreateOptionsMenu(menu));
		assertTrue(screen.onOptionsItemSelected(menu.findItem(Sdk.id("action_settings"))));
		screen.findViewById(Sdk.id("btn_retry")).performClick();
		assertEquals(PaymentActivity.class.getName(), started(screen));

		// With no failure id, the screen shows the failure message instead and hides the amount.
		PaymentRequest.getInstance().setFailureid("");
		PaymentRequest.getInstance().setFailuremessage("Session expired");
		screen = Robolectric.buildActivity(IdleTimeOut.class).setup().get();
		assertEquals("Session expired", text(screen, "tv_payment_success_title"));
		assertEquals(View.GONE, screen.findViewById(Sdk.id("tv_payment_Amount")).getVisibility());
		screen.findViewById(Sdk.id("btn_cancel")).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void failureScreenTablesTheStatusJson() throws Exception {
		JSONObject status = new JSONObject();
		// There are 26 keys, and each value is its key in lower case, so every table cell can be
		// matched to its key.
		for (String key : ("PaymentId AccountId MerchantRefNo Amount DateCreated Description Mode IsFlagged BillingName BillingAddress"
				+ " BillingCity BillingState BillingPostalCode BillingCountry BillingPhone BillingEmail DeliveryName DeliveryAddress"
				+ " DeliveryCity DeliveryState DeliveryPostalCode DeliveryCountry DeliveryPhone PaymentStatus PaymentMode SecureHash").split(" ")) {
			status.put(key, key.toLowerCase());
		}
		Intent intent = new Intent(Sdk.app(), PaymentFailureActivity.class).putExtra("payment_id", status.toString());
		Sdk.capture();
		PaymentFailureActivity screen = Robolectric.buildActivity(PaymentFailureActivity.class, intent).setup().get();
		// The printed failure response must not contain any field's value, checked here with the
		// billing email.
		assertFalse(Sdk.printed("FAILURE RESPONSE").contains("billingemail"));
		TableLayout table = screen.findViewById(Sdk.id("table_payment"));
		// One row per key; row 23 is the 24th key, PaymentStatus, with its value in the row's
		// third child.
		assertEquals(26, table.getChildCount());
		TableRow last = (TableRow) table.getChildAt(23);
		assertEquals("PaymentStatus", ((TextView) last.getChildAt(0)).getText().toString());
		assertEquals("paymentstatus", ((TextView) last.getChildAt(2)).getText().toString());
		// The PaymentId value is copied onto the shared request.
		assertEquals("paymentid", PaymentRequest.getInstance().getPaymentId());
		screen.findViewById(Sdk.id("btn_retry")).performClick();
		assertEquals(PaymentActivity.class.getName(), started(screen));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void detailsReviewChecksTheMandatoryFields() throws Exception {
		// An empty description is a mandatory field left blank, so saving shows the general toast
		// and marks that field "Required".
		Sdk.request().setTransactionDescription("");
		PaymentDetailActivity review = Robolectric.buildActivity(PaymentDetailActivity.class).setup().get();
		assertEquals("asha@example.com", text(review, "et_billemail"));
		review.findViewById(Sdk.id("btn_save")).performClick();
		assertEquals("Please check the mandatory fields", ShadowToast.getTextOfLatestToast());
		assertEquals("Required", ((EditText) review.findViewById(Sdk.id("et_description"))).getError().toString());
		assertNull(started(review));

		// "asha@example" has no dot after the @ part, so the email check rejects it.
		Sdk.request().setBillingEmail("asha@example");
		review = Robolectric.buildActivity(PaymentDetailActivity.class).setup().get();
		review.findViewById(Sdk.id("btn_save")).performClick();
		assertEquals("Invalid email id", ((EditText) review.findViewById(Sdk.id("et_billemail"))).getError().toString());

		Sdk.request();
		review = Robolectric.buildActivity(PaymentDetailActivity.class).setup().get();
		review.findViewById(Sdk.id("btn_save")).performClick();
		assertEquals(PaymentActivity.class.getName(), started(review));
	}

	@Test
	public void thePaymentPageClosesEveryOpenScreen() throws Exception {
		Sdk.request();
		PaymentDetailActivity review = Robolectric.buildActivity(PaymentDetailActivity.class).setup().get();
		// Only building the payment page is needed; the earlier review screen is expected to
		// finish by itself.
		Robolectric.buildActivity(WebViewActivity.class).setup();
		Sdk.waitFor(review::isFinishing);
		assertTrue(review.isFinishing());
	}
}
