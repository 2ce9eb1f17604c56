/*
 * Extends BaseResponse with a nested Lead holding an id, a verified flag and a contact_no string,
 * each with a getter and setter. verified is a primitive boolean that defaults to false, so a Lead
 * built without setting it reads as unverified; contact_no is kept as text.
 */
package garberia.xpress.model.response;

public class CarLeadResponse extends BaseResponse {

    private Lead lead;

    public Lead getLead() {
        return lead;
    }

    public void setLead(Lead lead) {
        this.lead = lead;
    }

    public static class Lead {

        private String id;
        private boolean verified;
        private String contact_no;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isVerified() {
            return verified;
        }

        public void setVerified(boolean verified) {
            this.verified = verified;
        }

        public String getContact_no() {
            return contact_no;
        }

        public void setContact_no(String contact_no) {
            this.contact_no = contact_no;
        }
    }
}
