/*
 * Runs the home screen's account calls for HomeActivity: loading the profile, refreshing the login
 * token, registering the FCM token and logging out. Each call is built against the activity.
 * Successful replies with a body code of 200 are posted to the UI thread and forwarded to an
 * activity callback. No null check guards the activity, since it is held directly rather than read
 * through getActivity().
 */
package garberia.xpress.presenter;

import android.view.ViewGroup;

import garberia.xpress.api.ApiCallback;
import garberia.xpress.api.ApiFactory;
import garberia.xpress.api.ApiRequest;
import garberia.xpress.model.request.FcmTokenRequest;
import garberia.xpress.model.request.ResetPasswordRequest;
import garberia.xpress.model.response.BaseResponse;
import garberia.xpress.model.response.LoginResponse;
import garberia.xpress.model.response.UserProfileResponse;
import garberia.xpress.utils.Utility;
import garberia.xpress.view.activity.HomeActivity;

import retrofit2.Response;

public class HomeScreenPresenter {
    /**
     * The activity serves as the Context for ApiFactory and MyCallback as well as the receiver of
     * every result.
     */
    private HomeActivity mActivity;
    private ViewGroup mMainLayout;

    public HomeScreenPresenter(HomeActivity activity, ViewGroup view) {
        mActivity = activity;
        mMainLayout = view;
    }

    public void getProfileInfo() {
        ApiFactory.createService(mActivity, ApiRequest.class)
                .getLoggedInProfile().enqueue(new ApiCallback.MyCallback<UserProfileResponse>() {
            @Override
            public void success(Response<UserProfileResponse> response) {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (response.body().getResponseCode() == 200) {
                            mActivity.onProfileSuccess(response.body());
                        }
                    }
                });
            }

            // Failures go to onProfileError directly rather than through runOnUiThread, so they
            // arrive on whichever thread ApiCallback invokes error() from.
            @Override
            public void error(String error) {
                mActivity.onProfileError(error);
            }
        }, mActivity, mMainLayout, false);
    }

    /**
     * Sends a ResetPasswordRequest to the refresh endpoint but expects a LoginResponse. Its
     * failures share onProfileError with getProfileInfo.
     */
    public void refreshToken(ResetPasswordRequest resetPasswordRequest) {
        ApiFactory.createService(mActivity, ApiRequest.class)
                .refreshToken(resetPasswordRequest).enqueue(new ApiCallback.MyCallback<LoginResponse>() {
            @Override
            public void success(Response<LoginResponse> response) {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (response.body().getResponseCode() == 200) {
                            mActivity.onRefreshSuccess(response.body());
                        }
                    }
                });
            }

            @Override
            public void error(String error) {
                mActivity.onProfileError(error);
            }
        }, mActivity, mMainLayout, false);
    }
    /**
     * Builds the token registration from the given FCM id, the device id and model from Utility,
     * and a fixed device type of Android. The reply is not forwarded anywhere, and no layout is
     * passed.
     */
    public void sendRegistrationToServer(String fcmId){
        ApiRequest API_SERVICE = ApiFactory.createService(mActivity, ApiRequest.class);
        FcmTokenRequest request=new FcmTokenRequest();
        request.setFcmId(fcmId);
        request.setDeviceId(Utility.getDeviceId());
        request.setDeviceModel(Utility.getDeviceModelName());
        request.setDeviceType("Android");
        API_SERVICE.refreshFcmToken(request).enqueue(new ApiCallback.MyCallback<BaseResponse>() {
            @Override
            public void success(Response<BaseResponse> response) {
            }

            @Override
            public void error(String error) {
            }
        }, mActivity, null, false);
    }

    /**
     * Passes a null layout, like sendRegistrationToServer. Only a 200 body code reaches
     * onLogoutSuccess, and errors are not forwarded.
     */
    public void logout() {
        ApiFactory.createService(mActivity, ApiRequest.class).logout().enqueue(new ApiCallback.MyCallback<BaseResponse>() {
            @Override
            public void success(Response<BaseResponse> response) {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (response.body().getResponseCode() == 200) {
                            mActivity.onLogoutSuccess(response.body());
                        }
                    }
                });
            }

            @Override
            public void error(String error) {
            }
        }, mActivity, null, false);
    }
}
