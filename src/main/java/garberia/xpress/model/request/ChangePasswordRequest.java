/*
 * Pairs old_password with the new password as plain strings; no comparison, length rule or
 * equality check between them happens here.
 */
package garberia.xpress.model.request;

public class ChangePasswordRequest {
    private String old_password;
    private String password;

    public String getOld_password() {
        return old_password;
    }

    public void setOld_password(String old_password) {
        this.old_password = old_password;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
