/*
 * Loads the customer's referrals for the referrals fragment. The call is enqueued with true as the
 * last callback argument, and on success the body is passed to onReferralsSuccess on the UI thread
 * when its response code is 200.
 */
package garberia.xpress.presenter;

import android.view.ViewGroup;

import garberia.xpress.api.ApiCallback;
import garberia.xpress.api.ApiFactory;
import garberia.xpress.api.ApiRequest;
import garberia.xpress.model.response.SearchTagsResponse;
import garberia.xpress.view.fragment.customer.CustomerReferralsFragment;

import java.net.HttpURLConnection;

public class CustomerReferralsPresenter {
    private CustomerReferralsFragment mFragment;
    private ViewGroup mMainLayout;

    public CustomerReferralsPresenter(CustomerReferralsFragment fragment, ViewGroup mainLayout) {
        this.mFragment = fragment;
        this.mMainLayout = mainLayout;
    }

    /**
     * Call the API
     */
    public void getReferrals() {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .getReferrals().enqueue(new ApiCallback.MyCallback<SearchTagsResponse>() {
            @Override
            public void success(final retrofit2.Response<SearchTagsResponse> response) {
                // Written as a lambda rather than the anonymous Runnable used elsewhere; it
                // behaves the same, dropping the result when the fragment has no activity.
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(() -> {
                    if(response.body().getResponseCode() == HttpURLConnection.HTTP_OK) {
                        mFragment.onReferralsSuccess(response.body());
                    }
                });
            }

            @Override
            public void error(String error) {

            }
        }, mFragment.getActivity(), mMainLayout, true);
    }
}
