/*
 * Checks the configurable billing form, whose fields come from the gateway's answer after init.
 * The form must show five fields and the send button before the test goes on. A send runs each
 * field's checks in turn: the required ones, the minimum length, and the email pattern. Only a
 * send with every check passing copies the values into PaymentRequest and starts PaymentActivity.
 */
package com.obdafen.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigurableFormTest {

	/**
	 * Returns the field's error as a string, or null when no error is set, so asserts can compare
	 * either case directly.
	 */
	private static String error(EditText field) {
		return field.getError() == null ? null : field.getError().toString();
	}

	@Test
	public void buildsTheGatewaysFieldSetsAndChecksThemOnSend() throws Exception {
		// The billing name is blanked so the name field starts empty and the required check can
		// fire.
		Sdk.request().setBillingName("");
		Sdk.init(Config.Encryption.ALGORITHM_MD5);
		EBSHomeConfigurableActivity form = Robolectric.buildActivity(EBSHomeConfigurableActivity.class).setup().get();
		// The fields arrive asynchronously, so the test waits until all five edit texts exist and
		// the send button is visible.
		Sdk.waitFor(() -> form.btn_send.getVisibility() == View.VISIBLE && form.edit_list.size() == 5);
		assertEquals("Billing Details", ((TextView) ((TableRow) form.ll_layout.getChildAt(0)).getChildAt(0)).getText().toString());
		assertEquals("[name, email, city, ship_name, description]", form.fieldNamesList.toString());
		assertEquals("[INR, USD, GBP]", form.currency_codes.toString());
		EditText name = form.edit_list.get(0), email = form.edit_list.get(1), city = form.edit_list.get(2);
		assertEquals(40, ((InputFilter.LengthFilter) name.getFilters()[0]).getMax());

		form.btn_send.performClick();
		assertEquals("Please enter name", error(name));
		assertEquals("Please enter email", error(email));
		// The city field is optional: left empty, it gets no error.
		assertNull(error(city));
		// "Al" has two characters, one below the minimum length of 3.
		name.setText("Al");
		email.setText("asha.example.com");
		form.btn_send.performClick();
		assertEquals("Min.Length is 3", error(name));
		assertEquals("Invalid email id", error(email));
		assertNull(shadowOf(form).getNextStartedActivity());

		name.setText("Asha Rao");
		email.setText("asha@example.com");
		city.setText("Pune");
		// Index 4 is "description" in fieldNamesList; ship_name at index 3 stays empty, showing it
		// is optional.
		form.edit_list.get(4).setText("Gift");
		form.btn_send.performClick();
		assertEquals(PaymentActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
		PaymentRequest request = PaymentRequest.getInstance();
		assertEquals("Asha Rao", request.getBillingName());
		assertEquals("asha@example.com", request.getBillingEmail());
		assertEquals("Pune", request.getBillingCity());
		assertEquals("Gift", request.getTransactionDescription());
	}
}
