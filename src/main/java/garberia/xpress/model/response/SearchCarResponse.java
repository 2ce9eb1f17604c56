/*
 * Carries a list of makers that reuses CarModelsResponse.Item rather than a type of its own; the
 * list is null until setMakers is called.
 */
package garberia.xpress.model.response;

import java.util.List;

public class SearchCarResponse extends BaseResponse {

    private List<CarModelsResponse.Item> makers;

    public List<CarModelsResponse.Item> getMakers() {
        return makers;
    }

    public void setMakers(List<CarModelsResponse.Item> makers) {
        this.makers = makers;
    }
}
