/*
 * Listener that receives a package's discount entries along with package, car and business
 * strings, plus an apply action that takes no parameters.
 */
package garberia.xpress.interfaces;

import garberia.xpress.model.bean.PackagesDiscountBE;

import java.util.ArrayList;

public interface PurchasePackageDetailCallback {
    void onPackageDetail(ArrayList<PackagesDiscountBE> discountBES, String packages, String packageName, String carId, String carName, String business);

    void onApplyClick();
}
