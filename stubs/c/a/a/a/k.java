// Stand-in for Play Billing's PurchasesResponseListener: receives queried purchases.
package c.a.a.a;

import java.util.List;

public interface k {
    void a(g result, List<j> purchases);
}
