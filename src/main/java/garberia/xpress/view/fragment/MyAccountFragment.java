/*
 * Bottom-sheet account menu. On view creation it wires eight menu rows to onClick, creates a
 * MyAccountPresenter bound to this fragment and its main layout, and asks it for referral data.
 * The presenter reports back through onSuccess and onLogoutSuccess. Six rows open a MainActivity
 * screen through openScreen, which also closes the sheet. Chat support and logout are handed to
 * the presenter.
 */
package garberia.xpress.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import garberia.xpress.R;
import garberia.xpress.model.response.BaseResponse;
import garberia.xpress.model.response.ReferEarnResponse;
import garberia.xpress.presenter.MyAccountPresenter;
import garberia.xpress.utils.Constant;
import garberia.xpress.view.activity.HomeActivity;
import garberia.xpress.view.activity.MainActivity;

public class MyAccountFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    LinearLayout mMainLayout;
    TextView mReferralCode;
    MyAccountPresenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_account, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMainLayout = view.findViewById(R.id.main_layout);
        mReferralCode = view.findViewById(R.id.referral_code);
        view.findViewById(R.id.my_orders).setOnClickListener(this);
        view.findViewById(R.id.my_garage).setOnClickListener(this);
        view.findViewById(R.id.my_packages).setOnClickListener(this);
        view.findViewById(R.id.my_profile).setOnClickListener(this);
        view.findViewById(R.id.my_wallet).setOnClickListener(this);
        view.findViewById(R.id.settings).setOnClickListener(this);
        view.findViewById(R.id.chat_support).setOnClickListener(this);
        view.findViewById(R.id.logout).setOnClickListener(this);

        // The presenter is created only after the views are looked up, because its later onSuccess
        // callback writes into mReferralCode.
        mPresenter = new MyAccountPresenter(this, mMainLayout);
        mPresenter.getReferData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_orders:
                openScreen(Constant.FRAGMENT_ORDERS);
                break;
            case R.id.my_garage:
                openScreen(Constant.FRAGMENT_GARAGE);
                break;
            case R.id.my_packages:
                openScreen(Constant.FRAGMENT_PACKAGE);
                break;
            case R.id.my_profile:
                openScreen(Constant.FRAGMENT_CUSTOMER_PROFILE);
                break;
            case R.id.my_wallet:
                openScreen(Constant.FRAGMENT_WALLET);
                break;
            case R.id.settings:
                openScreen(Constant.FRAGMENT_SETTINGS);
                break;
            case R.id.chat_support:
                mPresenter.requestChat();
                break;
            case R.id.logout:
                mPresenter.logout();
                break;
        }
    }

    /**
     * Starts MainActivity with the chosen screen key in KEY_FRAGMENT, then dismisses the sheet so
     * it does not remain over the app.
     */
    private void openScreen(String fragment) {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra(Constant.KEY_FRAGMENT, fragment);
        startActivity(intent);
        dismiss();
    }

    public void onSuccess(ReferEarnResponse referEarnResponse) {
        // The code from the response is appended to a fixed label; a code ABC shows as "Your
        // referral code: ABC".
        mReferralCode.setText("Your referral code: " + referEarnResponse.getResponseData().getCode());
    }

    public void onLogoutSuccess(BaseResponse baseResponse) {
        // The host is cast to HomeActivity, so this sheet must be shown from a HomeActivity. The
        // reference is read before dismiss() and then passed, with the server's message, to the
        // static logout call.
        HomeActivity homeActivity = (HomeActivity) getActivity();
        dismiss();
        HomeActivity.callLogOut(homeActivity, baseResponse.getResponseMessage());
    }
}
