/*
 * Exercises the used-car, saved-car, garage and add/edit/sell flows of MainActivity under
 * Robolectric against the in-process test server. open() starts MainActivity on the fragment named
 * in the KEY_FRAGMENT extra and keeps the controller, so close() can end it. top() and topTag()
 * take the fragment added last after idling the looper, which is how tests follow navigation.
 * row() picks a list row by the leading text of one field, and snackbar() searches the whole
 * window. Before each test AsyncTasks run inline. After each, the serial executor is restored and
 * the test user's garage cars are removed on the server, so the seeded count of twelve used cars
 * holds in the next test.
 */
package garberia.xpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import garberia.server.Accounts;
import garberia.server.CarsRoutes;
import garberia.xpress.model.bean.CarDetailBE;
import garberia.xpress.realmcontroller.RealmController;
import garberia.xpress.utils.Constant;
import garberia.xpress.view.activity.MainActivity;
import garberia.xpress.view.fragment.cars.CarsListDialogFragment;

/** Used cars, filters, saved cars, seller contact, car detail and sale, my garage, add / edit / publish a car. */
public class CarsTest extends AppTestBase {

    /**
     * Set by open() and read by every helper that looks up fragments or intents.
     */
    MainActivity activity;
    /**
     * Kept so close() can move the activity through its end-of-life callbacks.
     */
    ActivityController<MainActivity> controller;

    /**
     * The lists clear their Realm rows in an AsyncTask while the first page is on its way; here that clearing runs
     * at once, before the request, as it nearly always does on a phone.
     */
    @Before
    public void clearRowsAtOnce() {
        // Swaps in an executor that runs each task on the calling thread at the moment it is
        // executed.
        AsyncTask.setDefaultExecutor(Runnable::run);
    }

    /** Ends the screen, so its lists stop following the Realm rows of the next test. */
    @After
    public void close() {
        // Puts the usual serial executor back before the activity is torn down.
        AsyncTask.setDefaultExecutor(AsyncTask.SERIAL_EXECUTOR);
        if (controller != null) {
            // pause, stop and destroy are called in lifecycle order.
            controller.pause().stop().destroy();
        }
        // Removes every car the test added to the user's garage. Otherwise a car added in one test
        // would show up in the next test's list counts, such as usedCars(12).
        for (CarDetailBE car : cars().garage(user)) {
            cars().remove(car.getId());
        }
    }

    private CarsRoutes cars() {
        return server.part(CarsRoutes.class);
    }

    private MainActivity open(String fragment) {
        controller = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(Constant.KEY_FRAGMENT, fragment)).setup();
        activity = controller.get();
        return activity;
    }

    /** The screen on top (the last fragment added). */
    private Fragment topFragment() {
        // Idles first so pending fragment transactions are committed; the last fragment in the
        // manager's list is treated as the visible screen.
        settle();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    private View top() {
        return topFragment().getView();
    }

    private String topTag() {
        return topFragment().getTag();
    }

    private void settle() {
        // Three rounds of 20 ms each, which is 60 ms of main-looper time.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The row whose given TextView reads (or starts with) this text. */
    private static View row(View root, int list, int field, String text) {
        for (View row : rows(root, list)) {
            // A prefix match, so "2019 Honda City" finds "2019 Honda City VX CVT". The first match
            // in row order wins, and null is returned if none matches.
            if (text(row, field).startsWith(text)) {
                return row;
            }
        }
        return null;
    }

    /** The text of the snackbar shown last. */
    private String snackbar() {
        // Idles first so that a snackbar shown by the last tap is attached to the window.
        settle();
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        // Texts are gathered depth first, and the one found last is returned.
        return texts.isEmpty() ? null : texts.get(texts.size() - 1);
    }

    private static void collect(View view, List<String> texts) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            texts.add(((TextView) view).getText().toString());
        }
        // The instanceof check is part of the loop condition, so a plain View visits no children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private List<String> titles(View screen) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(screen, R.id.car_stock_list)) {
            titles.add(text(row, R.id.car_title));
        }
        return titles;
    }

    /** The car picker as a "sell my car" entry would show it. */
    private void pickCarToSell() {
        open(null);
        Bundle args = new Bundle();
        // Opens the picker with the third car type.
        args.putString(Constant.KEY_CAR_TYPE, Constant.CAR_TYPES[2]);
        CarsListDialogFragment picker = new CarsListDialogFragment();
        picker.setArguments(args);
        // Shown as a dialog fragment, so topTag() finds it under this tag.
        picker.show(activity.getSupportFragmentManager(), "CarsListDialogFragment");
    }

    /** The used-car list with every page loaded (12 seeded cars, 5 a page). */
    private View usedCars(int expected) {
        open(Constant.FRAGMENT_CAR_SALE);
        View screen = top();
        // The result of waitFor is ignored. The assert below reports the titles actually found if
        // the count is wrong.
        waitFor(() -> rows(screen, R.id.car_stock_list).size() == expected);
        assertEquals(titles(screen).toString(), expected, titles(screen).size());
        return screen;
    }

    @Test
    public void usedCarsLoadPageAfterPageWithoutAPriceFilter() {
        View screen = usedCars(12);
        settle();
        List<String> titles = titles(screen);
        assertEquals(12, titles.size());
        assertEquals("2019 Tata Nexon XZ+", titles.get(0));             // newest first
        assertTrue(titles.contains("2022 Mahindra XUV700 AX7"));     // 21.5 lakh: the first load sends max 40, not 20
        assertEquals(View.GONE, screen.findViewById(R.id.def_message).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.img_filter).getVisibility());
        // The Realm copy of the used-car list holds the same twelve cars the screen shows.
        assertEquals(12, new RealmController().getCarStockWithoutSort(Constant.STOCK_TYPE_OLD_CARS).size());
    }

    @Test
    public void filterNarrowsTheListAndResetBringsAllBack() throws Exception {
        cars().addCar(user, "vr-i20-asta", "DL9CA1111", "350000");      // listed with only a price: no year, colour or km
        View list = usedCars(13);
        assertEquals("Petrol", text(row(list, R.id.car_stock_list, R.id.car_title, "Hyundai i20"), R.id.car_details));
        // a row that showed a car's photo, reused for the car without one, shows none
        RecyclerView cars = list.findViewById(R.id.car_stock_list);
        // The Nexon row's holder is taken and then bound to the i20's position, which imitates the
        // RecyclerView reusing a row.
        RecyclerView.ViewHolder reused = cars.getChildViewHolder(row(list, R.id.car_stock_list, R.id.car_title, "2019 Tata Nexon"));
        ImageView photo = reused.itemView.findViewById(R.id.car_image);
        photo.setImageDrawable(new ColorDrawable(Color.RED));
        cars.getAdapter().bindViewHolder(reused, cars.getChildAdapterPosition(row(list, R.id.car_stock_list, R.id.car_title, "Hyundai i20")));
        // Unlike the review avatar, a car without a photo leaves the image empty, with no
        // placeholder.
        assertNull(photo.getDrawable());
        list.findViewById(R.id.fab_filter).performClick();
        View filter = top();
        assertEquals("CarSaleFilterFragment", topTag());
        // The plain label, with no "●" mark, means no fuel filter is set when the screen opens.
        assertTrue(waitFor(() -> text(filter, R.id.fuel_type__txt).equals("Fuel Type")));
        assertEquals("Price", text(filter, R.id.price_txt_range));          // 0..40 is no price filter
        assertEquals("₹ 0 Lakh - ₹ 40 Lakh", text(filter, R.id.price_txt));

        // The tab is tapped again on every poll, so its option list is rebuilt once the options
        // have arrived.
        assertTrue(waitFor(() -> {   // the options arrive from the server
            filter.findViewById(R.id.fuel_type__txt).performClick();
            return row(filter, R.id.lists, R.id.filter_check, "Diesel") != null;
        }));
        filter.findViewById(R.id.color_txt).performClick();
        // The colour tab is filled from the same server answer.
        assertNotNull(row(filter, R.id.lists, R.id.filter_check, "Silver"));
        filter.findViewById(R.id.fuel_type__txt).performClick();
        // Diesel and SUV are picked on separate tabs, and Done applies both together.
        row(filter, R.id.lists, R.id.filter_check, "Diesel").performClick();
        filter.findViewById(R.id.body_style__txt).performClick();
        row(filter, R.id.lists, R.id.filter_check, "SUV").performClick();
        filter.findViewById(R.id.btn_done).performClick();

        // Only three seeded cars are both Diesel and SUV.
        assertTrue(waitFor(() -> rows(list, R.id.car_stock_list).size() == 3));
        settle();
        assertEquals(List.of("2019 Tata Nexon XZ+", "2022 Mahindra XUV700 AX7", "2020 Hyundai Creta SX Diesel"), titles(list));
        assertEquals(View.VISIBLE, list.findViewById(R.id.img_filter).getVisibility());

        // Done before the options arrive keeps the filter it opened with
        synchronized (server) {
            list.findViewById(R.id.fab_filter).performClick();
            assertEquals("CarSaleFilterFragment", topTag());
            top().findViewById(R.id.btn_done).performClick();
        }
        // The list keeps the same three cars, and the filter icon stays visible.
        assertTrue(waitFor(() -> "CarSalesListFragment".equals(topTag()) && rows(list, R.id.car_stock_list).size() == 3));
        settle();
        assertEquals(3, titles(list).size());
        assertEquals(View.VISIBLE, list.findViewById(R.id.img_filter).getVisibility());

        // the filter screen shows what is set; Reset + Done lists everything again
        list.findViewById(R.id.fab_filter).performClick();
        View again = top();
        // "●" after a tab label marks a tab with a selection.
        assertTrue(waitFor(() -> text(again, R.id.fuel_type__txt).startsWith("Fuel Type ●")));
        // The model tab is unmarked because no model was picked.
        assertEquals("Model", text(again, R.id.brands_txt));
        again.findViewById(R.id.btn_reset).performClick();
        assertTrue(waitFor(() -> text(again, R.id.fuel_type__txt).equals("Fuel Type")));
        synchronized (server) {   // the server answers after the frame showing the emptied list, as on a phone
            again.findViewById(R.id.btn_done).performClick();
            // Reading the rows while the server is still held lets the emptied list be drawn
            // before page 0 answers.
            rows(list, R.id.car_stock_list);
        }
        // Thirteen is the twelve seeded cars plus the i20 added above.
        waitFor(() -> rows(list, R.id.car_stock_list).size() == 13);
        assertEquals(titles(list).toString(), 13, titles(list).size());
        assertEquals(View.GONE, list.findViewById(R.id.img_filter).getVisibility());
    }

    @Test
    public void saveFlipsTheBookmarkAndTheSavedListShowsIt() {
        View list = usedCars(12);
        View city = row(list, R.id.car_stock_list, R.id.car_title, "2019 Honda City");
        assertEquals("Save", text(city, R.id.car_bookmark));
        city.findViewById(R.id.car_bookmark).performClick();
        // The row is looked up again each poll, since a rebind may move the title to another view.
        assertTrue(waitFor(() -> "Saved".equals(text(row(list, R.id.car_stock_list, R.id.car_title, "2019 Honda City"), R.id.car_bookmark))));
        assertEquals("Car saved", snackbar());
        // The bookmark is checked on the server too, not only in the label.
        assertTrue(cars().isBookmarked(user, "car-103"));

        // The saved-cars screen is opened from the used-car list.
        list.findViewById(R.id.fav_car).performClick();
        View saved = top();
        assertEquals("Saved Cars", text(saved, R.id.title));
        assertTrue(waitFor(() -> rows(saved, R.id.car_stock_list).size() == 1));
        rows(saved, R.id.car_stock_list).get(0).findViewById(R.id.car_bookmark).performClick();
        assertTrue(waitFor(() -> !cars().isBookmarked(user, "car-103")));
        assertTrue(waitFor(() -> "Save".equals(text(rows(saved, R.id.car_stock_list).get(0), R.id.car_bookmark))));
        // The saved list's Realm row stays after unsaving; only its bookmark flag turns false.
        assertEquals(Boolean.FALSE, new RealmController().getCarStockById(Constant.STOCK_TYPE_OLD_CARS_SAVED, "car-103").getBookmarked());
    }

    @Test
    public void sellerChatAndShareFromARow() {
        View list = usedCars(12);
        // a business seller opens the business page, a private one the user's profile
        row(list, R.id.car_stock_list, R.id.car_title, "2019 Tata Nexon").findViewById(R.id.car_seller).performClick();
        assertTrue(waitFor(() -> "ShowroomFragment".equals(topTag())));
        // Back returns to the used-car list, whose rows the next taps use.
        activity.onBackPressed();
        row(list, R.id.car_stock_list, R.id.car_title, "2019 Honda City").findViewById(R.id.car_seller).performClick();
        assertTrue(waitFor(() -> "UserProfileFragment".equals(topTag())));
        activity.onBackPressed();

        row(list, R.id.car_stock_list, R.id.car_title, "2019 Honda City").findViewById(R.id.car_chat).performClick();
        assertEquals("https://api.whatsapp.com/send?phone=+919811100001", shadowOf(activity).getNextStartedActivity().getDataString());
        row(list, R.id.car_stock_list, R.id.car_title, "2019 Honda City").findViewById(R.id.car_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text starts with the car's full title.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("2019 Honda City VX CVT car at GarbeRia"));
    }

    @Test
    public void carDetailContactsTheSellerAfterVerifyingTheLead() {
        View list = usedCars(12);
        // Tapping the title opens the car's detail page.
        row(list, R.id.car_stock_list, R.id.car_title, "2019 Honda City").findViewById(R.id.car_title).performClick();
        View detail = top();
        assertEquals("UsedCarDetailFragment", topTag());
        assertTrue(waitFor(() -> text(detail, R.id.car_title).equals("2019 Honda City VX CVT")));
        assertEquals("Arjun Kapoor", text(detail, R.id.car_seller));
        // The sale controls are hidden on someone else's car.
        assertEquals(View.GONE, detail.findViewById(R.id.sold_layout).getVisibility());

        detail.findViewById(R.id.btn_contact).performClick();
        assertTrue(waitFor(() -> detail.findViewById(R.id.lead_layout).getVisibility() == View.VISIBLE));
        ((EditText) detail.findViewById(R.id.lead_code)).setText("0000".equals(server.lastOtp(user.phone)) ? "1111" : "0000");
        detail.findViewById(R.id.btn_verify).performClick();
        assertTrue(waitFor(() -> "Invalid verification code".equals(snackbar())));
        // After a wrong code the seller's number stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.seller_contact).getVisibility());

        ((EditText) detail.findViewById(R.id.lead_code)).setText(server.lastOtp(user.phone));
        detail.findViewById(R.id.btn_verify).performClick();
        assertTrue(waitFor(() -> detail.findViewById(R.id.seller_contact).getVisibility() == View.VISIBLE));
        assertEquals("9811100001", text(detail, R.id.seller_contact));
        // Verifying with the right code also starts a dial intent for the seller.
        assertEquals("tel:9811100001", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void ownerSellsACarToABuyerFoundByMobile() throws Exception {
        // Later asserts read this object's fields directly, so they see whatever the server has
        // recorded for this car.
        CarDetailBE mine = cars().addCar(user, "vr-i20-asta", "DL9CA1111", "350000");
        // A second account whose phone number the seller types in to find the buyer.
        Accounts.Account buyer = server.accounts.create("9822200002");
        buyer.name = "Buyer One";
        open(Constant.FRAGMENT_GARAGE);
        View garage = top();
        assertTrue(waitFor(() -> rows(garage, R.id.garage_list).size() == 1));
        rows(garage, R.id.garage_list).get(0).performClick();
        View detail = top();
        assertTrue(waitFor(() -> detail.findViewById(R.id.sold_layout).getVisibility() == View.VISIBLE));
        // The owner sees the sale controls instead of the contact controls.
        assertEquals(View.GONE, detail.findViewById(R.id.contact_layout).getVisibility());

        // a number nobody has: not found
        ((EditText) detail.findViewById(R.id.buyer_mobile)).setText("8123456789");
        detail.findViewById(R.id.btn_search_buyer).performClick();
        assertTrue(waitFor(() -> "No user found with this mobile number".equals(snackbar())));
        // Send OTP appears only after a buyer has been found.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_send_otp).getVisibility());

        ((EditText) detail.findViewById(R.id.buyer_mobile)).setText(buyer.phone);
        detail.findViewById(R.id.btn_search_buyer).performClick();
        assertTrue(waitFor(() -> detail.findViewById(R.id.btn_send_otp).getVisibility() == View.VISIBLE));
        assertEquals("Buyer One", text(detail, R.id.buyer_name));
        detail.findViewById(R.id.btn_send_otp).performClick();
        assertTrue(waitFor(() -> detail.findViewById(R.id.btn_sold).getVisibility() == View.VISIBLE));
        ((EditText) detail.findViewById(R.id.sold_otp)).setText(server.lastOtp(buyer.phone));
        detail.findViewById(R.id.btn_sold).performClick();
        // The server records the buyer's id as the new owner.
        assertTrue(waitFor(() -> buyer.id.equals(cars().soldTo(mine.getId()))));
        assertTrue(waitFor(() -> "MyGarageFragment".equals(topTag())));
        assertTrue(waitFor(() -> rows(garage, R.id.garage_list).isEmpty()));   // the sold car left the garage
    }

    @Test
    public void garageUnpublishesAndDeletesMyCars() throws Exception {
        CarDetailBE mine = cars().addCar(user, "vr-city-v", "DL1AA0001", "600000");
        cars().addCar(user, "vr-swift-vxi", "DL1AA0002", "450000");
        usedCars(14);                                                   // the same cars, as used-list rows too
        open(Constant.FRAGMENT_GARAGE);
        View garage = top();
        assertEquals("My Garage", text(garage, R.id.title));
        assertTrue(waitFor(() -> rows(garage, R.id.garage_list).size() == 2));
        View city = row(garage, R.id.garage_list, R.id.car_title, "Honda City");
        // A published car offers "Unpublish", and its label flips once the car is unpublished.
        assertEquals("Unpublish", text(city, R.id.btn_publish));
        city.findViewById(R.id.btn_publish).performClick();
        assertTrue(waitFor(() -> {                                      // the reload empties the list until page 0 answers
            View row = row(garage, R.id.garage_list, R.id.car_title, "Honda City");
            return row != null && "Publish".equals(text(row, R.id.btn_publish));
        }));
        // The server's record of this car is now unpublished.
        assertEquals(Boolean.FALSE, mine.getPublish());

        row(garage, R.id.garage_list, R.id.car_title, "Maruti Suzuki Swift").findViewById(R.id.btn_delete).performClick();
        assertTrue(waitFor(() -> rows(garage, R.id.garage_list).size() == 1));
        // The server's garage shrinks along with the list.
        assertEquals(1, cars().garage(user).size());
        assertTrue(waitFor(() -> "Car removed from your garage".equals(snackbar())));
    }

    @Test
    public void addCarPicksMakeModelVariantAndLandsInTheGarage() {
        open(Constant.FRAGMENT_GARAGE);
        View garage = top();
        // An empty garage shows the default message.
        assertTrue(waitFor(() -> garage.findViewById(R.id.def_message).getVisibility() == View.VISIBLE));
        garage.findViewById(R.id.add_car).performClick();
        View add = top();
        assertEquals("Add Car", text(add, R.id.title));
        add.findViewById(R.id.car_next).performClick();
        // Next with no car picked is refused with a snackbar.
        assertEquals("Please select your car", snackbar());

        add.findViewById(R.id.tv_automaker).performClick();
        View search = top();
        // Make, model and variant are all chosen in this one search list, each tap moving to the
        // next level.
        assertTrue(waitFor(() -> row(search, R.id.search_list, android.R.id.text1, "Hyundai") != null));
        row(search, R.id.search_list, android.R.id.text1, "Hyundai").performClick();
        assertTrue(waitFor(() -> row(search, R.id.search_list, android.R.id.text1, "Creta") != null));
        row(search, R.id.search_list, android.R.id.text1, "Creta").performClick();
        assertTrue(waitFor(() -> row(search, R.id.search_list, android.R.id.text1, "SX Diesel") != null));
        row(search, R.id.search_list, android.R.id.text1, "SX Diesel").performClick();
        assertTrue(waitFor(() -> "AddCarFragment".equals(topTag())));
        // The picked make, model and variant are joined into one label.
        assertEquals("Hyundai Creta SX Diesel", text(add, R.id.tv_automaker));

        add.findViewById(R.id.car_next).performClick();
        // The next check is the registration number, which is still empty.
        assertEquals("Please enter valid registration number", snackbar());
        ((EditText) add.findViewById(R.id.car_registration)).setText("hr26 ab 1234");
        add.findViewById(R.id.car_next).performClick();
        assertTrue(waitFor(() -> "MyGarageFragment".equals(topTag())));
        assertTrue(waitFor(() -> rows(garage, R.id.garage_list).size() == 1));
        // Stored in upper case with the spaces removed: "hr26 ab 1234" becomes "HR26AB1234".
        assertEquals("HR26AB1234", cars().garage(user).get(0).getRegistration_no());
        assertEquals("Hyundai Creta SX Diesel", text(rows(garage, R.id.garage_list).get(0), R.id.car_title));
    }

    @Test
    public void pickMyCarToSellThenEditAndPublishIt() throws Exception {
        // Added with no price, so publishing must first ask for one.
        CarDetailBE mine = cars().addCar(user, "vr-nexon-xzp", "DL3CC3333", null);
        pickCarToSell();
        View dialog = top();
        assertTrue(waitFor(() -> rows(dialog, R.id.cars_list).size() == 1));
        // The default garage entry is hidden while the garage has cars.
        assertEquals(View.GONE, dialog.findViewById(R.id.default_garage).getVisibility());
        dialog.findViewById(R.id.car_selected).performClick();          // nothing picked yet: stays
        assertEquals("CarsListDialogFragment", topTag());
        rows(dialog, R.id.cars_list).get(0).performClick();
        dialog.findViewById(R.id.car_selected).performClick();

        assertTrue(waitFor(() -> "EditCarFragment".equals(topTag())));
        View edit = top();
        // The fuel type comes from the chosen variant once the car's details have loaded.
        assertTrue(waitFor(() -> text(edit, R.id.edit_fuel).equals("Diesel")));
        assertEquals("Publish", text(edit, R.id.btn_save));
        edit.findViewById(R.id.btn_save).performClick();
        // A car without a price cannot be published.
        assertEquals("Please enter the price", snackbar());
        ((EditText) edit.findViewById(R.id.edit_price)).setText("725000");
        ((EditText) edit.findViewById(R.id.edit_color)).setText("Red");
        edit.findViewById(R.id.btn_save).performClick();
        // The server's garage entry is now published.
        assertTrue(waitFor(() -> Boolean.TRUE.equals(cars().garage(user).get(0).getPublish())));
        assertEquals("725000", mine.getPrice());
        assertEquals("Red", mine.getVehicle_color());
    }

    @Test
    public void sellingWithAnEmptyGarageAddsTheCarFirstThenOpensItsListing() {
        // With no cars in the garage, the picker goes straight to adding a car.
        pickCarToSell();
        assertTrue(waitFor(() -> "AddCarFragment".equals(topTag())));
        View add = top();
        add.findViewById(R.id.tv_automaker).performClick();
        View search = top();
        ((EditText) search.findViewById(R.id.search_car)).setText("tata");
        assertTrue(waitFor(() -> rows(search, R.id.search_list).size() == 1));
        rows(search, R.id.search_list).get(0).performClick();
        assertTrue(waitFor(() -> row(search, R.id.search_list, android.R.id.text1, "Nexon") != null));
        row(search, R.id.search_list, android.R.id.text1, "Nexon").performClick();
        assertTrue(waitFor(() -> row(search, R.id.search_list, android.R.id.text1, "EV Max") != null));
        row(search, R.id.search_list, android.R.id.text1, "EV Max").performClick();
        assertTrue(waitFor(() -> "AddCarFragment".equals(topTag())));
        ((EditText) add.findViewById(R.id.car_registration)).setText("DL1EV0001");
        add.findViewById(R.id.car_next).performClick();

        assertTrue(waitFor(() -> "EditCarFragment".equals(topTag())));
        View edit = top();
        assertTrue(waitFor(() -> text(edit, R.id.edit_fuel).equals("Electric")));
        // The activity stays open when adding the car leads on to its listing.
        assertFalse(activity.isFinishing());
        // The new car's Realm garage row carries the joined make, model and variant title.
        assertEquals("Tata Nexon EV Max", new RealmController().getCarStock(Constant.STOCK_TYPE_GARAGE).get(0).getTitle());
    }
}
