/*
 * Two listener methods, each receiving only an image string: one for business clicks and one for
 * gallery clicks.
 */
package garberia.xpress.interfaces;

public interface OnClickBusinessCallback {
    void onBusinessClick(String image);

    void onGalleryClick(String image);
}
