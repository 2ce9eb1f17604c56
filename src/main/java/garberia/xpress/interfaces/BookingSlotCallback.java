/*
 * Listener for choosing a time slot, with its availability, or a convenience option with its
 * charges and message.
 */
package garberia.xpress.interfaces;

public interface BookingSlotCallback {
    void onSlotClick(Boolean available, String time);

    void onConvenienceClick(Boolean isAddress, String convenience, int charges, String message);
}
