// Stand-in for the Braintree v3 SDK (payments host): a PayPal payment request.
package com.braintreepayments.api.models;

public class PayPalRequest {
    private final String amount;
    private String currencyCode;
    private String intent;

    public PayPalRequest(String amount) { this.amount = amount; }

    public PayPalRequest currencyCode(String currencyCode) { this.currencyCode = currencyCode; return this; }

    public PayPalRequest intent(String intent) { this.intent = intent; return this; }
}
