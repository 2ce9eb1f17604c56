/*
 * Fetches a user profile by uuid for the customer profile fragment. The request is enqueued with
 * false as the last callback argument, along with the fragment's activity and the main layout. On
 * success the body is posted to the UI thread and passed to onSuccess, but only when its response
 * code is 200 and the fragment still has an activity.
 */
package garberia.xpress.presenter;

import android.view.ViewGroup;

import garberia.xpress.api.ApiCallback;
import garberia.xpress.api.ApiFactory;
import garberia.xpress.api.ApiRequest;
import garberia.xpress.model.response.UserProfileResponse;
import garberia.xpress.view.fragment.customer.CustomerProfileFragment;

import java.net.HttpURLConnection;

public class CustomerProfilePresenter {
    private CustomerProfileFragment mFragment;
    private ViewGroup mMainLayout;

    public CustomerProfilePresenter(CustomerProfileFragment fragment, ViewGroup mainLayout) {
        this.mFragment = fragment;
        this.mMainLayout = mainLayout;
    }

    /**
     * Get Profile Info
     */
    public void getProfileInfo(String uuid) {
        // uuid goes to getProfile unchanged, so the caller chooses which profile is loaded.
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .getProfile(uuid)
                .enqueue(new ApiCallback.MyCallback<UserProfileResponse>() {
                    @Override
                    public void success(final retrofit2.Response<UserProfileResponse> response) {
                        if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                            public void run() {

                                // The code checked here is the one inside the response body; other
                                // values end the call without reaching the fragment.
                                if(response.body().getResponseCode() == HttpURLConnection.HTTP_OK) {
                                    UserProfileResponse userProfileResponse = response.body();
                                    mFragment.onSuccess(userProfileResponse);
                                }
                            }
                        });
                    }

                    @Override
                    public void error(String error) {

                    }
                }, mFragment.getActivity(), mMainLayout,false);
    }
}
