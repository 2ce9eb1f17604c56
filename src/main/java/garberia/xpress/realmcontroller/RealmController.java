/*
 * Wraps the app's Realm database in one class of read, update and delete methods for users, car
 * stock, bookings, booking categories, selected booking data, offers, products, cart rows and tax
 * records. Reader methods open the default Realm instance and return live RealmResults, RealmList
 * or managed objects without closing it, so the results stay valid and auto-updating on the
 * calling thread. Writer methods open the default instance, look up the target row, change it
 * inside a transaction and close the instance again. The class holds no fields, so no call order
 * is needed beyond a row being stored before a method that updates it.
 */
package garberia.xpress.realmcontroller;

import android.os.AsyncTask;

import garberia.xpress.model.realm.BookingCategoryRealm;
import garberia.xpress.model.realm.BookingDetailRealm;
import garberia.xpress.model.realm.BookingRealm;
import garberia.xpress.model.realm.CarStockRealm;
import garberia.xpress.model.realm.EstimateTaxCalculationRealm;
import garberia.xpress.model.realm.MediaRealm;
import garberia.xpress.model.realm.OffersRealm;
import garberia.xpress.model.realm.ProductCartRealm;
import garberia.xpress.model.realm.ProductsRealm;
import garberia.xpress.model.realm.SelectedBookingDataRealm;
import garberia.xpress.model.realm.UserRealm;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * Stateless: every method fetches its own Realm instance, so separate RealmController objects
 * behave the same.
 */
public class RealmController {

    /**
     * User Detail
     */
    public UserRealm getUserDetail(String type) {
        // findFirst returns null when no user has this type, so callers must check the result.
        return Realm.getDefaultInstance().where(UserRealm.class).equalTo("type", type).findFirst();
    }

    public RealmResults<MediaRealm> getGalleryMedia(String internalType){
        // The returned results are live and refresh after later writes to MediaRealm rows.
        return Realm.getDefaultInstance().where(MediaRealm.class).equalTo("internalType", internalType).findAll();
    }


    /**
     * Removes every user whose type field matches, not just the first; with the Boolean overload
     * below, a null literal argument is ambiguous and will not compile.
     */
    public void deleteUserDetail(final String type) {
        Realm realm = Realm.getDefaultInstance();
        // executeTransaction commits when execute returns and cancels the transaction if it
        // throws, so a failed delete leaves the rows unchanged.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<UserRealm> query = realm.where(UserRealm.class).equalTo("type", type);
                RealmResults<UserRealm> result = query.findAll();
                result.deleteAllFromRealm();
            }
        });
        // Closing here is safe because nothing from this instance is returned to the caller.
        realm.close();
    }

    public UserRealm getUserLoggedDetail(boolean isLoggedIn) {
        // Passing true yields the current session's user row; if several match, findFirst returns
        // only the first one.
        return Realm.getDefaultInstance().where(UserRealm.class).equalTo("isLoggedIn", isLoggedIn).findFirst();
    }

    /**
     * Expects a user with isLoggedIn true to exist; with none, findFirst returns null and the
     * setter call throws a NullPointerException.
     */
    public void updateEmail(String email) {
        final Realm fastInsertRealm = Realm.getDefaultInstance();
        UserRealm user = fastInsertRealm.where(UserRealm.class).equalTo("isLoggedIn", true).findFirst();
        fastInsertRealm.beginTransaction();
        user.setEmail(email);
        fastInsertRealm.commitTransaction();
        fastInsertRealm.close();
    }

    /**
     * Only the seven social-link getters of userReal are read, so it can be an unmanaged object;
     * its values are copied onto the stored logged-in user, which must exist.
     */
    public void updateSocialLink(UserRealm userReal) {
        final Realm fastInsertRealm = Realm.getDefaultInstance();
        UserRealm user = fastInsertRealm.where(UserRealm.class).equalTo("isLoggedIn", true).findFirst();
        fastInsertRealm.beginTransaction();
        user.setInstagram(userReal.getInstagram());
        user.setFacebook(userReal.getFacebook());
        user.setGoogle(userReal.getGoogle());
        user.setLinkedIn(userReal.getLinkedIn());
        user.setTwitter(userReal.getTwitter());
        user.setWeb(userReal.getWeb());
        user.setYoutube(userReal.getYoutube());
        fastInsertRealm.commitTransaction();
        fastInsertRealm.close();
    }

    /**
     * Writes the number to the contactNo field of the logged-in user, which must exist.
     */
    public void updateMobile(String mobile) {
        final Realm fastInsertRealm = Realm.getDefaultInstance();
        UserRealm user = fastInsertRealm.where(UserRealm.class).equalTo("isLoggedIn", true).findFirst();
        fastInsertRealm.beginTransaction();
        user.setContactNo(mobile);
        fastInsertRealm.commitTransaction();
        fastInsertRealm.close();
    }


    /**
     * Same lookup and single-field write as updateEmail, on the username field.
     */
    public void updateUsername(String username) {
        final Realm fastInsertRealm = Realm.getDefaultInstance();
        UserRealm user = fastInsertRealm.where(UserRealm.class).equalTo("isLoggedIn", true).findFirst();
        fastInsertRealm.beginTransaction();
        user.setUsername(username);
        fastInsertRealm.commitTransaction();
        fastInsertRealm.close();
    }

    /**
     * Stores the given url as the logged-in user's avatar value.
     */
    public void updateAvatar(String url) {
        final Realm fastInsertRealm = Realm.getDefaultInstance();
        UserRealm user = fastInsertRealm.where(UserRealm.class).equalTo("isLoggedIn", true).findFirst();
        fastInsertRealm.beginTransaction();
        user.setAvatar(url);
        fastInsertRealm.commitTransaction();
        fastInsertRealm.close();
    }

    /**
     * Both fields change in one transaction, so readers never see the new name with the old
     * overview.
     */
    public void updateProfile(String firstName, String overView) {
        final Realm fastInsertRealm = Realm.getDefaultInstance();
        UserRealm user = fastInsertRealm.where(UserRealm.class).equalTo("isLoggedIn", true).findFirst();
        fastInsertRealm.beginTransaction();
        user.setName(firstName);
        user.setOverview(overView);

        fastInsertRealm.commitTransaction();
        fastInsertRealm.close();
    }

    public void updateCover(String url) {
        final Realm fastInsertRealm = Realm.getDefaultInstance();
        UserRealm user = fastInsertRealm.where(UserRealm.class).equalTo("isLoggedIn", true).findFirst();
        fastInsertRealm.beginTransaction();
        fastInsertRealm.commitTransaction();
        fastInsertRealm.close();
    }

    /**
     * Deletes every UserRealm row regardless of type or login flag.
     */
    public void clearUser() {
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(UserRealm.class);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Unlike the String overload, matches on the login flag, so passing true removes the logged-in
     * user rows.
     */
    public void deleteUserDetail(final Boolean loggedIn) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<UserRealm> query = realm.where(UserRealm.class).equalTo("isLoggedIn", loggedIn);
                RealmResults<UserRealm> result = query.findAll();
                result.deleteAllFromRealm();
            }
        });
        realm.close();
    }

    /**
     * Car Stock Section
     */
    public RealmResults<CarStockRealm> getCarStock(String type) {
        // Newest first: rows are filtered by internalType and ordered by createdDate descending.
        return Realm.getDefaultInstance().where(CarStockRealm.class)
                .equalTo("internalType", type)
                .findAllSorted("createdDate", Sort.DESCENDING);
    }

    /**
     * Same filter as getCarStock but in storage order, without sorting cost.
     */
    public RealmResults<CarStockRealm> getCarStockWithoutSort(String type) {
        return Realm.getDefaultInstance().where(CarStockRealm.class)
                .equalTo("internalType", type).findAll();

    }

    public CarStockRealm getCarStockById(String type, String id) {
        // Both the internalType and the id must match; null when either differs.
        return Realm.getDefaultInstance().where(CarStockRealm.class)
                .equalTo("internalType", type).equalTo("id", id).findFirst();
    }

    public void clearCarStock(final String type) {
        // The deletion runs on a background thread, so this method returns before rows are removed
        // and an immediate getCarStock may still see them.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // Realm instances cannot cross threads, so the background task opens and closes
                // its own instance.
                Realm realm = Realm.getDefaultInstance();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmQuery<CarStockRealm> query = realm.where(CarStockRealm.class).equalTo("internalType", type);
                        RealmResults<CarStockRealm> result = query.findAll();
                        result.deleteAllFromRealm();
                    }
                });
                realm.close();
            }
        });
    }


    /**
     * Finds the car by id alone, regardless of internalType; the car must exist or getMedia
     * throws.
     */
    public void addCarImage(String id, String imageId, String url) {
        final Realm fastInsertRealm = Realm.getDefaultInstance();
        CarStockRealm carStockRealm = fastInsertRealm.where(CarStockRealm.class).equalTo("id", id).findFirst();
        carStockRealm.getMedia().where().findAll();

        RealmList<MediaRealm> mediaRealms = carStockRealm.getMedia();
        fastInsertRealm.beginTransaction();
        // The new MediaRealm is unmanaged; adding it to the managed list inside the open
        // transaction copies it into the database.
        MediaRealm mediaRealm = new MediaRealm();
        mediaRealm.setPath(url);
        mediaRealm.setId(imageId);
        mediaRealms.add(mediaRealm);
        fastInsertRealm.commitTransaction();
        fastInsertRealm.close();
    }

    /**
     * Car must match both id and internalType, or the setter is called on null and throws.
     */
    public void updateCarsPublishStatus(String id, Boolean status, String type) {
        final Realm fastInsertRealm = Realm.getDefaultInstance();
        CarStockRealm car = fastInsertRealm.where(CarStockRealm.class)
                .equalTo("id", id).equalTo("internalType", type).findFirst();
        fastInsertRealm.beginTransaction();
        car.setPublish(status);
        fastInsertRealm.commitTransaction();
        fastInsertRealm.close();
    }

    /**
     * Stores the url as the car's RC image value; same id and type lookup as
     * updateCarsPublishStatus.
     */
    public void updateRcAddress(String id, String url, String type) {
        final Realm fastInsertRealm = Realm.getDefaultInstance();
        CarStockRealm car = fastInsertRealm.where(CarStockRealm.class)
                .equalTo("id", id).equalTo("internalType", type).findFirst();
        fastInsertRealm.beginTransaction();
        car.setRcImg(url);
        fastInsertRealm.commitTransaction();
        fastInsertRealm.close();
    }

    /**
     * Same lookup, writing the insurance image value instead.
     */
    public void updateInsuranceAddress(String id, String url, String type) {
        final Realm fastInsertRealm = Realm.getDefaultInstance();
        CarStockRealm car = fastInsertRealm.where(CarStockRealm.class)
                .equalTo("id", id).equalTo("internalType", type).findFirst();
        fastInsertRealm.beginTransaction();
        car.setInsuranceImg(url);
        fastInsertRealm.commitTransaction();
        fastInsertRealm.close();
    }

    /**
     * Does nothing when no car has this id.
     */
    public void removeCar(String carId) {
        final Realm fastRealm = Realm.getDefaultInstance();

        CarStockRealm car = fastRealm.where(CarStockRealm.class)
                .equalTo("id", carId).findFirst();

        // getDefaultInstance on one thread shares transaction state with the caller's instance, so
        // if the caller already holds a transaction, beginTransaction would throw; the delete is
        // then silently skipped.
        if (car != null && !fastRealm.isInTransaction()) {
            fastRealm.beginTransaction();
            car.deleteFromRealm();
            fastRealm.commitTransaction();
        }
        fastRealm.close();
    }

    /**
     * Sets the bookmark flag on the car matched by id and internalType, which must exist.
     */
    public void updateCarsBookmark(String id, Boolean status, String type) {
        final Realm fastInsertRealm = Realm.getDefaultInstance();
        CarStockRealm car = fastInsertRealm.where(CarStockRealm.class)
                .equalTo("id", id).equalTo("internalType", type).findFirst();
        fastInsertRealm.beginTransaction();
        car.setBookmarked(status);
        fastInsertRealm.commitTransaction();
        fastInsertRealm.close();
    }

    /**
     * Both flags change in one transaction; for example (false, true) leaves the car approved but
     * unpublished with no moment where only one flag has changed.
     */
    public void updateCarsStatus(String id, boolean publish, boolean adminApproved) {
        final Realm fastInsertRealm = Realm.getDefaultInstance();
        CarStockRealm car = fastInsertRealm.where(CarStockRealm.class)
                .equalTo("id", id).findFirst();
        // Skipped entirely when a transaction is already open on this thread, so neither flag
        // changes; the car must exist whenever this branch runs.
        if (!fastInsertRealm.isInTransaction()){
            fastInsertRealm.beginTransaction();
            car.setPublish(publish);
            car.setAdminApproved(adminApproved);
            fastInsertRealm.commitTransaction();
        }
        fastInsertRealm.close();
    }

    /**
     * Searches only inside this car's media list, so an image id belonging to another car is not
     * deleted.
     */
    public void deleteCarImage(String carId, String imageId) {
        final Realm fastInsertRealm = Realm.getDefaultInstance();
        CarStockRealm carStockRealm = fastInsertRealm.where(CarStockRealm.class).equalTo("id", carId).findFirst();
        // The car must exist, otherwise getMedia is called on null.
        MediaRealm mediaRealm = carStockRealm.getMedia().where().equalTo("id", imageId).findFirst();

        if (mediaRealm != null) {
            if (!fastInsertRealm.isInTransaction()) {
                fastInsertRealm.beginTransaction();
                // Deleting the object removes it from the database and from every RealmList
                // holding it, including the car's media list.
                mediaRealm.deleteFromRealm();
                fastInsertRealm.commitTransaction();
            }
        }
        fastInsertRealm.close();
    }

    /**
     * Booking Section
     */
    public RealmResults<BookingRealm> getBookings() {
        // Returns every booking with no filter or ordering.
        return Realm.getDefaultInstance().where(BookingRealm.class).findAll();
    }

    public RealmList<BookingDetailRealm> getBookingsById(String bookingId) {
        // Returns the booking's list of BookingDetailRealm entries, or null when no booking has
        // this id.
        BookingRealm bookingRealm = Realm.getDefaultInstance().where(BookingRealm.class).equalTo("bookingId", bookingId).findFirst();
        if (bookingRealm != null)
            return bookingRealm.getSelectedBookingDataRealms();
        else
            return null;
    }

    /**
     * Expects a booking with this id; otherwise the setter throws on null.
     */
    public void updateBookingStatus(String bookingId, String status) {
        Realm fastInsertRealm = Realm.getDefaultInstance();
        BookingRealm bookingRealm = fastInsertRealm.where(BookingRealm.class).equalTo("bookingId", bookingId).findFirst();
        fastInsertRealm.beginTransaction();
        bookingRealm.setStatus(status);
        fastInsertRealm.commitTransaction();
        fastInsertRealm.close();
    }

    /**
     * Date and time slot are written together so a reschedule never stores one without the other.
     */
    public void updateBookingSchedule(String bookingId, String date, String slot) {
        Realm fastInsertRealm = Realm.getDefaultInstance();
        BookingRealm bookingRealm = fastInsertRealm.where(BookingRealm.class).equalTo("bookingId", bookingId).findFirst();
        fastInsertRealm.beginTransaction();
        bookingRealm.setDated(date);
        bookingRealm.setTimeSlot(slot);
        fastInsertRealm.commitTransaction();
        fastInsertRealm.close();
    }

    /**
     * Removes every BookingRealm row.
     */
    public void clearBookings() {
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(BookingRealm.class);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Offers Section
     */
    public RealmResults<OffersRealm> getOffers(String type) {
        // Filters offers on their type field; empty results, not null, when none match.
        return Realm.getDefaultInstance().where(OffersRealm.class).equalTo("type", type).findAll();
    }

    public void clearOffers() {
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(OffersRealm.class);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Offers are keyed by offerId here; the offer must exist or setLiked throws.
     */
    public void updateOfferLike(String id, boolean like) {
        final Realm fastInsertRealm = Realm.getDefaultInstance();
        OffersRealm offersRealm = fastInsertRealm.where(OffersRealm.class).equalTo("offerId", id).findFirst();
        fastInsertRealm.beginTransaction();
        offersRealm.setLiked(like);
        fastInsertRealm.commitTransaction();
        fastInsertRealm.close();
    }

    /**
     * Booking Category Section
     */
    public RealmResults<BookingCategoryRealm> getBookingCategory() {
        // Returns every category, selected or not.
        return Realm.getDefaultInstance().where(BookingCategoryRealm.class).findAll();
    }

    public RealmResults<BookingCategoryRealm> getBookingSelectedCategory() {
        // Returns only categories whose isSelected flag is true.
        return Realm.getDefaultInstance().where(BookingCategoryRealm.class).equalTo("isSelected", true).findAll();
    }

    public BookingCategoryRealm getBookingCategoryByTag(String tag) {
        return Realm.getDefaultInstance().where(BookingCategoryRealm.class).equalTo("tag", tag).findFirst();
    }

    /**
     * Sets the chosen category's flag and cost, then gives every other category the opposite flag.
     * With tags A, B, C and call (A, true, 50): A is selected with cost 50, B and C are
     * deselected. With (A, false, 50): A is deselected and B and C become selected.
     */
    public void updateBookingCategorySelected(String tag, Boolean isSelected, float cost) {
        Realm fastInsertRealm = Realm.getDefaultInstance();
        BookingCategoryRealm bookingCategoryRealm = fastInsertRealm.where(BookingCategoryRealm.class).equalTo("tag", tag).findFirst();
        // Excluding the tag keeps the loop below from overwriting the value just written to the
        // target.
        RealmResults<BookingCategoryRealm> allCategory = fastInsertRealm.where(BookingCategoryRealm.class).notEqualTo("tag", tag).findAll();
        // An unknown tag skips this step, but the loop still flips every other category.
        if (bookingCategoryRealm != null) {
            try {
                fastInsertRealm.beginTransaction();
                bookingCategoryRealm.setSelected(isSelected);
                bookingCategoryRealm.setCost(cost);
                fastInsertRealm.commitTransaction();
            } catch (Exception ignored) {
            }
        }
        // Each category is written in its own transaction, so a failure partway through leaves
        // earlier categories already changed.
        for (int i = 0; i < allCategory.size(); i++) {
            fastInsertRealm.beginTransaction();
            allCategory.get(i).setSelected(!isSelected);
            fastInsertRealm.commitTransaction();
        }
        fastInsertRealm.close();
    }

    /**
     * Removes every BookingCategoryRealm row.
     */
    public void clearBookingCategory() {
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(BookingCategoryRealm.class);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Booking Selected Data Section
     */
    public void clearBookingData() {
        // Removes every SelectedBookingDataRealm row, whatever its tag.
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(SelectedBookingDataRealm.class);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Removes every selected booking row whose tag matches, leaving other tags untouched.
     */
    public void clearBookingDataByTag(final String tag) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<SelectedBookingDataRealm> query = realm.where(SelectedBookingDataRealm.class)
                        .equalTo("tag", tag);
                RealmResults<SelectedBookingDataRealm> result = query.findAll();
                result.deleteAllFromRealm();
            }
        });
        realm.close();
    }

    /**
     * Deletes all selected booking rows with this id, so duplicates sharing an id are all removed.
     */
    public void removeSelectedData(final String id) {

        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<SelectedBookingDataRealm> query = realm.where(SelectedBookingDataRealm.class)
                        .equalTo("id", id);
                RealmResults<SelectedBookingDataRealm> result = query.findAll();
                result.deleteAllFromRealm();
            }
        });
        realm.close();
    }

    /**
     * A missing id is a no-op, and any exception during the write is swallowed, so the caller gets
     * no failure signal.
     */
    public void updateQuantity(String id, int quantity) {
        Realm fastInsertRealm = Realm.getDefaultInstance();
        SelectedBookingDataRealm bookingDataRealm = fastInsertRealm.where(SelectedBookingDataRealm.class).equalTo("id", id).findFirst();
        if (bookingDataRealm != null) {
            try {
                fastInsertRealm.beginTransaction();
                bookingDataRealm.setQuantity(quantity);
                fastInsertRealm.commitTransaction();
            } catch (Exception ignored) {
            }
        }
        fastInsertRealm.close();
    }

    /**
     * Live results for one tag; empty rather than null when the tag has no rows.
     */
    public RealmResults<SelectedBookingDataRealm> getSelectedBookingData(String tag) {
        return Realm.getDefaultInstance().where(SelectedBookingDataRealm.class).equalTo("tag", tag).findAll();
    }

    public RealmResults<SelectedBookingDataRealm> getBookingData() {
        // Returns every selected booking row across all tags.
        return Realm.getDefaultInstance().where(SelectedBookingDataRealm.class).findAll();
    }

    /**
     * Products Section
     */
    public RealmResults<ProductsRealm> getProducts(String type) {
        // Products are filtered on their random field, not on a type field.
        return Realm.getDefaultInstance().where(ProductsRealm.class).equalTo("random", type).findAll();
    }

    /**
     * Matches on the same random field that getProducts filters by, deleting all rows with that
     * value.
     */
    public void removeProducts(final String productId) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<ProductsRealm> query = realm.where(ProductsRealm.class).equalTo("random", productId);
                RealmResults<ProductsRealm> result = query.findAll();
                result.deleteAllFromRealm();
            }
        });
        realm.close();
    }

    /**
     * Removes every ProductsRealm row.
     */
    public void clearProduct() {
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(ProductsRealm.class);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Cart Section
     **/
    public RealmResults<ProductCartRealm> getCart() {
        // Returns every cart row with no filter or ordering.
        return Realm.getDefaultInstance().where(ProductCartRealm.class).findAll();
    }

    /**
     * Removes every ProductCartRealm row.
     */
    public void clearCart() {
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(ProductCartRealm.class);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * A missing cart row is a no-op, and exceptions during the write are swallowed.
     */
    public void updateCartQuantity(String id, int quantity) {
        Realm fastInsertRealm = Realm.getDefaultInstance();
        ProductCartRealm cartRealm = fastInsertRealm.where(ProductCartRealm.class).equalTo("id", id).findFirst();
        if (cartRealm != null) {
            try {
                fastInsertRealm.beginTransaction();
                cartRealm.setQuantity(quantity);
                fastInsertRealm.commitTransaction();
            } catch (Exception ignored) {
            }
        }
        fastInsertRealm.close();
    }

    public ProductCartRealm getCartdata(String id) {
        // Null when no cart row has this id.
        return Realm.getDefaultInstance().where(ProductCartRealm.class).equalTo("id", id).findFirst();
    }

    /**
     * Cart rows are matched on their id field; all matches are deleted.
     */
    public void removeCartData(final String productId) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<ProductCartRealm> query = realm.where(ProductCartRealm.class).equalTo("id", productId);
                RealmResults<ProductCartRealm> result = query.findAll();
                result.deleteAllFromRealm();
            }
        });
        realm.close();
    }

    public RealmResults<EstimateTaxCalculationRealm> getGSTInfo(String tag) {
        // The tag argument is compared with the tax field of each record.
        return Realm.getDefaultInstance().where(EstimateTaxCalculationRealm.class).equalTo("tax", tag).findAll();
    }

    /**
     * Removes every EstimateTaxCalculationRealm row.
     */
    public void clearGSTInfo() {
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(EstimateTaxCalculationRealm.class);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Unlike updateCarsPublishStatus, matches by id only and does nothing when the car is missing
     * or a transaction is already open.
     */
    public void updatePublishedStatus(String carId, boolean isPublished) {
        final Realm fastRealm = Realm.getDefaultInstance();

        CarStockRealm car = fastRealm.where(CarStockRealm.class)
                .equalTo("id", carId).findFirst();

        if (car != null && !fastRealm.isInTransaction()) {
            fastRealm.beginTransaction();
            car.setPublish(isPublished);
            fastRealm.commitTransaction();
        }
        fastRealm.close();
    }


    /**
     * Matches the car by id only; the car must exist, since getMedia is called before any null
     * check.
     */
    public void addGarageCarImage(String carId, String imageId, String path) {
        final Realm fastInsertRealm = Realm.getDefaultInstance();
        CarStockRealm car = fastInsertRealm.where(CarStockRealm.class)
                .equalTo("id", carId).findFirst();
        RealmList<MediaRealm> media = car.getMedia();
        // The image is skipped when the car has no media list or the thread is already inside a
        // transaction, so callers get no confirmation it was stored.
        if (media != null && !fastInsertRealm.isInTransaction()) {
        fastInsertRealm.beginTransaction();
            MediaRealm mediaRealm = new MediaRealm();
            mediaRealm.setId(imageId);
            mediaRealm.setPath(path);
            // Adding the unmanaged MediaRealm inside the transaction copies it into the database
            // as part of the car's media.
            media.add(mediaRealm);
        fastInsertRealm.commitTransaction();
        }
        fastInsertRealm.close();
    }
}
