/*
 * Main screen that sets up global app state, navigation, the push token, the options menu, ad
 * rotation and billing. onCreate stores itself and helpers in AppState, schedules StartupTask
 * after 30 seconds, sets up navigation, saves the push token to prefs once it arrives and requests
 * the menu. registerDevice posts that token with the VIP flag; the first response then moves to
 * home and loads credits and ads, and the loaded credits create the BillingHelper. A completed
 * auto-renewing purchase marks the user VIP, stops the pending ad timer callbacks and reports the
 * purchase to the backend. VIP state is cached in default SharedPreferences under "is_vip".
 */
package com.bralaria.mactahmin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.core.base.ActivityCallbacks;
import app.core.base.AdTimerTask;
import app.core.base.ApiRequest;
import app.core.base.AppState;
import app.core.base.MenuResponseCallback;
import app.core.base.PrefsHelper;
import app.core.base.StartupTask;
import app.core.base.UserLoadListener;
import app.core.base.billing.BillingHelper;
import app.core.base.model.Ad;
import app.core.base.model.CreditProduct;
import app.core.base.model.MenuEntry;
import app.core.base.model.User;

import b.b.k.j;
import b.j.e.r;
import b.r.f;
import b.r.i;
import b.r.j$a;
import b.r.w.c_2;

import c.a.a.a.n;
import c.d.d.i.w0;
import c.d.e.k;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MainActivity extends j implements UserLoadListener, ActivityCallbacks {

    /**
     * One-shot guard so only the first registration response runs the home-screen setup.
     */
    public boolean registrationHandled = false;
    /**
     * Stays null until startAdTimer runs, which makes the ad timer start at most once per
     * activity.
     */
    public Handler handler = null;
    public List<MenuEntry> menuItems = new ArrayList<>();
    public boolean menusLoaded = false;
    public List<Ad> ads = new ArrayList<>();
    /**
     * Starts at -1 so the first nextAd call moves to index 0.
     */
    public int adIndex = -1;
    public c_2 drawerConfig;
    public f navController;
    public List<CreditProduct> products = new ArrayList<>();
    public BillingHelper billingHelper;
    public WebView webView;
    public List<n> skuDetails = new ArrayList<>();
    /**
     * Null until onCreateOptionsMenu runs; syncSettingsItem does nothing before that.
     */
    public Menu optionsMenu = null;

    /**
     * VIP users never get the timer; for others AdTimerTask runs once, 5000 ms later, and a second
     * call is ignored because handler is no longer null.
     */
    public static void startAdTimer(final MainActivity activity) {
        if (!activity.isVip() && activity.handler == null) {
            activity.handler = new Handler();
            activity.handler.postDelayed(new AdTimerTask(activity), 5000);
        }
    }

    /**
     * Reloads the default preferences on each call and reads "is_vip", which is false when the key
     * is absent.
     */
    public final boolean isVip() {
        Log.d("MainTAG", "isVip: ");
        PrefsHelper prefs = AppState.prefs;
        prefs.preferences = PreferenceManager.getDefaultSharedPreferences(prefs.context);
        return prefs.preferences.getBoolean("is_vip", false);
    }

    public static void setVipState(final MainActivity activity, boolean state) {
        activity.syncVip(state);
    }

    public final void registerDevice() {
        // Only the first response passes the guard. The flag is set before the null check, so a
        // null first response also uses up the one-time setup.
        ApiRequest<User> call = new ApiRequest<User>("https://backend.example/api/post.php", User.class, new ApiRequest.Callback<User>() {
            @Override
            public void onResponse(User response) {
                AppState.setUser(response);
                if (!registrationHandled) {
                    registrationHandled = true;

                    if (response != null) {
                        AppState.activity.getNavController().a(R.id.action_nav_home, null);
                        refreshMenus();
                        loadCredits();
                        loadAds();
                        AppState.start();
                    }
                }
            }
        });

        // The VIP flag is sent as "1" or "0", read from the cached preference rather than the
        // server.
        call.addParam("is_vip", isVip() ? "1" : "0");
        call.addParam("type", "new_token");
        // The token is whatever the token callback in onCreate last stored; that callback is
        // asynchronous.
        call.addParam("push_token", AppState.prefs.get("push_token"));

        call.send();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        a(toolbar);

        // AppState is filled in before any request is made, because later callbacks reach this
        // activity through AppState.activity and AppState.prefs.
        AppState.prefs = new PrefsHelper(this);
        AppState.callbacks = this;
        AppState.userListener = this;
        AppState.activity = this;
        AppState.ready = false;
        AppState.handler = new Handler();
        // StartupTask runs 30 seconds after creation, with ready reset to false just before.
        AppState.handler.postDelayed(new StartupTask(), 30000);

        // The login and home destinations form the top-level set; r() checks the current
        // destination against it to decide between the drawer and navigating up.
        int[] arrayOfTopLevelDestinations = new int[]{
                R.id.nav_login,
                R.id.nav_home
        };
        Set<Integer> topLevelDestinations = new HashSet<>();
        for (int topLevelDestination : arrayOfTopLevelDestinations) {
            topLevelDestinations.add(topLevelDestination);
        }
        drawerConfig = new c_2(topLevelDestinations, null, null, null);

        navController = a.a.b.b.a_2.a(this, R.id.nav_host_fragment);
        // keep the action bar in step with the current destination
        b.r.w.a_2 destinationListener = new b.r.w.b_2(this, drawerConfig);
        // The current back-stack top is passed to the listener by hand before it is added to n, so
        // the action bar already matches a destination that exists at this point.
        if (!navController.j.isEmpty()) {
            b.r.e_2 backStackEntry = navController.j.peekLast();
            destinationListener.a(navController, backStackEntry.b, backStackEntry.f);
        }
        navController.n.add(destinationListener);

        try {
            // The token arrives asynchronously and is stored under "push_token", the key
            // registerDevice reads; a failure to start the request is only printed.
            FirebaseInstanceId.l().b().a(this, new c.d.b.a.k.f() {
                @Override
                public void a(Object result) {
                    w0 instanceIdResult = (w0) result;
                    String newToken = instanceIdResult.a;
                    Log.d("MainTAG", "onSuccess: 0");
                    AppState.prefs.put("push_token", newToken);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("MainTAG", "getMenus: " + menuItems.size());

        // A new instance always takes the request branch, because menusLoaded starts false and
        // menuItems starts empty; the flag is set before the request is sent.
        if (!menusLoaded) {
            if (menuItems.size() == 0) {
                menusLoaded = true;

                ApiRequest<MenuEntry[]> request = new ApiRequest<MenuEntry[]>("https://backend.example/api/dashboard.php", MenuEntry[].class, new MenuResponseCallback(this));
                request.addParam("type", "menu");
                request.load(true);
            } else {
                syncMenus();
            }
        }

    }

    @Override
    public boolean r() {
        f navController = a.a.b.b.a_2.a(this, R.id.nav_host_fragment);
        boolean handled = false;
        DrawerLayout drawerLayout = drawerConfig.a();
        i currentDestination = navController.b();
        Set<Integer> topLevelDestinationSet = drawerConfig.c();
        // The drawer path needs a drawer, a current destination and a match in the top-level set;
        // if any is missing, the up logic below runs.
        if (drawerLayout != null && currentDestination != null && a.a.b.b.a_2.a(currentDestination, topLevelDestinationSet)) {
            drawerLayout.d(Gravity.START);
            handled = true;
        } else {
            navigateUp:
            {
                // With exactly one back-stack entry there is nothing to pop, so the parent screen
                // is rebuilt as a fresh task instead.
                if (navController.c() == 1) {
                    // only one entry left: rebuild the parent screen as a new task
                    i destination = navController.b();
                    int destinationId;
                    b.r.j parent;
                    // Climbs through f links while the parent's n equals the child's g. For
                    // example, a child with g 5 under a parent whose n is 5 moves one level up;
                    // reaching a null parent leaves handled false.
                    do {
                        destinationId = destination.g;
                        parent = destination.f;
                        destination = parent;
                        if (destination == null) {
                            handled = false;
                            break navigateUp;
                        }
                    } while (parent.n == destinationId);
                    Context context = navController.a;
                    Intent intent;
                    // An Activity context relaunches its own class; any other context uses the
                    // package launch intent, or an empty Intent when there is none.
                    if (context instanceof Activity) {
                        intent = new Intent(context, context.getClass());
                    } else {
                        intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                        if (intent == null) {
                            intent = new Intent();
                        }
                    }
                    // NEW_TASK plus CLEAR_TASK makes the rebuilt stack replace the current task
                    // rather than stack on top of it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    b.r.j graph = navController.d;
                    if (graph == null) {
                        throw new IllegalStateException("You must call setGraph() before calling getGraph()");
                    }
                    int targetId = destination.g;
                    // Breadth-first search over the graph for the node whose g equals targetId;
                    // graph nodes add all their children to the queue, and the loop ends at the
                    // first match.
                    ArrayDeque<i> queue = new ArrayDeque<>();
                    queue.add(graph);
                    i target = null;
                    while (!queue.isEmpty() && target == null) {
                        i node = queue.poll();
                        if (node.g == targetId) {
                            target = node;
                            continue;
                        }
                        if (node instanceof b.r.j) {
                            b.r.j graphNode = (b.r.j) node;
                            Iterator children = new j$a(graphNode);
                            while (children.hasNext()) {
                                queue.add((i) children.next());
                            }
                        }
                    }
                    // An id that is not anywhere in the graph is a hard error, and the message
                    // includes the id's resolved name.
                    if (target == null) {
                        String destinationName = i.a(context, targetId);
                        throw new IllegalArgumentException("navigation destination " + destinationName
                                + " is unknown to this NavController");
                    }
                    // The ids from target.a() become the deep-link extra; reading it back as null
                    // means a() returned no ids.
                    intent.putExtra("android-support-nav:controller:deepLinkIds", target.a());
                    if (intent.getIntArrayExtra("android-support-nav:controller:deepLinkIds") == null) {
                        throw new IllegalStateException("You must call setDestination() before constructing the deep link");
                    }
                    // A copy of the intent is added to the builder, then every intent it holds
                    // gets the original intent as an extra before a() is called.
                    r taskStackBuilder = new r(context);
                    taskStackBuilder.a(new Intent(intent));
                    for (int index = 0; index < taskStackBuilder.b_4.size(); index++) {
                        taskStackBuilder.b_4.get(index).putExtra("android-support-nav:controller:deepLinkIntent", intent);
                    }
                    taskStackBuilder.a();
                    // The host activity is finished after the new task is built, so only the
                    // rebuilt stack remains.
                    Activity hostActivity = navController.b_4;
                    if (hostActivity != null) {
                        hostActivity.finish();
                    }
                    handled = true;
                } else {
                    // With more than one entry, the result of navController.d() decides whether up
                    // was handled.
                    handled = navController.d();
                }
            }
            // When nothing handled up, drawerConfig.b() is called and control falls through to
            // super.r().
            if (!handled) {
                drawerConfig.b();
                handled = false;
            }
        }

        if (!handled) {
            return super.r();
        }
        return true;
    }

    @Override
    public void onUserLoaded(User user) {
        if (user != null) {
            // VIP is taken from AppState.getUser(), not from the parameter, so the two must refer
            // to the same user.
            syncVip(AppState.getUser().isVip());
            syncSettingsItem();
            AppState.checkUser();

            try {
                // Passes "sub_all" and the user's tier name to a() and the other tier name to b();
                // exceptions are only printed.
                c.d.d.l.a_2.a().a("sub_all");

                if (user.isVip()) {
                    c.d.d.l.a_2.a().a("sub_vip");
                } else {
                    c.d.d.l.a_2.a().a("sub_normal");
                }

                if (user.isVip())
                    c.d.d.l.a_2.a().b("sub_normal");
                else
                    c.d.d.l.a_2.a().b("sub_vip");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            syncVip(false);
            Toast.makeText(this, getString(R.string.session_failed), Toast.LENGTH_SHORT).show();
            finish();
            startActivity(getIntent());
        }
    }

    public void sendPurchase(c.a.a.a.j purchase) {
        // Expects a matching entry in billingHelper.skuDetailsList for the purchase's first
        // product id; without one, skuDetail stays null when the price is read.
        Log.d("MainTAG", "sendPurchase: ");
        String skuId = String.valueOf(purchase.c().get(0));
        n skuDetail = null;
        for (int index = 0; index < billingHelper.skuDetailsList.size(); index++) {
            if (skuId.equals(billingHelper.skuDetailsList.get(index).b())) {
                skuDetail = billingHelper.skuDetailsList.get(index);
                break;
            }
        }

        // send to backend
        ApiRequest<User> call = new ApiRequest<User>(
                "https://backend.example/api/post.php",
                User.class,
                new ApiRequest.Callback<User>() {
                    @Override
                    public void onResponse(User response) {
                        AppState.setUser(response);
                    }
                });

        call.addParam("type", "new_purchase");
        call.addParam("order_id", purchase.a());
        call.addParam("price", skuDetail.b.optString("price"));
        call.addParam("sku_id", purchase.c().get(0));
        // sku_type is 1 for a "subs" product and 0 for any other type.
        call.addParam("sku_type", skuDetail.c().equals("subs") ? 1 : 0);
        call.addParam("token", purchase.b());
        call.addParam("auto_renewing", purchase.c.optBoolean("autoRenewing") ? 1 : 0);
        call.addParam("signature", purchase.b);
        call.addParam("data", purchase.a);
        // Credits come from the loaded product list and are 0 when the product id matches no
        // product.
        call.addParam("credit", getCreditFor(String.valueOf(purchase.c().get(0))));

        call.send(false);
    }

    public void onConsumeFinished(c.a.a.a.j purchase) {
        sendPurchase(purchase);
    }

    /**
     * commit() writes the flag synchronously before returning, so the value is on disk before the
     * next step.
     */
    public final void syncVip(boolean vip) {
        Log.d("MainTAG", "syncVip: " + vip);
        PrefsHelper prefs = AppState.prefs;
        prefs.preferences = PreferenceManager.getDefaultSharedPreferences(prefs.context);
        prefs.editor = prefs.preferences.edit();
        prefs.editor.putBoolean("is_vip", vip);
        prefs.editor.commit();
    }

    public void syncMenus() {
        Log.d("MainTAG", "syncMenus: ");
        refreshMenus();
    }

    public void syncSettingsItem() {

        Log.d("MainTAG", "syncSettingsItem: ");

        if (optionsMenu == null)
            return;

        if (!AppState.checkUser()) {

            // Without a valid user only the credit item is hidden; the privacy and VIP items keep
            // their inflated state.
            optionsMenu.findItem(R.id.action_credit).setVisible(false);

        } else {

            optionsMenu.findItem(R.id.action_privacy)
                    .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {

                            Intent gizlilik = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://docs.google.com/document/d/PRIVACY_POLICY_DOCUMENT_ID"));

                            startActivity(gizlilik);

                            // Returning false from these listeners lets the menu's normal item
                            // handling continue after the listener runs.
                            return false;
                        }
                    });


            // Hidden for VIP users; tapping it replaces the whole activity layout with a
            // JavaScript-enabled WebView, which removes the toolbar and nav host from view.
            optionsMenu.findItem(R.id.action_vip)
                    .setVisible(!AppState.getUser().isVip())
                    .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {

                            setContentView(R.layout.wbview);
                            webView = findViewById(R.id.webView1);
                            WebSettings settings = webView.getSettings();
                            settings.setJavaScriptEnabled(true);
                            webView.loadUrl("https://tawk.to/chat/TAWK_PROPERTY_ID/TAWK_WIDGET_ID");


                            return false;
                        }
                    });


            // Also hidden for VIP users; its title shows the user's current credit, and tapping it
            // navigates to the credit screen.
            optionsMenu.findItem(R.id.action_credit)
                    .setVisible(!AppState.getUser().isVip())
                    .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            getNavController().a(R.id.nav_credit, null);
                            return false;
                        }
                    })
                    .setTitle(getString(R.string.your_credit, String.valueOf(AppState.getUser().getCredit())));
        }
    }

    /**
     * Linear search by product name that returns the first match. For example, products [{"c100",
     * 100}] give 100 for "c100" and 0 for "x".
     */
    public Integer getCreditFor(String skuId) {
        for (int i = 0; i < products.size(); i++) {
            if (skuId.equals(products.get(i).getName())) {
                return products.get(i).getCredit();
            }
        }
        return 0;
    }

    /**
     * Products are appended, so a repeated call duplicates entries, and each call replaces
     * billingHelper with a new instance.
     */
    public void setBillingHelper(List<CreditProduct> products) {
        this.products.addAll(products);

        Log.d("MainTAG", "setBillingHelper: ");
        billingHelper = new BillingHelper(this.products, this, this, new BillingHelper.Listener() {
            @Override
            public void onPurchaseCompleted(c.a.a.a.j purchase) {
                // An auto-renewing purchase sets VIP at once and cancels pending handler
                // callbacks. The handler stays non-null, so startAdTimer will not schedule again.
                if (purchase.c.optBoolean("autoRenewing")) {
                    // send to account
                    setVipState(MainActivity.this, true);
                    if(handler != null)
                        handler.removeCallbacksAndMessages(null);
                    sendPurchase(purchase);
                } else {

                    // Any other purchase is passed to the billing manager instead of being sent to
                    // the backend here.
                    billingHelper.manager.handlePurchase(purchase);
                }
            }

            @Override
            public void onSkuDetails(List<n> skuDetails) {
                for (int i = 0; i < skuDetails.size(); i++) {
                    Log.d("MainTAG", "Billing_ onSkuDetails: " + skuDetails.get(i).b());
                }
                // Appended without clearing, so repeated deliveries duplicate entries.
                MainActivity.this.skuDetails.addAll(skuDetails);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        optionsMenu = menu;

        syncSettingsItem();

        return true;
    }

    public final void refreshMenus() {
        AppState.checkUser();
    }

    /**
     * Re-applies the current user to the UI and re-registers the device; the home-screen setup in
     * registerDevice still runs only once.
     */
    public void refreshUser() {
        onUserLoaded(AppState.getUser());
        registerDevice();
    }

    /**
     * Round-robin over ads. With three ads the index goes 0, 1, 2, then resets to -1 and returns
     * index 0 again; an empty list returns null.
     */
    public Ad nextAd() {
        Ad ad = null;
        if (ads.size() == 0) {

        } else {
            if (adIndex >= ads.size() - 1) {
                adIndex = -1;
            }

            adIndex++;
            ad = ads.get(adIndex);
        }
        return ad;
    }

    public final void loadAds() {

        ApiRequest<Ad[]> request = new ApiRequest<Ad[]>("https://backend.example/api/dashboard.php", Ad[].class, new ApiRequest.Callback<Ad[]>() {
            @Override
            public void onResponse(Ad[] response) {
                // Results are appended, so each extra call to loadAds adds the ads again.
                ads.addAll(Arrays.asList(response));
            }
        });
        request.addParam("type", "ads");
        request.load(true);
    }

    public BillingHelper getBillingHelper() {
        return billingHelper;
    }

    public final void loadCredits() {

        ApiRequest<CreditProduct[]> request = new ApiRequest<CreditProduct[]>("https://backend.example/api/dashboard.php", CreditProduct[].class, new ApiRequest.Callback<CreditProduct[]>() {
            @Override
            public void onResponse(CreditProduct[] response) {
                // Loaded credit products are passed to setBillingHelper, which creates the
                // BillingHelper.
                setBillingHelper(Arrays.asList(response));
            }
        });
        request.addParam("type", "credits");
        request.load(true);
    }

    public f getNavController() {
        return navController;
    }

    public List<n> getSkuDetails() {

        // Logs the list passed through k().a() and returns the live list, not a copy.
        Log.i("MainTAG", "asdsadsad5: " + new k().a(this.skuDetails));

        return skuDetails;
    }
}
