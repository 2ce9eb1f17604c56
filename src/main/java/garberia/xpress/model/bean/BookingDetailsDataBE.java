/*
 * Mutable record of one booked job: identifiers, status, schedule strings, the car, the customer's
 * requirements, insurance claim data, stage logs, delivery time and payment totals. Every nested
 * type is Serializable too, so the whole object graph can be written with Java serialization, for
 * example as an Intent extra. When Gson decodes this class with default settings, each field name,
 * including the snake_case ones, is the JSON key it maps to.
 */
package garberia.xpress.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

/** A booked job as the booking details answer it (job card, tracking, claim, payment totals). */
public class BookingDetailsDataBE implements Serializable {

    private String id;
    private String booking_no;
    private String job_no;
    private String status;
    private String date;
    private String time_slot;
    /**
     * CarDetail, InsuranceData, Log and Payment fields stay null when the source omits them, so
     * readers must null-check before reading nested values.
     */
    private CarDetail carDetail;
    /**
     * ArrayList and CustomerRequirementsBE are both Serializable; any element type added here must
     * be Serializable as well, or writing the object throws NotSerializableException.
     */
    private ArrayList<CustomerRequirementsBE> requirements;
    private InsuranceData insuranceData;
    /**
     * Logs are kept in the order they were received; nothing here sorts them by created_at.
     */
    private ArrayList<Log> logs;
    /**
     * Delivery date and time are separate raw strings; no parsing or formatting happens in this
     * class.
     */
    private String delivery_date;
    private String delivery_time;
    private Payment payment;

    public void setId(String id) {
        this.id = id;
    }

    public String getBooking_no() {
        return booking_no;
    }

    public void setBooking_no(String booking_no) {
        this.booking_no = booking_no;
    }

    public String getJob_no() {
        return job_no;
    }

    public void setJob_no(String job_no) {
        this.job_no = job_no;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime_slot(String time_slot) {
        this.time_slot = time_slot;
    }

    public CarDetail getCarDetail() {
        return carDetail;
    }

    public void setCarDetail(CarDetail carDetail) {
        this.carDetail = carDetail;
    }

    public ArrayList<CustomerRequirementsBE> getRequirements() {
        return requirements;
    }

    public void setRequirements(ArrayList<CustomerRequirementsBE> requirements) {
        this.requirements = requirements;
    }

    public InsuranceData getInsuranceData() {
        return insuranceData;
    }

    public void setInsuranceData(InsuranceData insuranceData) {
        this.insuranceData = insuranceData;
    }

    public ArrayList<Log> getLogs() {
        return logs;
    }

    public void setLogs(ArrayList<Log> logs) {
        this.logs = logs;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public Payment getPayment() {
        return payment;
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    /**
     * odometer is held as a String, so numeric comparisons need parsing first.
     */
    public static class CarDetail implements Serializable {

        private String title;
        private String registration_no;
        private String fuel_type;
        private String odometer;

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

        public String getFuel_type() {
            return fuel_type;
        }

        public void setFuel_type(String fuel_type) {
            this.fuel_type = fuel_type;
        }

        public String getOdometer() {
            return odometer;
        }

        public void setOdometer(String odometer) {
            this.odometer = odometer;
        }

    }

    /**
     * company, policy_no and status have no setters, so their values come only from decoding or
     * deserialization.
     */
    public static class InsuranceData implements Serializable {

        /**
         * A primitive boolean, so a missing value reads as false rather than null.
         */
        private boolean claim;
        private String company;
        private String policy_no;
        private String claim_no;
        private String status;

        public boolean isClaim() {
            return claim;
        }

        public void setClaim(boolean claim) {
            this.claim = claim;
        }

        public String getCompany() {
            return company;
        }

        public String getPolicy_no() {
            return policy_no;
        }

        public String getClaim_no() {
            return claim_no;
        }

        public void setClaim_no(String claim_no) {
            this.claim_no = claim_no;
        }

        public String getStatus() {
            return status;
        }

    }

    /**
     * A single tracking entry: a stage name and the time it was created, both raw strings.
     */
    public static class Log implements Serializable {

        private String stage;
        private String created_at;

        public String getStage() {
            return stage;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

    }

    /**
     * All three amounts are primitive doubles and read 0.0 when they are absent.
     */
    public static class Payment implements Serializable {

        private double total;
        private double paid_total;
        /**
         * due is stored as its own value; nothing here computes it from total and paid_total. For
         * example, total 1500 with paid_total 1000 does not by itself set due to 500.
         */
        private double due;

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public double getPaid_total() {
            return paid_total;
        }

        public void setPaid_total(double paid_total) {
            this.paid_total = paid_total;
        }

        public double getDue() {
            return due;
        }

        public void setDue(double due) {
            this.due = due;
        }

    }

}
