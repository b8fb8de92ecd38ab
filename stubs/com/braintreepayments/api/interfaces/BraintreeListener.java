// Stand-in for the Braintree v3 SDK (payments host): a payment listener.
package com.braintreepayments.api.interfaces;

public interface BraintreeListener {
}
