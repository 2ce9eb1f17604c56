package garberia.xpress.model.response;

public class PaymentStatusResponse extends BaseResponse {

    private Status getStatus;

    public Status getGetStatus() {
        return getStatus;
    }

    public void setGetStatus(Status getStatus) {
        this.getStatus = getStatus;
    }

    public static class Status {

        private String booking_no;
        private Boolean is_services;
        private Payment payment;

        public String getBooking_no() {
            return booking_no;
        }

        public void setBooking_no(String booking_no) {
            this.booking_no = booking_no;
        }

        public Boolean getIs_services() {
            return is_services;
        }

        public void setIs_services(Boolean is_services) {
            this.is_services = is_services;
        }

        public Payment getPayment() {
            return payment;
        }

        public void setPayment(Payment payment) {
            this.payment = payment;
        }

    }

    public static class Payment {

        private String transaction_status;
        private String transaction_id;
        private float paid_total;
        private String transaction_response;

        public String getTransaction_status() {
            return transaction_status;
        }

        public void setTransaction_status(String transaction_status) {
            this.transaction_status = transaction_status;
        }

        public String getTransaction_id() {
            return transaction_id;
        }

        public void setTransaction_id(String transaction_id) {
            this.transaction_id = transaction_id;
        }

        public float getPaid_total() {
            return paid_total;
        }

        public void setPaid_total(float paid_total) {
            this.paid_total = paid_total;
        }

        public String getTransaction_response() {
            return transaction_response;
        }

        public void setTransaction_response(String transaction_response) {
            this.transaction_response = transaction_response;
        }

    }
}
