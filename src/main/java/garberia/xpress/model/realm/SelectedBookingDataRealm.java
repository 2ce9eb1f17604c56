/*
 * Realm-stored booking selection: a package or product line with details, type, cost, MRP,
 * quantity, unit, tag and a doorstep flag. Two sets of accessors reach the same fields: plain
 * getters and setters, and the realmGet$/realmSet$ pairs of
 * SelectedBookingDataRealmRealmProxyInterface. A write through one set is therefore seen through
 * the other.
 */
package garberia.xpress.model.realm;

import io.realm.RealmObject;
import io.realm.SelectedBookingDataRealmRealmProxyInterface;

public class SelectedBookingDataRealm extends RealmObject implements SelectedBookingDataRealmRealmProxyInterface {

    private String details;
    private String packageName;
    private String id;
    private String type;
    /**
     * cost and mrp are primitive floats that read 0.0 until set; a float keeps about seven
     * significant digits, so 16777217 is stored as 16777216.
     */
    private float cost;
    private float mrp;
    /**
     * Primitive quantity, which reads 0 until set.
     */
    private int quantity;
    private String unit;
    /**
     * tag has setTag and realmGet$tag but no plain getter.
     */
    private String tag;
    /**
     * Because the field is named isDoorstep, the plain accessors are isDoorstep() and setDoorstep,
     * while the proxy pair keeps the field name.
     */
    private boolean isDoorstep;

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public float getCost() {
        return cost;
    }

    public void setCost(float cost) {
        this.cost = cost;
    }

    public float getMrp() {
        return mrp;
    }

    public void setMrp(float mrp) {
        this.mrp = mrp;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isDoorstep() {
        return isDoorstep;
    }

    public void setDoorstep(boolean isDoorstep) {
        this.isDoorstep = isDoorstep;
    }

    /**
     * From here on, each method reads or writes one field directly, mirroring the plain accessors
     * above.
     */
    @Override
    public String realmGet$details() {
        return details;
    }

    @Override
    public void realmSet$details(String value) {
        this.details = value;
    }

    @Override
    public String realmGet$packageName() {
        return packageName;
    }

    @Override
    public void realmSet$packageName(String value) {
        this.packageName = value;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String value) {
        this.id = value;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String value) {
        this.type = value;
    }

    /**
     * Reads the same float field as getCost, with no conversion.
     */
    @Override
    public float realmGet$cost() {
        return cost;
    }

    @Override
    public void realmSet$cost(float value) {
        this.cost = value;
    }

    @Override
    public float realmGet$mrp() {
        return mrp;
    }

    @Override
    public void realmSet$mrp(float value) {
        this.mrp = value;
    }

    @Override
    public int realmGet$quantity() {
        return quantity;
    }

    /**
     * Writes the field that getQuantity returns, with no range check, so a negative value is
     * stored as given.
     */
    @Override
    public void realmSet$quantity(int value) {
        this.quantity = value;
    }

    @Override
    public String realmGet$unit() {
        return unit;
    }

    @Override
    public void realmSet$unit(String value) {
        this.unit = value;
    }

    @Override
    public String realmGet$tag() {
        return tag;
    }

    @Override
    public void realmSet$tag(String value) {
        this.tag = value;
    }

    @Override
    public boolean realmGet$isDoorstep() {
        return isDoorstep;
    }

    @Override
    public void realmSet$isDoorstep(boolean value) {
        this.isDoorstep = value;
    }

}
