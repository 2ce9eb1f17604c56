/*
 * Opens the booking address sheet over MainActivity and drives it as a user would: an unserved
 * pincode, two addresses added once the pincode lookup fills city and state, one deleted, and the
 * other tapped. Each step is checked on the sheet's views; the delete is also checked against the
 * addresses the server keeps for the logged-in user, and the tap through the event posted on
 * GlobalBus.
 */
package garberia.xpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import garberia.server.CustomerRoutes;
import garberia.xpress.eventbus.Events;
import garberia.xpress.eventbus.GlobalBus;
import garberia.xpress.model.bean.BookingAddressBE;
import garberia.xpress.utils.Constant;
import garberia.xpress.view.activity.MainActivity;
import garberia.xpress.view.fragment.cars.SellerAddressFragment;

/** The booking address sheet: pincode lookup, add, delete, and the chosen address handed back to the booking. */
public class AddressTest extends AppTestBase {

    /**
     * Keeps the Intent of the last SendEvent posted on GlobalBus while it is registered.
     */
    public static class Catcher {
        public Intent event;

        @Subscribe
        public void getEvent(Events.SendEvent e) {
            event = e.getEvent();
        }
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given string
     * exactly.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The address text of a row, once the list is laid out. */
    private static String row(RecyclerView list, int i) {
        // An exact 480 by 800 measure and layout make the RecyclerView create its visible rows, so
        // getChildAt(i) indexes those rows, not adapter positions.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return ((TextView) list.getChildAt(i).findViewById(R.id.address_txt)).getText().toString();
    }

    @Test
    public void addLookUpDeleteAndChooseAnAddress() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SellerAddressFragment sheet = new SellerAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(Constant.KEY_TYPE, true);
        sheet.setArguments(bundle);
        // Arguments are set before show() so the sheet has them when it is created; its view
        // exists only after the looper runs, hence the wait.
        sheet.show(activity.getSupportFragmentManager(), "BookingAddressFragment");
        assertTrue(waitFor(() -> sheet.getView() != null));
        View v = sheet.getView();
        TextView city = v.findViewById(R.id.city);

        ((EditText) v.findViewById(R.id.zip)).setText("999999");
        // The pincode typed just before is one the server does not serve: its message may sit
        // anywhere in the dialog window, so the whole decor view is searched, and the city field
        // stays empty.
        assertTrue(waitFor(() -> shows(sheet.getDialog().getWindow().getDecorView(), "We do not serve pincode 999999 yet")));
        assertEquals("", city.getText().toString());

        for (String street : new String[]{"12 Park Street", "7 Lake Road"}) {
            ((EditText) v.findViewById(R.id.user_address)).setText(street);
            ((EditText) v.findViewById(R.id.zip)).setText("110001");
            assertTrue(waitFor(() -> city.getText().toString().equals("New Delhi")));
            assertEquals("Delhi", ((TextView) v.findViewById(R.id.state)).getText().toString());
            v.findViewById(R.id.add_address).performClick();
            // The street field clearing is taken as the sign that the add has finished, before the
            // next address is typed.
            assertTrue(waitFor(() -> ((EditText) v.findViewById(R.id.user_address)).getText().length() == 0));
        }
        RecyclerView list = v.findViewById(R.id.address_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Rows read street, city, state and pincode, in the order the addresses were added.
        assertEquals("12 Park Street, New Delhi, Delhi 110001", row(list, 0));

        list.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
        // The delete reached the server too: one saved address remains for the user.
        List<BookingAddressBE> saved = server.part(CustomerRoutes.class).addressesOf(user);
        assertEquals(1, saved.size());
        assertEquals("7 Lake Road, New Delhi, Delhi 110001", row(list, 0));

        Catcher catcher = new Catcher();
        GlobalBus.getBus().register(catcher);
        // The event is expected to reach the catcher during the click, since it is unregistered
        // before the assertions read catcher.event.
        list.getChildAt(0).findViewById(R.id.address_txt).performClick();
        GlobalBus.getBus().unregister(catcher);
        assertEquals(Constant.EVENT_BOOKING_ADDRESS, catcher.event.getIntExtra(Constant.KEY_EVENT_ID, -1));
        // The event carries the remaining address's server id under Constant.KEY_ID.
        assertEquals(saved.get(0).getId(), catcher.event.getStringExtra(Constant.KEY_ID));
    }
}
