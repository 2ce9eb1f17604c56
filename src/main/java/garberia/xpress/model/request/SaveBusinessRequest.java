/*
 * Wraps one id string; same shape as BookmarkRequest but a distinct type.
 */
package garberia.xpress.model.request;

public class SaveBusinessRequest {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
