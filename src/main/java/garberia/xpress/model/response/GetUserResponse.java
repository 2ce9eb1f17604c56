/*
 * Holds a list of user entries on top of the base response fields. Each entry keeps an id, a name,
 * a contact number and an avatar as strings.
 */
package garberia.xpress.model.response;

import java.util.List;

public class GetUserResponse extends BaseResponse {

    /**
     * Stays null until setResponseData is called, so callers must check it before iterating; the
     * getter returns this same list.
     */
    private List<User> responseData;

    public List<User> getResponseData() {
        return responseData;
    }

    public void setResponseData(List<User> responseData) {
        this.responseData = responseData;
    }

    public static class User {

        private String id;
        private String name;
        private String contact_no;
        private String avatar;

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

        public void setContact_no(String contact_no) {
            this.contact_no = contact_no;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
