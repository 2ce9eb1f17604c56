/*
 * Immutable convenience option for an order: its name, integer charges, a message, and chargeable
 * and enabled flags, all fixed in the constructor.
 */
package garberia.xpress.model.bean.Product;

public class OrderConvenienceBE {

    private String convenience;
    private int charges;
    private String message;
    /**
     * chargeable and enabled are boxed Boolean, so they may be null. Using one directly in a
     * condition unboxes it and throws NullPointerException when it is null.
     */
    private Boolean chargeable;
    private Boolean enabled;

    public OrderConvenienceBE(String convenience, int charges, String message, Boolean chargeable, Boolean enabled) {
        this.convenience = convenience;
        this.charges = charges;
        this.message = message;
        this.chargeable = chargeable;
        this.enabled = enabled;
    }

    public String getConvenience() {
        return convenience;
    }

    public int getCharges() {
        return charges;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getChargeable() {
        return chargeable;
    }

    public Boolean getEnabled() {
        return enabled;
    }
}
