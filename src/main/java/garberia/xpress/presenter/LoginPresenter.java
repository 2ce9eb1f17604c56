/*
 * Sends the login request for LoginActivity. When the body's response code is 200, it passes the
 * LoginResponse to onLoginSuccess on the UI thread.
 */
package garberia.xpress.presenter;

import android.view.ViewGroup;

import garberia.xpress.api.ApiCallback;
import garberia.xpress.api.ApiFactory;
import garberia.xpress.api.ApiRequest;
import garberia.xpress.model.request.LoginRequest;
import garberia.xpress.model.response.LoginResponse;
import garberia.xpress.view.activity.LoginActivity;

import retrofit2.Response;

public class LoginPresenter {
    /**
     * The activity serves both as the Context for ApiFactory and MyCallback and as the receiver of
     * onLoginSuccess.
     */
    private LoginActivity mActivity;
    private ViewGroup mMainLayout;

    public LoginPresenter(LoginActivity activity, ViewGroup view) {
        mActivity = activity;
        mMainLayout = view;
    }

    /**
     * The request is passed to validateAccount unchanged, and the flag is fixed at true. Other
     * response codes and failures do not call back into the activity.
     */
    public void validateUser(LoginRequest loginRequest) {

        ApiFactory.createService(mActivity, ApiRequest.class)
                .validateAccount(loginRequest).enqueue(new ApiCallback.MyCallback<LoginResponse>() {
            @Override
            public void success(Response<LoginResponse> response) {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (response.body().getResponseCode() == 200) {
                            mActivity.onLoginSuccess(response.body());
                        }
                    }
                });
            }

            @Override
            public void error(String error) {

            }
        }, mActivity, mMainLayout, true);
    }

}
