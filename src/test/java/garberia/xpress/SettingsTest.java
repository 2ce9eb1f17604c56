/*
 * Drives the settings and edit-profile screens of MainActivity, opened through the fragment intent
 * extra, and checks each change in two places: in the server's account record (the base class's
 * user fields) and in the logged-in user that Realm holds (me()). After every click that adds a
 * fragment or dialog, the main looper is idled so that the transaction has run before the screen
 * is looked up. Mobile changes go through a real OtpActivity, which the test builds itself from
 * the intent the settings screen starts, and whose result it passes back by hand. The edit-profile
 * test registers the test instance on the global event bus and waits for event ids in the events
 * list before it reads the stored values.
 */
package garberia.xpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import garberia.server.AuthRoutes;
import garberia.server.BackendServer;
import garberia.xpress.eventbus.Events;
import garberia.xpress.eventbus.GlobalBus;
import garberia.xpress.model.realm.UserRealm;
import garberia.xpress.realmcontroller.RealmController;
import garberia.xpress.storage.PreferenceManager;
import garberia.xpress.utils.Constant;
import garberia.xpress.view.activity.LoginActivity;
import garberia.xpress.view.activity.MainActivity;
import garberia.xpress.view.activity.OtpActivity;
import garberia.xpress.view.fragment.WebViewFragment;
import garberia.xpress.view.fragment.customer.EditProfileFragment;
import garberia.xpress.view.fragment.settings.UpdateCustomerDetailsFragment;

/** Settings (e-mail, name, mobile with OTP, password, policy pages, deactivate) and edit profile. */
public class SettingsTest extends AppTestBase {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Idling the main looper commits the fragment transaction that MainActivity starts from the
     * extra, so the settings views can be found right after.
     */
    private MainActivity open(String fragment) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(context, MainActivity.class).putExtra(Constant.KEY_FRAGMENT, fragment)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * The fragment currently in the activity's content frame, which is the screen that was opened
     * last.
     */
    private static Fragment top(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(main.currentFrameId);
    }

    private static UserRealm me() {
        return new RealmController().getUserLoggedDetail(true);
    }

    /**
     * Reads a TextView's text by id straight from an activity.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the settings entry, types the value into the update screen and saves it. */
    private UpdateCustomerDetailsFragment update(MainActivity main, int entry, String value) {
        main.findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UpdateCustomerDetailsFragment update = (UpdateCustomerDetailsFragment) top(main);
        ((EditText) update.getView().findViewById(R.id.input_value)).setText(value);
        update.getView().findViewById(R.id.save_btn).performClick();
        return update;
    }

    @Test
    public void settingsShowsAndChangesTheEmailAndTheName() {
        MainActivity main = open(Constant.FRAGMENT_SETTINGS);
        assertEquals(user.email, text(main, R.id.user_email));
        assertEquals(user.phone, text(main, R.id.user_mobile));

        update(main, R.id.user_email, "new.mail@example.com");
        // The saved e-mail must reach the settings text, the server's account and the Realm copy.
        // The name is checked only on the server and in Realm, both waited for.
        assertTrue(waitFor(() -> "new.mail@example.com".equals(text(main, R.id.user_email))));
        assertEquals("new.mail@example.com", user.email);
        assertEquals("new.mail@example.com", me().getEmail());

        update(main, R.id.username_txt, "Renamed User");
        assertTrue(waitFor(() -> "Renamed User".equals(user.name)));
        assertTrue(waitFor(() -> "Renamed User".equals(me().getUsername())));
    }

    @Test
    public void newMobileIsConfirmedWithAnOtpAndATakenOneIsRefused() {
        // Registering this number beforehand makes the first mobile update hit an existing
        // account: the screen shows a snackbar and starts no OTP activity. Back then leaves the
        // update screen so that the next update opens a fresh one.
        server.accounts.create("9876511111");
        MainActivity main = open(Constant.FRAGMENT_SETTINGS);
        ShadowActivity shadow = shadowOf(main);

        update(main, R.id.user_mobile, "9876511111");
        assertTrue(waitFor(() -> "This mobile number is already registered".equals(LoginFlowTest.snackbar(main))));
        assertNull(shadow.getNextStartedActivity());
        main.onBackPressed();

        update(main, R.id.user_mobile, "9876522222");
        assertTrue(waitFor(() -> shadow.peekNextStartedActivity() != null));
        // Robolectric records the started activity instead of running it, so the test builds
        // OtpActivity from the same intent and types in the code the server last issued for the
        // number.
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Constant.Key_Mobile, request.getStringExtra(Constant.KEY_TYPE));
        OtpActivity otp = Robolectric.buildActivity(OtpActivity.class, request).setup().get();
        ((EditText) otp.findViewById(R.id.otp)).setText(server.lastOtp("9876522222"));
        otp.findViewById(R.id.verify_btn).performClick();
        assertTrue(waitFor(otp::isFinishing));
        assertEquals("9876522222", user.phone);

        // The OTP activity's result code and intent are passed back to settings by hand. The Realm
        // contact number and the settings text are checked only after this result has been
        // handled.
        shadow.receiveResult(request, shadowOf(otp).getResultCode(), shadowOf(otp).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("9876522222", me().getContactNo());
        assertEquals("9876522222", text(main, R.id.user_mobile));
    }

    @Test
    public void passwordChangeIsValidatedOnScreenAndRefusedWithAWrongOldPassword() {
        // The server-side password is set first so that the old-password check has a known value.
        user.password = "secret1";
        MainActivity main = open(Constant.FRAGMENT_SETTINGS);
        EditText old = main.findViewById(R.id.old_password);
        ((EditText) main.findViewById(R.id.new_password)).setText("secret2");
        ((EditText) main.findViewById(R.id.confirm_password)).setText("secret3");

        old.setText("secret1");
        // The old password is right, but confirm differs from new, so the screen refuses the
        // change with its mismatch message.
        main.findViewById(R.id.change_password).performClick();
        assertTrue(waitFor(() -> "Confirm password mismatch".equals(LoginFlowTest.snackbar(main))));

        ((EditText) main.findViewById(R.id.confirm_password)).setText("secret2");
        old.setText("wrong1");
        main.findViewById(R.id.change_password).performClick();
        assertTrue(waitFor(() -> "Old password is incorrect".equals(LoginFlowTest.snackbar(main))));
        // The wrong old password is refused, and the server's password stays unchanged.
        assertEquals("secret1", user.password);

        old.setText("secret1");
        main.findViewById(R.id.change_password).performClick();
        // Success both changes the server's password and empties the old-password field.
        assertTrue(waitFor(() -> "secret2".equals(user.password) && old.getText().length() == 0));
    }

    @Test
    public void policyPagesOpenTheirUrlAndDeactivateEndsTheAccount() throws Exception {
        MainActivity main = open(Constant.FRAGMENT_SETTINGS);
        main.findViewById(R.id.privacy_policy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(main) instanceof WebViewFragment);
        WebView web = main.findViewById(R.id.web_view);
        assertEquals("https://motorly.example/privacy-policy.html", shadowOf(web).getLastLoadedUrl());
        main.onBackPressed();

        main.findViewById(R.id.delete_account).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The token is saved before deactivating, so that it can be tried against the server
        // afterwards.
        String token = user.token;
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(main::isFinishing));
        assertFalse(user.active);
        assertEquals("Your account has been deactivated", ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Masking tests only the CLEAR_TASK bit; other flags on the login intent may also be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertTrue(waitFor(() -> "".equals(PreferenceManager.getInstance().getStringPreference(context, Constant.SP_TOKEN))));
        // Calls the details route directly with the old token, bypassing the app, to show that the
        // server no longer accepts it after deactivation.
        okhttp3.Request request = new okhttp3.Request.Builder().url("http://127.0.0.1:" + BackendServer.PORT + "/v3.4/loggedIn/details")
                .header("Authorization", "Bearer " + token).build();
        assertEquals(401, new okhttp3.OkHttpClient().newCall(request).execute().code());
    }

    /**
     * Event ids gathered from the bus; an event without the id extra adds -1.
     */
    private final List<Integer> events = new ArrayList<>();

    /**
     * Receives events only while the test has registered this instance, which happens only in the
     * edit-profile test.
     */
    @Subscribe
    public void onEvent(Events.SendEvent event) {
        events.add(event.getEvent().getIntExtra(Constant.KEY_EVENT_ID, -1));
    }

    /** Picks a picture in the (stand-in) gallery for the tapped image, crops it and sends it. */
    private void pickAndCrop(MainActivity main, View image) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picture = Uri.parse("content://media/external/images/media/7");
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(picture,
                () -> new ByteArrayInputStream(png.toByteArray()));

        image.performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_done).performClick();
    }

    @Test
    public void myProfileOpensEditProfileWhichSavesDetailsAvatarAndCover() throws Exception {
        // Unregistering in finally keeps the bus from holding this test instance after a failure.
        GlobalBus.getBus().register(this);
        try {
            MainActivity main = open(Constant.FRAGMENT_CUSTOMER_PROFILE);
            top(main).getView().findViewById(R.id.edit_profile).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View edit = ((EditProfileFragment) top(main)).getView();
            assertEquals(user.name, ((TextView) edit.findViewById(R.id.full_name)).getText().toString());

            ((EditText) edit.findViewById(R.id.full_name)).setText("Asha Rao");
            ((EditText) edit.findViewById(R.id.user_address)).setText("Pune");
            ((EditText) edit.findViewById(R.id.description)).setText("Two cars");
            edit.findViewById(R.id.update_changes).performClick();
            // Saving is complete once EVENT_EDIT_INFO arrives. Only after that are the server
            // fields and the Realm overview checked.
            assertTrue(waitFor(() -> events.contains(Constant.EVENT_EDIT_INFO)));
            assertEquals("Asha Rao", user.name);
            assertEquals("Pune", user.location);
            assertEquals("Two cars", me().getOverview());

            pickAndCrop(main, edit.findViewById(R.id.profile_image));
            assertTrue(waitFor(() -> events.contains(Constant.EVENT_AVATAR)));
            assertEquals(user.avatar, me().getAvatar());
            // The avatar address the profile holds is opened directly; try-with-resources closes
            // the stream.
            try (java.io.InputStream picture = new java.net.URL(user.avatar).openStream()) {
                assertTrue(picture.readAllBytes().length > 0); // the address the profile gives serves the picture
            }
            // Setting the avatar leaves the cover unset until its own pick.
            assertNull(user.cover);

            pickAndCrop(main, edit.findViewById(R.id.profile_cover));
            assertTrue(waitFor(() -> events.contains(Constant.EVENT_COVER)));
            assertTrue(server.part(AuthRoutes.class).media(user.cover).length > 0);
            // Both pickAndCrop calls send the same picture, yet the avatar and the cover end up at
            // different addresses.
            assertNotEquals(user.avatar, user.cover);
        } finally {
            GlobalBus.getBus().unregister(this);
        }
    }
}
