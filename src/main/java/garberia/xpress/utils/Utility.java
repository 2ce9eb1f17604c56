/*
 * Static helpers shared by the screens: an in-memory auth token, a per-process device id, user
 * messages, keyboard hiding, image encoding, text sharing, dp conversion and camel-case splitting.
 */
package garberia.xpress.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

public class Utility {

    /**
     * Held only in memory and lost with the process. LoginActivity restores it from stored
     * preferences when it starts.
     */
    private static String authToken;
    /**
     * A new random UUID is made each time the class is loaded. It stays fixed within one process
     * but differs after a restart.
     */
    private static final String DEVICE_ID = UUID.randomUUID().toString();

    public static void setAuthToken(String token) {
        authToken = token;
    }

    public static String getAuthToken() {
        return authToken;
    }

    public static String getDeviceId() {
        return DEVICE_ID;
    }

    public static String getDeviceModelName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static void showResponseMessage(View view, String message) {
        if (view == null || message == null) {
            return;
        }
        // Snackbar.make throws IllegalArgumentException when the view has no suitable parent. A
        // Toast then shows the same message instead.
        try {
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
        } catch (IllegalArgumentException noParent) {
            Toast.makeText(view.getContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is done.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static String convertToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compressed as JPEG at quality 90. NO_WRAP yields a single Base64 line without newlines.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static void shareLink(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static float convertDpToPixel(float dp, Context context) {
        // densityDpi divided by 160 gives the scale. For example, 8 dp at 480 dpi is 8 × 3 = 24
        // px.
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static String splitCamelCase(String text) {
        // Inserts a space between a lowercase letter and a following uppercase one:
        // "carWashService" becomes "car Wash Service", while "ABC" stays as it is.
        return text == null ? null : text.replaceAll("(?<=[a-z])(?=[A-Z])", " ");
    }
}
