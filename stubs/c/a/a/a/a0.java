// Stand-in for Play Billing's BillingResults: fixed result constants.
package c.a.a.a;

public final class a0 {
    public static final g k = new g(0, "");
    public static final g l = new g(-1, "Service connection is disconnected.");
    public static final g j = new g(-3, "Timeout communicating with service.");
    public static final g c = new g(3, "Billing service unavailable on device.");
    public static final g y = new g(8, "Item is not owned by the user.");
    public static final g d = new g(5, "Client is already in the process of connecting to billing service.");
    public static final g f = new g(5, "SKU type can't be empty.");
    public static final g i = new g(5, "Invalid purchase token.");
    public static final g b = new g(-2, "Feature not supported.");
    public static final g n = new g(-2, "Feature not supported.");
    public static final g o = new g(-2, "Feature not supported.");
    public static final g p = new g(-2, "Feature not supported.");
    public static final g q = new g(-2, "Feature not supported.");
    public static final g r = new g(-2, "Feature not supported.");
    public static final g s = new g(-2, "Feature not supported.");
    public static final g t = new g(-2, "Feature not supported.");
    public static final g u = new g(-2, "Feature not supported.");
    public static final g v = new g(-2, "Feature not supported.");
    public static final g w = new g(-2, "Feature not supported.");
    public static final g x = new g(-2, "Feature not supported.");

    private a0() {
    }
}
