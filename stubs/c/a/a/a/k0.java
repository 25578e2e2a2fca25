// Stand-in for Play Billing's SKU details timeout: reports a service timeout.
package c.a.a.a;

public class k0 implements Runnable {
    private final o listener;

    public k0(o listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(a0.j, null);
    }
}
