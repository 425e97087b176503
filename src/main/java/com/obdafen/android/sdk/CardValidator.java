package com.obdafen.android.sdk;

/**
 * This class validates credit card numbers, either against a given card type
 * (prefix and length) plus the LUHN check, or by the LUHN check alone.
 * Example : CardValidator.validate(cardnumber, CardValidator.VISA);
 */

public class CardValidator {
	// ~ Static variables/initializers
	// ==============================================================

	/** Identifies VISA credit cards */
	public static final byte VISA = 0;

	/** Identifies MC credit cards */
	public static final byte MASTERCARD = 1;

	/** Identifies American Express credit cards */
	public static final byte AMEX = 2;

	/** Identifies Diners Club credit cards */
	public static final byte DINERS_CLUB = 3;

	/** Identifies Diners Club Carte Blanche credit cards */
	public static final byte CARTE_BLANCHE = 4;

	/** Identifies Discover (a subset of MC) credit cards */
	public static final byte DISCOVER = 5;

	/** Identifies en Route credit cards */
	public static final byte ENROUTE = 6;

	/** Identifies JCB credit cards */
	public static final byte JCB = 7;

	/** Identifies Maestro-card credit cards */
	public static final byte MAESTROCARD = 8;

	/** Identifies RuPay-card credit cards */
	public static final byte RUPAYKOTAK = 9;

	/**
	 * Validates credit card numbers by using the LUHN Check
	 * 
	 */
	public static boolean validate(String number) {
		// LUHN check. Starting from the rightmost digit, every second digit (odd i) is doubled and
		// its digits are added. Example: for "79927398713" the sum is 70, so the number is valid.
		// An empty string sums to 0 and passes.
		int sum = 0;
		int length = number.length();
		for (int i = 0; i < number.length(); i++) {
			if (0 == i % 2) {
				// Subtracting 48 ('0') turns a digit character into its value. Non-digit
				// characters are not rejected; they add whatever offset they produce.
				sum += (number.charAt(length - i - 1)) - 48;
			} else {
				sum += sumDigits(((number.charAt(length - i - 1)) - 48) * 2);
			}
		}
		return (0 == sum % 10);
	}

	/**
	 * Validates credit card numbers according to specified card type. Takes the
	 * number and card type to validate. Trims surrounding whitespace before
	 * checking it.
	 * 
	 * @param number
	 *            A credit card number to validate.
	 * @param cardType
	 *            A card type to check the number against, one of the type
	 *            constants of this class.
	 */
	public static boolean validate(String number, byte cardType) {

		// Stays 0 for MAESTROCARD, which tests length inline instead.
		int length = 0;
		boolean prefixValid = false;

		// Strip surrounding whitespace
		number = number.trim();

		switch (cardType) {

		case VISA:
			length = number.length();
			prefixValid = (length == 16 || length == 13)
					&& (number.startsWith("4"));
			break;

		case MASTERCARD:
			length = number.length();
			if (length == 16) {
				// Only reached for 16 characters. A non-digit in the first two places makes
				// parseInt throw NumberFormatException instead of returning false.
				int prefix = Integer.parseInt(number.substring(0, 2));
				prefixValid = ((prefix >= 51) && (prefix <= 55));
			}
			break;

		case AMEX:
			length = number.length();
			prefixValid = (length == 15)
					&& (number.startsWith("34") || number.startsWith("37"));
			break;

		case DINERS_CLUB:
			length = number.length();
			prefixValid = (length == 14)
					&& (number.startsWith("300") || number.startsWith("301")
							|| number.startsWith("302")
							|| number.startsWith("303")
							|| number.startsWith("304")
							|| number.startsWith("305")
							|| number.startsWith("36") || number
								.startsWith("38"));
			break;

		case CARTE_BLANCHE:
			length = number.length();
			if (length == 14) {
				// Takes three characters, so for example "36..." parses as 36x and fails the
				// 300-305 range. The separate startsWith checks still accept it.
				int prefix = Integer.parseInt(number.substring(0, 3));
				prefixValid = ((prefix >= 300) && (prefix <= 305))
						|| (number.startsWith("36"))
						|| (number.startsWith("38"));
			}
			break;
		case DISCOVER:
			length = number.length();
			prefixValid = (length == 16) && (number.startsWith("6011"));
			break;

		case ENROUTE:
			length = number.length();
			prefixValid = (length == 16) && (number.startsWith("2014")
					|| number.startsWith("2149"));
			break;

		case JCB:
			length = number.length();
			// This reads as: 16 characters starting with "3", or 15 characters starting with
			// "2131" or "1800".
			prefixValid = ((length == 16) && (number.startsWith("3"))
					|| (length == 15)
					&& (number.startsWith("2131") || number.startsWith("1800")));
			break;

		case MAESTROCARD:
			prefixValid = (number.startsWith("4903")
					|| number.startsWith("4905")
					|| number.startsWith("4911")
					|| number.startsWith("4936")
					|| number.startsWith("5018")
					|| number.startsWith("5020")
					|| number.startsWith("5038")
					|| number.startsWith("5044")
					|| number.startsWith("5046")
					|| number.startsWith("5047")
					|| number.startsWith("5048")
					|| number.startsWith("5049")
					|| number.startsWith("5081")
					|| number.startsWith("564182")
					|| number.startsWith("6002")
					|| number.startsWith("6038")
					|| number.startsWith("6220")
					|| number.startsWith("6304")
					|| number.startsWith("633110")
					|| number.startsWith("6333")
					|| number.startsWith("6334")
					|| number.startsWith("6759")
					|| number.startsWith("6761")
					|| number.startsWith("6762")
					|| number.startsWith("6763")
					|| number.startsWith("6767"))
					&& (number.length() >= 12 && number.length() <= 19
					|| number.length() == 19);
			break;

			case RUPAYKOTAK:
				length = number.length();
				if (length == 16) {				
					// Uses the first six characters as a number. Bounds are inclusive, and several
					// ranges are adjacent, so 606985-607984 form one continuous span.
					int prefix = Integer.parseInt(number.substring(0, 6));
					prefixValid = ((prefix >= 508500) && (prefix <= 508999)) || ((prefix >= 606985) && (prefix <= 607384)) || ((prefix >= 607385) && (prefix <= 607484)) || ((prefix >= 607485) && (prefix <= 607984)) || ((prefix >= 608001) && (prefix <= 608200)) || ((prefix >= 608201) && (prefix <= 608500)) || ((prefix >= 652150) && (prefix <= 653149));
				}
				break;

		default:
			// Any byte other than the ten type constants is rejected with an exception rather than
			// returning false.
			throw new IllegalArgumentException();
		}

		// LUHN only runs once length and prefix have matched, because && short-circuits.
		return prefixValid && validate(number);

	}

	/*
	 * Sums the individual digits, and return the sum
	 */
	private static int sumDigits(int number) {
		// A doubled digit is at most 18, so tens plus ones gives its digit sum, e.g. 16 -> 1 + 6 =
		// 7. This only holds for values below 100.
		return (number % 10) + (number / 10);
	}

}
