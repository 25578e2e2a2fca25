package app.core.base.model;

/** A credit package on sale: its store sku and the credit it brings. */
public class CreditProduct {
    private String name;
    private Integer credit;

    public String getName() {
        return name;
    }

    public Integer getCredit() {
        return credit;
    }
}
