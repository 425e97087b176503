/*
 * Exercises the payment groups other than credit and debit cards: net banking, cash card and
 * stored card, plus the surcharge dialog they all lead to. Each selection writes a payment option
 * code and a payment mode number into the shared PaymentRequest. A valid submit asks the gateway
 * for the surcharge and shows its dialog. Submitting from that dialog opens the payment page.
 */
package com.obdafen.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OtherOptionsTest {

	@Test
	public void netBankingTakesAMajorBankOrOneFromTheList() throws Exception {
		Sdk.request();
		View form = Sdk.group(Sdk.payment(), "Net Banking");
		GridLayout majors = Sdk.find(form, "llMajors");
		assertEquals(2, majors.getChildCount());
		// Submit stays disabled until a bank is chosen.
		assertFalse(Sdk.find(form, "btn_netbanking_submit").isEnabled());

		View major = Sdk.find(majors.getChildAt(0), "rb1_row1");
		long now = SystemClock.uptimeMillis();
		// A major bank is selected on ACTION_DOWN, so a single touch-down event both enables
		// submit and sets its option code.
		major.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertTrue(Sdk.find(form, "btn_netbanking_submit").isEnabled());
		assertEquals("1032", PaymentRequest.getInstance().getPaymentOption());

		Sdk.click(form, "ed_netbanking_bank");
		// Picking from the full list replaces the major bank's code 1032 with the chosen bank's
		// 1146.
		Sdk.pick(1);
		assertEquals("Yes Bank", ((TextView) Sdk.find(form, "ed_netbanking_bank")).getText().toString());
		assertEquals("1146", PaymentRequest.getInstance().getPaymentOption());
		assertEquals(3, PaymentRequest.getInstance().getPaymentMode());
		Sdk.click(form, "btn_netbanking_submit");
		assertNotNull(Sdk.surchargeDialog());
	}

	@Test
	public void cashCardNeedsACardChosen() throws Exception {
		Sdk.request();
		View form = Sdk.group(Sdk.payment(), "Cash Card");
		Sdk.click(form, "btn_cashcard_submit");
		assertEquals("Please Select Cash Card", ShadowToast.getTextOfLatestToast());
		Sdk.click(form, "ed_cashcard");
		Sdk.pick(0);
		assertEquals("1090", PaymentRequest.getInstance().getPaymentOption());
		Sdk.click(form, "btn_cashcard_submit");
		assertNotNull(Sdk.surchargeDialog());
		assertEquals(4, PaymentRequest.getInstance().getPaymentMode());
	}

	@Test
	public void storedCardAsksForItsCvv() throws Exception {
		Sdk.request();
		// The stored card row comes from the gateway's options answer, which holds one card here.
		LinearLayout cards = Sdk.find(Sdk.group(Sdk.payment(), "Stored Card"), "stored_card_layout");
		assertEquals(1, cards.getChildCount());
		Sdk.click(cards.getChildAt(0), "list_storedcard_lay");
		AlertDialog popup = Sdk.dialog();
		assertEquals("4111 XXXX XXXX 1111", ((TextView) popup.findViewById(Sdk.id("tv_storedcard_cardnumber_placeholder"))).getText().toString());
		View content = popup.findViewById(android.R.id.content);
		Sdk.click(content, "btn_storedcard_submit");
		assertEquals("Please enter CVV", ShadowToast.getTextOfLatestToast());
		// "12" is too short, so the CVV check gives its own message, different from the empty
		// case.
		Sdk.type(content, "ed_storedcard", "12");
		Sdk.click(content, "btn_storedcard_submit");
		assertEquals("Please enter valid cvv number", ShadowToast.getTextOfLatestToast());
		Sdk.type(content, "ed_storedcard", "123");
		Sdk.click(content, "btn_storedcard_submit");
		assertNotNull(Sdk.surchargeDialog());
		PaymentRequest request = PaymentRequest.getInstance();
		assertEquals(9, request.getPaymentMode());
		assertEquals("9001", request.getStoredCardID());
		// The request stores an id-derived name, "scard_cvv_" plus the card id, rather than the
		// typed "123".
		assertEquals("scard_cvv_9001", request.getStoredCardCvv());
	}

	@Test
	public void surchargeDialogShowsTheGatewaysFiguresAndOpensThePaymentPage() throws Exception {
		Sdk.request();
		PaymentActivity activity = Sdk.payment();
		View form = Sdk.group(activity, "Cash Card");
		Sdk.click(form, "ed_cashcard");
		Sdk.pick(0);
		Sdk.click(form, "btn_cashcard_submit");
		AlertDialog dialog = Sdk.surchargeDialog();
		assertEquals("Order Amount\u00a0100.00", ((TextView) dialog.findViewById(Sdk.id("tv_order_amount"))).getText().toString());
		assertEquals("Service Charges\u00a02.00", ((TextView) dialog.findViewById(Sdk.id("tv_service_charge"))).getText().toString());
		assertEquals("Tax\u00a00.36", ((TextView) dialog.findViewById(Sdk.id("tv_service_tax"))).getText().toString());
		// The total is 100.00 + 2.00 + 0.36 = 102.36, and the same figure is saved as the final
		// amount.
		assertEquals("Total Amount\u00a0102.36", ((TextView) dialog.findViewById(Sdk.id("tv_total_amount"))).getText().toString());
		assertEquals("102.36", PaymentRequest.getInstance().getFinalAmount());
		dialog.findViewById(Sdk.id("btn_submit")).performClick();
		assertEquals(WebViewActivity.class.getName(), org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// A zero amount gets the surcharge call refused with "Invalid Amount". The toast appears
		// asynchronously, so the test waits for it.
		PaymentRequest.getInstance().setTransactionAmount("0");
		Sdk.click(form, "btn_cashcard_submit");
		Sdk.waitFor(() -> "Invalid Amount".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Invalid Amount", ShadowToast.getTextOfLatestToast());
	}
}
