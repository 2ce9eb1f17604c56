/*
 * Fetches one page of a showroom's reviews for the reviews fragment and passes the result back
 * together with the page that was asked for. The call goes through an ApiRequest service built
 * from the fragment's activity. The fragment is updated on the UI thread only while it still has
 * an activity and the body's response code is 200.
 */
package garberia.xpress.presenter;

import android.view.ViewGroup;

import garberia.xpress.api.ApiCallback;
import garberia.xpress.api.ApiFactory;
import garberia.xpress.api.ApiRequest;
import garberia.xpress.model.response.ShowroomReviewResponse;
import garberia.xpress.view.fragment.business.BusinessReviewsFragment;

import retrofit2.Response;

public class BusinessReviewsPresenter {

    private BusinessReviewsFragment mFragment;
    private ViewGroup mMainLayout;

    public BusinessReviewsPresenter(BusinessReviewsFragment mFragment, ViewGroup mMainLayout){
        this.mFragment = mFragment;
        this.mMainLayout = mMainLayout;
    }

    public void getAllReviews(String showroomId, int page){

        ApiRequest request = ApiFactory.createService(mFragment.getActivity(), ApiRequest.class);

        // page is sent in the request and also captured by the callback. A request for page 3, for
        // example, ends in onSuccess(reviewResponse, 3), so the fragment knows which page the
        // result belongs to.
        request.getShowroomReviews(showroomId, page).enqueue(new ApiCallback.MyCallback<ShowroomReviewResponse>() {

            @Override
            public void success(Response<ShowroomReviewResponse> response) {

                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (response.body().getResponseCode() == 200){
                            ShowroomReviewResponse reviewResponse = response.body();
                            mFragment.onSuccess(reviewResponse, page);
                        }
                    }
                });

            }

            @Override
            public void error(String error) {

            }

        }, mFragment.getActivity(), mMainLayout, true);
    }
}
