// Stand-in for Play Billing's BillingClientImpl: a client for a store that holds nothing.
package c.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class d_2 extends c_2 {
    public int a;
    public String b = "stand-in";
    public c0 d = new c0();
    public Context e;
    public l f;
    public z g;
    public boolean h;
    public boolean i;
    public boolean l;
    public boolean m;
    public boolean o;
    public boolean p;
    public boolean q;
    public boolean r;
    public boolean s;
    public boolean t;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * pendingPurchases is ignored, whereas Play Billing's client keeps the flag.
     */
    public d_2(boolean pendingPurchases, Context context, l listener) {
        Context app = context.getApplicationContext();
        this.e = app != null ? app : context;
        this.f = listener;
    }

    public boolean a() {
        return a == 2 && g != null;
    }

    public Handler b() {
        return new Handler(Looper.getMainLooper());
    }

    public g c() {
        return (a == 0 || a == 3) ? a0.l : a0.j;
    }

    public Future<?> a(Callable<?> task, long timeoutMillis, final Runnable onTimeout, Handler handler) {
        final Future<?> future;
        try {
            future = executor.submit(task);
        } catch (Exception ex) {
            return null;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!future.isDone()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }
        }, timeoutMillis);
        return future;
    }

    @Override
    public void a(m params, k listener) {
        if (!a()) {
            listener.a(a0.l, new ArrayList<j>());
            return;
        }
        listener.a(a0.k, new ArrayList<j>());
    }
}
