/*
 * Extends BaseResponse with a list of BookingsBE in getBookings, reached through getGetBookings
 * and null until a list is set.
 */
package garberia.xpress.model.response;

import garberia.xpress.model.bean.BookingsBE;
import java.util.ArrayList;

public class BookingsResponse extends BaseResponse {

    private ArrayList<BookingsBE> getBookings;

    public ArrayList<BookingsBE> getGetBookings() {
        return getBookings;
    }

    public void setGetBookings(ArrayList<BookingsBE> getBookings) {
        this.getBookings = getBookings;
    }

}
