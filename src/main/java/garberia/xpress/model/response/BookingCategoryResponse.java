/*
 * Extends BaseResponse with a list of Category entries, each a name and a tag. Category has
 * getters but no setters, so nothing outside Category can assign its fields except by reflection.
 */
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

        public String getName() {
            return name;
        }

        public String getTag() {
            return tag;
        }

    }
}
