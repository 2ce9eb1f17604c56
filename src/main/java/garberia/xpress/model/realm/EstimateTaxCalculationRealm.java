/*
 * Realm-stored object holding one tax string, with no accessors here.
 */
package garberia.xpress.model.realm;

import io.realm.RealmObject;

public class EstimateTaxCalculationRealm extends RealmObject {

    private String tax;

}
