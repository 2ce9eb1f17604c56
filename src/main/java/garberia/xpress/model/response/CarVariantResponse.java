/*
 * Extends BaseResponse with variants typed as CarModelsResponse.Item, so any change to that Item
 * class changes this response too.
 */
package garberia.xpress.model.response;

import java.util.List;

public class CarVariantResponse extends BaseResponse {

    private List<CarModelsResponse.Item> variants;

    public List<CarModelsResponse.Item> getVariants() {
        return variants;
    }

    public void setVariants(List<CarModelsResponse.Item> variants) {
        this.variants = variants;
    }
}
