/*
 * Robolectric tests of the billing path against the local backend that Host starts: product
 * loading, purchase reporting, BillingManager's signature checks, SKU bookkeeping and setup
 * results. Purchases are j objects built from JSON plus either a dummy signature or a real
 * SHA1withRSA one, and results posted to the main thread are reached by idling its looper.
 */
package com.bralaria.mactahmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Looper;
import android.util.Base64;

import app.billing.BillingManager;
import app.core.base.AppState;
import app.core.base.billing.BillingHelper;

import backend.Backend;

import c.a.a.a.g;
import c.a.a.a.j;
import c.a.a.a.n;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BillingTest extends Host {
    /**
     * A credit_50 purchase reused across tests; its JSON is exactly what gets signed.
     */
    private static final String CREDIT_50 = "{\"orderId\":\"GPA.2\",\"productId\":\"credit_50\",\"purchaseToken\":\"t2\"}";

    /**
     * Signs the exact JSON bytes with SHA1withRSA and encodes the result as Base64 without line
     * breaks, the form that b.x.v verifies.
     */
    private static j signed(KeyPair keys, String json) throws Exception {
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(json.getBytes());
        return new j(json, Base64.encodeToString(signer.sign(), Base64.NO_WRAP));
    }

    /**
     * With no store bound, setup ends with result code 3 and is not done, yet the three products
     * still load from the backend.
     */
    @Test
    public void creditsLoadAndBillingIsUnavailableWithoutStore() throws Exception {
        MainActivity activity = started();
        assertEquals(3, activity.products.size());
        assertEquals(Integer.valueOf(50), activity.getCreditFor("credit_50"));
        assertEquals(Integer.valueOf(0), activity.getCreditFor("unknown"));
        BillingManager manager = activity.billingHelper.manager;
        assertEquals(3, manager.setupResultCode);
        assertFalse(manager.isSetupDone);

        // the app's key is a placeholder: every purchase is refused
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        manager.handlePurchase(signed(keys, CREDIT_50));
        assertTrue(manager.purchases.isEmpty());
    }

    @Test
    public void purchasesAreReportedToTheBackend() throws Exception {
        MainActivity activity = started();
        BillingHelper helper = activity.billingHelper;
        // Details for both products, with their subs and inapp types, are in place before the
        // purchases are reported.
        helper.skuDetailsList.add(new n("{\"productId\":\"vip_monthly\",\"type\":\"subs\",\"price\":\"4.99\"}"));
        helper.skuDetailsList.add(new n("{\"productId\":\"credit_50\",\"type\":\"inapp\",\"price\":\"1.99\"}"));

        helper.listener.onPurchaseCompleted(new j("{\"orderId\":\"GPA.1\",\"productId\":\"vip_monthly\","
                + "\"purchaseToken\":\"t1\",\"autoRenewing\":true}", "signature"));
        assertTrue(idleUntil(() -> AppState.getUser().isVip()));
        Backend.User user = backend.users.values().iterator().next();
        assertTrue(user.vip);
        assertTrue(activity.isVip());
        // Six seconds passes the five-second ad delay seen in MainActivityTest; a VIP user gets no
        // ad dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        activity.onConsumeFinished(new j(CREDIT_50, "signature"));
        assertTrue(idleUntil(() -> AppState.getUser().getCredit() == 50));
        assertEquals(50, user.credit);
        // Reports arrive in order: sku_type 1 for the subscription, then 0 for the credit pack.
        assertEquals(List.of("1", "0"), backend.purchases.stream().map(p -> p.get("sku_type")).toList());
    }

    /**
     * BillingManager's own rules, with a real key pair installed as the manager's public key.
     */
    @Test
    public void billingManagerRules() throws Exception {
        MainActivity activity = started();
        BillingManager manager = activity.billingHelper.manager;
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        manager.publicKey = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
        j good = signed(keys, CREDIT_50);
        // Replacing 50 with 10 turns the product into credit_10 but keeps the good signature, so
        // verification must fail.
        j forged = new j(CREDIT_50.replace("50", "10"), good.b);

        manager.handlePurchase(forged);
        // An OK result with a null list and a non-zero result with a valid purchase both add
        // nothing.
        manager.a(new g(0, ""), null);
        manager.a(new g(1, "canceled"), List.of(good));
        assertTrue(manager.purchases.isEmpty());

        // a verified credit purchase is completed and consumed; a failed consume keeps it and reports nothing
        manager.a(new g(0, ""), List.of(good, forged));
        shadowOf(Looper.getMainLooper()).idle();
        // The good purchase is listed twice and the forged one never; the backend received
        // nothing.
        assertEquals(List.of(good, good), manager.purchases);
        assertTrue(backend.purchases.isEmpty());
        manager.removePurchase(good);
        assertTrue(manager.purchases.isEmpty());

        n credit10 = new n("{\"productId\":\"credit_10\",\"type\":\"inapp\"}");
        n credit50 = new n("{\"productId\":\"credit_50\",\"type\":\"inapp\"}");
        // The third entry repeats credit_10 without a type and is left out; the first two keep
        // their order.
        manager.updateOwnedProducts(List.of(credit10, credit50, new n("{\"productId\":\"credit_10\"}")));
        assertEquals(List.of(credit10, credit50), manager.ownedProducts);
        assertEquals(List.of(credit10, credit50), activity.skuDetails);

        c.a.a.a.d_2 client = (c.a.a.a.d_2) manager.billingClient;
        // Setting the fake client's field a before startSetup drives the result code: 1 gives 5,
        // and 3 gives -1.
        client.a = 1;
        manager.startSetup(null);
        assertEquals(5, manager.setupResultCode);
        client.a = 3;
        manager.startSetup(null);
        assertEquals(-1, manager.setupResultCode);
    }

    /**
     * With a service registered for the store's billing bind action and bound to an empty Binder,
     * setup completes with code 0 and a handler, but no SKU details arrive.
     */
    @Test
    public void boundStoreSetsUpAndSellsNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForService(store,
                new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        shadowOf(app).setComponentNameAndServiceForBindService(store, new Binder());

        MainActivity activity = started();
        BillingManager manager = activity.billingHelper.manager;
        assertTrue(idleUntil(() -> manager.setupResultCode == 0 && manager.handler != null));
        assertTrue(manager.isSetupDone);
        assertTrue(activity.skuDetails.isEmpty());

        // the store holds no purchases: a consume is refused and the purchase stays
        manager.purchases.add(new j(CREDIT_50, "signature"));
        manager.consumePurchase(manager.purchases.get(0));
        ((c.a.a.a.d_2) manager.billingClient).executor.submit(() -> null).get();
        // Blocking on a no-op task on the client's executor, then idling the main looper, lets
        // background work queued before it and its posted results finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, manager.purchases.size());
        assertTrue(backend.purchases.isEmpty());
    }
}
