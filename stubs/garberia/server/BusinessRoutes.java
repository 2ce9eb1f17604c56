package garberia.server;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import garberia.xpress.model.bean.RatingReviewBE;
import garberia.xpress.model.request.AddReviewRequest;
import garberia.xpress.model.request.SaveBusinessRequest;
import garberia.xpress.model.response.BaseResponse;
import garberia.xpress.model.response.BusinessProfileResponse;
import garberia.xpress.model.response.SaveBusinessResponse;
import garberia.xpress.model.response.ShowroomReviewResponse;

/**
 * Stand-in for GarbeRia's REST backend, which can't be had: businesses (showrooms, workshops) with their profile,
 * timings and gallery, their reviews (newest first, paged) and each account's saved businesses. Seeded from
 * business.json. The business profile shares GET v3.4/profile/detail with customer profiles: CustomerRoutes' route
 * answers a business id with {@link #profile}.
 */
public final class BusinessRoutes {
    public static final int REVIEWS_PAGE_SIZE = 10;

    static final class Business {
        String id;
        BusinessProfileResponse.ResponseData profile;
        ArrayList<RatingReviewBE> reviews = new ArrayList<>();
    }

    static final class Seed {
        List<Business> businesses;
    }

    private final BackendServer server;
    private final Map<String, Business> businesses = new LinkedHashMap<>();
    private final Map<String, Set<String>> saved = new HashMap<>(); // account id -> business ids

    public BusinessRoutes(BackendServer s) {
        server = s;
        Seed seed = BackendServer.seed("business.json", Seed.class);
        for (Business b : seed.businesses) {
            businesses.put(b.id, b);
        }
        s.route("GET", "v3.4/all/reviews", req -> {
            Business b = business(req.query("id"));
            return BackendServer.ok(new ShowroomReviewResponse(req.page(b.reviews, REVIEWS_PAGE_SIZE)), "Reviews");
        });
        s.route("POST", "v3.4/business/bookmark", req -> {
            Accounts.Account user = req.user();
            Business b = business(req.body(SaveBusinessRequest.class).getId());
            Set<String> mine = saved.computeIfAbsent(user.id, k -> new HashSet<>());
            boolean nowSaved = !mine.remove(b.id);
            if (nowSaved) {
                mine.add(b.id);
            }
            return BackendServer.ok(new SaveBusinessResponse(nowSaved),
                    nowSaved ? b.profile.getName() + " saved" : b.profile.getName() + " removed from saved");
        });
        s.route("POST", "v3.4/user/review/add", req -> {
            Accounts.Account user = req.user();
            AddReviewRequest review = req.body(AddReviewRequest.class);
            if (review.getRating() < 1 || review.getRating() > 5) {
                throw new ApiError(400, "Please give a rating from 1 to 5");
            }
            Business b = business(review.getBusiness());
            if ("service".equals(review.getType())) {
                markBookingRated(user, review);
            }
            b.reviews.add(0, new RatingReviewBE(user.name == null ? "GarbeRia user" : user.name, user.avatar,
                    review.getRating(), review.getReview(), BackendServer.day(new Date())));
            return BackendServer.ok(new BaseResponse(), "Thank you for your review");
        });
    }

    /**
     * GET v3.4/profile/detail for a business id (the route is CustomerRoutes', shared with customer profiles): the
     * profile as this account sees it (saved or not, rating from its reviews), or null if no such business.
     */
    public BusinessProfileResponse profile(String id, Accounts.Account viewer) {
        Business b = id == null ? null : businesses.get(id);
        if (b == null) {
            return null;
        }
        BusinessProfileResponse.ResponseData data = BackendServer.copy(b.profile, BusinessProfileResponse.ResponseData.class);
        data.setIs_bookmarked(saved.getOrDefault(viewer.id, new HashSet<>()).contains(id));
        float sum = 0;
        for (RatingReviewBE r : b.reviews) {
            sum += r.getRating();
        }
        data.setTotal_rating(b.reviews.isEmpty() ? 0 : Math.round(sum * 10 / b.reviews.size()) / 10f);
        return BackendServer.ok(new BusinessProfileResponse(data), "Business profile");
    }

    /** The profile data of a business as seeded (name, contact, address ...), or null; for other areas. */
    public BusinessProfileResponse.ResponseData businessProfile(String id) {
        Business b = id == null ? null : businesses.get(id);
        return b == null ? null : b.profile;
    }

    private Business business(String id) throws ApiError {
        Business b = id == null ? null : businesses.get(id);
        if (b == null) {
            throw new ApiError(404, "Business not found");
        }
        return b;
    }

    /** A service review is for one of the account's bookings (404 otherwise), which is then rated. */
    private void markBookingRated(Accounts.Account user, AddReviewRequest review) throws ApiError {
        server.part(BookingRoutes.class).booking(user, review.getBooking()).rated = true;
    }
}
