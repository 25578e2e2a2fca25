// Stand-in for Play Billing's acknowledge task: reports that nothing is owned.
package c.a.a.a;

import java.util.concurrent.Callable;

public class l0 implements Callable<Void> {
    private final d_2 client;
    private final a_2 params;
    private final b_2 listener;

    public l0(d_2 client, a_2 params, b_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        // Any acknowledge gets ITEM_NOT_OWNED here; Play Billing asks the store.
        final g result = client.a() ? a0.y : a0.l;
        client.b().post(new Runnable() {
            @Override
            public void run() {
                listener.a(result);
            }
        });
        return null;
    }
}
