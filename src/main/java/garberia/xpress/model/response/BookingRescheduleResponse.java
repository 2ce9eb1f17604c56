/*
 * Extends BaseResponse with a nested Data holding the date and time_slot as strings; the outer
 * getData field is null until set, and the strings are kept as given without parsing.
 */
package garberia.xpress.model.response;

public class BookingRescheduleResponse extends BaseResponse {

    private Data getData;

    public Data getGetData() {
        return getData;
    }

    public void setGetData(Data getData) {
        this.getData = getData;
    }

    public static class Data {

        private String date;
        private String time_slot;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTime_slot() {
            return time_slot;
        }

        public void setTime_slot(String time_slot) {
            this.time_slot = time_slot;
        }

    }

}
