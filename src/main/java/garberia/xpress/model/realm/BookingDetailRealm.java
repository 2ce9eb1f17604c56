/*
 * Realm-stored booking line holding a package name, a cost split into labour and part amounts,
 * free-text details, a type and a quantity; BookingRealm links a list of these rows.
 */
package garberia.xpress.model.realm;

import io.realm.RealmObject;

/** A service or item line of a stored booking/order. */
public class BookingDetailRealm extends RealmObject {

    private String packageName;
    /**
     * The three costs are stored as text, so any sum or comparison must parse them first and
     * handle a null or non-numeric value there.
     */
    private String cost;
    private String labour_cost;
    private String part_cost;
    private String details;
    private String type;
    /**
     * Primitive, so a quantity that was never set reads 0 rather than null.
     */
    private int quantity;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getLabour_cost() {
        return labour_cost;
    }

    public void setLabour_cost(String labour_cost) {
        this.labour_cost = labour_cost;
    }

    public String getPart_cost() {
        return part_cost;
    }

    public void setPart_cost(String part_cost) {
        this.part_cost = part_cost;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

}
