// Stand-in for the Braintree v3 SDK (payments host, not rebuilt): a PayPal payment started through it is
// always cancelled, so nothing is paid.
package com.braintreepayments.api;

import androidx.appcompat.app.AppCompatActivity;

import com.braintreepayments.api.interfaces.BraintreeListener;

import java.util.ArrayList;
import java.util.List;

public class BraintreeFragment {
    final List<BraintreeListener> listeners = new ArrayList<>();

    public static BraintreeFragment newInstance(AppCompatActivity activity, String authorization) {
        return new BraintreeFragment();
    }

    public void addListener(BraintreeListener listener) {
        listeners.add(listener);
    }
}
