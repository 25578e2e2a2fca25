// Stand-in for Play Billing's SKU request entry: one SKU to look up.
package c.a.a.a;

public class e0 {
    public final String a;

    public e0(String sku) {
        this.a = sku;
    }
}
