package com.obdafen.android.sdk;

public class Config {

	/**
	 * This class consists of the payment gateway channel
	 */
	protected enum Channel {
		/**
		 * The constructor argument is not stored, so these constants expose only their names and
		 * ordinals.
		 */
		STANDARD(0), DIRECT(2);
		Channel(int i) {
		}
	}

	/**
	 * This class consists of the Environment mode
	 */
	public enum Mode {
		/**
		 * The string argument is discarded; only the enum name and ordinal are available.
		 */
		ENV_LIVE("LIVE"), ENV_TEST("TEST");
		Mode(String s) {
		}
	}

	/**
	 * This class consists of the currency for payment gateway
	 */
	public enum Currency {
		CURRENCY_INR("INR"), CURRENCY_USD("USD"), CURRENCY_GBP("GBP");
		Currency(String s) {
		}
	}

	/**
	 * This class consists of the algorithm for payment gateway like MD5,SHA1 or
	 * SHA512
	 */
	public enum Encryption {
		ALGORITHM_MD5("MD5"), ALGORITHM_SHA1("SHA1"), ALGORITHM_SHA512("SHA512");
		Encryption(String s) {
		}
	}

}
