/*
 * Each method receives only ids and plain values taken from the row, not the BookingsBE itself. An
 * implementation therefore has to look up anything else it needs.
 */
package garberia.xpress.interfaces;

/** Actions offered on a row of "my orders" (OrdersAdapter). */
public interface BookingsClickCallback {

    void onInvoiceClick(String id);

    void onPayDue(String bookingId, String status, Double due, String listing);

    void onDetailClick(String bookingId);

    void onRescheduleClick(String bookingId, String status, String businessId);

    void onCancelClick(String bookingId, String status);

    void onBusinessClick(String businessId);

    void onOrderDetailClick(String bookingId);
}
