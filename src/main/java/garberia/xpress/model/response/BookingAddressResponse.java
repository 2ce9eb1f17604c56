/*
 * Extends BaseResponse with a list of BookingAddressBE in responseData; an absent list is null
 * rather than empty, so check it before iterating.
 */
package garberia.xpress.model.response;

import garberia.xpress.model.bean.BookingAddressBE;
import java.util.ArrayList;

public class BookingAddressResponse extends BaseResponse {
    private ArrayList<BookingAddressBE> responseData;

    public ArrayList<BookingAddressBE> getResponseData() {
        return responseData;
    }

    public void setResponseData(ArrayList<BookingAddressBE> responseData) {
        this.responseData = responseData;
    }
}
