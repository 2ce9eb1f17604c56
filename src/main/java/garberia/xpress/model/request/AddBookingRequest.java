/*
 * Mutable booking request carrying car and business values, a label, a package choice, the
 * selected ServiceBE services, requirements, address, payment and status text, convenience, date,
 * time slot, transaction id and charges. It implements Serializable so that a filled instance can
 * be written out whole. Writing it out succeeds only if every ServiceBE in services is
 * serializable too.
 */
package garberia.xpress.model.request;

import garberia.xpress.model.bean.ServiceBE;

import java.io.Serializable;
import java.util.ArrayList;

public class AddBookingRequest implements Serializable {

    private String car;
    private String business;
    private String label;
    private String packages;
    /**
     * packages and forPackage are separate strings, each set on its own, and nothing here ties one
     * to the other.
     */
    private String forPackage;
    /**
     * Primitive flag that stays false until setFromCategory(true) is called; its getter is named
     * getFromCategory rather than isFromCategory.
     */
    private boolean fromCategory;
    /**
     * setServices stores the caller's list reference itself, so later changes made through that
     * same list show up here.
     */
    private ArrayList<ServiceBE> services;
    private String requirements;
    private String address;
    /**
     * payment_mode, payment_status, status, transaction_id and charges have setters only, so they
     * can be filled but not read back through this class.
     */
    private String payment_mode;
    private String payment_status;
    private String status;
    private String convenience;
    private String date;
    private String time_slot;
    private String transaction_id;
    /**
     * Held as a String, so the caller converts any numeric charge to text before calling
     * setCharges.
     */
    private String charges;

    public String getCar() {
        return car;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPackages() {
        return packages;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public String getForPackage() {
        return forPackage;
    }

    public void setForPackage(String forPackage) {
        this.forPackage = forPackage;
    }

    public boolean getFromCategory() {
        return fromCategory;
    }

    public void setFromCategory(boolean fromCategory) {
        this.fromCategory = fromCategory;
    }

    public ArrayList<ServiceBE> getServices() {
        return services;
    }

    public void setServices(ArrayList<ServiceBE> services) {
        this.services = services;
    }

    public String getRequirements() {
        return requirements;
    }

    public void setRequirements(String requirements) {
        this.requirements = requirements;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public void setPayment_status(String payment_status) {
        this.payment_status = payment_status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getConvenience() {
        return convenience;
    }

    public void setConvenience(String convenience) {
        this.convenience = convenience;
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

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public void setCharges(String charges) {
        this.charges = charges;
    }

}
