/*
 * Models a user profile as a chain of nested objects. ResponseData extends UserProfileBE and adds
 * Points and Rating, Rating points to a Booking, and the Booking holds a Car and a Business.
 * Reading the booked car's title means walking
 * getResponseData().getRating().getBooking().getCar().getTitle(). Any level may be null if it was
 * never set, so each step needs a check.
 */
package garberia.xpress.model.response;

import garberia.xpress.model.bean.UserProfileBE;

public class UserProfileResponse extends BaseResponse {
    private ResponseData responseData;

    public ResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(ResponseData responseData) {
        this.responseData = responseData;
    }

    /**
     * Inherits every UserProfileBE member, so it can be passed wherever a UserProfileBE is
     * expected.
     */
    public static class ResponseData extends UserProfileBE {
        private Points points;
        private Rating rating;

        public Points getPoints() {
            return points;
        }

        public void setPoints(Points points) {
            this.points = points;
        }

        public Rating getRating() {
            return rating;
        }

        public void setRating(Rating rating) {
            this.rating = rating;
        }
    }

    public static class Points {
        /**
         * A primitive int, so an unset count reads as 0 rather than null.
         */
        private int points;

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }
    }

    public static class Rating {
        /**
         * Has a getter but no setter here, so it reads false unless code outside this class fills
         * it.
         */
        private boolean is_rated;
        /**
         * Null when no booking is attached, so check getBooking before reading its fields.
         */
        private Booking booking;

        public boolean getIs_rated() {
            return is_rated;
        }

        public Booking getBooking() {
            return booking;
        }

        public void setBooking(Booking booking) {
            this.booking = booking;
        }
    }

    public static class Booking {
        private String id;
        /**
         * The date and time slot are plain strings; nothing here parses or checks them.
         */
        private String date;
        private String time_slot;
        private Car car;
        private Business business;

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

        public Car getCar() {
            return car;
        }

        public void setCar(Car car) {
            this.car = car;
        }

        public Business getBusiness() {
            return business;
        }

        public void setBusiness(Business business) {
            this.business = business;
        }
    }

    /**
     * Keeps only the car's title.
     */
    public static class Car {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Keeps only the business id.
     */
    public static class Business {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
