// Stand-in for AndroidX Navigation's NavBackStackEntry: a destination with its arguments.
package b.r;

import android.os.Bundle;

public class e_2 {

    public i b;
    public Bundle f;

    public e_2(i destination, Bundle args) {
        b = destination;
        f = args;
    }
}
