/*
 * Extends BaseResponse with two ServiceBE lists, gst and total amounts and an approved flag. gst
 * and total are independent doubles: nothing here derives total from the lists or from gst, both
 * default to 0.0, and approved defaults to false.
 */
package garberia.xpress.model.response;

import garberia.xpress.model.bean.ServiceBE;
import java.util.ArrayList;

/** Booked services and the workshop's estimate of a booking. */
public class BookingDetailsResponse extends BaseResponse {

    private ArrayList<ServiceBE> services;
    private ArrayList<ServiceBE> estimate;
    /**
     * double amounts can carry binary rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004, so round
     * before display or comparison.
     */
    private double gst;
    private double total;
    private boolean approved;

    public ArrayList<ServiceBE> getServices() {
        return services;
    }

    public void setServices(ArrayList<ServiceBE> services) {
        this.services = services;
    }

    public ArrayList<ServiceBE> getEstimate() {
        return estimate;
    }

    public void setEstimate(ArrayList<ServiceBE> estimate) {
        this.estimate = estimate;
    }

    public double getGst() {
        return gst;
    }

    public void setGst(double gst) {
        this.gst = gst;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public boolean isApproved() {
        return approved;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

}
