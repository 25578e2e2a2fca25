// Stand-in for Play Billing's AcknowledgePurchaseParams: the token to acknowledge.
package c.a.a.a;

public class a_2 {
    public String a;

    public String a() {
        return a;
    }
}
