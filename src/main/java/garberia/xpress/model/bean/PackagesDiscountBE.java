package garberia.xpress.model.bean;

import java.io.Serializable;

public class PackagesDiscountBE implements Serializable {
    private String label;
    private String type;
    private int discount;
    private String forDiscount;
    private int limit;
    private int remains;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public String getForDiscount() {
        return forDiscount;
    }

    public void setForDiscount(String forDiscount) {
        this.forDiscount = forDiscount;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getRemains() {
        return remains;
    }

    public void setRemains(int remains) {
        this.remains = remains;
    }
}
