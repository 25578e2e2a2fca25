/*
 * Wraps a billing client object: the constructor builds it and starts a service connection. Each
 * query, consume and acknowledge request first checks that connection, and when it is down reports
 * an error result through the same callback a real response would use. Purchases reported by the
 * client arrive in a(g, List), are signature-checked and optionally acknowledged in
 * handlePurchase, and collect in the shared purchases list; consumePurchase and removePurchase
 * take them out again. queryPurchases and querySkuDetails run their work at once when isSetupDone
 * is set, or hand it to startSetup to run after a successful connection, and results go to the
 * listener cast to MainBillingBridge.
 */
package app.billing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import b.x.v;

import c.a.a.a.a0;
import c.a.a.a.e0;
import c.a.a.a.e_2;
import c.a.a.a.g;
import c.a.a.a.h0;
import c.a.a.a.i;
import c.a.a.a.i0;
import c.a.a.a.j;
import c.a.a.a.j0;
import c.a.a.a.k;
import c.a.a.a.k0;
import c.a.a.a.l;
import c.a.a.a.l0;
import c.a.a.a.m;
import c.a.a.a.n;
import c.a.a.a.o;
import c.a.a.a.p;
import c.a.a.a.z;
import c.d.b.a.g.i.u;

import com.bralaria.mactahmin.MainActivityBillingCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements l so the client created in the constructor, which receives this as its third
 * argument, can call back into a(g, List) with purchase updates.
 */
public class BillingManager implements l {
    public final Activity activity;
    /**
     * Holds verified purchases only: handlePurchase adds them, removePurchase deletes them by a()
     * value, and a successful inventory query clears the list before refilling it.
     */
    public final List<j> purchases = new ArrayList<>();
    /**
     * Must be a MainBillingBridge at run time, because every use casts it; any other
     * implementation throws ClassCastException on the first callback.
     */
    public final BillingListener listener;
    public c.a.a.a.c_2 billingClient;
    /**
     * Stays -1 until the first setup attempt finishes, then holds the latest setup result code,
     * where 0 means success.
     */
    public int setupResultCode = -1;
    /**
     * Set only when a setup result is 0 and never reset here, so once true, later queries run
     * directly instead of going through startSetup.
     */
    public boolean isSetupDone;
    /**
     * Passed with each purchase's JSON and signature to v.a for verification in handlePurchase.
     */
    public String publicKey;
    /**
     * Product details merged by updateOwnedProducts; an entry is added only when no existing entry
     * has the same b() value.
     */
    public List<n> ownedProducts = new ArrayList<>();

    /**
     * new Handler() binds to the calling thread's Looper, so updateOwnedProducts, which creates
     * it, needs a thread that has one.
     */
    public Handler handler;
    // Drops the handler once its delayed run has happened.
    public Runnable clearHandlerTask = new Runnable() {
    @Override
    public void run() {
        handler = null;
    }
};
    /**
     * Guards queryPurchases against re-entry; it is true while the query runnable runs and is
     * reset once the client call has been issued, not when its result arrives.
     */
    public boolean isQueryingPurchases = false;
    /**
     * Throws before any client exists if activity is null. The setup runnable tells the bridge the
     * client is ready and then loads purchases; it runs only when setup reports 0.
     */
    public BillingManager(final Activity activity, final String publicKey, final BillingListener listener) {
        Log.d("BillingManager", "Creating Billing client.");
        this.publicKey = publicKey;
        this.activity = activity;
        this.listener = listener;
        if (this.activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        this.billingClient = new c.a.a.a.d_2(true, this.activity, this);
        startSetup(new Runnable() {
           @Override
           public void run() {
                ((MainBillingBridge) listener).onBillingClientSetupFinished();
                Log.d("BillingManager", "Setup successful. Querying inventory.");
                queryPurchases();
            }
        });
    }
    /**
     * The callback removes the purchase and reports it as consumed only when the consume
     * succeeded (result code 0); a failed consume leaves it in purchases.
     */
    public void consumePurchase(final j purchase) {
        Log.d("BillingManager", "consume: ");
        // b() supplies the purchase token; a null token is rejected before the client is touched.
        final String token = purchase.b();
        if (token == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        c.a.a.a.h params = new c.a.a.a.h();
        params.a = token;
        final i callback = new i() {

            @Override
            public void a(final g result, final String outToken) {
                Log.d("BillingManager", "onConsumeResponse: " + outToken + " " + result.a);
                // Any non-zero code is dropped, so the purchase stays in purchases and the main
                // activity is not told.
                if (result.a != 0) {
                    return;
                }
                // Deletes every entry with the same a() value before the main activity is
                // notified.
                removePurchase(purchase);
                ((MainActivityBillingCallback) ((MainBillingBridge) listener).owner.callback).mainActivity.onConsumeFinished(purchase);
            }
        };
        c.a.a.a.d_2 client = (c.a.a.a.d_2) this.billingClient;
        g result;
        // With no connection, a0.l is handed to the callback below exactly like a service
        // response.
        if (!client.a()) {
            // If we're not connected to the service, return an error.
            result = a0.l;
        } else {
            // client.a schedules the consume with a 30000 ms timeout and j0 as the timeout action;
            // a non-null return means the request is in flight and the callback fires later, so
            // the method returns. A null return takes client.c() as the error result.
            if (client.a(new i0(client, params, callback), 30000L, new j0(callback, params), client.b()) == null) {
                result = client.c();
            } else {
                return;
            }
        }
        // Synchronous path only: delivers the offline or scheduling error together with the
        // original token.
        callback.a(result, params.a);
    }
    /**
     * A bad signature, or an IOException while verifying it, drops the purchase without telling
     * the listener. A valid purchase not yet acknowledged is acknowledged on a new thread, and it
     * is added to purchases either way, without waiting for that acknowledgement.
     */
    public final void handlePurchase(final j purchase) {

        String originalJson = purchase.a;
        String signature = purchase.b;
        boolean isValid;
        try {
            isValid = v.a(this.publicKey, originalJson, signature);
        }
        catch (IOException ex) {
            Log.e("BillingManager", "Got an exception trying to validate a purchase: " + ex);
            isValid = false;
        }
        if (!isValid) {
            Log.i("BillingManager", "Got a purchase: " + purchase + "; but signature is bad. Skipping...");
            return;
        }
        // optBoolean defaults to true, so JSON without an acknowledged field counts as already
        // acknowledged and no request is sent.
        if (!purchase.c.optBoolean("acknowledged", true)) {
            // The acknowledgement runs off the calling thread; an exception inside it, such as the
            // token check throwing, ends only that thread and never reaches the caller.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    final String token = purchase.b();
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    c.a.a.a.a_2 params = new c.a.a.a.a_2();
                    params.a = token;
                    final c.a.a.a.b_2 callback = new c.a.a.a.b_2() {
                        @Override
                        public void a(final g result) {

                        }
                    };
                    c.a.a.a.d_2 client = (c.a.a.a.d_2) billingClient;
                    g result;
                    if (!client.a()) {
                        // If we're not connected to the service, return an error.
                        result = a0.l;
                    } else {
                        // Checks run in order: connection, non-empty token, then client.m; the
                        // first one that fails picks the error result.
                        if (TextUtils.isEmpty(params.a())) {
                            u.b("BillingClient", "Please provide a valid purchase token.");
                            result = a0.i;
                        } else if (!client.m) {
                            result = a0.b;
                        } else {
                            // A non-null return means the request was scheduled with a 30000 ms
                            // timeout and p as its timeout action, so the thread ends here and the
                            // callback answers later.
                            if (client.a(new l0(client, params, callback), 30000L, new p(callback), client.b()) == null) {
                                result = client.c();
                            } else {
                                return;
                            }
                        }
                    }
                    callback.a(result);
                }
            }).start();
        }


        Log.d("BillingManager", "Got a verified purchase: " + purchase);
        this.purchases.add(purchase);
    }
    @Override
    public void a(final g result, final List<j> purchases) {
        Log.d("BillingManager", "onPurchasesUpdated: 1");
        if (purchases == null) {
            Log.d("BillingManager", "onPurchasesUpdated: 2" + result.a + " " + result.b);
            ((MainBillingBridge) listener).onPurchaseFailed();
            return;
        }
        if (result.a == 0) {
            try {
                final Iterator<j> iterator = purchases.iterator();
                while (iterator.hasNext()) {
                    this.handlePurchase(iterator.next());
                }
                Log.d("BillingManager", "onPurchasesUpdated: 3");
                ((MainBillingBridge) listener).onPurchasesUpdated(this.purchases);
            }
            catch (Exception ex) {
                // An exception from handlePurchase or the bridge triggers a fresh query, which
                // does nothing while isQueryingPurchases is true.
                this.queryPurchases();
                ex.printStackTrace();
            }
        }
        else {
            Log.d("BillingManager", "onPurchasesUpdated: 4 " + result.a + " " + result.b);
            ((MainBillingBridge) listener).onPurchaseFailed();
        }
    }
    /**
     * Loads owned in-app purchases. The result first passes a subscription-support check, and only
     * a zero result there lets the inventory through; purchases is then cleared and the list is
     * replayed through a(g, List), so the same verification applies as for live updates.
     */
    public void queryPurchases() {
        if (isQueryingPurchases) {
            return;
        }

        Log.d("BillingManager", "queryPurchases: ");
        final Runnable queryToExecute = new Runnable() {
            @Override
            public void run() {
                isQueryingPurchases = true;
                Log.d("BillingManager", "run: queryPurchases");
                // The logged duration spans the call to billingClient.a; it includes the result
                // handling only if the listener is invoked before that call returns.
                final long startTime = System.currentTimeMillis();
                final k listener = new k() {
                    @Override
                    public void a(final g result, final List<j> purchasesList) {
                        c.a.a.a.d_2 client = (c.a.a.a.d_2) BillingManager.this.billingClient;
                        int responseCode;
                        g result2;
                        // The support check is repeated for every query result and uses the
                        // client's state at that moment.
                        if (!client.a()) {
                            // If we're not connected to the service, return an error.
                            result2 = a0.l;
                        } else {
                            // Checks whether the connected client supports subscriptions.
                            int featureIndex;
                            // The feature name is a fixed string, so featureIndex depends only on
                            // whether its hash equals the case constant: equal gives 0, anything
                            // else gives -1.
                            switch ("subscriptions".hashCode()) {
                                case 1987365622: {
                                    featureIndex = 0;
                                    break;
                                }
                                default: {
                                    featureIndex = -1;
                                    break;
                                }
                            }
                            switch (featureIndex) {
                                // Index 0 reads client.h: a0.k when it is set, a0.n otherwise.
                                case 0: {
                                    if (client.h) {
                                        result2 = a0.k;
                                        break;
                                    }
                                    result2 = a0.n;
                                    break;
                                }
                                case 1: {
                                    if (client.i) {
                                        result2 = a0.k;
                                        break;
                                    }
                                    result2 = a0.o;
                                    break;
                                }
                                case 2: {
                                    if (client.l) {
                                        result2 = a0.k;
                                        break;
                                    }
                                    result2 = a0.p;
                                    break;
                                }
                                case 3: {
                                    if (client.o) {
                                        result2 = a0.k;
                                        break;
                                    }
                                    result2 = a0.u;
                                    break;
                                }
                                case 4: {
                                    if (client.q) {
                                        result2 = a0.k;
                                        break;
                                    }
                                    result2 = a0.q;
                                    break;
                                }
                                case 5: {
                                    if (client.p) {
                                        result2 = a0.k;
                                        break;
                                    }
                                    result2 = a0.s;
                                    break;
                                }
                                case 6:
                                case 7: {
                                    if (client.r) {
                                        result2 = a0.k;
                                        break;
                                    }
                                    result2 = a0.r;
                                    break;
                                }
                                case 8: {
                                    if (client.s) {
                                        result2 = a0.k;
                                        break;
                                    }
                                    result2 = a0.t;
                                    break;
                                }
                                case 9: {
                                    if (client.t) {
                                        result2 = a0.k;
                                        break;
                                    }
                                    result2 = a0.w;
                                    break;
                                }
                                case 10: {
                                    if (client.t) {
                                        result2 = a0.k;
                                        break;
                                    }
                                    result2 = a0.x;
                                    break;
                                }
                                // Reached with featureIndex -1; logs the feature as unsupported
                                // and returns a0.v.
                                default: {
                                    u.b("BillingClient", "Unsupported feature: " + "subscriptions");
                                    result2 = a0.v;
                                    break;
                                }
                            }
                        }
                        // responseCode is assigned inside the condition so the check on the next
                        // statement can reuse it.
                        if ((responseCode = result2.a) != 0) {
                            Log.w("BillingManager", "areSubscriptionsSupported() got an error response: " + responseCode);
                        }
                        if (responseCode == 0) {
                            // Both the support check and the query result must be 0; clearing
                            // purchases first keeps the replay through a(g, List) from adding
                            // entries that are already held.
                            if (BillingManager.this.billingClient != null && result.a == 0) {
                                Log.d("BillingManager", "Query inventory was successful.");
                                BillingManager.this.purchases.clear();
                                BillingManager.this.a(result, purchasesList);
                            }
                            else {
                                Log.w("BillingManager", "Billing client was null or result code (" + result.a + ") was bad - quitting");
                            }
                            // Serializes the raw result and list with c.d.e.k for the log.
                            Log.i("BillingManager", "asdsadsad: " + new c.d.e.k().a(result));
                            Log.i("BillingManager", "asdsadsad2: " + new c.d.e.k().a(purchasesList));
                        }
                    }
                };
                final m.a_2 paramsBuilder = new m.a_2();
                // The product type is fixed to inapp, so this query never lists subscription
                // purchases.
                paramsBuilder.a = "inapp";
                if (paramsBuilder.a == null) {
                    throw new IllegalArgumentException("Product type must be set");
                }
                final m queryParams = new m(paramsBuilder);
                BillingManager.this.billingClient.a(queryParams, listener);
                final long endTime = System.currentTimeMillis();
                Log.i("BillingManager", "Querying pu rchases elapsed time: " + (endTime - startTime) + "ms");
                isQueryingPurchases = false;
            }
        };
        // Without completed setup the query is handed to startSetup, which runs it only on a zero
        // result; on any other result it is dropped.
        if (this.isSetupDone) {

            queryToExecute.run();
        }
        else {
            startSetup(queryToExecute);
        }
    }
    /**
     * Requests details for skuList under skuType and passes them to updateOwnedProducts.
     * Validation happens inside the runnable, so when setup is pending a null type or empty SKU
     * throws later, from inside the setup callback.
     */
    public void querySkuDetails(final String skuType, final List<String> skuList) {

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The copy is taken when the runnable runs, not when querySkuDetails is called, so
                // a deferred run sees changes made to skuList in between; a null skuList throws
                // here.
                final List<String> skuListCopy = new ArrayList<String>(skuList);
                if (skuType == null) {
                    throw new IllegalArgumentException("SKU type must be set");
                }
                final o listener = new o() {
                    @Override
                    public void a(final g result, final List<n> list) {
                        Log.i("BillingManager", "asdsadsad3: " + new c.d.e.k().a(list));
                        updateOwnedProducts(list);
                    }
                };
                c.a.a.a.d_2 client = (c.a.a.a.d_2) BillingManager.this.billingClient;
                g result;
                if (!client.a()) {
                    result = a0.l;
                }
                else if (TextUtils.isEmpty(skuType)) {
                    u.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
                    result = a0.f;
                }
                else {
                    final List<e0> skuParams = new ArrayList<e0>();
                    for (final String sku : skuListCopy) {
                        // An empty SKU throws instead of producing an error result, and no request
                        // is sent for the rest of the list.
                        if (TextUtils.isEmpty(sku)) {
                            throw new IllegalArgumentException("SKU must be set.");
                        }
                        skuParams.add(new e0(sku));
                    }
                    // As in consumePurchase, a non-null return means the request was scheduled
                    // with a 30000 ms timeout and will answer through listener.
                    if (client.a(new h0(client, skuType, skuParams, listener), 30000L, new k0(listener), client.b()) == null) {
                        result = client.c();
                    }
                    else {
                        return;
                    }
                }
                // Error paths reach updateOwnedProducts with a null list; the NullPointerException
                // from list.size() is caught there and only printed.
                listener.a(result, null);
            }
        };
        if (this.isSetupDone) {
            runnable.run();
        }
        else {
            this.startSetup(runnable);
        }
    }
    /**
     * Merges incoming details into ownedProducts by b() value, keeping the first entry for each.
     * Example: owned [A], incoming [A2, B] where A2 has A's b() gives [A, B]. The full
     * ownedProducts list, old entries included, is then appended to the owner's skuDetailsList and
     * passed to onSkuDetailsLoaded, so repeated calls append earlier items to skuDetailsList
     * again.
     */
    public final void updateOwnedProducts(final List<n> list) {
        try {
            for (int i = 0; i < list.size(); ++i) {
                final String sku = list.get(i).b();
                int j = 0;
                boolean found = false;
                while (j < this.ownedProducts.size()) {
                    if (this.ownedProducts.get(j).b().equals(sku)) {
                        found = true;
                        break;
                    }
                    ++j;
                }
                if (!found) {
                    this.ownedProducts.add(list.get(i));
                }
            }

            final MainBillingBridge mainBillingBridge = (MainBillingBridge) this.listener;
            mainBillingBridge.owner.skuDetailsList.addAll(this.ownedProducts);
            ((MainActivityBillingCallback) mainBillingBridge.owner.callback).onSkuDetailsLoaded(this.ownedProducts);
            // Cancels a pending clear before replacing the handler, so only the newest handler is
            // cleared 250 ms later.
            if (this.handler != null) {
                this.handler.removeCallbacks(this.clearHandlerTask, null);
                this.handler = null;
            }
            this.handler = new Handler();
            this.handler.postDelayed(this.clearHandlerTask, 250L);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Connects the client and runs onSuccess only on result 0; setupResultCode is stored after
     * onSuccess returns. client.a serves as the connection state here: 1 while connecting, 3 once
     * closed, and 0 restored when no service can be bound.
     */
    public void startSetup(final Runnable onSuccess) {
        final e_2 listener = new e_2() {
            @Override
            public void a(final g result) {
                if (result.a == 0) {
                    isSetupDone = true;
                    if (onSuccess != null) {
                        onSuccess.run();
                    }
                }
                setupResultCode = result.a;
            }
        };
        final c.a.a.a.d_2 client = (c.a.a.a.d_2) this.billingClient;
        g result;
        // Already connected: a0.k is reported synchronously through listener at the end of the
        // method.
        if (client.a()) {
            u.a("BillingClient", "Service connection is valid. No need to re-initialize.");
            result = a0.k;
        }
        else if (client.a == 1) {
            u.b("BillingClient", "Client is already in the process of connecting to billing service.");
            result = a0.d;
        }
        else if (client.a == 3) {
            u.b("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            result = a0.l;
        }
        else {
            // Marks the client as connecting before binding, so a second call made during binding
            // takes the connecting branch above.
            client.a = 1;
            client.d.b();
            u.a("BillingClient", "Starting in-app billing setup.");
            // z receives the setup listener and is the connection passed to bindService; after a
            // successful bind the result arrives through it, not through the call at the end of
            // this method.
            client.g = new z(client, listener);
            final Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            final List<ResolveInfo> queryIntentServices = client.e.getPackageManager().queryIntentServices(intent, 0);
            if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                // Only the first matching service is considered, and it is bound only if it
                // belongs to the expected package and has a class name.
                final ResolveInfo resolveInfo = queryIntentServices.get(0);
                if (resolveInfo.serviceInfo != null) {
                    final String packageName = resolveInfo.serviceInfo.packageName;
                    final String name = resolveInfo.serviceInfo.name;
                    String message;
                    if (!"com.android.vending".equals(packageName) || name == null) {
                        message = "The device doesn't have valid Play Store.";
                    }
                    else {
                        final ComponentName component = new ComponentName(packageName, name);
                        final Intent serviceIntent = new Intent(intent);
                        serviceIntent.setComponent(component);
                        serviceIntent.putExtra("playBillingLibraryVersion", client.b);
                        if (client.e.bindService(serviceIntent, client.g, Context.BIND_AUTO_CREATE)) {
                            u.a("BillingClient", "Service was bonded successfully.");
                            return;
                        }
                        message = "Connection to Billing service is blocked.";
                    }
                    u.b("BillingClient", message);
                }
            }
            // Every failure to find or bind the service ends here, resetting the state so a later
            // startSetup can try again.
            client.a = 0;
            u.a("BillingClient", "Billing service unavailable on device.");
            result = a0.c;
        }
        listener.a(result);
    }
    /**
     * Deletes the first entry whose a() matches and then calls itself, so every matching entry
     * goes; each match adds one level of recursion, and the pass that finds none stops it.
     */
    public final void removePurchase(final j purchase) {
        boolean retry = false;
        int i = 0;
        while (i < this.purchases.size()) {
            if (purchase.a().equals(this.purchases.get(i).a())) {
                this.purchases.remove(i);
                retry = true;
                break;
            }
            ++i;
        }
        if (retry) {
            removePurchase(purchase);
        }
    }

    /**
     * Listener to the updates that happen when purchases list was updated or consumption of the
     * item was finished
     */
    public interface BillingListener {

    }
}
