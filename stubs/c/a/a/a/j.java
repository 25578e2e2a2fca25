// Stand-in for Play Billing's Purchase: a purchase parsed from its JSON.
package c.a.a.a;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class j {
    public String a;
    public String b;
    public transient JSONObject c;

    public j(String json, String signature) throws JSONException {
        this.a = json;
        this.b = signature;
        this.c = new JSONObject(json);
    }

    public String a() {
        return c.optString("orderId");
    }

    public String b() {
        return c.optString("token", c.optString("purchaseToken"));
    }

    public ArrayList<String> c() {
        ArrayList<String> ids = new ArrayList<>();
        JSONArray array = c.optJSONArray("productIds");
        if (array != null) {
            for (int idx = 0; idx < array.length(); idx++) {
                ids.add(array.optString(idx));
            }
        } else if (c.has("productId")) {
            ids.add(c.optString("productId"));
        }
        return ids;
    }
}
