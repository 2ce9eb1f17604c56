/*
 * Checks the purchased-packages screens of MainActivity against the test server that the base
 * class provides. A test first buys a package for the base class's user through the customer
 * routes, then opens MainActivity on the package fragment through an intent extra and lays out
 * each RecyclerView so that its rows exist as child views. openBenefits goes from a package row's
 * Details button to the benefit rows of the detail fragment, and the tests click Book Now there to
 * check which booking fragment opens and what arguments it gets. The activity and customer fields
 * are shared between helpers: buy() must run before customer is used, and each openPackages call
 * replaces activity.
 */
package garberia.xpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import garberia.server.ApiError;
import garberia.server.CustomerRoutes;
import garberia.xpress.adapters.packages.PurchasedPackagesAdapter;
import garberia.xpress.model.bean.PurchasedPackagesBE;
import garberia.xpress.model.request.AddBookingRequest;
import garberia.xpress.utils.Constant;
import garberia.xpress.view.activity.MainActivity;
import garberia.xpress.view.fragment.bookservice.BookingScheduleFragment;
import garberia.xpress.view.fragment.bookservice.ServiceCategoryFragment;

/** My packages, a package's benefits, and booking a benefit. */
public class PackagesTest extends AppTestBase {

    private MainActivity activity;
    private CustomerRoutes customer;

    /**
     * Buys "pkg-care-plus" with a car and keeps the customer routes in the field, so later
     * purchases and useBenefit calls in the same test reuse them. It must run before any other use
     * of customer.
     */
    private PurchasedPackagesBE buy() throws ApiError {
        customer = server.part(CustomerRoutes.class);
        PurchasedPackagesBE.Car car = new PurchasedPackagesBE.Car();
        car.setId("car-i20");
        car.setTitle("Hyundai i20 Asta");
        car.setRegistration_no("DL 1C AB 1234");
        return customer.purchase(user, "pkg-care-plus", car);
    }

    /**
     * The result of waitFor is ignored, so a fragment that never appears yields null here and the
     * caller fails on getView or on its instanceof check.
     */
    private Fragment shown(FragmentManager fm, String tag) {
        waitFor(() -> fm.findFragmentByTag(tag) != null);
        return fm.findFragmentByTag(tag);
    }

    /**
     * Each call builds a new MainActivity and overwrites the activity field, so every later
     * fragment lookup goes to the newest activity.
     */
    private View openPackages() {
        activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(Constant.KEY_FRAGMENT, Constant.FRAGMENT_PACKAGE)).setup().get();
        return shown(activity.getSupportFragmentManager(), "PurchasedPackagesFragment").getView();
    }

    /** The rows of a RecyclerView once it has an adapter, laid out so that they exist. */
    private RecyclerView laidOut(View parent, int id) {
        RecyclerView list = parent.findViewById(id);
        assertTrue(waitFor(() -> list.getAdapter() != null));
        // A RecyclerView that has never been measured and laid out has no child views, so
        // getChildAt(0) would give null. The 2000-pixel exact height leaves room to lay out every
        // row the tests expect, for example the three benefit rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    /** My Packages → Details on the first package → the benefit rows of the sheet. */
    private RecyclerView openBenefits() {
        View packages = openPackages();
        // The detail fragment is added to the packages fragment's child manager, not the
        // activity's, so the next two lines look it up there.
        laidOut(packages, R.id.package_list).getChildAt(0).findViewById(R.id.btn_detail).performClick();
        Fragment list = activity.getSupportFragmentManager().findFragmentByTag("PurchasedPackagesFragment");
        return laidOut(shown(list.getChildFragmentManager(), "PurchasedPackagesDetailFragment").getView(), R.id.package_detail_list);
    }

    /**
     * Searches only the rows that are laid out, matching their service_name text exactly. A
     * missing label throws an AssertionError with the label in its message, so the test fails with
     * that name rather than with a null view.
     */
    private static View benefit(RecyclerView rows, String label) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text(rows.getChildAt(i), R.id.service_name).equals(label)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no benefit row " + label);
    }

    @Test
    public void myPackagesListsEachPurchaseWithItsDatesAndCar() throws Exception {
        PurchasedPackagesBE bought = buy();
        View packages = openPackages();
        RecyclerView list = laidOut(packages, R.id.package_list);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Care Plus (1 year)", text(row, R.id.package_name));
        assertEquals("Purchased on " + bought.getCreated_at(), text(row, R.id.package_purchase));
        assertEquals("Expires on " + bought.getExpired_at(), text(row, R.id.package_expire));
        assertEquals("Hyundai i20 Asta", text(row, R.id.car_name));
        assertEquals("DL 1C AB 1234", text(row, R.id.car_registration));
        // The empty-list text stays hidden while the list has a package.
        assertEquals(View.GONE, packages.findViewById(R.id.default_package).getVisibility());

        // the row, reused for a package bought without a car, shows no car
        customer.purchase(user, "pkg-care-plus", null);
        RecyclerView both = laidOut(openPackages(), R.id.package_list);
        RecyclerView.ViewHolder reused = both.getChildViewHolder(both.getChildAt(0));
        // Finds which position holds the package with a car: if item 0 has a car, withCar is 0 and
        // the car-less one is 1; otherwise it is the reverse. Binding the car row first and then
        // the car-less row into the same holder checks that the second bind clears the stale car
        // text.
        int withCar = ((PurchasedPackagesAdapter) both.getAdapter()).mList.get(0).getCar() != null ? 0 : 1;
        both.getAdapter().bindViewHolder(reused, withCar);
        both.getAdapter().bindViewHolder(reused, 1 - withCar);
        assertEquals("", text(reused.itemView, R.id.car_name));
        assertEquals("", text(reused.itemView, R.id.car_registration));
    }

    @Test
    public void noPackagesShowsTheEmptyText() {
        View packages = openPackages();
        assertTrue(waitFor(() -> packages.findViewById(R.id.default_package).getVisibility() == View.VISIBLE));
        // With no purchases the adapter is never set, so the list stays adapter-less.
        assertNull(((RecyclerView) packages.findViewById(R.id.package_list)).getAdapter());
    }

    @Test
    public void detailsListEachBenefitWithItsDiscountLimitAndRemainingCount() throws Exception {
        buy();
        RecyclerView rows = openBenefits();
        // The bought package has three benefits. A flat discount shows as a plain number (250) and
        // a percentage with "%". The limit and remaining-use block is shown for the specific "Car
        // Wash" but hidden for the general "All services".
        assertEquals(3, rows.getAdapter().getItemCount());
        View wash = benefit(rows, "Car Wash");
        assertEquals("Discount: 250", text(wash, R.id.discount_type));
        assertEquals(View.VISIBLE, wash.findViewById(R.id.ll_specific).getVisibility());
        assertEquals("4", text(wash, R.id.limit));
        assertEquals("4", text(wash, R.id.remains));
        assertEquals("Discount: 15%", text(benefit(rows, "Periodic Maintenance"), R.id.discount_type));
        assertEquals(View.GONE, benefit(rows, "All services").findViewById(R.id.ll_specific).getVisibility());
    }

    @Test
    public void bookNowOnASpecificBenefitOpensTheScheduleWithThePackageBooking() throws Exception {
        PurchasedPackagesBE bought = buy();
        benefit(openBenefits(), "Car Wash").findViewById(R.id.book_now).performClick();
        Fragment schedule = shown(activity.getSupportFragmentManager(), "BookingScheduleFragment");
        assertTrue(schedule instanceof BookingScheduleFragment);
        // The schedule fragment receives the whole booking as a Serializable under the key
        // "AddBookingRequest". The package id travels in its packages field, along with the
        // benefit label, the "specific" kind and the business.
        AddBookingRequest request = (AddBookingRequest) schedule.getArguments().getSerializable("AddBookingRequest");
        assertEquals(bought.getId(), request.getPackages());
        assertEquals("Car Wash", request.getLabel());
        assertEquals("specific", request.getForPackage());
        assertEquals("biz-garberia-okhla", request.getBusiness());
        assertFalse(request.getFromCategory());
    }

    @Test
    public void bookingTheBenefitOnASlotGoesToCheckoutAndLeavesOneUseLess() throws Exception {
        buy();
        benefit(openBenefits(), "Car Wash").findViewById(R.id.book_now).performClick();
        View schedule = shown(activity.getSupportFragmentManager(), "BookingScheduleFragment").getView();
        RecyclerView slots = laidOut(schedule, R.id.booking_timesslot);
        for (int i = 0; i < slots.getChildCount(); i++) {
            // Clicks the first slot whose alpha is exactly 1f and stops there; if no slot matches,
            // none is clicked before booking_done.
            if (slots.getChildAt(i).findViewById(R.id.slot).getAlpha() == 1f) {
                slots.getChildAt(i).findViewById(R.id.slot).performClick();
                break;
            }
        }
        schedule.findViewById(R.id.booking_done).performClick();
        assertTrue(shown(activity.getSupportFragmentManager(), "BookingCheckoutFragment") != null);

        // Reopening the benefits builds a fresh activity that reloads the counts: 4 uses minus the
        // one this booking took leaves "3".
        assertEquals("3", text(benefit(openBenefits(), "Car Wash"), R.id.remains));
    }

    @Test
    public void periodicMaintenanceAndGeneralBenefitsGoToTheCategoriesAndAUsedUpBenefitGoesNowhere() throws Exception {
        PurchasedPackagesBE bought = buy();
        // Both the periodic-maintenance and the general benefit open the category fragment. It
        // gets the package id and the car id "car-i20" that buy() attached.
        for (String label : new String[]{"Periodic Maintenance", "All services"}) {
            benefit(openBenefits(), label).findViewById(R.id.book_now).performClick();
            Fragment categories = shown(activity.getSupportFragmentManager(), "BookingCategoryFragment");
            assertTrue(categories instanceof ServiceCategoryFragment);
            assertEquals(bought.getId(), categories.getArguments().getString(Constant.KEY_PACKAGE_ID));
            assertEquals("car-i20", categories.getArguments().getString(Constant.KEY_CAR_ID));
        }

        // Uses up all four Car Wash uses directly on the server, so the reopened sheet shows "0"
        // remaining.
        for (int i = 0; i < 4; i++) {
            customer.useBenefit(user, bought.getId(), "Car Wash");
        }
        RecyclerView rows = openBenefits();
        View wash = benefit(rows, "Car Wash");
        assertEquals("0", text(wash, R.id.remains));
        wash.findViewById(R.id.book_now).performClick();
        // Running the main looper's pending work lets any navigation queued by the click happen
        // before the assertions that no booking fragment was added.
        shadowOf(Looper.getMainLooper()).idle();
        // A fifth use is refused with 400. The server's count is therefore still exhausted.
        ApiError refused = assertThrows(ApiError.class, () -> customer.useBenefit(user, bought.getId(), "Car Wash"));
        assertEquals(400, refused.code);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("BookingScheduleFragment"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("BookingCategoryFragment"));
    }
}
