/*
 * Image listener: a click passes position and URL, and a detail request passes URL and caption.
 */
package garberia.xpress.interfaces;

public interface OnRealmImageClickCallback {
    void onImageClick(int position, String url);

    void onDetailClick(String url, String caption);
}
