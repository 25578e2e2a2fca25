// Stand-in for Play Billing's consume task: reports that nothing is owned.
package c.a.a.a;

import java.util.concurrent.Callable;

public class i0 implements Callable<Void> {
    private final d_2 client;
    private final h params;
    private final i listener;

    public i0(d_2 client, h params, i listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        // Any token gets ITEM_NOT_OWNED here; Play Billing asks the store.
        final g result = client.a() ? a0.y : a0.l;
        client.b().post(new Runnable() {
            @Override
            public void run() {
                listener.a(result, params.a);
            }
        });
        return null;
    }
}
