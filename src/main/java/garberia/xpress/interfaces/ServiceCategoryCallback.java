/*
 * Listener that receives either a category tag string or a whole VendorServicesResponse.Service
 * object.
 */
package garberia.xpress.interfaces;

import garberia.xpress.model.response.VendorServicesResponse;

public interface ServiceCategoryCallback {
    void onCategoryClick(String tag);

    void onServiceClick(VendorServicesResponse.Service service);
}
