/*
 * Holds the data for one payment option: logo URL, payment method, payment mode, code, emi and
 * card brand, each with a plain getter and setter. Every field starts as null because the
 * constructor sets nothing. The class is final, so it cannot be extended.
 */
package com.obdafen.android.sdk;

@SuppressWarnings("all")
final class NetBankingMajorModel {


    private String logoURL;

    private String paymentMethod;

    private String paymentMode;

    /**
     * Three fields share one declaration but are read and written independently.
     */
    private String code, emi, cardBrand;

    public NetBankingMajorModel() {
    }

    public String getLogoURL() {
        return logoURL;
    }

    public void setLogoURL(String logoURL) {
        this.logoURL = logoURL;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getCardBrand() {
        return cardBrand;
    }

    public void setCardBrand(String cardBrand) {
        this.cardBrand = cardBrand;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEmi() {
        return emi;
    }

    public void setEmi(String emi) {
        this.emi = emi;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }
}
