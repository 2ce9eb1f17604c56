/*
 * Collects a date, a business and a booking string, a label and a list of ServiceBE entries.
 * services and label are set-only, with no getters here, and the list is kept by reference rather
 * than copied.
 */
package garberia.xpress.model.request;

import garberia.xpress.model.bean.ServiceBE;

import java.util.ArrayList;

public class GetTimeSlotRequest {

    private String date;
    private String business;
    private ArrayList<ServiceBE> services;
    private String label;
    private String booking;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setServices(ArrayList<ServiceBE> services) {
        this.services = services;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getBooking() {
        return booking;
    }

    public void setBooking(String booking) {
        this.booking = booking;
    }

}
