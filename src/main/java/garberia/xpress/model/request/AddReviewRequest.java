/*
 * Mutable holder for a review tied to a booking and a business: a float rating, free text, a list
 * of review points and a type string. Fields start as null, or 0.0f for rating, and nothing is
 * validated, so any float, including a negative one, is accepted.
 */
package garberia.xpress.model.request;

import java.util.ArrayList;

public class AddReviewRequest {
    private String booking;
    private String business;
    private float rating;
    private String review;
    /**
     * Set-only, with no getter here; the caller's list is kept by reference, not copied.
     */
    private ArrayList<String> review_points;
    private String type;

    public String getBooking() {
        return booking;
    }

    public void setBooking(String booking) {
        this.booking = booking;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public void setReview_points(ArrayList<String> review_points) {
        this.review_points = review_points;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
