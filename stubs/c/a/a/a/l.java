// Stand-in for Play Billing's PurchasesUpdatedListener: told of purchase changes.
package c.a.a.a;

import java.util.List;

public interface l {
    void a(g result, List<j> purchases);
}
