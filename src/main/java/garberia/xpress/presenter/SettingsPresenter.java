/*
 * Runs the account-settings requests for two screens. Password change and deactivation serve
 * SettingsFragment; e-mail, username and mobile updates serve UpdateCustomerDetailsFragment. Each
 * constructor fills only one of the two fragment fields, so a presenter built for one screen can
 * only run that screen's methods; the others would read the unset field. Every method enqueues its
 * call with its fragment's activity as context, posts success to that activity's UI thread, and
 * forwards the body only when its response code is 200.
 */
package garberia.xpress.presenter;

import android.view.ViewGroup;

import garberia.xpress.api.ApiCallback;
import garberia.xpress.api.ApiFactory;
import garberia.xpress.api.ApiRequest;
import garberia.xpress.model.request.ChangePasswordRequest;
import garberia.xpress.model.request.UpdateUserDetailRequest;
import garberia.xpress.model.response.BaseResponse;
import garberia.xpress.model.response.CheckMobileResponse;
import garberia.xpress.view.fragment.settings.SettingsFragment;
import garberia.xpress.view.fragment.settings.UpdateCustomerDetailsFragment;

import retrofit2.Response;

public class SettingsPresenter {
    /**
     * Set only by the SettingsFragment constructor, and read by updatePassword and
     * deactivateAccount alone.
     */
    private SettingsFragment mFragment;
    /**
     * Set only by the UpdateCustomerDetailsFragment constructor, so it is null in a presenter
     * built for SettingsFragment.
     */
    private UpdateCustomerDetailsFragment mUpdateFragment;
    private ViewGroup mMainLayout;

    public SettingsPresenter(SettingsFragment fragment, ViewGroup view) {
        mFragment = fragment;
        mMainLayout = view;
    }

    public SettingsPresenter(UpdateCustomerDetailsFragment fragment, ViewGroup view) {
        mUpdateFragment = fragment;
        mMainLayout = view;
    }

    /**
     * Needs the SettingsFragment constructor. A body with code 200 is passed to onUpdateSuccess.
     */
    public void updatePassword(ChangePasswordRequest changePasswordRequest) {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .updatePassword(changePasswordRequest).enqueue(new ApiCallback.MyCallback<BaseResponse>() {
            @Override
            public void success(Response<BaseResponse> response) {
                // getActivity is null once the fragment is detached, so a late response is dropped
                // rather than posted.
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (response.body().getResponseCode() == 200) {
                            mFragment.onUpdateSuccess(response.body());
                        }
                    }
                });
            }

            @Override
            public void error(String error) {

            }
        }, mFragment.getActivity(), mMainLayout, true);
    }

    /**
     * Takes no arguments, and a body with code 200 calls onDeactivateSuccess on the same fragment.
     */
    public void deactivateAccount() {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .deactivateAccount().enqueue(new ApiCallback.MyCallback<BaseResponse>() {
            @Override
            public void success(Response<BaseResponse> response) {
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (response.body().getResponseCode() == 200) {
                            mFragment.onDeactivateSuccess(response.body());
                        }
                    }
                });
            }

            @Override
            public void error(String error) {

            }
        }, mFragment.getActivity(), mMainLayout, true);
    }

    /**
     * Needs the UpdateCustomerDetailsFragment constructor. E-mail and username updates both end in
     * the same onUpdateSuccess, so that callback cannot tell from the call which field changed.
     */
    public void updateEmail(UpdateUserDetailRequest updateUserDetailRequest) {
        ApiFactory.createService(mUpdateFragment.getActivity(), ApiRequest.class)
                .updateEmail(updateUserDetailRequest).enqueue(new ApiCallback.MyCallback<BaseResponse>() {
            @Override
            public void success(Response<BaseResponse> response) {
                if (mUpdateFragment.getActivity() != null) mUpdateFragment.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (response.body().getResponseCode() == 200) {
                            mUpdateFragment.onUpdateSuccess(response.body());
                        }
                    }
                });
            }

            @Override
            public void error(String error) {

            }
        }, mUpdateFragment.getActivity(), mMainLayout, true);
    }

    /**
     * Same request type and path as updateEmail, differing only in the service method it calls.
     */
    public void updateUsername(UpdateUserDetailRequest updateUserDetailRequest) {
        ApiFactory.createService(mUpdateFragment.getActivity(), ApiRequest.class)
                .updateUsername(updateUserDetailRequest).enqueue(new ApiCallback.MyCallback<BaseResponse>() {
            @Override
            public void success(Response<BaseResponse> response) {
                if (mUpdateFragment.getActivity() != null) mUpdateFragment.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (response.body().getResponseCode() == 200) {
                            mUpdateFragment.onUpdateSuccess(response.body());
                        }
                    }
                });
            }

            @Override
            public void error(String error) {

            }
        }, mUpdateFragment.getActivity(), mMainLayout, true);
    }

    /**
     * Unlike the other two update methods, the response is parsed as CheckMobileResponse and goes
     * to onMobileCheckSuccess instead of onUpdateSuccess.
     */
    public void updateMobile(UpdateUserDetailRequest updateUserDetailRequest) {
        ApiFactory.createService(mUpdateFragment.getActivity(), ApiRequest.class)
                .updateMobile(updateUserDetailRequest).enqueue(new ApiCallback.MyCallback<CheckMobileResponse>() {
            @Override
            public void success(Response<CheckMobileResponse> response) {
                if (mUpdateFragment.getActivity() != null) mUpdateFragment.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (response.body().getResponseCode() == 200) {
                            mUpdateFragment.onMobileCheckSuccess(response.body());
                        }
                    }
                });
            }

            @Override
            public void error(String error) {

            }
        }, mUpdateFragment.getActivity(), mMainLayout, true);
    }
}
