/*
 * The KEY_TYPE argument picks the title and keyboard in onViewCreated and, on save, which
 * SettingsPresenter call receives the trimmed input. An e-mail or name change is stored through
 * RealmController in onUpdateSuccess; a mobile change goes to OtpActivity from
 * onMobileCheckSuccess and is stored only when that activity returns RESULT_OK. Both paths end in
 * onDetailsChanged, which hides the keyboard, posts an edit event on the global bus and goes back.
 */
package garberia.xpress.view.fragment.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import garberia.xpress.R;
import garberia.xpress.eventbus.Events;
import garberia.xpress.eventbus.GlobalBus;
import garberia.xpress.model.request.UpdateUserDetailRequest;
import garberia.xpress.model.response.BaseResponse;
import garberia.xpress.model.response.CheckMobileResponse;
import garberia.xpress.presenter.SettingsPresenter;
import garberia.xpress.realmcontroller.RealmController;
import garberia.xpress.utils.Constant;
import garberia.xpress.utils.Utility;
import garberia.xpress.view.activity.OtpActivity;

/**
 * Changes the e-mail, name or mobile number ({@link Constant#KEY_TYPE}) of the logged-in user.
 * A new mobile number is confirmed with an OTP first.
 */
public class UpdateCustomerDetailsFragment extends Fragment implements View.OnClickListener {

    /**
     * Request code that lets onActivityResult tell the OTP screen's result apart.
     */
    private static final int REQUEST_OTP = 3;

    LinearLayout mMainLayout;
    EditText mValue;
    SettingsPresenter mPresenter;
    RealmController realmController;
    /**
     * strType is fixed at view creation; strValue is the input as of the last save tap and is what
     * the success callbacks store or forward.
     */
    String strType, strValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_update_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        strType = getArguments().getString(Constant.KEY_TYPE);
        realmController = new RealmController();

        mMainLayout = view.findViewById(R.id.main_layout);
        mValue = view.findViewById(R.id.input_value);
        view.findViewById(R.id.save_btn).setOnClickListener(this);
        ImageButton back = view.findViewById(R.id.back);
        back.setOnClickListener(v -> getActivity().onBackPressed());
        TextView title = view.findViewById(R.id.title);

        // A missing or unknown KEY_TYPE falls through to the name form.
        if (Constant.Key_Email.equals(strType)) {
            title.setText("Update e-mail");
            mValue.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else if (Constant.Key_Mobile.equals(strType)) {
            title.setText("Update mobile number");
            mValue.setInputType(InputType.TYPE_CLASS_PHONE);
        } else {
            title.setText("Update name");
        }
        mPresenter = new SettingsPresenter(this, mMainLayout);
    }

    @Override
    public void onClick(View v) {
        // The value is trimmed, and an empty field is still sent; this method makes no check of
        // its own.
        strValue = mValue.getText().toString().trim();
        UpdateUserDetailRequest request = new UpdateUserDetailRequest();
        if (Constant.Key_Email.equals(strType)) {
            request.setEmail(strValue);
            mPresenter.updateEmail(request);
        } else if (Constant.Key_Mobile.equals(strType)) {
            request.setContact_no(strValue);
            mPresenter.updateMobile(request);
        } else {
            request.setUsername(strValue);
            mPresenter.updateUsername(request);
        }
    }

    /**
     * Any type other than e-mail is stored as the user name; the mobile path stores its number in
     * onActivityResult instead.
     */
    public void onUpdateSuccess(BaseResponse response) {
        if (Constant.Key_Email.equals(strType)) {
            realmController.updateEmail(strValue);
        } else {
            realmController.updateUsername(strValue);
        }
        Toast.makeText(getActivity(), response.getResponseMessage(), Toast.LENGTH_SHORT).show();
        onDetailsChanged();
    }

    public void onMobileCheckSuccess(CheckMobileResponse response) {
        // the OTP went to the new number
        Intent intent = new Intent(getActivity(), OtpActivity.class);
        // The new number travels under Key_Mobile, and KEY_TYPE marks the OTP as being for a
        // mobile change.
        intent.putExtra(Constant.Key_Mobile, strValue);
        intent.putExtra(Constant.KEY_TYPE, Constant.Key_Mobile);
        startActivityForResult(intent, REQUEST_OTP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_OTP && resultCode == Activity.RESULT_OK) {
            // The stored number is the one OtpActivity returns under Key_Mobile, not strValue.
            realmController.updateMobile(data.getStringExtra(Constant.Key_Mobile));
            onDetailsChanged();
        }
    }

    private void onDetailsChanged() {
        Utility.hideSoftKeyboard(getActivity());
        Intent extraIntent = new Intent();
        // Every change posts EVENT_EDIT_EMAIL, whichever field was edited, and the event is posted
        // before the back press leaves this screen.
        extraIntent.putExtra(Constant.KEY_EVENT_ID, Constant.EVENT_EDIT_EMAIL);
        GlobalBus.getBus().post(new Events.SendEvent(extraIntent));
        getActivity().onBackPressed();
    }
}
