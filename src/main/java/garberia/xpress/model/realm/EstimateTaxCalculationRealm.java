package garberia.xpress.model.realm;

import io.realm.RealmObject;

public class EstimateTaxCalculationRealm extends RealmObject {

    private String tax;

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

}
