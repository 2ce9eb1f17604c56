/*
 * Mutable record for one row in the orders list. It holds the numbers that identify a booking or
 * an order, the car, schedule, convenience choice, status, payment breakdown, business,
 * outstanding due, and either service lines or product items plus an address. Unlike
 * BookingDetailsDataBE it does not implement Serializable, so it cannot be passed as a
 * Serializable extra. When Gson decodes it with default settings, each field name is the JSON key.
 */
package garberia.xpress.model.bean;

import garberia.xpress.model.bean.Product.ProductBE;
import java.util.ArrayList;

/** One row of "my orders": a service booking (listing "booking") or a product order (listing "order"). */
public class BookingsBE {

    private String listing;
    private String id;
    /**
     * job_no, booking_no and order_no are independent strings; nothing here derives one from
     * another or checks which of them is set.
     */
    private String job_no;
    private String booking_no;
    private String order_no;
    /**
     * Car, Payment, Business and Due are nested objects that stay null when missing, so each needs
     * a null check before its getters are used.
     */
    private Car car;
    private String date;
    private String time_slot;
    private String convenience;
    private String status;
    /**
     * The payment breakdown for this row.
     */
    private Payment payment;
    private Business business;
    /**
     * Due wraps a single nullable Double. Reading the amount can therefore hit null at two levels:
     * the Due object itself and its value.
     */
    private Due due;
    /**
     * Service lines and product items are kept as separate lists, of ServiceBE and ProductBE, and
     * either may be null.
     */
    private ArrayList<ServiceBE> services;
    private ArrayList<ProductBE> items;
    private BookingAddressBE address;

    public String getListing() {
        return listing;
    }

    public void setListing(String listing) {
        this.listing = listing;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJob_no() {
        return job_no;
    }

    public void setJob_no(String job_no) {
        this.job_no = job_no;
    }

    public String getBooking_no() {
        return booking_no;
    }

    public void setBooking_no(String booking_no) {
        this.booking_no = booking_no;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public Car getCar() {
        return car;
    }

    public void setCar(Car car) {
        this.car = car;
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

    public String getConvenience() {
        return convenience;
    }

    public void setConvenience(String convenience) {
        this.convenience = convenience;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Payment getPayment() {
        return payment;
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    public Business getBusiness() {
        return business;
    }

    public void setBusiness(Business business) {
        this.business = business;
    }

    public Due getDue() {
        return due;
    }

    public void setDue(Due due) {
        this.due = due;
    }

    public ArrayList<ServiceBE> getServices() {
        return services;
    }

    public void setServices(ArrayList<ServiceBE> services) {
        this.services = services;
    }

    public ArrayList<ProductBE> getItems() {
        return items;
    }

    public void setItems(ArrayList<ProductBE> items) {
        this.items = items;
    }

    public BookingAddressBE getAddress() {
        return address;
    }

    public void setAddress(BookingAddressBE address) {
        this.address = address;
    }

    /**
     * A reduced car view: id, title and a list of GalleryBE thumbnails.
     */
    public static class Car {

        private String id;
        private String title;
        /**
         * Thumbnails can be null or empty; code that reads the first entry must check this.
         */
        private ArrayList<GalleryBE> thumbnails;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public ArrayList<GalleryBE> getThumbnails() {
            return thumbnails;
        }

        public void setThumbnails(ArrayList<GalleryBE> thumbnails) {
            this.thumbnails = thumbnails;
        }

    }

    /**
     * A mix of primitive and boxed amounts: the boxed ones can be null to mean absent, while the
     * primitives read 0.0 when missing.
     */
    public static class Payment {

        private double total;
        /**
         * pick_up_charges and convenience_charges are boxed Double. Unboxing a null value into a
         * double throws NullPointerException.
         */
        private Double pick_up_charges;
        private Double convenience_charges;
        /**
         * garberia_cash and paid_total are primitive doubles and default to 0.0.
         */
        private double garberia_cash;
        private double paid_total;
        private String coupon;
        /**
         * discount_type is a raw string, kept alongside the numeric discount; nothing in this
         * class applies it to total.
         */
        private String discount_type;
        private double discount;

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public Double getPick_up_charges() {
            return pick_up_charges;
        }

        public void setPick_up_charges(Double pick_up_charges) {
            this.pick_up_charges = pick_up_charges;
        }

        public Double getConvenience_charges() {
            return convenience_charges;
        }

        public void setConvenience_charges(Double convenience_charges) {
            this.convenience_charges = convenience_charges;
        }

        public double getGarberia_cash() {
            return garberia_cash;
        }

        public void setGarberia_cash(double garberia_cash) {
            this.garberia_cash = garberia_cash;
        }

        public double getPaid_total() {
            return paid_total;
        }

        public void setPaid_total(double paid_total) {
            this.paid_total = paid_total;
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

    }

    /**
     * Only the business id and name, as opposed to a full business record.
     */
    public static class Business {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    public static class Due {

        /**
         * Boxed Double, so an absent due stays null instead of reading as 0.0.
         */
        private Double due;

        public Double getDue() {
            return due;
        }

        public void setDue(Double due) {
            this.due = due;
        }

    }

}
