/*
 * Loads and saves a showroom's business profile and fetches its first page of reviews for the
 * business fragment. Each method creates an ApiRequest service from the fragment's activity and
 * enqueues one call, giving the activity and main layout to the shared callback. On success it
 * posts to the UI thread and forwards the body to a separate fragment method, but only when its
 * response code is 200. The profile load and the save pass true as the callback's last argument,
 * while the review fetch passes false.
 */
package garberia.xpress.presenter;

import android.view.ViewGroup;

import garberia.xpress.api.ApiCallback;
import garberia.xpress.api.ApiFactory;
import garberia.xpress.api.ApiRequest;
import garberia.xpress.model.request.SaveBusinessRequest;
import garberia.xpress.model.response.BusinessProfileResponse;
import garberia.xpress.model.response.SaveBusinessResponse;
import garberia.xpress.model.response.ShowroomReviewResponse;
import garberia.xpress.view.fragment.business.BusinessFragment;

import retrofit2.Response;

public class BusinessPresenter {

    private BusinessFragment mFragment;
    private ViewGroup mMainLayout;

    public BusinessPresenter(BusinessFragment mFragment, ViewGroup mMainLayout){
        this.mFragment = mFragment;
        this.mMainLayout = mMainLayout;
    }

    public void getShowroom(String showroomId){

        ApiRequest request = ApiFactory.createService(mFragment.getActivity(), ApiRequest.class);

        // The showroom id is sent unchanged, and the returned profile goes to onSuccess.
        request.getShowroomProfile(showroomId).enqueue(new ApiCallback.MyCallback<BusinessProfileResponse>() {

            @Override
            public void success(Response<BusinessProfileResponse> response) {

                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (response.body().getResponseCode() == 200){
                            BusinessProfileResponse profileResponse = response.body();
                            mFragment.onSuccess(profileResponse);
                        }
                    }
                });

            }

            @Override
            public void error(String error) {

            }

        }, mFragment.getActivity(), mMainLayout, true);
    }

    public void getAllReviews(String showroomId){

        ApiRequest request = ApiFactory.createService(mFragment.getActivity(), ApiRequest.class);

        // Page 0 is hard-coded here; BusinessReviewsPresenter calls the same endpoint with a page
        // chosen by its caller.
        request.getShowroomReviews(showroomId, 0).enqueue(new ApiCallback.MyCallback<ShowroomReviewResponse>() {

            @Override
            public void success(Response<ShowroomReviewResponse> response) {

                // Skipped when the fragment has no activity, so a reply that arrives after
                // detachment changes nothing.
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (response.body().getResponseCode() == 200){
                            ShowroomReviewResponse reviewResponse = response.body();
                            mFragment.onReviewsSuccess(reviewResponse);
                        }
                    }
                });

            }

            @Override
            public void error(String error) {

            }

        }, mFragment.getActivity(), mMainLayout, false);
    }

    public void saveShowroom(SaveBusinessRequest businessRequest){

        ApiRequest request = ApiFactory.createService(mFragment.getActivity(), ApiRequest.class);

        // The request object is sent as given, and the reply is delivered through onSaveSuccess.
        request.saveBusiness(businessRequest).enqueue(new ApiCallback.MyCallback<SaveBusinessResponse>() {
            @Override
            public void success(Response<SaveBusinessResponse> response) {

                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // As in the other calls, a body code other than 200 leads to no fragment
                        // call.
                        if (response.body().getResponseCode() == 200){
                            SaveBusinessResponse saveBusinessResponse = response.body();
                            mFragment.onSaveSuccess(saveBusinessResponse);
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
