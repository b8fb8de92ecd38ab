// Stand-in for the Braintree v3 SDK (payments host): the nonce of an authorised payment.
package com.braintreepayments.api.models;

public class PaymentMethodNonce {
    private final String nonce;

    public PaymentMethodNonce(String nonce) { this.nonce = nonce; }

    public String getNonce() { return nonce; }
}
