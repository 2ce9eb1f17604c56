/*
 * Drives MainActivity's booking screens end to end against the in-process server: each test seeds
 * a car, package or order on the server, opens MainActivity with an intent extra, then moves from
 * screen to screen, found by fragment tag through screen() and top(), tapping rows found by their
 * text. After each step it checks the views and the BookingRoutes, CarsRoutes or CustomerRoutes
 * records on the server. The @After method closes the activity and cancels the user's bookings.
 * The gateway's static pay switch is set only inside try blocks and reset in finally.
 */
package garberia.xpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.paytm.pgsdk.PaytmPGService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import garberia.server.BookingRoutes;
import garberia.server.CarsRoutes;
import garberia.server.CustomerRoutes;
import garberia.xpress.model.bean.PurchasedPackagesBE;
import garberia.xpress.model.request.AddBookingRequest;
import garberia.xpress.realmcontroller.RealmController;
import garberia.xpress.utils.Constant;
import garberia.xpress.view.activity.MainActivity;
import garberia.xpress.view.fragment.bookservice.PaytmPaymentFragment;

/** Picking services, the cart, date and slot, address, placing the booking, checkout, coupons and Paytm. */
public class BookingFlowTest extends AppTestBase {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private MainActivity start(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return activity = controller.get();
    }

    private BookingRoutes bookings() {
        return server.part(BookingRoutes.class);
    }

    /**
     * Idles the main looper three times for 20 ms so pending fragment transactions run, then takes
     * the last fragment in the activity's manager, the screen on top; it needs at least one
     * fragment to be present.
     */
    private Fragment top() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    private View screen(String tag) {
        // The tag doubles as the failure message, naming the screen that never appeared.
        assertTrue(tag, waitFor(() -> tag.equals(top().getTag()) && top().getView() != null));
        return top().getView();
    }

    /**
     * Returns the first laid-out row whose field reads exactly this text, or null, which lets
     * callers wait for a row to appear.
     */
    private static View row(View root, int list, int field, String text) {
        for (View row : rows(root, list)) {
            if (text(row, field).equals(text)) {
                return row;
            }
        }
        return null;
    }

    /** Whether a TextView under the view reads this text (a snackbar's, a dialog's ...). */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // The instanceof test sits in the loop condition, so a view that is not a group ends the
        // loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private boolean snackbar(String text) {
        // Searches the whole activity window, within waitFor's limit of about 5 s.
        return waitFor(() -> shows(activity.getWindow().getDecorView(), text));
    }

    /** Waits for the payment status dialog with this heading and gives it. */
    private Dialog statusDialog(String heading) {
        // Takes Robolectric's most recent dialog and waits until it is showing and carries the
        // heading, such as "AWESOME!" or "SORRY!".
        assertTrue(heading, waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), heading)));
        return ShadowDialog.getLatestDialog();
    }

    /** Home's "Book a service": the car picker, then the service categories for the picked car. */
    private View categories() throws Exception {
        // One car in the garage, so the picker shows exactly one row to tap.
        server.part(CarsRoutes.class).addCar(user, "vr-nexon-xzp", "DL3CC3333", null);
        start(new Intent().putExtra(Constant.KEY_FRAGMENT, Constant.FRAGMENT_SERVICE_CATEGORY));
        View picker = screen("CarsListDialogFragment");
        assertTrue(waitFor(() -> rows(picker, R.id.cars_list).size() == 1));
        // Picking the row and then confirming with car_selected opens the categories for that car.
        rows(picker, R.id.cars_list).get(0).performClick();
        picker.findViewById(R.id.car_selected).performClick();
        View screen = screen("BookingCategoryFragment");
        assertTrue(waitFor(() -> rows(screen, R.id.service_list).size() > 0));
        return screen;
    }

    private void pick(View screen, String category, String service) {
        // Category rows are found by the text of their slot view; tapping it loads that category's
        // services, which are then waited for by name.
        row(screen, R.id.category_list, R.id.slot, category).findViewById(R.id.slot).performClick();
        assertTrue(service, waitFor(() -> row(screen, R.id.service_list, R.id.service_name, service) != null));
        row(screen, R.id.service_list, R.id.service_name, service).findViewById(R.id.service_add).performClick();
    }

    /** Waits for the day's slots and taps the first one still free (full ones are dimmed); gives its time. */
    private String pickFreeSlot(View schedule) {
        assertTrue(waitFor(() -> rows(schedule, R.id.booking_timesslot).size() > 0));
        rows(schedule, R.id.booking_convenience);
        for (View row : rows(schedule, R.id.booking_timesslot)) {
            if (row.findViewById(R.id.slot).getAlpha() == 1f) {
                row.findViewById(R.id.slot).performClick();
                return text(row, R.id.slot);
            }
        }
        // Reached only if every listed slot is dimmed.
        throw new AssertionError("no free slot");
    }

    private View scheduleWithFreeSlot(View categories) {
        categories.findViewById(R.id.booking_continue).performClick();
        View schedule = screen("BookingScheduleFragment");
        pickFreeSlot(schedule);
        return schedule;
    }

    /** Closes the screens (they leave the app's event bus) and frees the slots this test booked (the server stays). */
    @After
    public void cancelBookings() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Only this test's user is touched, since AppTestBase gives each test a new account.
        for (BookingRoutes.Booking b : bookings().bookingsOf(user)) {
            b.status = "Cancelled";
        }
    }

    private View checkout(String category, String service) throws Exception {
        View screen = categories();
        pick(screen, category, service);
        scheduleWithFreeSlot(screen).findViewById(R.id.booking_done).performClick();
        View checkout = screen("BookingCheckoutFragment");
        // The payment details panel turning visible is taken as the checkout having its amounts.
        assertTrue(waitFor(() -> checkout.findViewById(R.id.ll_payment_details).getVisibility() == View.VISIBLE));
        return checkout;
    }

    @Test
    public void pickServicesForTheCarAndGoOnToTheSchedule() throws Exception {
        View screen = categories();
        // Four categories, and three services listed before any category is tapped.
        assertEquals(4, rows(screen, R.id.category_list).size());
        assertEquals(3, rows(screen, R.id.service_list).size());
        screen.findViewById(R.id.booking_continue).performClick();
        assertTrue(snackbar("Please select a service"));

        pick(screen, "Periodic Service", "Periodic Maintenance");
        pick(screen, "Periodic Service", "AC Service");
        assertEquals("2 Items", text(screen, R.id.cart_count));
        // 3499 for Periodic Maintenance plus 1499 for AC Service gives 4998.
        assertEquals("₹ 4998.0", text(screen, R.id.total_amount));
        pick(screen, "Periodic Service", "AC Service");                   // tapped again: out of the cart
        // The cart lives in Realm: after the second tap only one item is left there.
        assertEquals(1, new RealmController().getBookingData().size());
        // A service in the cart shows "Remove" on its add button.
        assertEquals("Remove", text(row(screen, R.id.service_list, R.id.service_name, "Periodic Maintenance"), R.id.service_add));

        ((EditText) screen.findViewById(R.id.requirements)).setText("Brakes squeak");
        screen.findViewById(R.id.booking_continue).performClick();
        View schedule = screen("BookingScheduleFragment");
        // The schedule screen gets the booking request as a Serializable argument; it must come
        // from the category flow, name the picked car and the first service "svc-pm", and carry
        // the typed requirements.
        AddBookingRequest request = (AddBookingRequest) top().getArguments().getSerializable("AddBookingRequest");
        assertTrue(request.getFromCategory());
        assertEquals(server.part(CarsRoutes.class).garage(user).get(0).getId(), request.getCar());
        assertEquals("svc-pm", request.getServices().get(0).getId());
        assertEquals("Brakes squeak", text(schedule, R.id.requirements));
    }

    @Test
    public void cartChangesQuantitiesAndRemovesItemsTotallingTheSellingPrice() throws Exception {
        View screen = categories();
        pick(screen, "Denting & Painting", "Panel Painting");
        assertEquals("₹ 2600.0", text(row(screen, R.id.service_list, R.id.service_name, "Panel Painting"), R.id.service_mrp));
        pick(screen, "Car Wash", "Car Wash");
        screen.findViewById(R.id.ll_cart).performClick();
        // The cart opens as a child fragment of the category screen, found by its tag.
        Fragment cart = top().getChildFragmentManager().findFragmentByTag("BookingCartFragment");
        assertTrue(waitFor(() -> cart.getView() != null));
        View v = cart.getView();
        assertEquals("Booking Cart (2 Items)", text(v, R.id.cart_count));
        assertEquals("₹ 2699.0", text(v, R.id.total_amount));            // 2200 + 499, not the MRPs 2600 + 599

        View panel = row(v, R.id.booking_list, R.id.service_name, "Panel Painting");
        panel.findViewById(R.id.add).performClick();
        assertEquals("2", text(panel, R.id.unit));
        // Trace: two units of Panel Painting at 2200 plus one Car Wash at 499 gives 4400 + 499 =
        // 4899.
        assertEquals("₹ 4899.0", text(v, R.id.total_amount));
        assertEquals("₹ 4899.0", text(screen, R.id.total_amount));       // the category screen follows the edit
        panel.findViewById(R.id.minus).performClick();
        panel.findViewById(R.id.minus).performClick();                    // not below 1
        // Two taps from 2 units: the first gives 1, the second leaves it at 1, so 2200 + 499 =
        // 2699 again.
        assertEquals("₹ 2699.0", text(v, R.id.total_amount));

        row(v, R.id.booking_list, R.id.service_name, "Car Wash").findViewById(R.id.ll_remove).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Removing asks first; only the positive button takes the item out.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> text(v, R.id.cart_count).equals("Booking Cart (1 Items)")));
        assertEquals("1 Items", text(screen, R.id.cart_count));
        // Only Panel Painting at 2200 is left on the category screen.
        assertEquals("₹ 2200.0", text(screen, R.id.total_amount));
    }

    @Test
    public void theDaysSlotsAreOfferedAndABookedSlotIsThenFull() throws Exception {
        View screen = categories();
        pick(screen, "Periodic Service", "Periodic Maintenance");
        screen.findViewById(R.id.booking_continue).performClick();
        View schedule = screen("BookingScheduleFragment");
        assertTrue(waitFor(() -> rows(schedule, R.id.booking_timesslot).size() > 0));
        // The offered day is two days ahead, moved to Monday when that is a Sunday; from a Friday,
        // for example, Sunday becomes Monday with 5 slots.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        if (day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        boolean saturday = day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY;
        // Saturdays have 3 slots from 10:00 AM, other days 5 from 09:00 AM.
        assertEquals(saturday ? 3 : 5, rows(schedule, R.id.booking_timesslot).size());
        assertEquals(saturday ? "10:00 AM" : "09:00 AM", text(rows(schedule, R.id.booking_timesslot).get(0), R.id.slot));
        // Five convenience options, with Doorstep listed but disabled.
        assertEquals(5, rows(schedule, R.id.booking_convenience).size());
        assertFalse(row(schedule, R.id.booking_convenience, R.id.slot, "Doorstep").findViewById(R.id.slot).isEnabled());
        schedule.findViewById(R.id.booking_done).performClick();
        // Done without a slot keeps the user on the schedule with a snackbar.
        assertTrue(snackbar("Please select time slot"));

        String slot = pickFreeSlot(schedule);
        // the picked slot's row, reused for another slot, shows that one unpicked, and the picked one again on its return
        RecyclerView slots = schedule.findViewById(R.id.booking_timesslot);
        RecyclerView.ViewHolder reused = slots.getChildViewHolder(row(schedule, R.id.booking_timesslot, R.id.slot, slot));
        int picked = reused.getAdapterPosition();
        // Rebinds the holder to another position, 1 when the picked one is 0, else 0; there are at
        // least 3 slots, so that position exists.
        slots.getAdapter().bindViewHolder(reused, picked == 0 ? 1 : 0);
        // Drawables are compared by constant state, as each getDrawable call gives a new instance.
        assertEquals(activity.getDrawable(R.drawable.gray_button).getConstantState(), reused.itemView.findViewById(R.id.slot).getBackground().getConstantState());
        slots.getAdapter().bindViewHolder(reused, picked);
        assertEquals(activity.getDrawable(R.drawable.red_button).getConstantState(), reused.itemView.findViewById(R.id.slot).getBackground().getConstantState());
        schedule.findViewById(R.id.booking_done).performClick();
        screen("BookingCheckoutFragment");
        BookingRoutes.Booking booking = bookings().bookingsOf(user).get(0);
        assertEquals(slot, booking.slot);
        // The server booking keeps the picked slot and a total of 3499, the service price alone.
        assertEquals(3499, booking.total, 0);

        activity.onBackPressed();
        activity.onBackPressed();                                          // back on the categories: book again
        screen("BookingCategoryFragment").findViewById(R.id.booking_continue).performClick();
        View again = screen("BookingScheduleFragment");
        // The slot booked a moment ago is listed again, but tapping it now gives the full message
        // and leaves no slot picked, so Done asks for one and no second booking is made.
        assertTrue(waitFor(() -> row(again, R.id.booking_timesslot, R.id.slot, slot) != null));
        row(again, R.id.booking_timesslot, R.id.slot, slot).findViewById(R.id.slot).performClick();
        assertTrue(snackbar("This slot is full for selected date"));
        again.findViewById(R.id.booking_done).performClick();
        assertTrue(snackbar("Please select time slot"));
        assertEquals(1, bookings().bookingsOf(user).size());
    }

    @Test
    public void pickupAsksForTheAddressAndBooksWithItsCharges() throws Exception {
        View screen = categories();
        pick(screen, "Periodic Service", "Periodic Maintenance");
        View schedule = scheduleWithFreeSlot(screen);
        row(schedule, R.id.booking_convenience, R.id.slot, "Pickup").findViewById(R.id.slot).performClick();
        // Pickup shows its charge terms as soon as it is picked.
        assertEquals("Charges: ₹299 (Free for invoices above ₹5000)", text(schedule, R.id.charges_text));
        schedule.findViewById(R.id.booking_done).performClick();

        // With Pickup chosen, Done opens the address sheet as a child of the schedule screen
        // instead of going to checkout.
        Fragment sheet = top().getChildFragmentManager().findFragmentByTag("BookingAddressFragment");
        assertTrue(waitFor(() -> sheet.getView() != null));
        View v = sheet.getView();
        ((EditText) v.findViewById(R.id.user_address)).setText("12 Park Street");
        ((EditText) v.findViewById(R.id.zip)).setText("110001");
        assertTrue(waitFor(() -> text(v, R.id.city).equals("New Delhi")));
        v.findViewById(R.id.add_address).performClick();
        assertTrue(waitFor(() -> rows(v, R.id.address_list).size() == 1));
        // Tapping the new address hands it to the booking, which then goes on to checkout.
        rows(v, R.id.address_list).get(0).findViewById(R.id.address_txt).performClick();

        View checkout = screen("BookingCheckoutFragment");
        assertTrue(waitFor(() -> checkout.findViewById(R.id.ll_pickup).getVisibility() == View.VISIBLE));
        assertEquals("+ ₹ 299.0", text(checkout, R.id.pickup_amount));
        // 3499 + 299 = 3798; the invoice is below 5000, so pickup is charged.
        assertEquals("₹ 3798.0", text(checkout, R.id.final_amount));
        BookingRoutes.Booking booking = bookings().bookingsOf(user).get(0);
        assertEquals("Pickup", booking.convenience);
        // The booking points at an address saved for this user on the server.
        assertNotNull(server.part(CustomerRoutes.class).address(user, booking.address));
    }

    @Test
    public void aFreeInspectionIsBookedWithoutPaying() throws Exception {
        View screen = categories();
        pick(screen, "Inspection", "Car Inspection");
        // For an inspection, Done on the schedule goes straight to the confirmation, with no
        // checkout.
        scheduleWithFreeSlot(screen).findViewById(R.id.booking_done).performClick();
        Dialog done = statusDialog("AWESOME!");
        BookingRoutes.Booking booking = bookings().bookingsOf(user).get(0);
        assertEquals("Booking " + booking.number + " is confirmed.", text(done.getWindow().getDecorView(), R.id.booking_text));
        assertEquals("Confirmed", booking.status);
        assertEquals(0, booking.due(), 0);
        done.findViewById(R.id.booking_ok).performClick();
        // OK on the confirmation finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPackageBenefitIsBookedWithItsDiscount() throws Exception {
        PurchasedPackagesBE.Car car = new PurchasedPackagesBE.Car();
        car.setId("car-i20");
        car.setTitle("Hyundai i20 Asta");
        // A package bought on the server for a car given only by id and title.
        PurchasedPackagesBE bought = server.part(CustomerRoutes.class).purchase(user, "pkg-care-plus", car);
        start(new Intent().putExtra(Constant.KEY_FRAGMENT, Constant.FRAGMENT_PACKAGE));
        View packages = screen("PurchasedPackagesFragment");
        assertTrue(waitFor(() -> rows(packages, R.id.package_list).size() == 1));
        rows(packages, R.id.package_list).get(0).findViewById(R.id.btn_detail).performClick();
        Fragment detail = top().getChildFragmentManager().findFragmentByTag("PurchasedPackagesDetailFragment");
        assertTrue(waitFor(() -> detail.getView() != null));
        // Book now on the package's Car Wash line skips the categories and opens the schedule
        // directly.
        row(detail.getView(), R.id.package_detail_list, R.id.service_name, "Car Wash").findViewById(R.id.book_now).performClick();
        View schedule = screen("BookingScheduleFragment");
        pickFreeSlot(schedule);
        schedule.findViewById(R.id.booking_done).performClick();

        View checkout = screen("BookingCheckoutFragment");
        // The package discount of 250 is taken off Car Wash at 499: 499 - 250 = 249.
        assertTrue(waitFor(() -> text(checkout, R.id.final_amount).equals("₹ 249.0")));
        assertEquals("₹ 499.0", text(checkout, R.id.total_amount));
        assertEquals("- ₹ 250.0", text(checkout, R.id.discount));
        // Read from the object purchase returned: after this booking its first benefit has 3 uses
        // left.
        assertEquals(3, bought.getDiscount().get(0).getRemains());
    }

    @Test
    public void couponsChangeTheAmountDueAndPayLaterConfirmsTheBookingUnpaid() throws Exception {
        View checkout = checkout("Periodic Service", "Periodic Maintenance");
        assertEquals("₹ 3499.0", text(checkout, R.id.total_amount));
        assertEquals("₹ 3499.0", text(checkout, R.id.final_amount));
        // Pay later is offered for this unpaid booking.
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.pay_later).getVisibility());

        long until = System.currentTimeMillis() + 500;                    // let the coupon list arrive
        // waitFor serves only as a 500 ms pause here; its result is ignored.
        waitFor(() -> System.currentTimeMillis() > until);
        checkout.findViewById(R.id.rb_coupon).performClick();
        Dialog coupons = ShadowDialog.getLatestDialog();
        View window = coupons.getWindow().getDecorView();
        assertEquals(2, rows(window, R.id.coupon_list).size());
        ((EditText) window.findViewById(R.id.coupon_name)).setText("BOGUS");
        // A code typed by hand is checked on Done; an unknown one gives a snackbar and the dialog
        // stays open for the next tap.
        window.findViewById(R.id.btn_done).performClick();
        assertTrue(snackbar("Invalid coupon code"));
        row(window, R.id.coupon_list, R.id.coupon_code, "XPRESS20").findViewById(R.id.btn_apply).performClick();
        assertTrue(waitFor(() -> text(checkout, R.id.final_amount).equals("₹ 2999.0")));   // 20% capped at ₹500
        // 20% of 3499 is 699.8, above the cap, so 500 comes off: 3499 - 500 = 2999.
        assertEquals("- ₹ 500.0", text(checkout, R.id.coupon_amount));
        assertEquals("XPRESS20 applied", text(checkout, R.id.rb_coupon));
        assertFalse(coupons.isShowing());

        checkout.findViewById(R.id.remove_coupon).performClick();
        // Removing the coupon restores the full 3499.
        assertTrue(waitFor(() -> text(checkout, R.id.final_amount).equals("₹ 3499.0")));
        assertEquals("Apply Coupon", text(checkout, R.id.rb_coupon));

        BookingRoutes.Booking booking = bookings().bookingsOf(user).get(0);
        checkout.findViewById(R.id.pay_later).performClick();             // terms not accepted: nothing happens
        ((CheckBox) checkout.findViewById(R.id.cb_terms)).setChecked(true);
        // Once the terms box is ticked, pay later confirms the booking without any payment, so the
        // full 3499 stays due.
        checkout.findViewById(R.id.pay_later).performClick();
        Dialog done = statusDialog("AWESOME!");
        assertTrue(text(done.getWindow().getDecorView(), R.id.booking_text).startsWith("Booking " + booking.number + " is confirmed"));
        assertEquals("Confirmed", booking.status);
        assertEquals("Pending", booking.paymentStatus);
        assertEquals(3499, booking.due(), 0);
    }

    @Test
    public void paytmLeavesTheBookingUnpaidUnlessTheGatewayPays() throws Exception {
        View checkout = checkout("Periodic Service", "Periodic Maintenance");
        BookingRoutes.Booking booking = bookings().bookingsOf(user).get(0);
        ((CheckBox) checkout.findViewById(R.id.cb_terms)).setChecked(true);
        // With the terms accepted, book_now opens the payment screen; the gateway fails while its
        // test switch is off, so the failure dialog comes and nothing is paid.
        checkout.findViewById(R.id.book_now).performClick();
        screen("PaytmPaymentFragment");
        Dialog failed = statusDialog("SORRY!");
        assertEquals("Payment failed. " + booking.number + " is not paid yet.", text(failed.getWindow().getDecorView(), R.id.booking_text));
        assertEquals(3499, booking.due(), 0);
        assertEquals("Pending", booking.paymentStatus);
        failed.findViewById(R.id.booking_ok).performClick();
        // OK on the failure dialog returns to checkout with the same booking, so paying can be
        // tried again.
        screen("BookingCheckoutFragment");

        // A static switch on the gateway class; the finally block turns it off so it cannot carry
        // into later tests.
        PaytmPGService.setTestPays(true);
        try {
            checkout.findViewById(R.id.book_now).performClick();
            Dialog paid = statusDialog("AWESOME!");
            assertEquals(0, booking.due(), 0);
            assertEquals("Paid", booking.paymentStatus);
            assertNotNull(booking.transactionId);
            // The last payment log entry records the success.
            assertEquals("Success", booking.logs.get(booking.logs.size() - 1).getStatus());
            paid.findViewById(R.id.booking_ok).performClick();
            assertTrue(activity.isFinishing());
        } finally {
            PaytmPGService.setTestPays(false);
        }
    }

    @Test
    public void aProductOrderIsPaidOnThePaytmScreen() {
        // A product order of 1250 is placed straight on the server, with no booking screens.
        BookingRoutes.Booking order = bookings().placeOrder(user, 1250);
        start(new Intent());
        Bundle args = new Bundle();
        args.putString(Constant.KEY_ID, order.id);
        args.putBoolean(Constant.KEY_IS_ORDER, true);
        PaytmPGService.setTestPays(true);
        try {
            // The payment screen is added by hand with the order's id and KEY_IS_ORDER set, over
            // an activity started with an empty intent.
            activity.addFragment(new PaytmPaymentFragment(), "PaytmPaymentFragment", true, false, args, activity.currentFrameId);
            statusDialog("AWESOME!");
            // The full 1250 is recorded as paid.
            assertEquals(1250, order.paid, 0);
            assertEquals("Paid", order.paymentStatus);
        } finally {
            PaytmPGService.setTestPays(false);
        }
    }
}
