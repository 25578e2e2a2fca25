// Stand-in for Play Billing's consume timeout: reports a service timeout.
package c.a.a.a;

public class j0 implements Runnable {
    private final i listener;
    private final h params;

    public j0(i listener, h params) {
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void run() {
        listener.a(a0.j, params.a);
    }
}
