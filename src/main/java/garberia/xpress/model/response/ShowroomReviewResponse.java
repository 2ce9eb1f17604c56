/*
 * Holds a list of RatingReviewBE entries fixed at construction. It has no setter, and the getter
 * returns the same list that was passed in, so outside changes to that list show through.
 */
package garberia.xpress.model.response;

import garberia.xpress.model.bean.RatingReviewBE;

import java.util.ArrayList;

public class ShowroomReviewResponse extends BaseResponse {
    private ArrayList<RatingReviewBE> ratingReviewBES;

    public ShowroomReviewResponse(ArrayList<RatingReviewBE> ratingReviewBES) {
        this.ratingReviewBES = ratingReviewBES;
    }

    public ArrayList<RatingReviewBE> getRatingReviewBES() {
        return ratingReviewBES;
    }
}
