/*
 * Pairs a booking id with a list of service strings; the list is stored and returned by reference,
 * so edits made through getServices change this object's contents.
 */
package garberia.xpress.model.request;

import java.util.ArrayList;

public class ServiceApproveRequest {

    private String booking;
    private ArrayList<String> services;

    public String getBooking() {
        return booking;
    }

    public void setBooking(String booking) {
        this.booking = booking;
    }

    public ArrayList<String> getServices() {
        return services;
    }

    public void setServices(ArrayList<String> services) {
        this.services = services;
    }

}
