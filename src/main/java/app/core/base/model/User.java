/*
 * The loaded user's VIP flag and credit count, read-only here.
 */
package app.core.base.model;

public class User {
    private boolean vip;
    private int credit;

    public boolean isVip() {
        return vip;
    }

    public int getCredit() {
        return credit;
    }
}
