// Stand-in for Play Billing's BillingClient: the abstract client.
package c.a.a.a;

public abstract class c_2 {
    public abstract void a(m params, k listener);
}
