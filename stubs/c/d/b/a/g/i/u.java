// Stand-in for Play Billing's logger: debug and warning lines.
package c.d.b.a.g.i;

import android.util.Log;

public final class u {
    private u() {
    }

    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void b(String tag, String msg) {
        Log.w(tag, msg);
    }
}
