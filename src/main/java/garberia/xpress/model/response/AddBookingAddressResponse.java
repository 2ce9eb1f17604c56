/*
 * Extends BaseResponse with one BookingAddressBE in responseData, which stays null when no value
 * has been set.
 */
package garberia.xpress.model.response;

import garberia.xpress.model.bean.BookingAddressBE;

public class AddBookingAddressResponse extends BaseResponse {
    private BookingAddressBE responseData;

    public BookingAddressBE getResponseData() {
        return responseData;
    }

    public void setResponseData(BookingAddressBE responseData) {
        this.responseData = responseData;
    }
}
