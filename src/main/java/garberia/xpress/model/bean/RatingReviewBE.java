/*
 * Immutable review with reviewer name, avatar address, float rating, review text and creation time
 * string, all set once in the constructor.
 */
package garberia.xpress.model.bean;

public class RatingReviewBE {
    private String name;
    private String avatar_address;
    /**
     * The rating is not range-checked; whatever float the constructor receives is stored.
     */
    private float rating;
    private String review;
    private String created_at;

    public RatingReviewBE(String name, String avatar_address, float rating, String review, String created_at) {
        this.name = name;
        this.avatar_address = avatar_address;
        this.rating = rating;
        this.review = review;
        this.created_at = created_at;
    }

    public String getName() {
        return name;
    }

    public String getAvatar_address() {
        return avatar_address;
    }

    public float getRating() {
        return rating;
    }

    public String getReview() {
        return review;
    }

    public String getCreated_at() {
        return created_at;
    }
}
