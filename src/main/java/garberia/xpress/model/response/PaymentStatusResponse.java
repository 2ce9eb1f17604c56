/*
 * Gives a read-only view of a booking's payment state: Status holds a booking number, a services
 * flag and a Payment with transaction status, id, paid total and raw response. No class here has
 * setters, so the fields keep their defaults (null, or 0 for paid_total) unless something outside
 * these classes fills them.
 */
package garberia.xpress.model.response;

public class PaymentStatusResponse extends BaseResponse {

    private Status getStatus;

    public Status getGetStatus() {
        return getStatus;
    }

    public static class Status {

        private String booking_no;
        /**
         * A boxed Boolean that can be null as well as true or false; unboxing a null into a
         * boolean throws a NullPointerException.
         */
        private Boolean is_services;
        private Payment payment;

        public String getBooking_no() {
            return booking_no;
        }

        public Boolean getIs_services() {
            return is_services;
        }

        public Payment getPayment() {
            return payment;
        }

    }

    /**
     * Differs from PaymentDetailResponse.Payment despite the same simple name.
     */
    public static class Payment {

        private String transaction_status;
        private String transaction_id;
        /**
         * A primitive float, so an absent paid total reads as 0.
         */
        private float paid_total;
        private String transaction_response;

        public String getTransaction_status() {
            return transaction_status;
        }

        public String getTransaction_id() {
            return transaction_id;
        }

        public float getPaid_total() {
            return paid_total;
        }

        public String getTransaction_response() {
            return transaction_response;
        }

    }
}
