/*
 * Realm-stored product with a title, unit, prices, discount, image and identifiers. It implements
 * ProductsRealmRealmProxyInterface, and its only accessors are the realmGet$ and realmSet$ pairs
 * that interface declares, one pair per field, each reading or writing that field directly.
 */
package garberia.xpress.model.realm;

import io.realm.ProductsRealmRealmProxyInterface;
import io.realm.RealmObject;

public class ProductsRealm extends RealmObject implements ProductsRealmRealmProxyInterface {

    private String title;
    private String unit;
    /**
     * mrp and sellPrice are boxed Floats, so either may be null, and unboxing a null throws
     * NullPointerException.
     */
    private Float mrp;
    private Float sellPrice;
    /**
     * discount and quantity are text, unlike the Float prices, so any arithmetic with them must
     * parse them first.
     */
    private String discount;
    private String image;
    /**
     * random is stored and returned unchanged; nothing here generates its value.
     */
    private String random;
    /**
     * id and product_id are two distinct string identifiers, and each is set independently.
     */
    private String id;
    private String product_id;
    private String quantity;

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String value) {
        this.title = value;
    }

    @Override
    public String realmGet$unit() {
        return unit;
    }

    @Override
    public void realmSet$unit(String value) {
        this.unit = value;
    }

    /**
     * Returns the boxed value as stored, null included.
     */
    @Override
    public Float realmGet$mrp() {
        return mrp;
    }

    @Override
    public void realmSet$mrp(Float value) {
        this.mrp = value;
    }

    @Override
    public Float realmGet$sellPrice() {
        return sellPrice;
    }

    @Override
    public void realmSet$sellPrice(Float value) {
        this.sellPrice = value;
    }

    @Override
    public String realmGet$discount() {
        return discount;
    }

    @Override
    public void realmSet$discount(String value) {
        this.discount = value;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public void realmSet$image(String value) {
        this.image = value;
    }

    @Override
    public String realmGet$random() {
        return random;
    }

    @Override
    public void realmSet$random(String value) {
        this.random = value;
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
    public String realmGet$product_id() {
        return product_id;
    }

    @Override
    public void realmSet$product_id(String value) {
        this.product_id = value;
    }

    @Override
    public String realmGet$quantity() {
        return quantity;
    }

    @Override
    public void realmSet$quantity(String value) {
        this.quantity = value;
    }

}
