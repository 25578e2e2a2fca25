// Stand-in for AndroidX Navigation's NavGraph iterator: walks a graph's direct children.
package b.r;

import java.util.Iterator;

public class j$a implements Iterator<i> {

    private final Iterator<i> it;

    public j$a(j graph) {
        it = graph.children.iterator();
    }

    @Override
    public boolean hasNext() {
        return it.hasNext();
    }

    @Override
    public i next() {
        return it.next();
    }
}
