/*
 * Extends BaseResponse with a nested BookingData of id, booking_no and an is_services flag; the
 * outer field is null until set, so check it before reading the nested values.
 */
package garberia.xpress.model.response;

public class AddBookingResponse extends BaseResponse {

    private BookingData mGetBookingData;

    public BookingData getmGetBookingData() {
        return mGetBookingData;
    }

    public void setmGetBookingData(BookingData mGetBookingData) {
        this.mGetBookingData = mGetBookingData;
    }

    public static class BookingData {

        private String id;
        private String booking_no;
        /**
         * Boxed Boolean: left unset it is null, and using it directly in a condition unboxes it
         * and throws NullPointerException, so compare with Boolean.TRUE.equals instead.
         */
        private Boolean is_services;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

    }
}
