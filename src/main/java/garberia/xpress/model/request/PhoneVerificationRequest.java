/*
 * Pairs a contact_no with an otp, both strings, so an otp with leading zeros keeps them; neither
 * is validated.
 */
package garberia.xpress.model.request;

public class PhoneVerificationRequest {
    private String contact_no;
    private String otp;

    public String getContact_no() {
        return contact_no;
    }

    public void setContact_no(String contact_no) {
        this.contact_no = contact_no;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
