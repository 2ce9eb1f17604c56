/*
 * Drives the business-profile screens of the app under Robolectric against the in-process test
 * server, and checks both what they show and which intents they start. The helpers add
 * BusinessFragment to a fresh MainActivity for a business id, wait until the profile and its
 * reviews have arrived, then idle the main looper so the lists can lay out. list() gives a
 * RecyclerView a fixed size so that its view holders exist for clicks and rebinding. Tests read
 * the server's records through server.part(...) to confirm that taps reached the backend. The last
 * tests create a booking over HTTP, mark it Delivered, and follow HomeActivity into the
 * after-service review.
 */
package garberia.xpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;

import garberia.server.BookingRoutes;
import garberia.server.BusinessRoutes;
import garberia.xpress.adapters.orders.BookingReviewPointsAdapter;
import garberia.xpress.model.realm.UserRealm;
import garberia.xpress.realmcontroller.RealmController;
import garberia.xpress.model.bean.GalleryBE;
import garberia.xpress.utils.Constant;
import garberia.xpress.view.activity.BookingReviewActivity;
import garberia.xpress.view.activity.GalleryActivity;
import garberia.xpress.view.activity.HomeActivity;
import garberia.xpress.view.activity.MainActivity;
import garberia.xpress.view.fragment.ZoomInOutImageFragment;
import garberia.xpress.view.fragment.business.BusinessFragment;

/** Business profile, bookmark, gallery, reviews and the after-service review. */
public class BusinessTest extends AppTestBase {
    /**
     * Business ids seeded on the test server. As the assertions show, OKHLA has a category list,
     * chat, gallery, overview and more than five reviews, while SPEEDY has none of these.
     */
    static final String OKHLA = "biz-garberia-okhla", SPEEDY = "biz-speedy-motors";

    /**
     * Replaced on every addBusiness call, so text() and snackbar() always read from the page
     * opened last.
     */
    MainActivity activity;

    /** Adds the business page as CarSalesListFragment/FavCarListFragment do. */
    private void addBusiness(String id) {
        // setup() runs the activity through create, start and resume, so a fragment can be added
        // at once.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString(Constant.KEY_ID, id);
        // The tag "ShowroomFragment" is the one other tests look up in the support fragment
        // manager to reach this page and its child fragments.
        activity.addFragment(new BusinessFragment(), "ShowroomFragment", true, false, bundle, activity.currentFrameId);
    }

    /** Opens the business page and waits for profile and reviews. */
    private View openBusiness(String id) {
        addBusiness(id);
        // The profile and the reviews arrive as separate results, so the wait checks both. Waiting
        // on the title alone would let the asserts read a page whose review list has no adapter
        // yet.
        assertTrue(waitFor(() -> activity.findViewById(R.id.title) != null && ((TextView) activity.findViewById(R.id.title)).length() > 0
                && ((RecyclerView) activity.findViewById(R.id.review_rating_list)).getAdapter() != null));
        // An adapter being set does not mean its rows are laid out, so the looper is idled once
        // more after the wait.
        settle();
        return activity.findViewById(R.id.main_layout);
    }

    /** Lets the frames run (layout of lists, AsyncTask results). */
    private void settle() {
        // Five rounds of 20 ms each, which is 100 ms of main-looper time. Work posted during one
        // round runs in a later round.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String snackbar() {
        TextView t = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        // Returns null while no snackbar is in the activity's view tree;
        // tapsOnAProfileThatDidNotLoadDoNothing waits on exactly that.
        return t == null ? null : t.getText().toString();
    }

    private static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // A RecyclerView that has never been measured and laid out has no children, so
        // findViewHolderForAdapterPosition and getChildAt would give null. An exact width of 1080
        // and a height of at most 4000 leaves room for many rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    @Test
    public void profileShowsDetailsTimingsGalleryAndFirstReviews() {
        View page = openBusiness(OKHLA);
        assertEquals("GarbeRia Xpress Okhla", text(R.id.title));
        // (the list's own ", " gets another space from the fragment's replace)
        assertEquals("Car Service, Car Wash, Denting & Painting", text(R.id.showroom_category).replaceAll(" +", " "));
        assertEquals("B-42, Okhla Industrial Area Phase 2, New Delhi 110020", text(R.id.showroom_location));
        assertEquals("@garberia.okhla", text(R.id.garberia_url));
        assertEquals("4.5/5", text(R.id.garberia_rating));
        assertEquals("24 X 7 Assistance: Yes", text(R.id.assistance));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_description).getVisibility());
        Spinner timings = page.findViewById(R.id.showroom_timing);
        // One spinner entry per weekday, with Monday first.
        assertEquals(7, timings.getAdapter().getCount());
        assertEquals("Monday - 09:00 AM-07:00 PM", timings.getAdapter().getItem(0));
        assertEquals("Sun - Closed", timings.getAdapter().getItem(6));
        assertEquals(3, list(page, R.id.showroom_gallery_list).getAdapter().getItemCount());
        // page 0 holds 10 reviews: five are shown, the rest behind "all reviews"
        assertEquals(5, list(page, R.id.review_rating_list).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.all_reviews).getVisibility());
        // a row that showed a reviewer's picture, reused for a review without one, shows the placeholder
        RecyclerView reviews = list(page, R.id.review_rating_list);
        // Child 0 holds position 0. Binding it again to position 1 imitates the RecyclerView
        // reusing a row for another review.
        RecyclerView.ViewHolder reused = reviews.getChildViewHolder(reviews.getChildAt(0));
        ImageView avatar = reused.itemView.findViewById(R.id.user_img);
        // The red ColorDrawable stands for the previous reviewer's picture; binding must replace
        // it.
        avatar.setImageDrawable(new ColorDrawable(Color.RED));
        reviews.getAdapter().bindViewHolder(reused, 1);
        assertFalse(avatar.getDrawable() instanceof ColorDrawable);

        // a business without category list, chat, gallery or overview
        page = openBusiness(SPEEDY);
        // Compared without the space clean-up used for OKHLA, since a single category has no list
        // separator.
        assertEquals("Used Car Showroom", text(R.id.showroom_category));
        assertEquals(View.GONE, page.findViewById(R.id.showroom_chat).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.layout_gallery).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_description).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.all_reviews).getVisibility());
        assertEquals("Tue - Closed", ((Spinner) page.findViewById(R.id.showroom_timing)).getAdapter().getItem(1));
    }

    @Test
    public void saveFlipsBetweenSavedAndSaveAndTheProfileKeepsIt() {
        View page = openBusiness(OKHLA);
        assertEquals("Save", text(R.id.txt_save));
        // The label changes only once the bookmark request has been answered, so the check waits
        // instead of reading the label right away.
        page.findViewById(R.id.showroom_save).performClick();
        assertTrue(waitFor(() -> "Saved".equals(text(R.id.txt_save))));
        assertEquals("GarbeRia Xpress Okhla saved", snackbar());

        // the flag is the server's: a new visit shows it saved, another tap unsaves
        page = openBusiness(OKHLA);
        assertEquals("Saved", text(R.id.txt_save));
        page.findViewById(R.id.showroom_save).performClick();
        assertTrue(waitFor(() -> "Save".equals(text(R.id.txt_save))));
        assertEquals("GarbeRia Xpress Okhla removed from saved", snackbar());
        // Reads the profile straight from the server's route object, confirming that the unsave
        // reached the backend and not just the label.
        assertFalse(server.part(BusinessRoutes.class).profile(OKHLA, user).getResponseData().getIs_bookmarked());
    }

    @Test
    public void navigateShareChatAndCallBuildTheirIntents() throws InterruptedException {
        View page = openBusiness(OKHLA);
        page.findViewById(R.id.showroom_navigate).performClick();
        // getNextStartedActivity returns the oldest intent not yet read and removes it, so each
        // tap's intent is read right after that tap.
        Intent maps = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", maps.getPackage());
        // The maps link carries the destination as "latitude,longitude (business name)", and the
        // intent is aimed at the maps app's package.
        assertEquals("http://maps.google.com/maps?daddr=28.5355,77.2773 (GarbeRia Xpress Okhla)", maps.getData().toString());

        page.findViewById(R.id.showroom_share).performClick();
        // Share starts a chooser, and the real share intent is nested in its EXTRA_INTENT extra.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id=com.garberia.xpress"));

        Thread.sleep(1100); // a chat tap within a second of the last (or of opening) is dropped
        page.findViewById(R.id.showroom_chat).performClick();
        assertEquals("https://api.whatsapp.com/send?phone=+919810012345", shadowOf(activity).getNextStartedActivity().getData().toString());

        page.findViewById(R.id.showroom_call).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9810012345", dial.getData().toString());
    }

    @Test
    public void tapsOnAProfileThatDidNotLoadDoNothing() {
        // An id the server does not know, so the profile request fails and a snackbar reports it.
        addBusiness("biz-none");
        assertTrue(waitFor(() -> snackbar() != null));
        activity.findViewById(R.id.showroom_navigate).performClick();
        activity.findViewById(R.id.showroom_cover).performClick();
        settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With no child fragments, the cover tap did not open the zoom.
        assertEquals(0, activity.getSupportFragmentManager().findFragmentByTag("ShowroomFragment").getChildFragmentManager().getFragments().size());
    }

    @Test
    public void coverTapOpensTheZoom() {
        View page = openBusiness(OKHLA);
        page.findViewById(R.id.showroom_cover).performClick();
        settle();
        Fragment business = activity.getSupportFragmentManager().findFragmentByTag("ShowroomFragment");
        // The zoom is a dialog fragment in the business fragment's child manager, not in the
        // activity's manager.
        ZoomInOutImageFragment zoom = (ZoomInOutImageFragment) business.getChildFragmentManager().findFragmentByTag("ImageZoomFragment");
        assertNotNull(zoom);
        assertEquals("https://cdn.garberia.example/business/okhla/cover.jpg", zoom.getArguments().getString(Constant.KEY_IMAGES));
        assertEquals("cover", zoom.getArguments().getString(Constant.KEY_TYPE));
        assertTrue(zoom.getDialog().isShowing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void galleryTapOpensTheGalleryAndAnImageOpensTheZoom() {
        View page = openBusiness(OKHLA);
        RecyclerView gallery = list(page, R.id.showroom_gallery_list);
        // The tap is on position 1, yet GalleryActivity receives all three images.
        gallery.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), intent.getComponent().getClassName());
        ArrayList<GalleryBE> images = (ArrayList<GalleryBE>) intent.getSerializableExtra(Constant.KEY_IMAGES);
        assertEquals(3, images.size());

        // Starts GalleryActivity with the very intent the tap produced.
        GalleryActivity galleryActivity = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        assertEquals("Gallery", ((TextView) galleryActivity.findViewById(R.id.title)).getText().toString());
        RecyclerView all = list(galleryActivity.findViewById(android.R.id.content), R.id.post_images);
        assertEquals(3, all.getAdapter().getItemCount());
        all.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle();
        // In GalleryActivity the zoom lives in the activity's own fragment manager, since there is
        // no enclosing fragment.
        ZoomInOutImageFragment zoom = (ZoomInOutImageFragment) galleryActivity.getSupportFragmentManager().findFragmentByTag("ImageZoomFragment");
        assertEquals("https://cdn.garberia.example/business/okhla/paint-booth.jpg", zoom.getArguments().getString(Constant.KEY_IMAGES));
    }

    @Test
    public void allReviewsPagesOnScroll() {
        View page = openBusiness(OKHLA);
        page.findViewById(R.id.all_reviews).performClick();
        // The reviews fragment is added and filled asynchronously, so the wait covers both the
        // fragment existing and its list having an adapter.
        assertTrue(waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ShowroomReviewsFragment") != null
                && ((RecyclerView) activity.getSupportFragmentManager().findFragmentByTag("ShowroomReviewsFragment").getView()
                .findViewById(R.id.reviews_list)).getAdapter() != null));
        View reviews = activity.getSupportFragmentManager().findFragmentByTag("ShowroomReviewsFragment").getView();
        assertEquals("GarbeRia Xpress Okhla", ((TextView) reviews.findViewById(R.id.title)).getText().toString());
        RecyclerView list = reviews.findViewById(R.id.reviews_list);
        // Ten rows, which is one full first page.
        assertEquals(10, list.getAdapter().getItemCount());
        // reviews come 10 a page: scrolling down brings page 1 (12 seeded), then the list ends
        list.scrollBy(0, 100000);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() > 10));
        int all = list.getAdapter().getItemCount();
        // The bound allows for at most one more page of up to ten reviews.
        assertTrue(all <= 20);
        list.scrollBy(0, 100000);
        // assertFalse(waitFor(...)) passes only if waitFor gives up. In other words, the second
        // scroll must add no rows in the time waitFor allows.
        assertFalse(waitFor(() -> list.getAdapter().getItemCount() != all));
    }

    @Test
    public void writtenReviewNeedsARatingAndThenAppearsFirst() throws Exception {
        // SPEEDY starts with two reviews and a total of 3.5, which makes the new rating's effect
        // on the average easy to see.
        View page = openBusiness(SPEEDY);
        page.findViewById(R.id.rate_showroom).performClick();
        settle();
        View form = activity.getSupportFragmentManager().findFragmentByTag("AddShowroomReviewFragment").getView();
        assertEquals("Speedy Motors", ((TextView) form.findViewById(R.id.title)).getText().toString());
        ((EditText) form.findViewById(R.id.review)).setText("Quick test drive, clear papers.");
        form.findViewById(R.id.submit).performClick();
        settle();
        // Submitting without stars is stopped in the app. The next line checks that the server
        // total is still 3.5.
        assertEquals("Please give a rating", snackbar());
        assertEquals(3.5f, server.part(BusinessRoutes.class).profile(SPEEDY, user).getResponseData().getTotal_rating(), 0f);

        ((RatingBar) form.findViewById(R.id.business_rating)).setRating(5);
        form.findViewById(R.id.submit).performClick();
        // The form fragment is removed only after the review has been posted.
        assertTrue(waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("AddShowroomReviewFragment") == null));

        // pull to refresh on the profile: the new review is first and counts in the rating (4 + 3 + 5) / 3
        SwipeRefreshLayout refresh = page.findViewById(R.id.swipeRefreshLayout);
        // setRefreshing(true) does not call the OnRefreshListener. The private mListener field is
        // therefore read by reflection and its onRefresh called directly, just as a swipe would.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        assertTrue(waitFor(() -> "4.0".equals(text(R.id.total_ratings))));
        RecyclerView reviews = list(page, R.id.review_rating_list);
        assertTrue(waitFor(() -> reviews.getAdapter().getItemCount() == 3));
        // Forces a rebind so that the holder at position 0, laid out again by list(), shows the
        // refreshed first review.
        reviews.getAdapter().notifyDataSetChanged();
        View first = list(page, R.id.review_rating_list).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Test User", ((TextView) first.findViewById(R.id.name)).getText().toString());
        assertEquals("Quick test drive, clear papers.", ((TextView) first.findViewById(R.id.review)).getText().toString());
    }

    private BookingReviewActivity reviewScreen(String booking, String business) {
        // KEY_ID carries the booking id and KEY_TYPE the business id. The car name and start date
        // fill the screen's header.
        Intent intent = new Intent().putExtra(Constant.KEY_ID, booking).putExtra(Constant.KEY_TYPE, business)
                .putExtra(Constant.Key_Name, "Maruti Swift VXI").putExtra(Constant.KEY_START_DATE, "2026-12-01 10:00 AM");
        return Robolectric.buildActivity(BookingReviewActivity.class, intent).setup().get();
    }

    private static ArrayList<String> reasons(BookingReviewActivity screen) {
        // Measures and lays out the reasons list so that each position has a view holder to read.
        RecyclerView list = list(screen.findViewById(android.R.id.content), R.id.rating_points_list);
        ArrayList<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each reason row's item view is itself the CheckBox, and its text is the reason
            // label.
            labels.add(((CheckBox) list.findViewHolderForAdapterPosition(i).itemView).getText().toString());
        }
        return labels;
    }

    @Test
    public void reasonsSwitchAtFourStarsAndTicksDoNotCarryOver() {
        BookingReviewActivity screen = reviewScreen("booking-x", OKHLA);
        RatingBar stars = screen.findViewById(R.id.booking_rating);
        View playStore = screen.findViewById(R.id.play_store);

        // Below four stars the negative reasons are listed and the store link is hidden.
        stars.setRating(3);
        assertEquals("[Delayed Pick-up, Delayed Service, Poor Service, Incorrect Invoicing]", reasons(screen).toString());
        assertEquals(View.GONE, playStore.getVisibility());
        RecyclerView list = screen.findViewById(R.id.rating_points_list);
        // Position 2 is "Poor Service" in the negative list above.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        BookingReviewPointsAdapter negative = (BookingReviewPointsAdapter) list.getAdapter();
        assertTrue(negative.isNegative);
        // mListBoolean holds the tick state for each position.
        assertTrue(negative.mListBoolean.get(2));

        stars.setRating(4);
        assertEquals("[Polite and professional team, Latest Technologies, User-friendly Apps, Value for Money]", reasons(screen).toString());
        assertEquals(View.VISIBLE, playStore.getVisibility());
        BookingReviewPointsAdapter positive = (BookingReviewPointsAdapter) list.getAdapter();
        assertFalse(positive.isNegative);
        // The tick state is read by position, so position 2 after the switch must come back
        // unticked.
        assertFalse("a tick on Poor Service must not become User-friendly Apps", positive.mListBoolean.get(2));

        // no stars is not allowed: the bar goes back to one star, negative reasons
        stars.setRating(0);
        // Zero stars is turned back into one star, which falls in the negative range.
        assertEquals(1f, stars.getRating(), 0f);
        assertTrue(((BookingReviewPointsAdapter) list.getAdapter()).isNegative);
    }

    /** A finished (Delivered) service booking of the test user at AutoFix, booked through the booking endpoint. */
    private BookingRoutes.Booking finishedBooking() throws Exception {
        // Request body: business, date, time slot, car, and one service with quantity 1.
        String json = "{\"business\":\"biz-autofix-gurugram\",\"date\":\"2026-11-03\",\"time_slot\":\"12:30 PM\","
                + "\"car\":\"car-demo\",\"services\":[{\"id\":\"svc-battery\",\"quantity\":1}]}";
        // Posted with OkHttp straight to the local server, using the user's bearer token, so the
        // booking exists before HomeActivity starts.
        okhttp3.Request request = new okhttp3.Request.Builder().url("http://127.0.0.1:" + garberia.server.BackendServer.PORT + "/v3.4/user/booking/add")
                .header("Authorization", "Bearer " + user.token)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), json)).build();
        assertEquals(200, new okhttp3.OkHttpClient().newCall(request).execute().code());
        BookingRoutes bookings = server.part(BookingRoutes.class);
        // get(0) takes the user's first booking, which is the only one this test makes.
        BookingRoutes.Booking booking = bookings.bookingsOf(user).get(0);
        // The Delivered status is what leads HomeActivity to ask for a review.
        bookings.setStatus(user, booking.id, "Delivered");
        return booking;
    }

    /** Starts HomeActivity, waits for its profile, and returns the BookingReviewActivity intent it started, or null. */
    private Intent homeAsksForReview() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A one-slot array so the lambda passed to waitFor can store the intent it finds.
        Intent[] review = new Intent[1];
        waitFor(() -> {
            // Reads every intent started so far on each poll and keeps the last one for
            // BookingReviewActivity.
            for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && BookingReviewActivity.class.getName().equals(i.getComponent().getClassName())) {
                    review[0] = i;
                }
            }
            UserRealm me = new RealmController().getUserLoggedDetail(true);
            // Stops once a review intent is found, or once the logged-in user stored in Realm
            // shows user.coins. That coin value shows the profile has been saved. Tests change
            // user.coins before each call (7, then 8), so a row left by an earlier call cannot end
            // the wait early.
            return review[0] != null || me != null && String.valueOf(user.coins).equals(me.getTotalCoins());
        });
        // Idles the looper, then reads again for a review intent started after the profile
        // arrived.
        settle();
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && BookingReviewActivity.class.getName().equals(i.getComponent().getClassName())) {
                review[0] = i;
            }
        }
        return review[0];
    }

    @Test
    public void finishedBookingIsReviewedOnceAfterService() throws Exception {
        BookingRoutes.Booking booking = finishedBooking();
        user.coins = 7;
        Intent intent = homeAsksForReview();
        assertNotNull(intent);
        assertEquals(booking.id, intent.getStringExtra(Constant.KEY_ID));
        assertEquals("biz-autofix-gurugram", intent.getStringExtra(Constant.KEY_TYPE));

        BookingReviewActivity screen = Robolectric.buildActivity(BookingReviewActivity.class, intent).setup().get();
        ((RatingBar) screen.findViewById(R.id.booking_rating)).setRating(2);
        RecyclerView list = list(screen.findViewById(android.R.id.content), R.id.rating_points_list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((EditText) screen.findViewById(R.id.comment)).setText("Car came back a day late.");
        // Back is ignored on this screen: the review has to be submitted.
        screen.onBackPressed();
        assertFalse("back does not skip the review", screen.isFinishing());
        screen.findViewById(R.id.submit).performClick();
        assertTrue(waitFor(screen::isFinishing));

        assertTrue(booking.rated);
        // The only review for this business has 2 stars, so its total is 2.
        assertEquals(2f, server.part(BusinessRoutes.class).profile("biz-autofix-gurugram", user).getResponseData().getTotal_rating(), 0f);
        user.coins = 8;
        assertNull("a rated booking is not asked again", homeAsksForReview());
    }
}
