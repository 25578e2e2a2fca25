// Stand-in for Play Billing's SKU details task: this store sells nothing.
package c.a.a.a;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class h0 implements Callable<Void> {
    private final d_2 client;
    private final o listener;

    /**
     * skuType and skus are ignored; Play Billing's task asks the store about them.
     */
    public h0(d_2 client, String skuType, List<e0> skus, o listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Void call() {
        final boolean connected = client.a();
        client.b().post(new Runnable() {
            @Override
            public void run() {
                if (connected) {
                    listener.a(a0.k, new ArrayList<n>());
                } else {
                    listener.a(a0.l, null);
                }
            }
        });
        return null;
    }
}
