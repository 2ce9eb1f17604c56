/*
 * Extends BaseResponse and is marked Serializable, holding a list of BookingDetailsDataBE; Java
 * serialization of it succeeds only if each element in that list is serializable as well.
 */
package garberia.xpress.model.response;

import garberia.xpress.model.bean.BookingDetailsDataBE;
import java.io.Serializable;
import java.util.ArrayList;

public class BookingJobResponse extends BaseResponse implements Serializable {

    private ArrayList<BookingDetailsDataBE> bookingData;

    public ArrayList<BookingDetailsDataBE> getBookingData() {
        return bookingData;
    }

    public void setBookingData(ArrayList<BookingDetailsDataBE> bookingData) {
        this.bookingData = bookingData;
    }

}
