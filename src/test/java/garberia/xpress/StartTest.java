/*
 * Reads the launch intent that the package manager builds from the manifest, checks that it names
 * LoginActivity, and then starts that class by reflection to check that the phone field is a
 * visible EditText. It runs under plain Robolectric, without the base class's test server.
 */
package garberia.xpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherFromTheManifestShowsThePhoneField() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("garberia.xpress");
        assertEquals("garberia.xpress.view.activity.LoginActivity", launch.getComponent().getClassName());

        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        View phone = activity.findViewById(R.id.mobile_number);
        assertTrue(phone instanceof EditText);
        assertEquals(View.VISIBLE, phone.getVisibility());
    }
}
