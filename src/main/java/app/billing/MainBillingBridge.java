/*
 * Relays BillingManager's callbacks to a BillingHelper. When setup finishes, it asks the manager
 * for details of every product name. Each updated purchase is reported to the helper's listener.
 */
package app.billing;

import android.util.Log;

import app.core.base.billing.BillingHelper;
import app.core.base.model.CreditProduct;

import c.a.a.a.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins BillingManager's events to its BillingHelper.
 */
public class MainBillingBridge implements BillingManager.BillingListener {
    public final BillingHelper owner;

    public MainBillingBridge(BillingHelper owner) {
        this.owner = owner;
    }

    /**
     * Queries both the inapp and subs types with one list of names built from the helper's
     * products.
     */
    public void onBillingClientSetupFinished() {
        List<String> skus = new ArrayList<>();
        for (CreditProduct product : owner.products) {
            skus.add(product.getName());
        }
        owner.manager.querySkuDetails("inapp", skus);
        owner.manager.querySkuDetails("subs", skus);
    }

    /** Completes each verified purchase; a credit purchase is consumed, then reported. */
    public void onPurchasesUpdated(List<j> purchases) {
        // Loops over a copy, so changes to the passed list during the callbacks can't disturb the
        // iteration.
        for (j purchase : new ArrayList<>(purchases)) {
            owner.listener.onPurchaseCompleted(purchase);
            if (!purchase.c.optBoolean("autoRenewing")) {
                owner.manager.consumePurchase(purchase);
            }
        }
    }

    public void onPurchaseFailed() {
        Log.d("BillingManager", "onPurchaseFailed");
    }
}
