package garberia.xpress.model.request;

import garberia.xpress.model.bean.BookingAddressBE;

/** An address as sent to add or remove it: the same fields the saved address has. */
public class BookingAddressRequest extends BookingAddressBE {
}
