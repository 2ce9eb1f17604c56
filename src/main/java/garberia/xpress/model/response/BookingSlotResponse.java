/*
 * Extends BaseResponse with a list of BookingSlotBE in getSlots, read through getGetSlots; it is
 * null until a list is set.
 */
package garberia.xpress.model.response;

import garberia.xpress.model.bean.BookingSlotBE;

import java.util.ArrayList;

public class BookingSlotResponse extends BaseResponse {

    private ArrayList<BookingSlotBE> getSlots;

    public ArrayList<BookingSlotBE> getGetSlots() {
        return getSlots;
    }

    public void setGetSlots(ArrayList<BookingSlotBE> getSlots) {
        this.getSlots = getSlots;
    }
}
