/*
 * Realm-stored summary of one order: its identifiers, status, vehicle, schedule, money fields,
 * business and address, plus a linked list of BookingDetailRealm lines. Plain getters and setters
 * move each value in and out. Nothing here computes totals, so price, paidTotal, discount and due
 * are kept exactly as the setters received them.
 */
package garberia.xpress.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;

/** A row of "my orders": a service booking or a product order, as stored for the list. */
public class BookingRealm extends RealmObject {

    /**
     * bookingId, shortId and job_no are three separate identifiers held as text, and none of them
     * is derived from another here.
     */
    private String bookingId;
    private String shortId;
    private String job_no;
    private String listing;
    private String status;
    private String vehicleTitle;
    private String carId;
    private String carImage;
    private String dated;
    private String timeSlot;
    /**
     * price, garbeRiaCash, paidTotal and discount are primitive doubles that read 0.0 when never
     * set, whereas pickupAmount and due are boxed and read null.
     */
    private double price;
    private Double pickupAmount;
    private double garbeRiaCash;
    private double paidTotal;
    private String coupon;
    /**
     * discount_type is kept as text beside the numeric discount; this class never applies it, so
     * how discount is read is left to the code using it.
     */
    private String discount_type;
    private double discount;
    /**
     * Boxed: getDue returns null when due is unset, and unboxing that null into a double throws
     * NullPointerException.
     */
    private Double due;
    private String convenience;
    private String businessName;
    private String businessId;
    private String address;
    /**
     * Linked BookingDetailRealm rows that make up the order; setSelectedBookingDataRealms assigns
     * the whole list in one call.
     */
    private RealmList<BookingDetailRealm> selectedBookingDataRealms;

    public String getBookingId() {
        return bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public String getShortId() {
        return shortId;
    }

    public void setShortId(String shortId) {
        this.shortId = shortId;
    }

    public String getJob_no() {
        return job_no;
    }

    public void setJob_no(String job_no) {
        this.job_no = job_no;
    }

    public String getListing() {
        return listing;
    }

    public void setListing(String listing) {
        this.listing = listing;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVehicleTitle() {
        return vehicleTitle;
    }

    public void setVehicleTitle(String vehicleTitle) {
        this.vehicleTitle = vehicleTitle;
    }

    /**
     * carId and garbeRiaCash can only be written; this class offers no getter for either.
     */
    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarImage() {
        return carImage;
    }

    public void setCarImage(String carImage) {
        this.carImage = carImage;
    }

    public String getDated() {
        return dated;
    }

    public void setDated(String dated) {
        this.dated = dated;
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * May return null, because pickupAmount is boxed and has no default.
     */
    public Double getPickupAmount() {
        return pickupAmount;
    }

    public void setPickupAmount(Double pickupAmount) {
        this.pickupAmount = pickupAmount;
    }

    public void setGarbeRiaCash(double garbeRiaCash) {
        this.garbeRiaCash = garbeRiaCash;
    }

    public double getPaidTotal() {
        return paidTotal;
    }

    public void setPaidTotal(double paidTotal) {
        this.paidTotal = paidTotal;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public Double getDue() {
        return due;
    }

    public void setDue(Double due) {
        this.due = due;
    }

    public String getConvenience() {
        return convenience;
    }

    public void setConvenience(String convenience) {
        this.convenience = convenience;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public RealmList<BookingDetailRealm> getSelectedBookingDataRealms() {
        return selectedBookingDataRealms;
    }

    public void setSelectedBookingDataRealms(RealmList<BookingDetailRealm> selectedBookingDataRealms) {
        this.selectedBookingDataRealms = selectedBookingDataRealms;
    }

}
