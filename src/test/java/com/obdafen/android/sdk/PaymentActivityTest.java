/*
 * Checks how PaymentActivity builds its option list from the gateway's answer. Stored Card comes
 * first, followed by the other groups in the gateway's sort order, and groups the merchant hid are
 * dropped. The screen closes with a toast when nothing is left to show or when the answer is an
 * error.
 */
package com.obdafen.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

	@Test
	public void listsTheAccountsOptionsBySortWithStoredCardFirst() throws Exception {
		Sdk.request();
		Sdk.capture();
		PaymentActivity activity = Sdk.payment();
		// With output captured, the printed request body must carry the account id as "aid".
		assertTrue(Sdk.printed("\"aid\":\"" + Sdk.ACCOUNT + "\"").contains("\"aid\":\"" + Sdk.ACCOUNT + "\""));
		assertEquals(Arrays.asList("Stored Card", "Credit Card", "Debit Card", "Net Banking", "Cash Card"), activity.listDataHeader);
		assertEquals(5, activity.expListView.getExpandableListAdapter().getGroupCount());
		// The first group opens on its own, so its form is visible without a tap.
		assertTrue(activity.expListView.isGroupExpanded(0));
	}

	@Test
	public void hidesTheOptionsThatTheMerchantHides() throws Exception {
		PaymentRequest request = Sdk.request();
		request.setHidePaymentOption(true);
		request.setHideCashCardOption(true);
		request.setHideStoredCardOption(true);
		assertEquals(Arrays.asList("Credit Card", "Debit Card", "Net Banking"), Sdk.payment().listDataHeader);

		request.setHideCreditCardOption(true);
		request.setHideDebitCardOption(true);
		request.setHideNetBankingOption(true);
		// With every option hidden, the screen shows a toast and finishes instead of showing an
		// empty list.
		PaymentActivity none = Sdk.payment();
		assertEquals("Activate any one payment option", ShadowToast.getTextOfLatestToast());
		assertTrue(none.isFinishing());
	}

	@Test
	public void anErrorAnswerClosesTheScreen() throws Exception {
		Sdk.request();
		// An account and key that the gateway refuses make it return an error answer. The screen,
		// built afterwards, reacts to that answer.
		EBSPayment.getInstance().init(Sdk.app(), 1234, "wrong", Config.Mode.ENV_LIVE, Config.Encryption.ALGORITHM_MD5, "merchanthost");
		PaymentActivity activity = org.robolectric.Robolectric.buildActivity(PaymentActivity.class).setup().get();
		Sdk.waitFor(activity::isFinishing);
		assertEquals("Invalid Response, Please Try Again", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}
}
