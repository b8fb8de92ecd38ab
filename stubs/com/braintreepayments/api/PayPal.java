// Stand-in for the Braintree v3 SDK's PayPal entry (payments host): the one-time payment is cancelled.
package com.braintreepayments.api;

import com.braintreepayments.api.interfaces.BraintreeCancelListener;
import com.braintreepayments.api.interfaces.BraintreeListener;
import com.braintreepayments.api.models.PayPalRequest;

public class PayPal {
    public static final int PAYPAL_REQUEST_CODE = 13591;

    public static void requestOneTimePayment(BraintreeFragment fragment, PayPalRequest request) {
        for (BraintreeListener listener : fragment.listeners) {
            if (listener instanceof BraintreeCancelListener) ((BraintreeCancelListener) listener).onCancel(PAYPAL_REQUEST_CODE);
        }
    }
}
