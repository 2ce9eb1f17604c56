/*
 * Booking listener: one method receives a label and a package string, the other takes no
 * arguments.
 */
package garberia.xpress.interfaces;

public interface PurchasedPackageBookCallback {
    void onBookNowClick(String label, String forPackage);

    void onBookCategoryClick();
}
