// Stand-in for AndroidX Navigation's Navigation/NavigationUI helpers: host lookup, graph parsing, top-level test.
package a.a.b.b;

import android.app.Activity;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.view.View;
import b.r.f;
import b.r.i;
import b.r.j;
import java.util.ArrayDeque;
import java.util.Set;
import org.xmlpull.v1.XmlPullParser;

public class a_2 {

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    public static f a(Activity activity, int viewId) {
        View host = activity.findViewById(viewId);
        if (host == null) {
            throw new IllegalArgumentException("No view found for id " + i.a(activity, viewId));
        }
        // Navigation.findNavController only reads a controller that a NavHostFragment has put on
        // the view, and fails if there is none. This stub instead builds one on first use from the
        // res/xml graph named by the view's plain tag, then keeps it on the view under the view id
        // as tag key.
        Object kept = host.getTag(viewId);
        if (kept instanceof f) {
            return (f) kept;
        }
        f controller = new f(activity, readGraph(activity, String.valueOf(host.getTag())));
        host.setTag(viewId, controller);
        return controller;
    }

    public static boolean a(i destination, Set<Integer> ids) {
        for (i d = destination; d != null; d = d.f) {
            if (ids.contains(d.g)) {
                return true;
            }
        }
        return false;
    }

    private static j readGraph(Activity activity, String name) {
        Resources res = activity.getResources();
        String pkg = activity.getPackageName();
        int xmlId = res.getIdentifier(name, "xml", pkg);
        if (xmlId == 0) {
            throw new IllegalStateException("No navigation graph res/xml/" + name + ".xml");
        }
        j root = null;
        ArrayDeque<i> open = new ArrayDeque<>();
        try (XmlResourceParser p = res.getXml(xmlId)) {
            for (int ev = p.next(); ev != XmlPullParser.END_DOCUMENT; ev = p.next()) {
                String tag = p.getName();
                if (ev == XmlPullParser.START_TAG) {
                    int id = p.getAttributeResourceValue(ANDROID, "id", 0);
                    if ("action".equals(tag)) {
                        if (!open.isEmpty()) {
                            open.peek().actions.put(id, p.getAttributeResourceValue(null, "destination", 0));
                        }
                        continue;
                    }
                    i node;
                    if ("navigation".equals(tag)) {
                        j graph = new j();
                        graph.n = p.getAttributeResourceValue(null, "startDestination", 0);
                        node = graph;
                    } else {
                        node = new i();
                    }
                    node.g = id;
                    int labelId = p.getAttributeResourceValue(ANDROID, "label", 0);
                    node.label = labelId != 0 ? res.getText(labelId) : p.getAttributeValue(ANDROID, "label");
                    if (open.peek() instanceof j) {
                        ((j) open.peek()).add(node);
                    } else if (root == null && node instanceof j) {
                        root = (j) node;
                    }
                    open.push(node);
                } else if (ev == XmlPullParser.END_TAG && !"action".equals(tag)) {
                    open.pop();
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read navigation graph " + name, e);
        }
        return root;
    }
}
