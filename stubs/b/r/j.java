// Stand-in for AndroidX Navigation's NavGraph: a destination holding child destinations.
package b.r;

import java.util.ArrayList;
import java.util.List;

public class j extends i {

    public int n;
    public final List<i> children = new ArrayList<>();

    public void add(i child) {
        child.f = this;
        children.add(child);
    }
}
