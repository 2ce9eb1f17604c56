/*
 * Mutable notification record: title, body, creation time as a raw string and an activity string,
 * each with a getter and a setter. No value is parsed or validated here.
 */
package garberia.xpress.model.bean;

public class NotificationListBE {
    private String title;
    private String body;
    private String created_at;
    /**
     * The activity string is stored as given; this class does not interpret it.
     */
    private String activity;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }
}
