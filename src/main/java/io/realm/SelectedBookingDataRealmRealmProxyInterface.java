/*
 * Declares the Realm getter and setter pairs for a booking selection: its text fields, prices,
 * quantity, unit, tag and doorstep flag.
 */
package io.realm;

public interface SelectedBookingDataRealmRealmProxyInterface {
    public String realmGet$details();
    public void realmSet$details(String value);
    public String realmGet$packageName();
    public void realmSet$packageName(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    /**
     * cost, mrp, quantity and isDoorstep use primitive types, so none of them can be null and each
     * setter needs a real value.
     */
    public float realmGet$cost();
    public void realmSet$cost(float value);
    public float realmGet$mrp();
    public void realmSet$mrp(float value);
    public int realmGet$quantity();
    public void realmSet$quantity(int value);
    public String realmGet$unit();
    public void realmSet$unit(String value);
    public String realmGet$tag();
    public void realmSet$tag(String value);
    public boolean realmGet$isDoorstep();
    public void realmSet$isDoorstep(boolean value);
}
