/*
 * Groups an id, a coupon and a type string; coupon is simply null when no setter call supplies
 * one, and nothing here checks the values.
 */
package garberia.xpress.model.request;

public class PaymentDetailRequest {

    private String id;
    private String coupon;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
