/*
 * Extends BaseResponse with a nested Get holding seven String fields, ORDER_ID, CUST_ID,
 * MOBILE_NO, EMAIL, TXN_AMOUNT, CALLBACK_URL and CHECKSUMHASH, each with a getter and setter.
 * Nothing here computes or checks CHECKSUMHASH against the other fields, and every value is passed
 * through as the text it was set to.
 */
package garberia.xpress.model.response;

public class ChecksumResponse extends BaseResponse {

    private Get get;

    public Get getGet() {
        return get;
    }

    public void setGet(Get get) {
        this.get = get;
    }

    public static class Get {

        private String ORDER_ID;
        private String CUST_ID;
        private String MOBILE_NO;
        private String EMAIL;
        /**
         * Kept as a String rather than a number, so a value such as 100.50 keeps its trailing zero
         * and no floating-point rounding can alter it.
         */
        private String TXN_AMOUNT;
        private String CALLBACK_URL;
        private String CHECKSUMHASH;

        public String getORDER_ID() {
            return ORDER_ID;
        }

        public void setORDER_ID(String ORDER_ID) {
            this.ORDER_ID = ORDER_ID;
        }

        public String getCUST_ID() {
            return CUST_ID;
        }

        public void setCUST_ID(String CUST_ID) {
            this.CUST_ID = CUST_ID;
        }

        public String getMOBILE_NO() {
            return MOBILE_NO;
        }

        public void setMOBILE_NO(String MOBILE_NO) {
            this.MOBILE_NO = MOBILE_NO;
        }

        public String getEMAIL() {
            return EMAIL;
        }

        public void setEMAIL(String EMAIL) {
            this.EMAIL = EMAIL;
        }

        public String getTXN_AMOUNT() {
            return TXN_AMOUNT;
        }

        public void setTXN_AMOUNT(String TXN_AMOUNT) {
            this.TXN_AMOUNT = TXN_AMOUNT;
        }

        public String getCALLBACK_URL() {
            return CALLBACK_URL;
        }

        public void setCALLBACK_URL(String CALLBACK_URL) {
            this.CALLBACK_URL = CALLBACK_URL;
        }

        public String getCHECKSUMHASH() {
            return CHECKSUMHASH;
        }

        public void setCHECKSUMHASH(String CHECKSUMHASH) {
            this.CHECKSUMHASH = CHECKSUMHASH;
        }

    }
}
