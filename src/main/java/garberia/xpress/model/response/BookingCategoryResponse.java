package garberia.xpress.model.response;

import java.util.ArrayList;

public class BookingCategoryResponse extends BaseResponse {

    private ArrayList<Category> getCategory;

    public ArrayList<Category> getGetCategory() {
        return getCategory;
    }

    public void setGetCategory(ArrayList<Category> getCategory) {
        this.getCategory = getCategory;
    }

    public static class Category {

        private String name;
        private String tag;
        private String description;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

    }
}
