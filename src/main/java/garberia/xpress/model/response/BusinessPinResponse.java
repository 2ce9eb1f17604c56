/*
 * Extends BaseResponse with a nested Pin holding zip, city and state strings. Pin has only
 * getters, so its fields can be assigned only from inside Pin or by reflection, and stay null
 * otherwise.
 */
package garberia.xpress.model.response;

public class BusinessPinResponse extends BaseResponse {
    private Pin responseData;

    public Pin getResponseData() {
        return responseData;
    }

    public void setResponseData(Pin responseData) {
        this.responseData = responseData;
    }

    public static class Pin {
        private String zip;
        private String city;
        private String state;

        public String getZip() {
            return zip;
        }

        public String getCity() {
            return city;
        }

        public String getState() {
            return state;
        }
    }
}
