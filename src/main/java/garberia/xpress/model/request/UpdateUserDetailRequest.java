/*
 * Holds email, username and contact_no strings, each with a getter and setter; none is checked for
 * format, so a malformed email or empty name is kept as given.
 */
package garberia.xpress.model.request;

public class UpdateUserDetailRequest {
    private String email;
    private String username;
    private String contact_no;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getContact_no() {
        return contact_no;
    }

    public void setContact_no(String contact_no) {
        this.contact_no = contact_no;
    }
}
