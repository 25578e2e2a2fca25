package app.core.base.billing;

import android.app.Activity;

import app.billing.BillingManager;
import app.billing.MainBillingBridge;
import app.core.base.model.CreditProduct;

import c.a.a.a.j;
import c.a.a.a.n;

import com.bralaria.mactahmin.MainActivity;
import com.bralaria.mactahmin.MainActivityBillingCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Sells the credit products through a BillingManager and hands its results to the listener.
 */
public class BillingHelper {
    /** The store's public key for purchase signatures; the app's own key goes here. */
    public static final String PUBLIC_KEY = "BASE64_ENCODED_PUBLIC_KEY";

    public final List<CreditProduct> products;
    public final List<n> skuDetailsList = new ArrayList<>();
    public final Object callback;
    public final Listener listener;
    public final BillingManager manager;

    public BillingHelper(List<CreditProduct> products, Activity activity, MainActivity mainActivity, Listener listener) {
        this.products = products;
        this.listener = listener;
        this.callback = new MainActivityBillingCallback(mainActivity, listener);
        this.manager = new BillingManager(activity, PUBLIC_KEY, new MainBillingBridge(this));
    }

    public interface Listener {
        void onPurchaseCompleted(j purchase);

        void onSkuDetails(List<n> skuDetails);
    }
}
