// Stand-in for Firebase Messaging's received message: its data map.
package c.d.d.l;

import java.util.Map;

public class b_2 {
    private final Map<String, String> data;

    public b_2(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> b() {
        return data;
    }
}
