/*
 * Hosts the home screen: it adds HomeFragment, asks HomeScreenPresenter for the user profile,
 * registers the push token and checks the Play Store for updates. Startup wipes the local Realm,
 * and onProfileSuccess then writes a fresh UserRealm, loads the avatar and starts
 * BookingReviewActivity if the profile reports an unrated booking. A profile error triggers a
 * token refresh. onRefreshSuccess stores the new token and restarts this activity in a cleared
 * task, which repeats the whole startup. callLogOut clears the stored token and returns to
 * LoginActivity.
 */
package garberia.xpress.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import garberia.xpress.R;
import garberia.xpress.model.realm.UserRealm;
import garberia.xpress.model.request.ResetPasswordRequest;
import garberia.xpress.model.response.BaseResponse;
import garberia.xpress.model.response.LoginResponse;
import garberia.xpress.model.response.UserProfileResponse;
import garberia.xpress.presenter.HomeScreenPresenter;
import garberia.xpress.storage.PreferenceManager;
import garberia.xpress.utils.Constant;
import garberia.xpress.utils.Utility;
import garberia.xpress.view.customviews.CircleImageView;
import garberia.xpress.view.customviews.CircularTextView;
import garberia.xpress.view.fragment.HomeFragment;
import garberia.xpress.view.fragment.MyAccountFragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

public class HomeActivity extends AppCompatActivity implements FragmentManager.OnBackStackChangedListener, View.OnClickListener {

    @BindView(R.id.profile_btn)
    RelativeLayout mProfile;
    RelativeLayout btnNotification;
    ConstraintLayout mMainLayout;
    CircleImageView mImage;
    HomeScreenPresenter mPresenter;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Request code passed to the flexible update flow started in checkForAppUpdate.
     */
    private static final int APP_UPDATE_REQUEST = 99;
    /**
     * Container view id that addFragment receives for HomeFragment.
     */
    public int currentFrameId = R.id.layout_home;
    ConstraintLayout mTabHome, mTabExplore;
    ConstraintLayout mTabGarberia;

    CircularTextView mNotificationCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // AsyncTask.execute runs on AsyncTask's serial executor, so this delete finishes before
        // the profile write queued later in onProfileSuccess starts. The new UserRealm therefore
        // lands in an empty database.
        clearRealm();

        // ButterKnife binds only mProfile. The other views are looked up by hand, and mMainLayout
        // must be found before the presenter below is built with it.
        ButterKnife.bind(this);
        mProfile.setOnClickListener(this);
        mMainLayout = findViewById(R.id.main_layout);


        mPresenter = new HomeScreenPresenter(this, mMainLayout);
        mImage = findViewById(R.id.user_img);
        btnNotification = findViewById(R.id.notification_btn);
        btnNotification.setOnClickListener(this);

        mNotificationCount = findViewById(R.id.notification_count);
        mNotificationCount.setSolidColor("#ff0000");
        mNotificationCount.setStrokeColor("#666666");

        // Reads the stored count off the main thread.
        setNotificationCount();

        if (savedInstanceState == null) {
            // On recreation the fragment manager restores HomeFragment itself, so adding it again
            // would stack a second copy.
            addFragment(new HomeFragment(), "HomeFragment", true, false, null, currentFrameId);
        }

        mPresenter.getProfileInfo();

        updateFCM();
        checkForAppUpdate();
    }

    private void setNotificationCount() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                int total = PreferenceManager.getInstance().getIntegerPreference(getApplicationContext(), Constant.SP_NOTIFICATION_COUNT);
                // Only a stored count of zero hides the badge; any other value leaves the badge as
                // the layout shows it. The visibility change goes back through runOnUiThread
                // because views may be touched only on the main thread.
                if (total == 0) {
                    runOnUiThread(() -> mNotificationCount.setVisibility(View.GONE));
                }
            }
        });
    }

    @Override
    public void onBackStackChanged() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.profile_btn:
                MyAccountFragment myAccountFragment = new MyAccountFragment();
                myAccountFragment.show(getSupportFragmentManager(), "MyAccountFragment");
                break;
            case R.id.notification_btn:
                Intent intent = new Intent(HomeActivity.this, MainActivity.class);
                intent.putExtra(Constant.KEY_FRAGMENT, Constant.FRAGMENT_NOTIFICATION);
                startActivity(intent);
                break;

        }
    }

    /**
     * args may be null. With addToBackStack true, HomeFragment becomes the first back-stack entry,
     * which onBackPressed never pops.
     */
    public void addFragment(Fragment fragment, String tag, boolean addToBackStack, boolean isAnimate, Bundle args, int viewId) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragment.setArguments(args);
        transaction.add(viewId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        } else {
            transaction.disallowAddToBackStack();
        }
        transaction.commit();
    }

    /**
     * The profile copy runs on a background thread, and the Realm instance is opened, written and
     * closed on that same thread, as Realm requires.
     */
    public void onProfileSuccess(UserProfileResponse userProfileResponse) {

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {

                UserRealm userRealm = new UserRealm();
                userRealm.setId(userProfileResponse.getResponseData().getId());
                userRealm.setAvatar(userProfileResponse.getResponseData().getAvatar_address());
                userRealm.setContactNo(userProfileResponse.getResponseData().getContact_no());
                userRealm.setEmail(userProfileResponse.getResponseData().getEmail());
                userRealm.setName(userProfileResponse.getResponseData().getName());

                // With no points object, total coins stay unset; otherwise the number becomes
                // text, so 120 is stored as "120".
                if (userProfileResponse.getResponseData().getPoints() != null) {
                    userRealm.setTotalCoins(userProfileResponse.getResponseData().getPoints().getPoints() + "");
                }
                userRealm.setLoggedIn(true);

                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                // copyToRealm stores an unmanaged copy of userRealm; the local object is not
                // tracked afterwards.
                realm.copyToRealm(userRealm);
                realm.commitTransaction();
                realm.close();
            }
        });

        // A null or empty avatar address leaves the image view as it is; otherwise the placeholder
        // shows until Picasso finishes loading.
        if (userProfileResponse.getResponseData().getAvatar_address() != null && userProfileResponse.getResponseData().getAvatar_address().length() > 0) {
            Picasso.with(getApplicationContext()).load(userProfileResponse.getResponseData().getAvatar_address()).placeholder(R.mipmap.ic_avatar_placeholder).into(mImage);
        }

        // ask for a review of the last unrated booking
        if (userProfileResponse.getResponseData().getRating() != null) {
            // The review screen opens only when rating info exists, is_rated is false and a
            // booking is attached.
            if (!userProfileResponse.getResponseData().getRating().getIs_rated()) {
                if (userProfileResponse.getResponseData().getRating().getBooking() != null) {

                    Intent intent = new Intent(this, BookingReviewActivity.class);
                    intent.putExtra(Constant.KEY_ID, userProfileResponse.getResponseData().getRating().getBooking().getId());
                    // The review date is the booking date, a space, then its time slot.
                    intent.putExtra(Constant.KEY_START_DATE, userProfileResponse.getResponseData().getRating().getBooking().getDate() + " " + userProfileResponse.getResponseData().getRating().getBooking().getTime_slot());
                    intent.putExtra(Constant.Key_Name, userProfileResponse.getResponseData().getRating().getBooking().getCar().getTitle());
                    // The business id goes under KEY_TYPE; BookingReviewActivity sends it as the
                    // request's business field.
                    intent.putExtra(Constant.KEY_TYPE, userProfileResponse.getResponseData().getRating().getBooking().getBusiness().getId());
                    startActivity(intent);
                }
            }
        }
    }

    public void onLogoutSuccess(BaseResponse baseResponse) {
        callLogOut(this, baseResponse.getResponseMessage());
    }

    /** Also the end of a deactivated account (SettingsFragment), from whichever screen it is on. */
    public static void callLogOut(final Activity activity, String message) {

        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // The stored token is overwritten in the background, while navigation below goes
                // ahead without waiting for it.
                PreferenceManager.getInstance().putStringPreference(activity.getApplicationContext(), Constant.SP_TOKEN, "");
            }
        });

        Intent intent = new Intent(activity, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK makes LoginActivity the only activity left, so back cannot
        // return to screens that needed the session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    private void updateFCM() {
        // Initialises the default Firebase app before FirebaseInstanceId is asked for it.
        FirebaseApp.initializeApp(HomeActivity.this.getApplicationContext());

        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        // A failed token fetch is dropped; the next onCreate tries again.
                        if (!task.isSuccessful()) {
                            return;
                        }

                        // Get new Instance ID token
                        String token = task.getResult().getToken();

                        mPresenter.sendRegistrationToServer(token);
                    }
                });
    }

    public void onProfileError(String message) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // The refresh request carries the stored user id in a ResetPasswordRequest. It is
                // built on a background thread because the preference is read from disk.
                ResetPasswordRequest resetPasswordRequest = new ResetPasswordRequest();
                resetPasswordRequest.setId(PreferenceManager.getInstance().getStringPreference(getApplicationContext(), Constant.SP_USERID));
                mPresenter.refreshToken(resetPasswordRequest);

            }
        });
    }

    public void onRefreshSuccess(LoginResponse loginResponse) {

        // The in-memory token is set at once, before the restart, so later calls in this process
        // need not wait for the background preference write.
        Utility.setAuthToken(loginResponse.getGetLoginData().getToken());
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                PreferenceManager.getInstance().putStringPreference(getApplicationContext(), Constant.SP_TOKEN, loginResponse.getGetLoginData().getToken());
            }
        });

        // Restarting in a cleared task reruns onCreate: Realm is wiped, HomeFragment is added
        // fresh and the profile is fetched again with the new token.
        startActivity(new Intent(HomeActivity.this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    private void clearRealm() {

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.deleteAll();
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();

        // HomeFragment is the first entry. With a count of 2, back pops to HomeFragment; with a
        // count of 1, it finishes the activity rather than leaving an empty container.
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStackImmediate();
        } else {
            finish();
        }
    }

    private void checkForAppUpdate() {
        // Creates instance of the manager.
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);

        // Checks that an update is available.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // The flow is started only when an update is available. FLEXIBLE lets the user keep
            // using the app while the update downloads.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE)
            {
                try {
                    appUpdateManager.startUpdateFlowForResult(
                            // Pass the info that is returned by 'getAppUpdateInfo()'.
                            appUpdateInfo,
                            AppUpdateType.FLEXIBLE,
                            // The current activity making the update request.
                            this,
                            // Include a request code to later monitor this update request.
                            APP_UPDATE_REQUEST);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
                // Create a listener to track request state updates.
                InstallStateUpdatedListener listener = state -> {
                    if (state.installStatus() == InstallStatus.DOWNLOADED) {
                        // After the update is downloaded, show a notification
                        // and request user confirmation to restart the app.
                        popupSnackbarForCompleteUpdate(appUpdateManager);
                    }
                };

                appUpdateManager.registerListener(listener);
            }
        });
    }

    /*
     * Displays the snackbar notification and call to action.
     * Needed only for Flexible app update
     */
    private void popupSnackbarForCompleteUpdate(AppUpdateManager appUpdateManager) {

        // LENGTH_INDEFINITE keeps the prompt on screen until the user acts. completeUpdate
        // installs the downloaded update and restarts the app.
        Snackbar snackbar =
                Snackbar.make(
                        mMainLayout,
                        "An update has just been downloaded.",
                        Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("RESTART", view -> appUpdateManager.completeUpdate());
        snackbar.setActionTextColor(getResources().getColor(R.color.red_color));
        snackbar.show();
    }

    /*
     * Checks that the update is not stalled during 'onResume()'.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Checking on each resume catches a download that finished while the activity was in the
        // background, which the install listener's snackbar would otherwise have missed.
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);

        appUpdateManager
                .getAppUpdateInfo()
                .addOnSuccessListener(
                        appUpdateInfo -> {
                            // If the update is downloaded but not installed,
                            // notify the user to complete the update.
                            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                                popupSnackbarForCompleteUpdate(appUpdateManager);
                            }
                        });
    }

}
