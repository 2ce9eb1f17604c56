/*
 * Declares the getter and setter pairs that Realm uses to read and write each stored field of a
 * product record, one realmGet$ and one realmSet$ method per field.
 */
package io.realm;

public interface ProductsRealmRealmProxyInterface {
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$unit();
    public void realmSet$unit(String value);
    /**
     * Boxed Float, so mrp and sellPrice can hold null, unlike the primitive float prices of the
     * booking record.
     */
    public Float realmGet$mrp();
    public void realmSet$mrp(Float value);
    public Float realmGet$sellPrice();
    public void realmSet$sellPrice(Float value);
    public String realmGet$discount();
    public void realmSet$discount(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public String realmGet$random();
    public void realmSet$random(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$product_id();
    public void realmSet$product_id(String value);
    public String realmGet$quantity();
    public void realmSet$quantity(String value);
}
