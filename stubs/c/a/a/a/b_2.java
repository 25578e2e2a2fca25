// Stand-in for Play Billing's AcknowledgePurchaseResponseListener: told when an acknowledge finishes.
package c.a.a.a;

public interface b_2 {
    void a(g result);
}
