// Stand-in for Play Billing's SkuDetails: product details parsed from JSON.
package c.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class n {
    public String a;
    public transient JSONObject b;

    public n(String json) throws JSONException {
        this.a = json;
        this.b = new JSONObject(json);
    }

    public String b() {
        return b.optString("productId");
    }

    public String c() {
        return b.optString("type");
    }
}
