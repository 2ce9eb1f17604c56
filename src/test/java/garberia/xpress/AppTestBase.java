package garberia.xpress;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import garberia.server.Accounts;
import garberia.server.BackendServer;
import garberia.xpress.model.realm.UserRealm;
import garberia.xpress.storage.PreferenceManager;
import garberia.xpress.utils.Constant;
import garberia.xpress.utils.Utility;
import io.realm.Realm;

/**
 * Base of the app's Robolectric tests: the backend stand-in runs in-process on its port (one per JVM), and each test
 * starts with an empty Realm and a new user logged in as the app would have it after the OTP step — token in
 * Utility and in the prefs "token"/"userid", the user's row in Realm with isLoggedIn true.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static final String RUNNING = "garberia.server.running";

    /**
     * Static, so one copy's tests share the server it started; startServer checks it against the
     * JVM-wide property to tell whether this copy started the running one.
     */
    protected static BackendServer server;
    protected Accounts.Account user;
    /**
     * Activities created since the callback was registered; onActivityDestroyed removes them, so
     * closeScreens only ends those still alive.
     */
    private final List<Activity> started = new ArrayList<>();

    @Before
    public void logIn() throws Exception {
        // Must run before newPhone and accounts.create, which both need the server.
        startServer();
        user = server.accounts.create(newPhone());
        user.name = "Test User";
        user.email = "test.user@example.com";
        String token = server.accounts.login(user);

        Context context = RuntimeEnvironment.getApplication();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { started.add(a); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { started.remove(a); }
        });
        Utility.setAuthToken(token);
        PreferenceManager.getInstance().putStringPreference(context, Constant.SP_TOKEN, token);
        PreferenceManager.getInstance().putStringPreference(context, Constant.SP_USERID, user.id);

        UserRealm me = new UserRealm();
        me.setId(user.id);
        me.setContactNo(user.phone);
        me.setName(user.name);
        me.setEmail(user.email);
        me.setLoggedIn(true);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // deleteAll runs in the same transaction as the insert, so after commit the Realm holds
        // this user's row alone; leftovers from an earlier test are gone.
        realm.deleteAll();
        realm.copyToRealm(me);
        realm.commitTransaction();
        // Each getDefaultInstance needs a matching close.
        realm.close();
    }

    /**
     * One server per JVM. Robolectric loads this class once per sandbox (SDK/config), each copy with its own statics,
     * so the running server is also kept in the JVM-wide system properties: a copy that didn't start it stops it
     * (reflectively, its class is another loader's) and starts its own, which its tests can then reach.
     */
    private static synchronized void startServer() throws Exception {
        Object running = System.getProperties().get(RUNNING);
        // An identity check: only the very object this copy started counts as its own server.
        if (server != null && running == server) {
            return;
        }
        if (running != null) {
            // The old server has to stop before a new one can start on the same
            // BackendServer.PORT.
            running.getClass().getMethod("stop").invoke(running);
        }
        server = BackendServer.start(BackendServer.PORT);
        System.getProperties().put(RUNNING, server);
    }

    /** A phone number no account has yet (the server, and its accounts, outlive each test). */
    protected static String newPhone() {
        // Starts at the account count, which is usually free, and steps past taken numbers. For
        // example, with 3 accounts the first try is "7000000003": a 7 and nine zero-padded digits.
        int i = server.accounts.all().size();
        while (server.accounts.byPhone(String.format("7%09d", i)) != null) {
            i++;
        }
        return String.format("7%09d", i);
    }

    /**
     * Ends the screens a test left open: the event bus and Realm's change listeners outlive a test, so a screen of
     * an earlier test would otherwise go on loading pages into the next one's Realm.
     */
    @After
    public void closeScreens() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Iterates over a copy, because callActivityOnDestroy fires onActivityDestroyed, which
        // removes from started while the loop runs.
        for (Activity activity : new ArrayList<>(started)) {
            instrumentation.callActivityOnPause(activity);
            instrumentation.callActivityOnStop(activity);
            instrumentation.callActivityOnDestroy(activity);
        }
    }

    /** Lays the list out (which also lets EndlessScrollListener ask for the next page) and gives its row views. */
    protected static List<View> rows(View root, int id) {
        RecyclerView list = root.findViewById(id);
        list.requestLayout();
        // The width is exactly 1080; the height may grow to 20000 so that the rows are laid out as
        // children. Rows past that height would not be returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Idles the main looper until the condition holds (true) or about 5 s have passed (false). */
    protected boolean waitFor(BooleanSupplier condition) {
        // 250 rounds of 20 ms sleep make about 5 s, plus the time each idle takes.
        for (int i = 0; i < 250; i++) {
            // Runs the posted main-thread work before each check, so the condition sees its
            // results.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller and gives up at once.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }
}
