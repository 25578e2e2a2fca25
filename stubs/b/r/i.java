// Stand-in for AndroidX Navigation's NavDestination: id, parent graph, label and actions.
package b.r;

import android.content.Context;
import android.content.res.Resources;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class i {

    public int g;
    public j f;
    public CharSequence label;
    public final Map<Integer, Integer> actions = new HashMap<>();

    /**
     * Keeps every ancestor's id; AndroidX drops one that is its parent graph's start destination.
     */
    public int[] a() {
        List<Integer> ids = new ArrayList<>();
        for (i d = this; d != null; d = d.f) {
            ids.add(0, d.g);
        }
        int[] out = new int[ids.size()];
        for (int k = 0; k < out.length; k++) {
            out[k] = ids.get(k);
        }
        return out;
    }

    public static String a(Context c, int id) {
        try {
            return c.getResources().getResourceName(id);
        } catch (Resources.NotFoundException e) {
            return Integer.toString(id);
        }
    }
}
