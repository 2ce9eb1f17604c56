/*
 * Carries one contact_no string, held as text so leading zeros or a plus sign survive.
 */
package garberia.xpress.model.request;

public class LoginRequest {
    private String contact_no;

    public String getContact_no() {
        return contact_no;
    }

    public void setContact_no(String contact_no) {
        this.contact_no = contact_no;
    }
}
