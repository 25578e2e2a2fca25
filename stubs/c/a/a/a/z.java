// Stand-in for Play Billing's service connection: marks the client connected or not.
package c.a.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class z implements ServiceConnection {
    private final d_2 client;
    private final e_2 listener;

    public z(d_2 client, e_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.a = 2;
        // Ignores the binder and turns on every feature flag unchecked, whereas Play Billing
        // queries the service for each feature.
        setFeatures(true);
        listener.a(a0.k);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.a = 0;
        setFeatures(false);
    }

    private void setFeatures(boolean on) {
        client.h = on;
        client.i = on;
        client.l = on;
        client.m = on;
        client.o = on;
        client.p = on;
        client.q = on;
        client.r = on;
        client.s = on;
        client.t = on;
    }
}
