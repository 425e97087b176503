/*
 * Mutable holder that pairs a country name with its code and stores both unchecked.
 */
package com.obdafen.android.sdk;

class CountryModel {

		/**
		 * These fields are package-visible, so code in the same package may bypass the accessors.
		 */
		String countryname;
		String countryCode;
		protected String getCountryname() {
			return countryname;
		}
		protected void setCountryname(String countryname) {
			this.countryname = countryname;
		}
		protected String getCountryCode() {
			return countryCode;
		}
		protected void setCountryCode(String countryCode) {
			this.countryCode = countryCode;
		}
	}
