// Stand-in for AndroidX Navigation's OnDestinationChangedListener.
package b.r.w;

import android.os.Bundle;

public interface a_2 {

    void a(b.r.f controller, b.r.i destination, Bundle args);
}
