/*
 * Drives the home flow against the test server. It covers HomeActivity's first load of the profile
 * into Realm, the refresh of a refused token, the home buttons and the My Account sheet. It also
 * covers how MainActivity turns a screen name into a fragment, its back stack, restoring after
 * recreation, and the paged notification list. Launches are read in order from Robolectric's
 * record of started intents, so each click is checked before the next one is made. The helper
 * screen confirms that the target is MainActivity and returns which screen was asked for; open
 * builds a MainActivity and drains the main looper.
 */
package garberia.xpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;


import garberia.server.AuthRoutes;
import garberia.server.BookingRoutes;
import garberia.xpress.model.realm.UserRealm;
import garberia.xpress.realmcontroller.RealmController;
import garberia.xpress.storage.PreferenceManager;
import garberia.xpress.utils.Constant;
import garberia.xpress.utils.Utility;
import garberia.xpress.view.activity.BookingReviewActivity;
import garberia.xpress.view.activity.HomeActivity;
import garberia.xpress.view.activity.LoginActivity;
import garberia.xpress.view.activity.MainActivity;
import garberia.xpress.view.fragment.MyAccountFragment;
import garberia.xpress.view.fragment.NotificationListFragment;

/** Home start, home entries, My Account sheet, MainActivity, notifications. */
public class HomeTest extends AppTestBase {

    /**
     * The application context builds explicit intents and reads the saved token from preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Fails unless the intent targets MainActivity, then returns its KEY_FRAGMENT extra, which
     * names the screen to show.
     */
    private static String screen(Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(Constant.KEY_FRAGMENT);
    }

    @Test
    public void homeLoadsTheProfileIntoRealmSendsTheFcmTokenAndAsksForAReview() {
        // The server user holds 40 coins, and the wait below expects Realm to store them as the
        // string "40".
        user.coins = 40;
        // A placed booking with listing "booking" and status Ready is what this test expects to
        // trigger the review prompt. Its date, slot, car and business are set so they can be
        // matched against the review intent's extras.
        BookingRoutes.Booking done = server.part(BookingRoutes.class).placeOrder(user, 1200);
        done.listing = "booking";
        done.status = "Ready";
        done.date = "2026-12-09";
        done.slot = "10:00 AM";
        done.car = "Honda City";
        done.business = "biz-garberia-okhla";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // The profile lands in Realm and the FCM token reaches the server asynchronously, so one
        // wait covers both: a non-null fcmToken on the server user shows that the token was sent.
        assertTrue(waitFor(() -> {
            UserRealm me = new RealmController().getUserLoggedDetail(true);
            return me != null && "40".equals(me.getTotalCoins()) && user.fcmToken != null;
        }));
        assertEquals(user.email, new RealmController().getUserLoggedDetail(true).getEmail());
        // With no notifications, the count badge stays hidden.
        assertEquals(View.GONE, home.findViewById(R.id.notification_count).getVisibility());

        Intent review = shadowOf(home).getNextStartedActivity();
        assertEquals(BookingReviewActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(done.id, review.getStringExtra(Constant.KEY_ID));
        // The start date extra is the booking's date and slot joined by one space.
        assertEquals("2026-12-09 10:00 AM", review.getStringExtra(Constant.KEY_START_DATE));
        assertEquals("Honda City", review.getStringExtra(Constant.Key_Name));
        assertEquals("biz-garberia-okhla", review.getStringExtra(Constant.KEY_TYPE));
    }

    @Test
    public void aRefusedTokenIsRefreshedByUserIdAndHomeRestarts() {
        // Logging out on the server invalidates the token the app holds, so home's first request
        // is refused.
        server.accounts.logout(user);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // Home finishes and starts a new HomeActivity after getting a fresh token. Both the
        // in-memory token and the saved preference must then equal the server's new token.
        assertTrue(waitFor(home::isFinishing));
        assertEquals(HomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(user.token, Utility.getAuthToken());
        // The preference write is awaited separately because it may land later than the in-memory
        // token.
        assertTrue(waitFor(() -> user.token.equals(PreferenceManager.getInstance().getStringPreference(context, Constant.SP_TOKEN))));
    }

    @Test
    public void homeEntriesAndTheBellOpenTheirScreens() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(home);

        home.findViewById(R.id.book_service).performClick();
        assertEquals(Constant.FRAGMENT_SERVICE_CATEGORY, screen(shadow.getNextStartedActivity()));
        home.findViewById(R.id.used_cars).performClick();
        assertEquals(Constant.FRAGMENT_CAR_SALE, screen(shadow.getNextStartedActivity()));
        home.findViewById(R.id.notification_btn).performClick();
        assertEquals(Constant.FRAGMENT_NOTIFICATION, screen(shadow.getNextStartedActivity()));
    }

    @Test
    public void myAccountSheetShowsTheReferralCodeOpensScreensRequestsAChatAndLogsOut() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(home);
        // entries and screens are parallel arrays: the click on entries[i] must open screens[i].
        int[] entries = {R.id.my_orders, R.id.my_garage, R.id.my_packages, R.id.my_profile, R.id.my_wallet, R.id.settings};
        String[] screens = {Constant.FRAGMENT_ORDERS, Constant.FRAGMENT_GARAGE, Constant.FRAGMENT_PACKAGE,
                Constant.FRAGMENT_CUSTOMER_PROFILE, Constant.FRAGMENT_WALLET, Constant.FRAGMENT_SETTINGS};
        for (int i = 0; i < entries.length; i++) {
            // A fresh sheet is opened for every entry.
            openSheet(home).getView().findViewById(entries[i]).performClick();
            assertEquals(screens[i], screen(shadow.getNextStartedActivity()));
        }

        MyAccountFragment sheet = openSheet(home);
        // Chat support is checked by counting the server's chat leads before and after the click,
        // expecting exactly one more.
        int leads = server.part(AuthRoutes.class).chatLeads().size();
        sheet.getView().findViewById(R.id.chat_support).performClick();
        assertTrue(waitFor(() -> server.part(AuthRoutes.class).chatLeads().size() == leads + 1));

        // Logout must clear the server token, finish home, start LoginActivity and clear the saved
        // token.
        sheet.getView().findViewById(R.id.logout).performClick();
        assertTrue(waitFor(home::isFinishing));
        assertNull(user.token);
        assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(waitFor(() -> "".equals(PreferenceManager.getInstance().getStringPreference(context, Constant.SP_TOKEN))));
    }

    /** Opens the sheet and waits for its referral code (so no answer comes after it is closed). */
    private MyAccountFragment openSheet(HomeActivity home) {
        home.findViewById(R.id.profile_btn).performClick();
        // Draining the main looper commits the sheet's fragment transaction before it is looked up
        // by tag.
        shadowOf(Looper.getMainLooper()).idle();
        MyAccountFragment sheet = (MyAccountFragment) home.getSupportFragmentManager().findFragmentByTag("MyAccountFragment");
        TextView code = sheet.getView().findViewById(R.id.referral_code);
        assertTrue(waitFor(() -> code.getText().toString().contains(user.referralCode)));
        return sheet;
    }

    @Test
    public void mainActivityOpensTheNamedScreenAndBackPopsItsStack() {
        // screens and classes are parallel: each screen name must put the fragment with the
        // matching simple class name into currentFrameId.
        String[] screens = {Constant.FRAGMENT_CAR_SALE, Constant.FRAGMENT_ORDERS, Constant.FRAGMENT_GARAGE,
                Constant.FRAGMENT_PACKAGE, Constant.FRAGMENT_CUSTOMER_PROFILE, Constant.FRAGMENT_WALLET,
                Constant.FRAGMENT_SETTINGS, Constant.FRAGMENT_NOTIFICATION};
        String[] classes = {"CarSalesListFragment", "MyOrdersFragment", "MyGarageFragment", "PurchasedPackagesFragment",
                "CustomerProfileFragment", "WalletFragment", "SettingsFragment", "NotificationListFragment"};
        for (int i = 0; i < screens.length; i++) {
            MainActivity main = open(screens[i]);
            Fragment shown = main.getSupportFragmentManager().findFragmentById(main.currentFrameId);
            assertEquals(classes[i], shown.getClass().getSimpleName());
        }

        // booking starts with the car picker; a user without cars goes on to add one, for a booking
        MainActivity booking = open(Constant.FRAGMENT_SERVICE_CATEGORY);
        assertTrue(waitFor(() -> booking.getSupportFragmentManager().findFragmentById(booking.currentFrameId) != null));
        Fragment addCar = booking.getSupportFragmentManager().findFragmentById(booking.currentFrameId);
        assertEquals("AddCarFragment", addCar.getClass().getSimpleName());
        // The add-car screen receives CAR_TYPES[1] as its car type argument.
        assertEquals(Constant.CAR_TYPES[1], addCar.getArguments().getString(Constant.KEY_CAR_TYPE));

        MainActivity main = open(Constant.FRAGMENT_NOTIFICATION);
        // A second fragment is pushed so that the first back press pops it and shows the
        // notification list again. The second back press, with one screen left, finishes the
        // activity.
        main.addFragment(new Fragment(), "Second", true, false, null, main.currentFrameId);
        shadowOf(Looper.getMainLooper()).idle();
        main.onBackPressed();
        assertTrue(main.getSupportFragmentManager().findFragmentById(main.currentFrameId) instanceof NotificationListFragment);
        main.onBackPressed();
        assertTrue(main.isFinishing());

        MainActivity paid = open(Constant.FRAGMENT_NOTIFICATION);
        // Clearing the stack of a MainActivity that holds only one screen finishes it.
        paid.clearStackLocal();
        assertTrue(paid.isFinishing());
    }

    @Test
    public void aRecreatedActivityKeepsTheOneScreenItRestores() {
        // After a recreate, each activity must hold exactly one back stack entry, so a restored
        // screen is not added a second time.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().recreate().get();
        assertEquals(1, home.getSupportFragmentManager().getBackStackEntryCount());
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(context, MainActivity.class).putExtra(Constant.KEY_FRAGMENT, Constant.FRAGMENT_WALLET)).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    private MainActivity open(String fragment) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(context, MainActivity.class).putExtra(Constant.KEY_FRAGMENT, fragment)).setup().get();
        // Draining the main looper commits the first fragment transaction, so currentFrameId
        // already holds the screen when callers look.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void notificationsArePagedAndNoneShowsAsEmpty() {
        // With no notifications yet, the empty text must become visible.
        MainActivity empty = open(Constant.FRAGMENT_NOTIFICATION);
        assertTrue(waitFor(() -> empty.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE));

        AuthRoutes auth = server.part(AuthRoutes.class);
        // Twelve notifications are created, each naming the wallet screen as its target.
        for (int i = 1; i <= 12; i++) {
            auth.notify(user, "Offer " + i, "Body " + i, Constant.FRAGMENT_WALLET);
        }
        MainActivity main = open(Constant.FRAGMENT_NOTIFICATION);
        RecyclerView list = main.findViewById(R.id.notification_list);
        // The first page holds 10 of the 12, so the empty text is hidden.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10));
        assertEquals(View.GONE, main.findViewById(R.id.empty_text).getVisibility());

        // Scrolling 2000 pixels reaches the end of the list, which loads the other 2 for a total
        // of 12.
        list.scrollBy(0, 2000);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 12));

        // The list scrolls back so that row 0 is laid out, because findViewByPosition returns null
        // for rows that are not laid out.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getLayoutManager().findViewByPosition(0);
        // Clicking a row opens the screen that its notification named.
        row.findViewById(R.id.main_layout).performClick();
        assertEquals(Constant.FRAGMENT_WALLET, screen(shadowOf(main).getNextStartedActivity()));
    }
}
