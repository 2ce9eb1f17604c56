/*
 * Adds a ResponseData object, holding a code and a user as strings, to the base response fields.
 */
package garberia.xpress.model.response;

public class ReferEarnResponse extends BaseResponse {
    private ResponseData responseData;

    public ResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(ResponseData responseData) {
        this.responseData = responseData;
    }

    /**
     * Both strings start null, and the outer getter also returns null until setResponseData runs,
     * so check each level before reading.
     */
    public static class ResponseData {
        private String code;
        private String user;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }
    }
}
