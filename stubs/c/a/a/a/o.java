// Stand-in for Play Billing's SkuDetailsResponseListener: receives queried SKU details.
package c.a.a.a;

import java.util.List;

public interface o {
    void a(g result, List<n> details);
}
