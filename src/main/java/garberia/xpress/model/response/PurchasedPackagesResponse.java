/*
 * Carries a list of PurchasedPackagesBE entries with the base response fields; the field is null
 * until setGetPackaged assigns it.
 */
package garberia.xpress.model.response;

import garberia.xpress.model.bean.PurchasedPackagesBE;
import java.util.ArrayList;

public class PurchasedPackagesResponse extends BaseResponse {
    private ArrayList<PurchasedPackagesBE> getPackaged;

    public ArrayList<PurchasedPackagesBE> getGetPackaged() {
        return getPackaged;
    }

    public void setGetPackaged(ArrayList<PurchasedPackagesBE> getPackaged) {
        this.getPackaged = getPackaged;
    }
}
