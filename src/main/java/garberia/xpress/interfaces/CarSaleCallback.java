/*
 * Each action is keyed by string ids. onTitleClick also passes the row position, and onChatClick
 * passes a contact number together with the car id.
 */
package garberia.xpress.interfaces;

/**
 * Row actions of the used-car lists (CarSaleAdapter).
 */
public interface CarSaleCallback {

    void onShareButtonClick(String name, String id, String imageUrl);

    void onTitleClick(int position, String title, String id);

    void onPublisherClick(String carId, String publisherId, String userType);

    void onFavButtonClick(String carId);

    void onChatClick(String number, String carId);
}
