// Stand-in for Play Billing's BillingClientStateListener: told when setup finishes.
package c.a.a.a;

public interface e_2 {
    void a(g result);
}
