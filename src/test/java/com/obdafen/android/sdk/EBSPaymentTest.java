/*
 * Checks that init launches PaymentActivity when the request has a billing email. Without one,
 * init shows a toast and launches nothing.
 */
package com.obdafen.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EBSPaymentTest {

	@Test
	public void initOpensPaymentActivityOrNamesTheMissingEmail() {
		Application app = RuntimeEnvironment.getApplication();
		// Destroying the shared request first keeps values set by earlier tests from leaking into
		// this one.
		PaymentRequest.destroyInstance();
		PaymentRequest request = PaymentRequest.getInstance();
		request.setTransactionAmount("100.00");
		request.setReferenceNo("REF1");
		request.setBillingEmail("buyer@example.com");
		EBSPayment.getInstance().init(app, 5880, "secret", Config.Mode.ENV_TEST, Config.Encryption.ALGORITHM_SHA512, "shop");
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(PaymentActivity.class.getName(), started.getComponent().getClassName());

		request.setBillingEmail("");
		EBSPayment.getInstance().init(app, 5880, "secret", Config.Mode.ENV_TEST, Config.Encryption.ALGORITHM_SHA512, "shop");
		assertEquals("Please provide Email Id", ShadowToast.getTextOfLatestToast());
		// Null means init queued no new activity after the refused call.
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
