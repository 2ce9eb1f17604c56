/*
 * Serializable discount entry in a package: label, type, integer amount, target, usage limit and
 * remaining count. Only remains has a setter, so it is the single value that can be changed after
 * decoding.
 */
package garberia.xpress.model.bean;

import java.io.Serializable;

public class PackagesDiscountBE implements Serializable {
    private String label;
    private String type;
    private int discount;
    private String forDiscount;
    /**
     * limit and remains are primitive ints that read 0 when absent. No rule here keeps remains at
     * or below limit.
     */
    private int limit;
    private int remains;

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public int getDiscount() {
        return discount;
    }

    public String getForDiscount() {
        return forDiscount;
    }

    public int getLimit() {
        return limit;
    }

    public int getRemains() {
        return remains;
    }

    public void setRemains(int remains) {
        this.remains = remains;
    }
}
