/*
 * Extends BaseResponse with a list of Item entries, each an id and a name string. Item is public
 * and static, so other responses reuse it; CarVariantResponse holds its variants as
 * CarModelsResponse.Item.
 */
package garberia.xpress.model.response;

import java.util.List;

public class CarModelsResponse extends BaseResponse {

    private List<Item> models;

    public List<Item> getModels() {
        return models;
    }

    public void setModels(List<Item> models) {
        this.models = models;
    }

    public static class Item {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
