// Stand-in for Firebase Messaging's topic subscriptions, kept on this device.
package c.d.d.l;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    public final Set<String> topics = new CopyOnWriteArraySet<>();

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(String topic) {
        topics.add(topic);
    }

    public void b(String topic) {
        topics.remove(topic);
    }
}
