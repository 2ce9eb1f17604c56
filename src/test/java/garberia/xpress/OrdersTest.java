/*
 * Exercises the My orders screen of MainActivity against the in-process backend. Each test seeds
 * bookings, orders or job cards through the server's route parts, then opens the screen with an
 * intent. It clicks rows, menus, sheets and dialogs, and checks both the views and the server-side
 * objects they changed. Navigation is followed by fragment: top idles the main looper and takes
 * the last fragment, screen waits until that fragment has a given tag and a view, and child waits
 * for a tagged child fragment of it. Bookings go through the HTTP booking endpoint, so the app
 * sees them only through its own requests. The payment tests switch PaytmPGService's test mode on
 * and turn it off again in a finally block.
 */
package garberia.xpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.paytm.pgsdk.PaytmPGService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import garberia.server.BackendServer;
import garberia.server.BookingRoutes;
import garberia.server.CarsRoutes;
import garberia.server.OrdersRoutes;
import garberia.xpress.adapters.orders.BookedServiceRescheduleSlotAdapter;
import garberia.xpress.model.bean.BookingDetailsDataBE;
import garberia.xpress.utils.Constant;
import garberia.xpress.view.activity.MainActivity;

/** My orders — the list, order items, booked service details, estimate, photos, payments, reschedule, cancel, pay. */
public class OrdersTest extends AppTestBase {

    /**
     * Replaced by each ordersScreen call; top and screen read it, so they always follow the most
     * recently opened MainActivity.
     */
    private MainActivity activity;
    /**
     * Null at the start of every test, since each test runs on a new instance. The first book call
     * adds the car and keeps its title for the row and details checks.
     */
    private String carTitle;

    private BookingRoutes bookings() {
        return server.part(BookingRoutes.class);
    }

    private OrdersRoutes orders() {
        return server.part(OrdersRoutes.class);
    }

    /**
     * Static, so it keeps counting across all tests in the run; each book() call takes the next
     * week.
     */
    private static int booked;

    /** A booking on a Monday of its own (the server, and its slots, outlive a test). */
    private BookingRoutes.Booking book() throws Exception {
        // Counts whole weeks from a fixed Monday: the first call books that Monday, the next call
        // the Monday a week later, and so on. Each call is at 09:00 AM, and the date is passed as
        // ISO yyyy-MM-dd from LocalDate.toString.
        return book(java.time.LocalDate.of(2027, 1, 4).plusWeeks(booked++).toString(), "09:00 AM");
    }

    /** A service booking (Periodic Maintenance, ₹3499) of the test user's Nexon, made through the booking endpoint. */
    private BookingRoutes.Booking book(String date, String slot) throws Exception {
        if (carTitle == null) {
            carTitle = server.part(CarsRoutes.class).addCar(user, "vr-nexon-xzp", "DL3CC3333", null).getTitle();
        }
        // The booking uses whichever car the garage lists first, not necessarily the one added
        // above.
        String car = server.part(CarsRoutes.class).garage(user).get(0).getId();
        // The escaped \\n becomes a JSON newline, so the stored requirements hold two lines that
        // the details screen later renders as bullets.
        String json = "{\"business\":\"biz-garberia-okhla\",\"date\":\"" + date + "\",\"time_slot\":\"" + slot + "\",\"car\":\""
                + car + "\",\"requirements\":\"Brakes squeak\\nAC is weak\",\"services\":[{\"id\":\"svc-pm\",\"quantity\":1}]}";
        // Posts to the local backend with the user's bearer token, outside the app, so the app
        // learns of the booking only through its own list request.
        okhttp3.Request request = new okhttp3.Request.Builder().url("http://127.0.0.1:" + BackendServer.PORT + "/v3.4/user/booking/add")
                .header("Authorization", "Bearer " + user.token)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), json)).build();
        // A non-200 fails right here, rather than as a row that never appears and times out later.
        assertEquals(200, new okhttp3.OkHttpClient().newCall(request).execute().code());
        // Returns the first booking the server lists for the user, which callers treat as the one
        // just made.
        return bookings().bookingsOf(user).get(0);
    }

    private Fragment top() {
        // Idles the main looper three times for 20 ms each, so pending fragment transactions and
        // posted work run before the fragment list is read. With no fragments, the get below
        // throws.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    private View screen(String tag) {
        // The tag is the assertion message, so a timeout names the screen that never came. top is
        // called inside the poll, so each attempt also advances the looper.
        assertTrue(tag, waitFor(() -> tag.equals(top().getTag()) && top().getView() != null));
        return top().getView();
    }

    private Fragment child(Fragment parent, String tag) {
        // Waits for the child's view as well as the child itself, since a fragment can be found by
        // tag before it has a view.
        assertTrue(tag, waitFor(() -> parent.getChildFragmentManager().findFragmentByTag(tag) != null
                && parent.getChildFragmentManager().findFragmentByTag(tag).getView() != null));
        return parent.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** My orders, opened as the My Account sheet opens it, after its first page arrived. */
    private View ordersScreen() {
        // KEY_FRAGMENT set to the orders fragment makes MainActivity open directly on My orders.
        activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(Constant.KEY_FRAGMENT, Constant.FRAGMENT_ORDERS)).setup().get();
        View screen = screen(Constant.FRAGMENT_ORDERS);
        // The first page counts as arrived once either the empty-state message is visible or at
        // least one row is listed.
        assertTrue(waitFor(() -> screen.findViewById(R.id.default_message).getVisibility() == View.VISIBLE
                || rows(screen, R.id.orders_list).size() > 0));
        return screen;
    }

    /** The row whose booking_id reads this text, once the list shows it. */
    private View row(View screen, String id) {
        // A one-element array lets the lambda hand the matching row out, since a lambda cannot
        // assign a local variable.
        View[] found = new View[1];
        // Compares the whole booking_id text, prefix included, so callers pass "Booking ID: ",
        // "Order ID: " or "JOB #" followed by the number.
        assertTrue(id, waitFor(() -> (found[0] = rows(screen, R.id.orders_list).stream()
                .filter(r -> text(r, R.id.booking_id).equals(id)).findFirst().orElse(null)) != null));
        return found[0];
    }

    private boolean payable(View screen, String id) {
        // Payable means the row's pay_bill button is enabled; the tests use this to tell whether a
        // due is offered.
        return row(screen, id).findViewById(R.id.pay_bill).isEnabled();
    }

    /** The first view under this one (itself included) that matches. */
    private static View find(View view, java.util.function.Predicate<View> match) {
        // Pre-order and depth-first: the view is tested before its children, and the children left
        // to right, so the first match in layout order wins.
        if (match.test(view)) {
            return view;
        }
        // The instanceof check sits in the loop condition, so a plain View runs no iterations and
        // falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        // Matches the whole text exactly; it is used to find validation messages anywhere in a
        // window.
        return find(view, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())) != null;
    }

    /** The list of the popup menu now showing (the row's "⋮" menu), found among the app's windows. */
    private static ListView popup() throws Exception {
        // A popup menu's list lives in its own window outside the activity's view tree, so the
        // window registry is read by reflection.
        Class<?> globalClass = Class.forName("android.view.WindowManagerGlobal");
        Object global = globalClass.getMethod("getInstance").invoke(null);
        String[] names = (String[]) globalClass.getMethod("getViewRootNames").invoke(global);
        // Windows are searched from the last name to the first, and the first ListView found is
        // returned. null means no window holds one.
        for (int i = names.length - 1; i >= 0; i--) {
            ListView list = (ListView) find((View) globalClass.getMethod("getRootView", String.class).invoke(global, names[i]), v -> v instanceof ListView);
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** Opens the row's "⋮" menu and gives the items offered; picks `choice` when not null. */
    private List<String> menu(View row, String choice) throws Exception {
        row.findViewById(R.id.textViewOptions).performClick();
        // Idles the looper so the popup window is attached before popup() looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = popup();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each label is the adapter item's toString, which is the form the tests compare menu
            // entries in.
            items.add(list.getAdapter().getItem(i).toString());
        }
        if (choice != null) {
            // The position is the label's index in the collected list; a label the menu lacks
            // gives -1.
            list.performItemClick(null, items.indexOf(choice), 0);
        }
        return items;
    }

    /**
     * Counts days from today and moves a Saturday or Sunday forward to Monday, since ISO day
     * values 6 and 7 are above 5. For example, three days after a Thursday is a Sunday (7), which
     * moves one day on to Monday (1). The result is ISO yyyy-MM-dd.
     */
    private static String nextWeekday(int days) {
        java.time.LocalDate day = java.time.LocalDate.now().plusDays(days);
        while (day.getDayOfWeek().getValue() > 5) {
            day = day.plusDays(1);
        }
        return day.toString();
    }

    @Test
    public void listShowsBookingRowsAndOrderRowsAndAnEmptyListAsEmpty() throws Exception {
        // Nothing is seeded yet, so the first page is the empty-state message with no rows.
        View empty = ordersScreen();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.default_message).getVisibility());
        assertEquals(0, rows(empty, R.id.orders_list).size());

        BookingRoutes.Booking order = orders().placeOrder(user, "seed-order-battery");
        // One battery order, PAGE_SIZE wiper orders and one booking give PAGE_SIZE + 2 entries,
        // more than one page holds.
        for (int i = 0; i < OrdersRoutes.PAGE_SIZE; i++) {
            orders().placeOrder(user, "seed-order-wipers");
        }
        BookingRoutes.Booking booking = book();
        // A fresh activity is opened, because the empty screen above loaded before these entries
        // existed.
        View screen = ordersScreen();
        assertTrue(waitFor(() -> rows(screen, R.id.orders_list).size() == OrdersRoutes.PAGE_SIZE + 2));   // the 2nd page on scrolling
        assertEquals(View.GONE, screen.findViewById(R.id.default_message).getVisibility());

        View bookingRow = row(screen, "Booking ID: " + booking.number);
        assertEquals(carTitle, text(bookingRow, R.id.car_maker));
        assertEquals("Details", text(bookingRow, R.id.btn_detail));
        assertEquals("Pending", text(bookingRow, R.id.status));
        assertTrue(bookingRow.findViewById(R.id.booking_id).getWidth() > 0);   // beside the ⋮, not squeezed out by it
        // The date is the ISO string stored on the booking, followed by the slot it was booked
        // for.
        assertEquals("Scheduled for " + booking.date + ", 09:00 AM", text(bookingRow, R.id.date_text));
        // Value and due are both 3499: one Periodic Maintenance service at quantity 1, with
        // nothing paid yet.
        assertEquals("Value ₹ 3499", text(bookingRow, R.id.price));
        assertEquals("Due ₹ 3499", text(bookingRow, R.id.due_price));

        View orderRow = row(screen, "Order ID: " + order.number);
        assertEquals("Items", text(orderRow, R.id.btn_detail));
        assertEquals("GarbeRia Xpress Okhla", text(orderRow, R.id.provider_name));
        assertEquals("Address: H-12, Lajpat Nagar II, Lajpat Nagar, New Delhi, Delhi 110024", text(orderRow, R.id.address));
        // The battery order is seeded with 2000 paid and 3499 still due; the payment test below
        // relies on both.
        assertEquals("Amount Paid ₹ 2000", text(orderRow, R.id.paid_price));
        assertEquals("Due ₹ 3499", text(orderRow, R.id.due_price));
    }

    @Test
    public void aBookingWithoutAStatusIsListedWithItsDue() throws Exception {
        BookingRoutes.Booking booking = book();
        // With the status cleared on the server, the row must still be built and still offer its
        // due.
        bookings().setStatus(user, booking.id, null);
        assertTrue(payable(ordersScreen(), "Booking ID: " + booking.number));
    }

    @Test
    public void anOrdersItemsOpenFromItsRow() {
        BookingRoutes.Booking order = orders().placeOrder(user, "seed-order-wipers");
        View screen = ordersScreen();
        // Order rows label their detail button Items and open the order lines as a child fragment
        // of the orders screen.
        row(screen, "Order ID: " + order.number).findViewById(R.id.btn_detail).performClick();
        View items = child(top(), "SalesOrderDetailFragment").getView();
        List<View> lines = rows(items, R.id.booking_list);
        // The wiper order has two lines; the first shows its name with the quantity, and 798 for
        // the line.
        assertEquals(2, lines.size());
        assertEquals("Bosch Clear Advantage Wiper Blades x 2", text(lines.get(0), R.id.service_name));
        assertEquals("₹ 798", text(lines.get(0), R.id.service_price));
        assertEquals("Pair, 22 and 16 inch", text(lines.get(0), R.id.service_detail));
        assertEquals("Windshield Washer Fluid", text(lines.get(1), R.id.service_name));
    }

    /** List → Details of a booking with an open job card. */
    private View details(BookingRoutes.Booking booking) {
        View screen = ordersScreen();
        // Once a job card is open the row reads "JOB #" and the number instead of "Booking ID: ".
        row(screen, "JOB #" + booking.number).findViewById(R.id.btn_detail).performClick();
        View details = screen("BookedServiceDetailsFragment");
        // The details view exists before its data is filled in, so the title is polled until it
        // shows the job number.
        assertTrue(waitFor(() -> text(details, R.id.title).equals("JOB #" + booking.number)));
        return details;
    }

    @Test
    public void bookedServiceDetailsShowTheJobCarRequirementsAndTracking() throws Exception {
        BookingRoutes.Booking booking = book();
        // Opens a job card with odometer 42180 and moves it to the In-Process stage.
        OrdersRoutes.Job job = orders().openJob(user, booking.id, "42180");
        job.stage("In-Process");
        job.insurance = new BookingDetailsDataBE.InsuranceData();                 // insured, but no claim
        View details = details(booking);
        assertEquals(carTitle + " / DL3CC3333", text(details, R.id.car));
        // Each stored requirement line becomes a "- " bullet after a heading and a blank line, and
        // the text ends in a newline.
        assertEquals("Requirements: \n\n- Brakes squeak\n- AC is weak\n", text(details, R.id.requirements));
        List<View> stages = rows(details, R.id.tracking);
        // Five stages are listed. The first reads New Job, the second carries the date of the
        // job's second log entry, and the third is disabled. The last gives the expected delivery
        // at 06:00 PM on the booking date.
        assertEquals(5, stages.size());
        assertEquals("New Job", text(stages.get(0), R.id.stage));
        assertEquals(job.logs.get(1).getCreated_at(), text(stages.get(1), R.id.stage_date));
        assertFalse(stages.get(2).findViewById(R.id.stage).isEnabled());
        assertEquals("Expected " + booking.date + " 06:00 PM", text(stages.get(4), R.id.stage_date));
        // An insurance record without a claim enables the gallery but leaves the claim entry
        // disabled; the photos test below sets a claim and sees it enabled.
        assertTrue(details.findViewById(R.id.layout_gallery).isEnabled());
        assertFalse(details.findViewById(R.id.layout_claim_info).isEnabled());
    }

    @Test
    public void theEstimateIsListedAndApprovedBesideTheBookedServices() throws Exception {
        BookingRoutes.Booking booking = book();
        // Adds one estimate line of 800 labour and 1800 parts to a new job card.
        orders().openJob(user, booking.id, "42180").estimate("Brake pads", 800, 1800);
        View details = details(booking);

        details.findViewById(R.id.layout_estimate).performClick();
        Fragment estimate = child(top(), "BookingDetailDialogFragment");
        View v = estimate.getView();
        // The approve bar becomes visible once the estimate has loaded; the booked-services view
        // below keeps it hidden.
        assertTrue(waitFor(() -> v.findViewById(R.id.layout_bottom).getVisibility() == View.VISIBLE));
        assertEquals("Estimate", text(v, R.id.title));
        assertEquals("Labour ₹ 800\nParts ₹ 1800\n(Advanced Payment)", text(rows(v, R.id.booking_list).get(0), R.id.service_price));
        // GST is 18% of the 2600 estimate, 468, so the total is 2600 + 468 = 3068.
        assertEquals("GST ₹ 468", text(v, R.id.gst));
        assertEquals("Total ₹ 3068", text(v, R.id.total));
        v.findViewById(R.id.btn_approve).performClick();
        // Approving relabels and disables the button and raises the booking's due from 3499 to
        // 3499 + 3068 = 6567. The status reads In-Process afterwards.
        assertTrue(waitFor(() -> "Approved".equals(text(v, R.id.btn_approve))));
        assertFalse(v.findViewById(R.id.btn_approve).isEnabled());
        assertEquals(3499 + 3068, booking.due(), 0);
        assertEquals("In-Process", booking.status);
        ((androidx.fragment.app.DialogFragment) estimate).dismiss();

        details.findViewById(R.id.layout_services).performClick();
        // Both sheets use the tag BookingDetailDialogFragment, so the wait is for a fragment other
        // than the dismissed estimate before the new one is read.
        assertTrue(waitFor(() -> top().getChildFragmentManager().findFragmentByTag("BookingDetailDialogFragment") != estimate));
        View services = child(top(), "BookingDetailDialogFragment").getView();
        assertTrue(waitFor(() -> rows(services, R.id.booking_list).size() == 2));
        assertEquals("Booked Services", text(services, R.id.title));
        // The booked-services sheet lists two rows and no approve bar.
        assertEquals(View.GONE, services.findViewById(R.id.layout_bottom).getVisibility());
    }

    @Test
    public void inspectionPhotosJobCardAndClaimOpenFromTheDetails() throws Exception {
        BookingRoutes.Booking booking = book();
        OrdersRoutes.Job job = orders().openJob(user, booking.id, "42180");
        // Two photos should give the gallery grid two children.
        job.photo("https://cdn.garberia.example/jobs/front.jpg");
        job.photo("https://cdn.garberia.example/jobs/rear.jpg");
        job.insurance = new BookingDetailsDataBE.InsuranceData();
        // A claim flag with a claim number is what enables the claim entry, unlike the claim-less
        // insurance in the details test.
        job.insurance.setClaim(true);
        job.insurance.setClaim_no("CLM-2231");
        View details = details(booking);

        details.findViewById(R.id.layout_gallery).performClick();
        View gallery = child(top(), "DisplayGridFragment").getView();
        assertEquals(2, ((ViewGroup) gallery.findViewById(R.id.image_list)).getChildCount());

        details.findViewById(R.id.layout_jobcard).performClick();
        View card = child(top(), "JobsCarDetails").getView();
        assertEquals("JOB #" + job.number, text(card, R.id.title));
        // The odometer given to openJob appears on a line of its own in the job card text.
        assertTrue(text(card, R.id.details).contains("\nOdometer: 42180\n"));

        assertTrue(details.findViewById(R.id.layout_claim_info).isEnabled());
        details.findViewById(R.id.layout_claim_info).performClick();
        View claim = child(top(), "JobsClaimDetails").getView();
        assertTrue(text(claim, R.id.details).contains("Claim No: CLM-2231"));
    }

    @Test
    public void paymentDetailsListThePaymentsMadeFromTheInvoiceRowAndGetInvoice() throws Exception {
        BookingRoutes.Booking booking = book();
        orders().openJob(user, booking.id, "42180");
        // This started payment is what the payment list below shows as its single Initiated entry
        // of 3499, while Paid stays 0.
        bookings().checksum(user, booking.id, null, "booking");           // a payment begun at the gateway
        View details = details(booking);
        details.findViewById(R.id.layout_invoice).performClick();
        View pay = child(top(), "PaymentDetailsFragment").getView();
        assertTrue(waitFor(() -> ((ViewGroup) pay.findViewById(R.id.payment_list)).getChildCount() == 1));
        assertEquals("Total ₹ 3499\nPaid ₹ 0\nDue ₹ 3499", text(pay, R.id.payment_summary));
        assertEquals("₹ 3499  Initiated", text(pay, R.id.payment_amount));
        // None of the payment detail fields may render as the text null.
        assertFalse(text(pay, R.id.payment_detail).contains("null"));

        // Completing the booking enables the row's Get invoice button. Opened from there, the
        // payment sheet hides the summary but still lists the one payment.
        bookings().setStatus(user, booking.id, "Completed");
        View screen = ordersScreen();
        View row = row(screen, "JOB #" + booking.number);
        assertTrue(row.findViewById(R.id.get_invoice).isEnabled());
        row.findViewById(R.id.get_invoice).performClick();
        View invoice = child(top(), "PaymentDetailsFragment").getView();
        assertEquals(View.GONE, invoice.findViewById(R.id.payment_summary).getVisibility());
        assertTrue(waitFor(() -> ((ViewGroup) invoice.findViewById(R.id.payment_list)).getChildCount() == 1));
    }

    /** The booking's Reschedule sheet, opened from the row's menu. */
    private Fragment rescheduleSheet(View screen, BookingRoutes.Booking booking) throws Exception {
        // Picks Reschedule from the row's ⋮ menu, which opens the sheet as a child of the orders
        // screen.
        menu(row(screen, "Booking ID: " + booking.number), "Reschedule");
        return child(top(), "BookedServiceRescheduleFragment");
    }

    private void pickDate(View sheet, String date) {
        sheet.findViewById(R.id.date_text).performClick();
        // Clicking the date field opens a DatePickerDialog; updateDate on its picker fires the
        // change listener, as a user's pick would.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        String[] ymd = date.split("-");
        // Splits the ISO date; the picker's months are zero-based, so a month part of 03 becomes
        // 2.
        picker.getDatePicker().updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        // Slots arrive asynchronously after a date is set, so the spinner's adapter is polled for.
        assertTrue(waitFor(() -> slots(sheet) != null));
    }

    private static AppCompatSpinner spinner(View sheet) {
        return sheet.findViewById(R.id.spn_timeslot);
    }

    private static BookedServiceRescheduleSlotAdapter slots(View sheet) {
        return (BookedServiceRescheduleSlotAdapter) spinner(sheet).getAdapter();
    }

    /**
     * Gives the spinner position whose slot label equals the text, or -1 if none. Position 0 holds
     * the Select timeslot prompt, as the reschedule test checks.
     */
    private static int slot(View sheet, String slot) {
        BookedServiceRescheduleSlotAdapter adapter = slots(sheet);
        for (int i = 0; i < adapter.getCount(); i++) {
            if (slot.equals(adapter.getItem(i).getSlot())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void rescheduleMovesTheBookingToAFreeSlotOfTheChosenDate() throws Exception {
        BookingRoutes.Booking booking = book();
        String date = nextWeekday(3);
        View screen = ordersScreen();
        View sheet = rescheduleSheet(screen, booking).getView();
        pickDate(sheet, date);
        // Rearranges ISO yyyy-MM-dd into dd-MM-yyyy, the form the sheet shows: substring(8) is the
        // day, 5 to 7 the month and 0 to 4 the year.
        String shown = date.substring(8) + "-" + date.substring(5, 7) + "-" + date.substring(0, 4);
        assertEquals(shown, text(sheet, R.id.date_text));
        assertEquals("Select timeslot", slots(sheet).getItem(0).getSlot());
        spinner(sheet).setSelection(slot(sheet, "01:00 PM"));
        // Done sends the reschedule. The row then updates in place, the server's booking holds the
        // new date and slot, and a toast names both.
        sheet.findViewById(R.id.booking_done).performClick();

        assertTrue(waitFor(() -> ("Scheduled for " + date + ", 01:00 PM").equals(text(row(screen, "Booking ID: " + booking.number), R.id.date_text))));
        assertEquals(date, booking.date);
        assertEquals("01:00 PM", booking.slot);
        assertEquals("Booking " + booking.number + " rescheduled to " + date + ", 01:00 PM", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rescheduleRefusesAMissingDateOrSlotAndATakenSlot() throws Exception {
        String date = nextWeekday(4);
        // This other booking fills the 11:00 AM slot on the chosen date, which the sheet must then
        // refuse.
        book(date, "11:00 AM");                                           // takes 11:00 AM on that date
        BookingRoutes.Booking booking = book();
        String before = booking.date;
        View screen = ordersScreen();
        Fragment sheet = rescheduleSheet(screen, booking);
        // The window's root is searched, so a message shown anywhere in the sheet's window is
        // found.
        View window = sheet.getView().getRootView();

        // Done is pressed three times: with no date, with a date but no slot, and with the full
        // slot. Each press needs its own message.
        sheet.getView().findViewById(R.id.booking_done).performClick();
        assertTrue(waitFor(() -> shows(window, "Please select date")));
        pickDate(sheet.getView(), date);
        sheet.getView().findViewById(R.id.booking_done).performClick();
        assertTrue(waitFor(() -> shows(window, "Please select time slot")));

        int taken = slot(sheet.getView(), "11:00 AM");
        // The taken slot is listed but disabled in the adapter. Selecting it programmatically
        // still lets Done be pressed, so the server-side full-slot answer is reached.
        assertFalse(slots(sheet.getView()).isEnabled(taken));
        spinner(sheet.getView()).setSelection(taken);
        sheet.getView().findViewById(R.id.booking_done).performClick();
        assertTrue(waitFor(() -> shows(window, "This slot is full for selected date")));
        assertEquals(before, booking.date);
    }

    /**
     * Runs under the German locale, so the Sunday check cannot depend on an English day name.
     */
    @Test
    @Config(qualifiers = "de")
    public void rescheduleRefusesASundayWhateverThePhonesLanguage() throws Exception {
        BookingRoutes.Booking booking = book();
        View sheet = rescheduleSheet(ordersScreen(), booking).getView();
        String before = text(sheet, R.id.date_text);
        // The next Sunday strictly after today, so the picker always moves to a new date.
        java.time.LocalDate sunday = java.time.LocalDate.now().with(java.time.temporal.TemporalAdjusters.next(java.time.DayOfWeek.SUNDAY));
        sheet.findViewById(R.id.date_text).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().updateDate(sunday.getYear(), sunday.getMonthValue() - 1, sunday.getDayOfMonth());
        // The Sunday is refused with a toast, and the date field keeps the text it had before.
        assertEquals("GarbeRia Xpress remains closed on Sunday", ShadowToast.getTextOfLatestToast());
        assertEquals(before, text(sheet, R.id.date_text));
    }

    @Test
    public void cancellingABookingOrAnOrderShowsTheNewStatus() throws Exception {
        BookingRoutes.Booking booking = book();
        BookingRoutes.Booking order = orders().placeOrder(user, "seed-order-battery");
        BookingRoutes.Booking delivered = orders().placeOrder(user, "seed-order-wipers");
        View screen = ordersScreen();
        // Cancel booking asks for confirmation; pressing the dialog's positive button is what
        // sends it.
        menu(row(screen, "Booking ID: " + booking.number), "Cancel booking");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> "Cancelled".equals(text(row(screen, "Booking ID: " + booking.number), R.id.status))));
        assertEquals("Cancelled", booking.status);
        // A cancelled booking no longer offers its due for payment.
        assertFalse(payable(screen, "Booking ID: " + booking.number));

        // an order's menu offers cancel while it is open, and sends it to the order status update
        assertEquals(Arrays.asList("View business"), menu(row(screen, "Order ID: " + delivered.number), null));
        // Besides returning the labels, picking Cancel booking here opens the confirmation that is
        // accepted next.
        assertEquals(Arrays.asList("Cancel booking", "View business"), menu(row(screen, "Order ID: " + order.number), "Cancel booking"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> "Cancelled".equals(text(row(screen, "Order ID: " + order.number), R.id.status))));
        assertEquals("Cancelled", order.status);
    }

    @Test
    public void theMenuOffersWhatTheStatusAllowsAndLeadsToTheBusiness() throws Exception {
        BookingRoutes.Booking pending = book();
        BookingRoutes.Booking done = book();
        bookings().setStatus(user, done.id, "Completed");
        View screen = ordersScreen();
        // The pending booking offers all three actions. The completed one keeps only View
        // business, which opens the business screen.
        assertEquals(Arrays.asList("Reschedule", "Cancel booking", "View business"), menu(row(screen, "Booking ID: " + pending.number), null));
        assertEquals(Arrays.asList("View business"), menu(row(screen, "Booking ID: " + done.number), "View business"));
        screen("BusinessFragment");
        // The business screen receives, as its KEY_ID argument, the business id sent in the
        // booking JSON.
        assertEquals("biz-garberia-okhla", top().getArguments().getString(Constant.KEY_ID));
    }

    @Test
    public void payBillPaysTheDueThroughPaytmAndIsOfferedOnlyWithADue() throws Exception {
        BookingRoutes.Booking booking = book();
        BookingRoutes.Booking order = orders().placeOrder(user, "seed-order-battery");
        BookingRoutes.Booking delivered = orders().placeOrder(user, "seed-order-wipers");
        View screen = ordersScreen();
        // The delivered wiper order has nothing due, so its pay button is disabled.
        assertFalse(payable(screen, "Order ID: " + delivered.number));   // paid in full
        assertTrue(payable(screen, "Order ID: " + order.number));

        // Makes payments through PaytmPGService succeed; the finally block turns this off so the
        // following tests again get the unpaid answer.
        PaytmPGService.setTestPays(true);
        try {
            row(screen, "Booking ID: " + booking.number).findViewById(R.id.pay_bill).performClick();
            // Paying a pending booking clears its due and moves it to Confirmed.
            assertTrue(waitFor(() -> booking.due() == 0));
            assertTrue(waitFor(() -> !payable(screen, "Booking ID: " + booking.number)));
            assertEquals("Confirmed", booking.status);

            row(screen, "Order ID: " + order.number).findViewById(R.id.pay_bill).performClick();
            assertTrue(waitFor(() -> order.due() == 0));
            // The battery order's 2000 already paid plus its 3499 due make 5499 paid in full.
            assertEquals(5499, order.paid, 0);
        } finally {
            PaytmPGService.setTestPays(false);
        }
    }

    @Test
    public void payingTheDueOfAJobInTheWorkshopKeepsItsStageAndAFailedPaymentSaysSo() throws Exception {
        BookingRoutes.Booking booking = book();
        orders().openJob(user, booking.id, "42180").stage("In-Process");
        View screen = ordersScreen();
        // With the switch off, this first attempt is declined: a toast says so and the 3499 due
        // stays.
        row(screen, "JOB #" + booking.number).findViewById(R.id.pay_bill).performClick();   // the stand-in answers unpaid
        assertTrue(waitFor(() -> "SORRY! Your payment has been declined by your bank.".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(3499, booking.due(), 0);

        PaytmPGService.setTestPays(true);
        try {
            row(screen, "JOB #" + booking.number).findViewById(R.id.pay_bill).performClick();
            assertTrue(waitFor(() -> !payable(screen, "JOB #" + booking.number)));
        } finally {
            PaytmPGService.setTestPays(false);
        }
        assertEquals(0, booking.due(), 0);
        // A job already in the workshop keeps In-Process once paid, on the server and in the row,
        // instead of moving to Confirmed as the pending booking did.
        assertEquals("In-Process", booking.status);
        assertEquals("In-Process", text(row(screen, "JOB #" + booking.number), R.id.status));
    }
}
