/*
 * Carries a list of payment log entries with the base response fields. Each PaymentLog records an
 * amount as a float, and the mode, status, transaction id and creation time as strings.
 */
package garberia.xpress.model.response;

import java.util.ArrayList;

public class PaymentLogResponse extends BaseResponse {

    /**
     * Null until setGetLogs is called; the getter hands back the stored list itself, so changes
     * made to it show through.
     */
    private ArrayList<PaymentLog> getLogs;

    public ArrayList<PaymentLog> getGetLogs() {
        return getLogs;
    }

    public void setGetLogs(ArrayList<PaymentLog> getLogs) {
        this.getLogs = getLogs;
    }

    public static class PaymentLog {

        /**
         * A primitive float that reads as 0 when the entry is built without a value.
         */
        private float amount;
        private String mode;
        private String status;
        private String transaction_id;
        /**
         * Kept as a plain string with no date parsing here, so any formatting or ordering by time
         * is left to the caller.
         */
        private String created_at;

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTransaction_id() {
            return transaction_id;
        }

        public void setTransaction_id(String transaction_id) {
            this.transaction_id = transaction_id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

    }
}
