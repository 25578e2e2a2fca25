// Stand-in for AndroidX Navigation's AppBarConfiguration: top-level ids, drawer, fallback Up handler.
package b.r.w;

import androidx.drawerlayout.widget.DrawerLayout;
import java.util.Set;

public class c_2 {

    private final Set<Integer> topLevelIds;
    private final DrawerLayout drawer;
    private final Object fallback;

    public c_2(Set<Integer> topLevelIds, DrawerLayout drawer, Object fallback, Object unused) {
        this.topLevelIds = topLevelIds;
        this.drawer = drawer;
        this.fallback = fallback;
    }

    public DrawerLayout a() {
        return drawer;
    }

    public Object b() {
        return fallback;
    }

    public Set<Integer> c() {
        return topLevelIds;
    }
}
