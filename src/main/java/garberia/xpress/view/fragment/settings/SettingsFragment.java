/*
 * Settings screen that shows the logged-in user's email and mobile number from the local Realm
 * store and routes taps to edit screens, policy web pages, a password change or account
 * deactivation. onViewCreated binds views, creates the store controller and presenter, wires every
 * tappable view to the single onClick switch, and fills the contact fields. Between onStart and
 * onStop the fragment is registered on the global bus, so an email-edit event reloads the contact
 * fields after the edit screen finishes. A password change is only sent after validate passes;
 * onUpdateSuccess then clears the fields, and onDeactivateSuccess logs the user out with the
 * server's message.
 */
package garberia.xpress.view.fragment.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import garberia.xpress.R;
import garberia.xpress.eventbus.Events;
import garberia.xpress.eventbus.GlobalBus;
import garberia.xpress.model.realm.UserRealm;
import garberia.xpress.model.request.ChangePasswordRequest;
import garberia.xpress.model.response.BaseResponse;
import garberia.xpress.presenter.SettingsPresenter;
import garberia.xpress.realmcontroller.RealmController;
import garberia.xpress.utils.Constant;
import garberia.xpress.utils.Utility;
import garberia.xpress.view.activity.HomeActivity;
import garberia.xpress.view.activity.MainActivity;
import garberia.xpress.view.fragment.WebViewFragment;

import io.realm.Realm;

import org.greenrobot.eventbus.Subscribe;

public class SettingsFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.user_email)
    TextView mEmail;

    @BindView(R.id.user_mobile)
    TextView mMobile;

    @BindView(R.id.privacy_policy)
    TextView mPrivacyPolicy;

    @BindView(R.id.term_condition)
    TextView mTermCondition;

    @BindView(R.id.refund_policy)
    TextView mRefundPolicy;

    @BindView(R.id.old_password)
    EditText mOldPassword;

    @BindView(R.id.new_password)
    EditText mNewPassword;

    @BindView(R.id.confirm_password)
    EditText mConfirmPassword;

    @BindView(R.id.change_password)
    Button mChangePassword;

    @BindView(R.id.delete_account)
    Button mDeleteAccount;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.main_layout)
    LinearLayout mMainLayout;

    private Realm realm;
    RealmController realmController;

    SettingsPresenter mPresenter;

    /**
     * Filled by validate and read by the change-password branch of onClick, so validate must run
     * before these are used.
     */
    String strOldPassword, strNewPassword, strConfirmPassword;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set on the host activity's window, so the window pans rather than resizing to keep the
        // focused password field above the keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        ButterKnife.bind(this, v);

        realmController = new RealmController();
        mPresenter = new SettingsPresenter(this, mMainLayout);
        mEmail.setOnClickListener(this);
        mMobile.setOnClickListener(this);
        mChangePassword.setOnClickListener(this);
        mPrivacyPolicy.setOnClickListener(this);
        mTermCondition.setOnClickListener(this);
        mRefundPolicy.setOnClickListener(this);
        // A tap on the background layout is handled in onClick to hide the soft keyboard.
        mMainLayout.setOnClickListener(this);
        mDeleteAccount.setOnClickListener(this);
        // This view is not bound, so it is looked up directly; its tap opens the name editor.
        v.findViewById(R.id.username_txt).setOnClickListener(this);

        // When no user is returned the fields keep their layout text; any exception from the
        // getters is swallowed, which can leave only the email filled in.
        UserRealm user = realmController.getUserLoggedDetail(true);
        if (user != null) {
            try {
                mEmail.setText(user.getEmail());
                mMobile.setText(user.getContactNo());
            } catch (Exception e) {
            }
        }
        mTitle.setText("Settings");
        ImageButton back = (ImageButton) v.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop keeps events flowing only while the
        // fragment is started.
        GlobalBus.getBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        GlobalBus.getBus().unregister(this);
    }

    @Subscribe
    public void getEvent(Events.SendEvent postEvent) {
        // A missing id falls back to -1, which matches no case, so such events are ignored.
        int eventId = postEvent.getEvent().getIntExtra(Constant.KEY_EVENT_ID, -1);
        switch (eventId) {
            case Constant.EVENT_EDIT_EMAIL:
                // The user is reread from the store, so both email and mobile reflect the latest
                // saved values after the edit.
                UserRealm user = realmController.getUserLoggedDetail(true);
                mEmail.setText(user.getEmail());
                mMobile.setText(user.getContactNo());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // One Bundle per click; each case fills only the keys its destination reads.
        Bundle bundle = new Bundle();
        switch (v.getId()) {

            case R.id.user_email:
                // Each edit case casts the host to MainActivity, so this screen must be hosted
                // there or the cast throws; the key type tells the shared edit fragment which
                // field to edit.
                bundle.putString(Constant.KEY_TYPE, Constant.Key_Email);
                ((MainActivity) getActivity()).addFragment(new UpdateCustomerDetailsFragment(), "UpdateUserDetailsFragment", true, false, bundle, ((MainActivity) getActivity()).currentFrameId);
                break;

            case R.id.username_txt:
                bundle.putString(Constant.KEY_TYPE, Constant.Key_Name);
                ((MainActivity) getActivity()).addFragment(new UpdateCustomerDetailsFragment(), "UpdateUserDetailsFragment", true, false, bundle, ((MainActivity) getActivity()).currentFrameId);
                break;

            case R.id.user_mobile:
                bundle.putString(Constant.KEY_TYPE, Constant.Key_Mobile);
                ((MainActivity) getActivity()).addFragment(new UpdateCustomerDetailsFragment(), "UpdateUserDetailsFragment", true, false, bundle, ((MainActivity) getActivity()).currentFrameId);
                break;

            case R.id.change_password:
                // Only the old and new passwords are sent; the confirmation is checked locally and
                // never leaves the device.
                if (validate()) {
                    ChangePasswordRequest req = new ChangePasswordRequest();
                    req.setOld_password(strOldPassword);
                    req.setPassword(strNewPassword);
                    mPresenter.updatePassword(req);
                }
                break;

            case R.id.main_layout:
                Utility.hideSoftKeyboard(getActivity());
                break;

            case R.id.privacy_policy:
                // The three policy cases differ only in the page address passed to the shared web
                // view fragment under keyUrl.
                bundle.putString(Constant.keyUrl, "https://motorly.example/privacy-policy.html");
                ((MainActivity) getActivity()).addFragment(new WebViewFragment(), "WebViewFragment", true, false, bundle, ((MainActivity) getActivity()).currentFrameId);
                break;

            case R.id.term_condition:
                bundle.putString(Constant.keyUrl, "https://motorly.example/terms-and-conditions.html");
                ((MainActivity) getActivity()).addFragment(new WebViewFragment(), "WebViewFragment", true, false, bundle, ((MainActivity) getActivity()).currentFrameId);
                break;

            case R.id.refund_policy:
                bundle.putString(Constant.keyUrl, "https://motorly.example/refund-policy.html");
                ((MainActivity) getActivity()).addFragment(new WebViewFragment(), "WebViewFragment", true, false, bundle, ((MainActivity) getActivity()).currentFrameId);
                break;

            case R.id.delete_account:
                dialogDeactivate();
                break;
        }
    }

    /**
     * Deactivation happens only from the positive button; the dialog is cancelable, so back or an
     * outside tap dismisses it with no request.
     */
    private void dialogDeactivate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Deactivating your account will disable your profile and remove your name and photo from most things you've shared on Motorly.");
        builder.setCancelable(true);
        builder.setPositiveButton("Deactivate Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                mPresenter.deactivateAccount();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Clearing all three fields after success keeps the old and new passwords from staying on
     * screen.
     */
    public void onUpdateSuccess(BaseResponse response) {
        Utility.showResponseMessage(mMainLayout, response.getResponseMessage());
        mOldPassword.setText("");
        mNewPassword.setText("");
        mConfirmPassword.setText("");
    }

    public void onDeactivateSuccess(BaseResponse response) {
        // Logout is delegated to HomeActivity with the server's message, ending this screen's
        // session.
        HomeActivity.callLogOut(getActivity(), response.getResponseMessage());
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one message is shown; for
     * example old "abc", new "12345" fails the length check (5 < 6) and the confirmation is never
     * examined.
     */
    private boolean validate() {
        Boolean isValid = true;

        strOldPassword = mOldPassword.getText().toString();
        strNewPassword = mNewPassword.getText().toString();
        strConfirmPassword = mConfirmPassword.getText().toString();

        if (strOldPassword.length() == 0) {
            Utility.showResponseMessage(mMainLayout, "Please enter old password");
            isValid = false;
        } else if (strNewPassword.length() == 0) {
            Utility.showResponseMessage(mMainLayout, "Please enter new password");
            isValid = false;
        } else if (strNewPassword.length() < 6) {
            Utility.showResponseMessage(mMainLayout, "Password must have atleast 6 digits");
            isValid = false;
        } else if (strConfirmPassword.length() == 0) {
            Utility.showResponseMessage(mMainLayout, "Please enter confirm password");
            isValid = false;
        } else if (!strConfirmPassword.equals(strNewPassword)) {
            Utility.showResponseMessage(mMainLayout, "Confirm password mismatch");
            isValid = false;
        }
        return isValid;
    }
}
