/*
 * Models a checkout payment breakdown nested two levels deep: the response holds a PaymentData,
 * which in turn holds a Payment and a Due. Payment keeps the total, pick-up charges, cash amount,
 * discount type and total, and coupon, while Due keeps one amount. Reading the total therefore
 * takes getGetPaymentData().getGetPaymentData().getTotal(), and either level is null if its setter
 * was never called. BookingCheckoutPresenter hands this type to the fragment after a discount is
 * applied (onSuccess) and after a coupon is removed (onRemoveSuccess).
 */
package garberia.xpress.model.response;

public class PaymentDetailResponse extends BaseResponse {

    private PaymentData getPaymentData;

    public PaymentData getGetPaymentData() {
        return getPaymentData;
    }

    public void setGetPaymentData(PaymentData getPaymentData) {
        this.getPaymentData = getPaymentData;
    }

    /**
     * Intermediate level that only groups the Payment and the Due, with no values of its own.
     */
    public static class PaymentData {

        /**
         * Shares its name with the outer field but holds a Payment, not a PaymentData.
         */
        private Payment getPaymentData;
        private Due due;

        public Payment getGetPaymentData() {
            return getPaymentData;
        }

        public void setGetPaymentData(Payment getPaymentData) {
            this.getPaymentData = getPaymentData;
        }

        public Due getDue() {
            return due;
        }

        public void setDue(Due due) {
            this.due = due;
        }

    }

    /**
     * Differs from PaymentStatusResponse.Payment despite the same simple name, so qualify it when
     * both types are in scope.
     */
    public static class Payment {

        private String terms;
        /**
         * The amounts are primitive floats that read as 0 when unset, so a zero total cannot be
         * told apart from a missing one.
         */
        private float total;
        private float pick_up_charges;
        private float garberia_cash;
        private String discount_type;
        private float discount_total;
        private String coupon;

        public String getTerms() {
            return terms;
        }

        public void setTerms(String terms) {
            this.terms = terms;
        }

        public float getTotal() {
            return total;
        }

        public void setTotal(float total) {
            this.total = total;
        }

        public float getPick_up_charges() {
            return pick_up_charges;
        }

        public void setPick_up_charges(float pick_up_charges) {
            this.pick_up_charges = pick_up_charges;
        }

        public float getGarberia_cash() {
            return garberia_cash;
        }

        public void setGarberia_cash(float garberia_cash) {
            this.garberia_cash = garberia_cash;
        }

        public String getDiscount_type() {
            return discount_type;
        }

        public void setDiscount_type(String discount_type) {
            this.discount_type = discount_type;
        }

        public float getDiscount_total() {
            return discount_total;
        }

        public void setDiscount_total(float discount_total) {
            this.discount_total = discount_total;
        }

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

    }

    /**
     * The single float reads as 0 until setDue is called.
     */
    public static class Due {

        private float due;

        public float getDue() {
            return due;
        }

        public void setDue(float due) {
            this.due = due;
        }

    }
}
