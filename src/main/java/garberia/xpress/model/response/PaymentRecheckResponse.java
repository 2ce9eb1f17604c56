/*
 * Holds the result of rechecking a booking's payment. BookingCheckoutPresenter.paymentRecheck
 * fetches it and passes it to onRecheckSuccess only when the response code is 200. The nested
 * PaymentStatus keeps a status, an order id and a response message as strings.
 */
package garberia.xpress.model.response;

public class PaymentRecheckResponse extends BaseResponse {

    private PaymentStatus getPaymentStatus;

    public PaymentStatus getGetPaymentStatus() {
        return getPaymentStatus;
    }

    public void setGetPaymentStatus(PaymentStatus getPaymentStatus) {
        this.getPaymentStatus = getPaymentStatus;
    }

    public static class PaymentStatus {

        /**
         * The upper-case field names are kept as they stand, and the accessors mirror them
         * exactly.
         */
        private String STATUS;
        private String ORDERID;
        private String RESPMSG;

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public String getORDERID() {
            return ORDERID;
        }

        public void setORDERID(String ORDERID) {
            this.ORDERID = ORDERID;
        }

        public String getRESPMSG() {
            return RESPMSG;
        }

        public void setRESPMSG(String RESPMSG) {
            this.RESPMSG = RESPMSG;
        }

    }
}
