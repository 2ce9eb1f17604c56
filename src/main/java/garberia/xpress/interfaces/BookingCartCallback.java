/*
 * Cart row listener that changes a quantity or removes an entry, each keyed by an id string.
 */
package garberia.xpress.interfaces;

public interface BookingCartCallback {
    void updateQuantity(String id, int qty);

    void removeFromCart(String id);
}
