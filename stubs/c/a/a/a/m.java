// Stand-in for Play Billing's QueryPurchasesParams: the product type to query.
package c.a.a.a;

public class m {
    public final String a;

    public m(m.a_2 builder) {
        this.a = builder.a;
    }

    public static class a_2 {
        public String a;
    }
}
