/*
 * Wraps a login result: the base response fields plus one LoginData object that holds an id and a
 * token as strings.
 */
package garberia.xpress.model.response;

public class LoginResponse extends BaseResponse {
    private LoginData getLoginData;

    public LoginData getGetLoginData() {
        return getLoginData;
    }

    public void setGetLoginData(LoginData getLoginData) {
        this.getLoginData = getLoginData;
    }

    /**
     * Both id and token stay null until their setters run, and getGetLoginData is null until
     * setGetLoginData is called.
     */
    public static class LoginData {
        private String id;
        private String token;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
