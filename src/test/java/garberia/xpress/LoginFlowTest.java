/*
 * Drives the phone-number login through Robolectric against the test backend that AppTestBase
 * exposes as server. The login screen, the OTP screen and the SMS receiver are each built
 * directly. Each test clicks views, then polls with waitFor until the backend's answer has reached
 * the screen. It reads that answer back from the Snackbar text, the next started activity on the
 * activity's shadow, or the values saved in preferences. The first test blanks the saved token
 * before building LoginActivity. The second builds it with the test user's token still in place
 * and expects it to forward to HomeActivity.
 */
package garberia.xpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import garberia.server.Accounts;
import garberia.xpress.receivers.AutoReadOtp;
import garberia.xpress.storage.PreferenceManager;
import garberia.xpress.utils.Constant;
import garberia.xpress.utils.Utility;
import garberia.xpress.view.activity.HomeActivity;
import garberia.xpress.view.activity.LoginActivity;
import garberia.xpress.view.activity.OtpActivity;

/** Log in with a phone number, verify / resend / reset with the OTP, auto-read the OTP SMS. */
public class LoginFlowTest extends AppTestBase {

    /**
     * The Robolectric application context, used for intents and for the preference reads and
     * writes, so they hit the same store the activities use.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs OtpActivity through setup with the phone and a type extra. The plain login tests pass a
     * null type, and the reset test passes Constant.KEY_FORGOT.
     */
    private OtpActivity otpActivity(String phone, String type) {
        return Robolectric.buildActivity(OtpActivity.class, new Intent(context, OtpActivity.class)
                .putExtra(Constant.Key_Mobile, phone).putExtra(Constant.KEY_TYPE, type)).setup().get();
    }

    /** The text of the Snackbar the activity shows (Utility.showResponseMessage), or null. */
    static String snackbar(Activity activity) {
        // Searches from the decor view, the window's root, so a Snackbar placed anywhere in the
        // window is found. While none is showing the lookup gives null, which the waitFor
        // predicates read as not yet.
        TextView text = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void phoneNumberIsSentAnOtpAndAnEmptyOneIsRefused() {
        // A blank token keeps LoginActivity on its form; with the user's token, as
        // savedTokenSkipsTheLogin shows, it would go straight to HomeActivity.
        PreferenceManager.getInstance().putStringPreference(context, Constant.SP_TOKEN, "");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(login);

        // Clicked with the number field still empty, so only the prompt may result.
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(waitFor(() -> "Please enter mobile number".equals(snackbar(login))));
        // getNextStartedActivity also removes the intent it returns, so null here shows the empty
        // click started nothing.
        assertNull(shadow.getNextStartedActivity());

        ((EditText) login.findViewById(R.id.mobile_number)).setText("9876500001");
        login.findViewById(R.id.login_btn).performClick();
        // peekNextStartedActivity leaves the intent in place, so the getNextStartedActivity call
        // below still returns it.
        assertTrue(waitFor(() -> shadow.peekNextStartedActivity() != null));
        Intent otp = shadow.getNextStartedActivity();
        assertEquals(OtpActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals("9876500001", otp.getStringExtra(Constant.Key_Mobile));
        // The backend holds an OTP for the number, which shows the click reached the server and
        // not only the next screen.
        assertNotNull(server.lastOtp("9876500001"));
    }

    @Test
    public void savedTokenSkipsTheLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The token the app reads back is the test user's own, not merely some non-empty value.
        assertEquals(user.token, Utility.getAuthToken());
    }

    @Test
    public void rightOtpStoresTheTokenAndOpensHomeAndAWrongOneStays() {
        Accounts.Account account = server.accounts.create("9876500002");
        String sent = server.accounts.sendOtp(account.phone);
        OtpActivity otp = otpActivity(account.phone, null);
        EditText code = otp.findViewById(R.id.otp);

        // Chooses a wrong code that cannot equal the one sent: if the sent code is 0000 the guess
        // is 1111, otherwise it is 0000.
        code.setText(sent.equals("0000") ? "1111" : "0000");
        otp.findViewById(R.id.verify_btn).performClick();
        assertTrue(waitFor(() -> "Invalid OTP, please try again".equals(snackbar(otp))));
        assertNull(shadowOf(otp).getNextStartedActivity());
        assertFalse(otp.isFinishing());
        // The account still has no token, so the wrong code got none issued.
        assertNull(account.token);

        code.setText(sent);
        otp.findViewById(R.id.verify_btn).performClick();
        // Finishing marks the success path; the checks below read what the screen saved before it
        // finished.
        assertTrue(waitFor(otp::isFinishing));
        assertEquals(HomeActivity.class.getName(), shadowOf(otp).getNextStartedActivity().getComponent().getClassName());
        // The token and user id in preferences are the ones the backend gave this account.
        // Utility.getAuthToken returns that same token.
        assertEquals(account.token, PreferenceManager.getInstance().getStringPreference(context, Constant.SP_TOKEN));
        assertEquals(account.id, PreferenceManager.getInstance().getStringPreference(context, Constant.SP_USERID));
        assertEquals(account.token, Utility.getAuthToken());
    }

    @Test
    public void resendSendsANewOtpAndTheResetVariantVerifiesIt() {
        Accounts.Account account = server.accounts.create("9876500003");
        OtpActivity otp = otpActivity(account.phone, Constant.KEY_FORGOT);

        // No code was requested earlier in this test, so a non-null lastOtp afterwards shows the
        // resend reached the backend.
        otp.findViewById(R.id.resend_otp).performClick();
        assertTrue(waitFor(() -> server.lastOtp(account.phone) != null));

        ((EditText) otp.findViewById(R.id.otp)).setText(server.lastOtp(account.phone));
        otp.findViewById(R.id.verify_btn).performClick();
        assertTrue(waitFor(otp::isFinishing));
        // In the KEY_FORGOT variant the screen finishes with RESULT_OK for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());
        // After a successful verify the backend holds no OTP for the phone, so the code cannot be
        // used twice.
        assertNull(server.lastOtp(account.phone));
    }

    @Test
    public void retrievedSmsFillsTheCode() {
        OtpActivity otp = otpActivity("9876500004", null);
        // Builds the broadcast the SMS Retriever API delivers: a SUCCESS status plus the message
        // text, which the receiver must parse for the code.
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your GarbeRia OTP is 4821. FA+9qCX9VSu");

        // The receiver is invoked directly rather than through a sent broadcast. The open
        // OtpActivity's field must end up with only the digits of the code.
        new AutoReadOtp().onReceive(context, sms);

        assertEquals("4821", ((EditText) otp.findViewById(R.id.otp)).getText().toString());
    }
}
