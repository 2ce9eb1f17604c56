/*
 * Single listener that passes a row position along with the user's id and type strings.
 */
package garberia.xpress.interfaces;

public interface UserClickCallback {
    void onUserClick(int position, String id, String type);
}
