/*
 * Holds three strings, an id plus a date and a time_slot, all kept as plain text with no format
 * check; each stays null until its setter runs.
 */
package garberia.xpress.model.request;

public class BookingRescheduleRequest {

    private String id;
    private String date;
    private String time_slot;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime_slot() {
        return time_slot;
    }

    public void setTime_slot(String time_slot) {
        this.time_slot = time_slot;
    }

}
