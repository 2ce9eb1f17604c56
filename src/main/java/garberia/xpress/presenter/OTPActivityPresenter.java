/*
 * Sends phone-verification requests from the OTP screen to the server and reports the results back
 * to that screen. Each public method builds an ApiRequest service through ApiFactory and calls one
 * endpoint with a PhoneVerificationRequest. It then enqueues a MyCallback that also receives the
 * activity, the main layout and a true flag. On success the callback moves to the UI thread and,
 * only when the body's response code is 200, hands the body to onVerifySuccess, onResendSuccess or
 * onResetSuccess. The activity and layout are set once at construction and shared by all four
 * calls.
 */
package garberia.xpress.presenter;

import android.view.ViewGroup;

import garberia.xpress.api.ApiCallback;
import garberia.xpress.api.ApiFactory;
import garberia.xpress.api.ApiRequest;
import garberia.xpress.model.request.PhoneVerificationRequest;
import garberia.xpress.model.response.BaseResponse;
import garberia.xpress.model.response.LoginResponse;
import garberia.xpress.view.activity.OtpActivity;

import retrofit2.Response;

public class OTPActivityPresenter {
    /**
     * Receives the results, and is also passed to ApiFactory and to every enqueue call.
     */
    private OtpActivity mActivity;
    /**
     * Only handed on to each enqueue call alongside the activity; the presenter never reads it
     * itself.
     */
    private ViewGroup mMainLayout;

    public OTPActivityPresenter(OtpActivity activity, ViewGroup mainLayout) {
        mActivity = activity;
        mMainLayout = mainLayout;
    }

    /**
     * Calls verifyNumber; a body whose response code is 200 delivers the LoginResponse to
     * onVerifySuccess.
     */
    public void validatePhone(PhoneVerificationRequest phoneVerificationRequest) {
        ApiFactory.createService(mActivity, ApiRequest.class)
                .verifyNumber(phoneVerificationRequest).enqueue(new ApiCallback.MyCallback<LoginResponse>() {
            @Override
            public void success(Response<LoginResponse> response) {
                // runOnUiThread runs the block at once if already on the UI thread, otherwise
                // posts it there.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any other code, for example 400, ends here without a call to the
                        // activity.
                        if (response.body().getResponseCode() == 200) {
                            LoginResponse loginResponse = response.body();
                            mActivity.onVerifySuccess(loginResponse);
                        }
                    }
                });
            }

            // Failure messages are not forwarded to the activity from this callback.
            @Override
            public void error(String msg) {

            }
        }, mActivity, mMainLayout, true);
    }

    /**
     * Same flow as validatePhone but calls changeNumber, and success also ends in onVerifySuccess,
     * so the activity gets no indication of which request produced it.
     */
    public void ChangePhone(PhoneVerificationRequest phoneVerificationRequest) {
        ApiFactory.createService(mActivity, ApiRequest.class)
                .changeNumber(phoneVerificationRequest).enqueue(new ApiCallback.MyCallback<LoginResponse>() {
            @Override
            public void success(Response<LoginResponse> response) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.body().getResponseCode() == 200) {
                            LoginResponse loginResponse = response.body();
                            mActivity.onVerifySuccess(loginResponse);
                        }
                    }
                });
            }

            @Override
            public void error(String msg) {

            }
        }, mActivity, mMainLayout, true);
    }

    /**
     * Calls resendOtp and passes a plain BaseResponse to onResendSuccess on a 200 code.
     */
    public void resendOtp(PhoneVerificationRequest phoneVerificationRequest) {
        ApiFactory.createService(mActivity, ApiRequest.class)
                .resendOtp(phoneVerificationRequest).enqueue(new ApiCallback.MyCallback<BaseResponse>() {
            @Override
            public void success(Response<BaseResponse> response) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.body().getResponseCode() == 200) {
                            BaseResponse baseResponse = response.body();
                            mActivity.onResendSuccess(baseResponse);
                        }
                    }
                });
            }

            @Override
            public void error(String msg) {

            }
        }, mActivity, mMainLayout, true);
    }

    /**
     * Sends the request to resetPasswordVerify, and a 200 code goes to onResetSuccess.
     */
    public void resetPhone(PhoneVerificationRequest phoneVerificationRequest) {
        ApiFactory.createService(mActivity, ApiRequest.class)
                .resetPasswordVerify(phoneVerificationRequest).enqueue(new ApiCallback.MyCallback<BaseResponse>() {
            @Override
            public void success(Response<BaseResponse> response) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.body().getResponseCode() == 200) {
                            BaseResponse baseResponse = response.body();
                            mActivity.onResetSuccess(baseResponse);
                        }
                    }
                });
            }

            @Override
            public void error(String msg) {

            }
        }, mActivity, mMainLayout, true);
    }
}
