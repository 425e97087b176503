/*
 * Each check first clears the field's error. An empty field fails only when it is required, and it
 * then shows "Required". Non-empty text is trimmed and must match the whole pattern, otherwise the
 * given message is shown.
 */
package com.obdafen.android.sdk;

import android.widget.EditText;

/**
 * Field checks for PaymentDetailActivity. Each returns whether the field passes and sets an error
 * on the field when it does not.
 */
class Validation {

	/**
	 * An optional leading plus, then 10 to 13 digits and nothing else. For example, "9876543210"
	 * passes, while "98765 43210" fails on the space.
	 */
	private static final String PHONE_PATTERN = "\\+?[0-9]{10,13}";

	protected static boolean hasText(EditText editText) {
		editText.setError(null);
		if (editText.getText().toString().trim().length() == 0) {
			editText.setError("Required");
			return false;
		}
		return true;
	}

	protected static boolean isEmailAddress(EditText editText, boolean required) {
		return isValid(editText, Constants.emailPattern, "Invalid email id", required);
	}

	protected static boolean isPhoneNumber(EditText editText, boolean required) {
		return isValid(editText, PHONE_PATTERN, "Invalid phone number", required);
	}

	private static boolean isValid(EditText editText, String regex, String errorMessage, boolean required) {
		String text = editText.getText().toString().trim();
		editText.setError(null);
		// hasText clears the error again and sets "Required", so an empty required field always
		// reports that message rather than the pattern message.
		if (required && !hasText(editText)) {
			return false;
		}
		// The pattern is checked on the trimmed text, so surrounding spaces never make a field
		// fail.
		if (text.length() > 0 && !text.matches(regex)) {
			editText.setError(errorMessage);
			return false;
		}
		return true;
	}
}
