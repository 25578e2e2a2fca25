// Stand-in for Gson's Gson under its shortened name: hands on to com.google.gson.Gson.
package c.d.e;

import com.google.gson.Gson;

public class k {
    private final Gson gson = new Gson();

    public String a(Object value) {
        return gson.toJson(value);
    }

    public <T> T a(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
