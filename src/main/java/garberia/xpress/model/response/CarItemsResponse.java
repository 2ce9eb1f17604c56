/*
 * Extends BaseResponse with a GetCarItems bundle of five FilterItem lists: models, transmissions,
 * fuel_type, body_style and color. Each FilterItem pairs a value string with a checked flag, so
 * every list entry carries both an option and whether it is checked; calling setChecked on an
 * element changes it inside the list held here, since the lists are stored and returned by
 * reference.
 */
package garberia.xpress.model.response;

import java.util.List;

public class CarItemsResponse extends BaseResponse {

    private GetCarItems getCarItems;

    public GetCarItems getGetCarItems() {
        return getCarItems;
    }

    public void setGetCarItems(GetCarItems getCarItems) {
        this.getCarItems = getCarItems;
    }

    public static class GetCarItems {

        private List<FilterItem> models;
        private List<FilterItem> transmissions;
        private List<FilterItem> fuel_type;
        private List<FilterItem> body_style;
        private List<FilterItem> color;

        public List<FilterItem> getModels() {
            return models;
        }

        public void setModels(List<FilterItem> models) {
            this.models = models;
        }

        public List<FilterItem> getTransmissions() {
            return transmissions;
        }

        public void setTransmissions(List<FilterItem> transmissions) {
            this.transmissions = transmissions;
        }

        public List<FilterItem> getFuel_type() {
            return fuel_type;
        }

        public void setFuel_type(List<FilterItem> fuel_type) {
            this.fuel_type = fuel_type;
        }

        public List<FilterItem> getBody_style() {
            return body_style;
        }

        public void setBody_style(List<FilterItem> body_style) {
            this.body_style = body_style;
        }

        public List<FilterItem> getColor() {
            return color;
        }

        public void setColor(List<FilterItem> color) {
            this.color = color;
        }
    }

    public static class FilterItem {

        private String value;
        /**
         * Primitive boolean defaulting to false, so every entry starts unchecked; its getter is
         * getChecked, not the isChecked form the other boolean accessors in this package use.
         */
        private boolean checked;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean getChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
