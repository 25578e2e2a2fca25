/*
 * BillingHelper builds this with the activity and the listener. onSkuDetailsLoaded forwards the
 * loaded details list straight to the listener's onSkuDetails.
 */
package com.bralaria.mactahmin;

import app.core.base.billing.BillingHelper;

import c.a.a.a.n;

import java.util.List;

/**
 * Hands the store's SKU details on to MainActivity's billing listener.
 */
public class MainActivityBillingCallback {
    public final MainActivity mainActivity;
    public final BillingHelper.Listener listener;

    public MainActivityBillingCallback(MainActivity mainActivity, BillingHelper.Listener listener) {
        this.mainActivity = mainActivity;
        this.listener = listener;
    }

    /**
     * No filtering or copying happens here; the listener receives the same list object.
     */
    public void onSkuDetailsLoaded(List<n> skuDetails) {
        listener.onSkuDetails(skuDetails);
    }
}
