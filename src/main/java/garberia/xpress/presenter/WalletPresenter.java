/*
 * Loads the two data sets of WalletFragment: the refer-and-earn data, and the coin balance with
 * its transactions. Each method enqueues its own call with the fragment's activity as context and
 * posts the success result to that activity's UI thread. The body is forwarded only when its
 * response code is HTTP_OK. The calls share no state, so both may run at once.
 */
package garberia.xpress.presenter;

import android.view.ViewGroup;

import garberia.xpress.api.ApiCallback;
import garberia.xpress.api.ApiFactory;
import garberia.xpress.api.ApiRequest;
import garberia.xpress.model.response.GarbeRiaCoinsResponse;
import garberia.xpress.model.response.ReferEarnResponse;
import garberia.xpress.view.fragment.customer.WalletFragment;

import java.net.HttpURLConnection;

import retrofit2.Response;

public class WalletPresenter {
    private WalletFragment mFragment;
    private ViewGroup mMainLayout;

    public WalletPresenter(WalletFragment fragment, ViewGroup mainLayout) {
        this.mFragment = fragment;
        this.mMainLayout = mainLayout;
    }

    /**
     * Get the referral code
     */
    public void getReferData() {
        // The last argument to enqueue is false here but true in getTransactions, so the two calls
        // differ in that one ApiCallback option.
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .referEarn().enqueue(new ApiCallback.MyCallback<ReferEarnResponse>() {
            @Override
            public void success(Response<ReferEarnResponse> response) {
                // A detached fragment has no activity, so the referral response is dropped rather
                // than posted.
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(() -> {
                    if (response.body().getResponseCode() == HttpURLConnection.HTTP_OK) {
                        mFragment.onSuccess(response.body());
                    }
                });
            }

            @Override
            public void error(String error) {

            }
        }, mFragment.getActivity(), mMainLayout, false);
    }

    /**
     * Get the coins and their transactions
     */
    public void getTransactions() {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .getCoinsData().enqueue(new ApiCallback.MyCallback<GarbeRiaCoinsResponse>() {
            @Override
            public void success(Response<GarbeRiaCoinsResponse> response) {
                // A body code other than HTTP_OK, such as 500, leaves the fragment without a
                // garbeRiaCoinsSuccess call.
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(() -> {
                    if (response.body().getResponseCode() == HttpURLConnection.HTTP_OK) {
                        mFragment.garbeRiaCoinsSuccess(response.body());
                    }
                });
            }

            @Override
            public void error(String error) {

            }
        }, mFragment.getActivity(), mMainLayout, true);
    }
}
