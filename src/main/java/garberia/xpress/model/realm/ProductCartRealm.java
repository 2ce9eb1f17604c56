/*
 * Realm-stored cart entry with an id and a quantity; only quantity is settable.
 */
package garberia.xpress.model.realm;

import io.realm.RealmObject;

public class ProductCartRealm extends RealmObject {

    private String id;
    private int quantity;

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

}
