/*
 * Drives the credit and debit card groups of the payment screen the way a user would: choosing the
 * card type, filling the fields and pressing pay. The helpers split a card number across four
 * entry boxes, set the expiry spinners by position, and read back the toast that a submit raises.
 * The tests check the order in which the form names invalid fields. They also check what a valid
 * submit stores on PaymentRequest, and that the surcharge call's URLs never carry the card number.
 */
package com.obdafen.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CardFormTest {

	/**
	 * Fills boxes prefix1 to prefix4 with four digits each. Math.min clamps both ends, so a
	 * 15-digit number such as "378282246310005" is typed as "3782", "8224", "6310" and "005".
	 */
	private static void number(View form, String prefix, String number) {
		for (int box = 0; box < 4; box++) {
			Sdk.type(form, prefix + (box + 1), number.substring(Math.min(number.length(), box * 4), Math.min(number.length(), box * 4 + 4)));
		}
	}

	/**
	 * Spinner positions are used as shown by the asserts below. Month position 0 is the prompt and
	 * positions 1 to 12 are January to December. Year position 0 is the prompt, 1 is the current
	 * year and 2 is next year.
	 */
	private static void expiry(View form, String card, int month, int yearPosition) {
		((Spinner) Sdk.find(form, "sp_" + card + "_cardexpiry_mm")).setSelection(month);
		((Spinner) Sdk.find(form, "sp_" + card + "_cardexpiry_yy")).setSelection(yearPosition);
	}

	private static String submit(View form, String button) {
		// The reset stops a toast left over from an earlier step being returned when this click
		// raises none, in which case the result is null.
		ShadowToast.reset();
		Sdk.click(form, button);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void creditCardFormTakesAValidCardToTheSurcharge() throws Exception {
		Sdk.request();
		PaymentActivity activity = Sdk.payment();
		View form = Sdk.group(activity, "Credit Card");
		Sdk.click(form, "ed_creditcard_type");
		Sdk.pick(0);
		assertEquals("Visa", ((EditText) Sdk.find(form, "ed_creditcard_type")).getText().toString());
		// The inside-or-outside choice appears only once a card type has been chosen.
		assertEquals(View.VISIBLE, Sdk.find(form, "rl_credit_insideOutside").getVisibility());

		Sdk.click(form, "rb_credit_insideOutside_outside");
		assertEquals(View.VISIBLE, Sdk.find(form, "rl_credit_outside_details").getVisibility());
		Sdk.click(form, "ed_credit_outsidedetails_country");
		Sdk.pick(0);
		assertEquals("Aruba", ((EditText) Sdk.find(form, "ed_credit_outsidedetails_country")).getText().toString());

		Sdk.click(form, "imv_credit_samplecvv_card");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		TextView moreInfo = Sdk.find(form, "more_info_credit");
		((Spanned) moreInfo.getText()).getSpans(0, 9, ClickableSpan.class)[0].onClick(moreInfo);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		Sdk.click(form, "btn_credit_checkbox");
		assertEquals("0", PaymentRequest.getInstance().getCheckedCard());
		Sdk.type(form, "ed_credit_nameoncard", "Asha Rao");
		number(form, "ed_credit_cardno_box", "4111111111111111");
		expiry(form, "credit", 1, 2);
		Sdk.type(form, "ed_credit_cvv_no", "123");
		// Each finished Volley request adds its URL here, so the asserts below see every call made
		// during the submit.
		List<String> urls = new ArrayList<String>();
		RequestQueue.RequestFinishedListener<Object> sent = finished -> urls.add(finished.getUrl());
		AppController.getInstance().getRequestQueue().addRequestFinishedListener(sent);
		Sdk.click(form, "btn_credit_make_payment");
		assertNotNull(Sdk.surchargeDialog());
		AppController.getInstance().getRequestQueue().removeRequestFinishedListener(sent);
		assertTrue(urls.toString(), urls.stream().anyMatch(url -> url.contains("action=surcharge")));
		assertFalse(urls.toString(), urls.toString().contains("4111111111111111"));
		PaymentRequest request = PaymentRequest.getInstance();
		assertEquals("4111111111111111", request.getCardNumber());
		// Month position 1 and year position 2 give "01" followed by the last two digits of next
		// year; for example, a current year ending in 29 expects "0130".
		assertEquals(String.format("01%02d", (Calendar.getInstance().get(Calendar.YEAR) + 1) % 100), request.getCardExpiry());
		assertEquals(1, request.getPaymentMode());
		assertEquals(2, request.getChannel());
	}

	@Test
	public void creditCardFormNamesEachInvalidField() throws Exception {
		Sdk.request();
		View form = Sdk.group(Sdk.payment(), "Credit Card");
		// Each submit fixes one more field, so the expected messages follow the form's check
		// order: type, name, number, brand-specific number, month, year, expiry in the past, CVV,
		// and then the outside-card firstname and country.
		assertEquals("Please select your Credit card", submit(form, "btn_credit_make_payment"));
		Sdk.click(form, "ed_creditcard_type");
		Sdk.pick(0);
		assertEquals("Please enter valid name on card", submit(form, "btn_credit_make_payment"));
		Sdk.type(form, "ed_credit_nameoncard", "Asha Rao");
		assertEquals("Please enter valid card number", submit(form, "btn_credit_make_payment"));
		number(form, "ed_credit_cardno_box", "4111111111111112");
		// The number ends in 2 instead of 1, so the brand-specific check rejects it as a VISA
		// number.
		assertEquals("Please enter valid VISA number", submit(form, "btn_credit_make_payment"));
		number(form, "ed_credit_cardno_box", "4111111111111111");
		assertEquals("Please select expiry month", submit(form, "btn_credit_make_payment"));
		expiry(form, "credit", 12, 0);
		assertEquals("Please select expiry year", submit(form, "btn_credit_make_payment"));
		int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
		// In January no earlier month exists in the current year. The test then picks January of
		// next year, which is valid, so the CVV is the next field to fail. In any other month it
		// picks last month of the current year, which is already past.
		expiry(form, "credit", month > 1 ? month - 1 : 1, month > 1 ? 1 : 2);
		assertEquals(month > 1 ? "Please select valid expiry month and year" : "Please enter valid cvv number",
				submit(form, "btn_credit_make_payment"));
		// December of the current year is never in the past, so only the CVV can still fail.
		expiry(form, "credit", 12, 1);
		Sdk.type(form, "ed_credit_cvv_no", "12");
		assertEquals("Please enter valid cvv number", submit(form, "btn_credit_make_payment"));
		Sdk.type(form, "ed_credit_cvv_no", "123");
		Sdk.click(form, "rb_credit_insideOutside_outside");
		Sdk.type(form, "ed_credit_outsidedetails_firstname", "");
		assertEquals("Please enter valid firstname", submit(form, "btn_credit_make_payment"));
		Sdk.type(form, "ed_credit_outsidedetails_firstname", "Asha");
		assertEquals("Please enter valid card issued country", submit(form, "btn_credit_make_payment"));

		Sdk.click(form, "ed_creditcard_type");
		// Position 2 is the third card type; with a 15-digit number this form rejects a
		// three-digit CVV.
		Sdk.pick(2);
		Sdk.type(form, "ed_credit_nameoncard", "Asha Rao");
		number(form, "ed_credit_cardno_box", "378282246310005");
		expiry(form, "credit", 12, 1);
		Sdk.type(form, "ed_credit_cvv_no", "123");
		assertEquals("Please enter valid cvv number", submit(form, "btn_credit_make_payment"));
	}

	@Test
	public void debitCardFormPaysWithoutExpiryWhenNotAvailable() throws Exception {
		Sdk.request();
		View form = Sdk.group(Sdk.payment(), "Debit Card");
		assertEquals("Please select your Debitcard", submit(form, "btn_debit_make_payment"));
		Sdk.click(form, "ed_debitcard_type");
		Sdk.pick(1);
		assertEquals(View.VISIBLE, Sdk.find(form, "rl_debit_expirycvv").getVisibility());
		Sdk.type(form, "ed_debit_nameoncard", "Asha Rao");
		number(form, "ed_debit_cardno_box", "5018000000000009");
		assertEquals("Please select expiry month", submit(form, "btn_debit_make_payment"));

		// Choosing "not available" hides the expiry and CVV fields. The submit then skips the
		// expiry check that failed above, and the request records the choice as "1".
		Sdk.click(form, "rb_expirycvv_notavailable");
		assertEquals(View.GONE, Sdk.find(form, "rl_debit_cardExpiryCvvdetails").getVisibility());
		Sdk.click(form, "btn_debit_make_payment");
		assertNotNull(Sdk.surchargeDialog());
		assertEquals("1", PaymentRequest.getInstance().getCardExpiryCvv());
		assertEquals(2, PaymentRequest.getInstance().getPaymentMode());
	}
}
