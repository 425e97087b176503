/*
 * Covers the small helpers. CardValidator's Luhn and per-brand checks are tested, with the brand
 * chosen by byte type 0 to 9. Other tests cover the masking in PaymentRequest.toString, and the
 * order in which init reports missing values or a missing network. Sharedpref storage and several
 * Utility device queries are also exercised.
 */
package com.obdafen.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	@Test
	public void cardValidatorChecksLuhnThenEachBrandsPrefixAndLength() {
		// The classic Luhn example: the check digit 3 passes, and changing it to 0 fails.
		assertTrue(CardValidator.validate("79927398713"));
		assertFalse(CardValidator.validate("79927398710"));
		// Row index is the card type byte. Rows 3 and 4 use the same 14-digit number, so both of
		// those types accept it.
		String[][] cards = { { "4111111111111111", "4222222222222" }, { "5555555555554444" }, { "378282246310005" },
				{ "30569309025904" }, { "30569309025904" }, { "6011111111111117" }, { "2014000000000000" },
				{ "3530111333300000" }, { "5018000000000009" }, { "5085000000000007" } };
		for (byte type = 0; type < cards.length; type++) {
			for (String number : cards[type]) {
				// The padding spaces show that validate accepts numbers with spaces around them.
				assertTrue(type + " " + number, CardValidator.validate(" " + number + " ", type));
			}
			// Each type is tried with the first number of the row two places on, wrapping around:
			// type 8 gets row 0's Visa number and type 9 gets row 1's.
			assertFalse("wrong brand " + type, CardValidator.validate(cards[(type + 2) % cards.length][0], type));
		}
		assertFalse(CardValidator.validate("4111111111111", CardValidator.VISA));
		assertFalse(CardValidator.validate("4111111111111121", CardValidator.VISA));
		assertFalse(CardValidator.validate("49030000001", CardValidator.MAESTROCARD));
		assertFalse(CardValidator.validate("9111111111111111115", CardValidator.MAESTROCARD));
		try {
			// Type 10 is one past the last known type and must throw rather than return false.
			CardValidator.validate("4111111111111111", (byte) 10);
			throw new AssertionError("an unknown type must be refused");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void thePrintedRequestHidesTheSecretKeyAndCard() throws Exception {
		PaymentRequest request = Sdk.request();
		request.setSecureKey(Sdk.KEY);
		request.setCardNumber("4111111111111111");
		request.setCardExpiry("0130");
		request.setCardCvv("123");
		String printed = request.toString();
		for (String secret : new String[] { Sdk.KEY, "4111111111111111", "0130", "cardcvv=123" }) {
			assertFalse(secret, printed.contains(secret));
		}
		assertTrue(printed, printed.contains("billingName=Asha Rao"));
	}

	@Test
	public void initNamesTheFirstMissingValueOrTheMissingNetwork() throws Exception {
		Application app = Sdk.app();
		// One pass per message. Each pass breaks exactly one value and leaves the earlier ones
		// valid, so the toast names that value: account 0, an empty key, amount "0.00", a blank
		// reference, and then an empty currency.
		String[] messages = { "Please provide valid Account ID", "Please provide valid Secret Key", "Please provide valid Amount",
				"Please provide Reference Number", "Please provide Currency type" };
		for (int missing = 0; missing < messages.length; missing++) {
			PaymentRequest request = Sdk.request();
			request.setTransactionAmount(missing == 2 ? "0.00" : "100.00");
			request.setReferenceNo(missing == 3 ? " " : "REF-1");
			request.setCurrency(missing == 4 ? "" : "INR");
			EBSPayment.getInstance().init(app, missing == 0 ? 0 : Sdk.ACCOUNT, missing == 1 ? "" : Sdk.KEY, null, null, "host");
			assertEquals(messages[missing], ShadowToast.getTextOfLatestToast());
		}
		Sdk.request();
		// Passing null for both mode and encryption falls back to LIVE and MD5, as the next
		// asserts check.
		EBSPayment.getInstance().init(app, Sdk.ACCOUNT, Sdk.KEY, null, null, "host");
		assertEquals("LIVE", PaymentRequest.getInstance().getMode());
		assertEquals("MD5", PaymentRequest.getInstance().getEncryptionAlgorithm());
		assertEquals(Sdk.KEY, Sharedpref.GetPrefString(app, "SECRET_KEY"));

		// With no active network, init stops at the connection check and shows its toast.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(Utility.isNetworkAvailable(app));
		EBSPayment.getInstance().init(app, Sdk.ACCOUNT, Sdk.KEY, null, null, "host");
		assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sharedprefAndUtilityServeTheMerchantApp() {
		Application app = Sdk.app();
		Sharedpref.setPrefBoolean(app, "stored", true);
		Sharedpref.SetPrefString(app, "mode", "TEST");
		assertTrue(Sharedpref.getPrefBoolean(app, "stored"));
		assertEquals("TEST", Sharedpref.GetPrefString(app, "mode"));
		// A key that was never stored reads back as an empty string, not null.
		assertEquals("", Sharedpref.GetPrefString(app, "never"));

		assertTrue(Utility.isNetworkAvailable(app));
		assertFalse(Utility.isNetworkAvailable(null));
		Utility.copyToClipboard(app, "REF-1");
		assertEquals("REF-1", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
		assertNotNull(Utility.getMacAddress(app));
		Utility.getIPAddress(app);
		ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "samsung");
		ReflectionHelpers.setStaticField(Build.class, "MODEL", "SM-G950F");
		// The manufacturer is capitalized and put in front of the model, giving "Samsung
		// SM-G950F".
		assertEquals("Samsung SM-G950F", Utility.getDeviceName(app));
		ReflectionHelpers.setStaticField(Build.class, "MODEL", "samsung one");
		// When the model already starts with the manufacturer, only the model is returned,
		// capitalized: "samsung one" becomes "Samsung one".
		assertEquals("Samsung one", Utility.getDeviceName(app));
		assertEquals(Build.VERSION.RELEASE, Utility.getOSVersion(app));
		assertFalse(Utility.getDateTime(app).isEmpty());
		assertFalse(Utility.isGPSAvailable(null));
		// These calls only have to complete without throwing; their results are not checked.
		Utility.isGPSAvailable(app);
		Utility.getDeviceId(app);
	}
}
