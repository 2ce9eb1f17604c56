/*
 * Single-method listener that receives a notification's activity string.
 */
package garberia.xpress.interfaces;

public interface NotificationListCallback {
    void onNotificationClick(String activity);
}
