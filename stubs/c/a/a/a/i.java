// Stand-in for Play Billing's ConsumeResponseListener: told when a consume finishes.
package c.a.a.a;

public interface i {
    void a(g result, String token);
}
