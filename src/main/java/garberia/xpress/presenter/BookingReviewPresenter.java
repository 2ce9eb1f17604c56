/*
 * Sends a booking review to the server and hands a successful result to BookingReviewActivity.
 * addReview builds the service through ApiFactory with the activity as context and enqueues the
 * call. On success it moves to the UI thread before touching the activity, and only a body whose
 * response code is 200 reaches onSuccess.
 */
package garberia.xpress.presenter;

import android.view.ViewGroup;

import garberia.xpress.api.ApiCallback;
import garberia.xpress.api.ApiFactory;
import garberia.xpress.api.ApiRequest;
import garberia.xpress.model.request.AddReviewRequest;
import garberia.xpress.model.response.BaseResponse;
import garberia.xpress.view.activity.BookingReviewActivity;

import retrofit2.Response;

public class BookingReviewPresenter {

    private BookingReviewActivity mActivity;
    private ViewGroup mMainLayout;

    public BookingReviewPresenter(BookingReviewActivity activity, ViewGroup mainLayout) {
        mActivity = activity;
        mMainLayout = mainLayout;
    }

    public void addReview(AddReviewRequest addReviewRequest) {
        ApiFactory.createService(mActivity, ApiRequest.class)
                .addReview(addReviewRequest).enqueue(new ApiCallback.MyCallback<BaseResponse>() {
            @Override
            public void success(Response<BaseResponse> response) {
                // runOnUiThread is needed because the activity's views may only be changed from
                // the main thread, and the callback is not required to run there.
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        // The 200 compared here is the code field inside the body. For any other
                        // value, such as 401, onSuccess is not called and nothing else happens.
                        if (response.body().getResponseCode() == 200) {
                            mActivity.onSuccess(response.body());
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
