// Stand-in for AndroidX Navigation's NavController: back stack, navigate, navigate up, listeners.
package b.r;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class f {

    public ArrayDeque<e_2> j = new ArrayDeque<>();
    public List<b.r.w.a_2> n = new CopyOnWriteArrayList<>();
    public Context a;
    public b.r.j d;
    public Activity b_4;

    public f(Context context, b.r.j graph) {
        a = context;
        if (context instanceof Activity) {
            b_4 = (Activity) context;
        }
        d = graph;
        if (graph != null) {
            i start = leaf(graph);
            if (start != null) {
                j.add(new e_2(start, null));
            }
        }
    }

    public i b() {
        e_2 last = j.peekLast();
        return last == null ? null : last.b;
    }

    public int c() {
        return j.size();
    }

    public boolean d() {
        if (j.size() <= 1) {
            return false;
        }
        j.removeLast();
        e_2 top = j.peekLast();
        notifyListeners(top.b, top.f);
        return true;
    }

    /**
     * Unlike NavController, this stub applies no navigation options such as popUpTo or single top:
     * a resolved call always pushes one new entry.
     */
    public void a(int id, Bundle args) {
        int target = id;
        for (i d2 = b(); d2 != null; d2 = d2.f) {
            Integer dest = d2.actions.get(id);
            if (dest != null) {
                target = dest;
                break;
            }
        }
        i dest = leaf(find(target));
        if (dest == null) {
            throw new IllegalArgumentException("navigation destination " + i.a(a, id)
                    + " is unknown to this NavController");
        }
        // Only the leaf is pushed, whereas NavController's back stack also keeps entries for the
        // enclosing graphs.
        j.add(new e_2(dest, args));
        notifyListeners(dest, args);
    }

    private i find(int id) {
        ArrayDeque<i> queue = new ArrayDeque<>();
        if (d != null) {
            queue.add(d);
        }
        while (!queue.isEmpty()) {
            i node = queue.poll();
            if (node.g == id) {
                return node;
            }
            if (node instanceof b.r.j) {
                queue.addAll(((b.r.j) node).children);
            }
        }
        return null;
    }

    // A graph stands for its start destination, followed down to a plain destination.
    private static i leaf(i node) {
        while (node instanceof b.r.j) {
            b.r.j graph = (b.r.j) node;
            i next = null;
            for (i child : graph.children) {
                if (child.g == graph.n) {
                    next = child;
                }
            }
            node = next;
        }
        return node;
    }

    private void notifyListeners(i destination, Bundle args) {
        for (b.r.w.a_2 listener : n) {
            listener.a(this, destination, args);
        }
    }
}
