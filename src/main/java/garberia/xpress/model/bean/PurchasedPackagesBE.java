/*
 * Mutable record of a purchased package: id, name, purchase and expiry time strings, business as
 * one string, the car it applies to, and its discount entries. It is not Serializable, although
 * the PackagesDiscountBE entries it holds are.
 */
package garberia.xpress.model.bean;

import java.util.ArrayList;

public class PurchasedPackagesBE {
    private String id;
    private String name;
    /**
     * created_at and expired_at are raw strings. No expiry check or date parsing happens in this
     * class.
     */
    private String created_at;
    private String expired_at;
    /**
     * business is a single string here, whereas BookingsBE uses a Business object with an id and a
     * name.
     */
    private String business;
    private Car car;
    /**
     * Entries share the type that PurchasePackageDetailCallback.onPackageDetail takes, so this
     * list can be handed to that method directly.
     */
    private ArrayList<PackagesDiscountBE> discount;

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

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getExpired_at() {
        return expired_at;
    }

    public void setExpired_at(String expired_at) {
        this.expired_at = expired_at;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public Car getCar() {
        return car;
    }

    public void setCar(Car car) {
        this.car = car;
    }

    public ArrayList<PackagesDiscountBE> getDiscount() {
        return discount;
    }

    public void setDiscount(ArrayList<PackagesDiscountBE> discount) {
        this.discount = discount;
    }

    /**
     * A different Car type from BookingsBE.Car: it carries registration_no instead of thumbnails.
     */
    public static class Car {
        private String id;
        private String title;
        private String registration_no;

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

        public String getRegistration_no() {
            return registration_no;
        }

        public void setRegistration_no(String registration_no) {
            this.registration_no = registration_no;
        }
    }
}
