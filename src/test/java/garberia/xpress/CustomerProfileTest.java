/*
 * Checks the customer's own profile screen as MainActivity opens it: the fields first show the
 * test user's details. Then one event-bus post for each of three event ids must make the name
 * follow a rename. Last, the edit button must open EditProfileFragment. Each rename is made on the
 * shared user record before its event is posted, so the new name can only appear if the screen
 * reloads after that event.
 */
package garberia.xpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import garberia.xpress.eventbus.Events;
import garberia.xpress.eventbus.GlobalBus;
import garberia.xpress.utils.Constant;
import garberia.xpress.view.activity.MainActivity;
import garberia.xpress.view.fragment.customer.EditProfileFragment;

/** My profile (another customer's is reached from My referrals, see WalletTest). */
public class CustomerProfileTest extends AppTestBase {

    @Test
    public void myProfileShowsMyDetailsRefreshesOnEditEventsAndOpensEditProfile() {
        // Location and overview are set before the activity is built, so the first load already
        // carries them.
        user.location = "Okhla, New Delhi";
        user.overview = "Swift owner";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(Constant.KEY_FRAGMENT, Constant.FRAGMENT_CUSTOMER_PROFILE)).setup().get();
        // The lookups below assume the tagged fragment exists, so the test waits for it first.
        assertTrue(waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CustomerProfileFragment") != null));
        View profile = activity.getSupportFragmentManager().findFragmentByTag("CustomerProfileFragment").getView();
        TextView name = profile.findViewById(R.id.full_name);
        assertTrue(waitFor(() -> name.getText().toString().equals("Test User")));
        assertEquals(user.phone, ((TextView) profile.findViewById(R.id.user_mobile)).getText().toString());
        assertEquals("Okhla, New Delhi", ((TextView) profile.findViewById(R.id.user_address)).getText().toString());
        assertEquals("Swift owner", ((TextView) profile.findViewById(R.id.description)).getText().toString());

        // Every event id must cause its own reload. The name changes each round (for example
        // "Renamed " followed by the id), so a name left from the previous round cannot satisfy
        // the wait.
        for (int event : new int[]{Constant.EVENT_EDIT_INFO, Constant.EVENT_AVATAR, Constant.EVENT_COVER}) {
            user.name = "Renamed " + event;
            GlobalBus.getBus().post(new Events.SendEvent(new Intent().putExtra(Constant.KEY_EVENT_ID, event)));
            assertTrue(waitFor(() -> name.getText().toString().equals(user.name)));
        }

        View edit = profile.findViewById(R.id.edit_profile);
        // The edit button must be visible on the user's own profile before it is clicked.
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.performClick();
        assertTrue(waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("EditProfileFragment") instanceof EditProfileFragment));
    }
}
