/*
 * Loads the user's purchased packages for PurchasedPackagesFragment. getPackages enqueues the
 * request with the fragment's host activity as context. On success it posts to that activity's UI
 * thread and passes the body to onSuccess only when the body's response code is HTTP_OK.
 */
package garberia.xpress.presenter;

import android.view.ViewGroup;

import garberia.xpress.api.ApiCallback;
import garberia.xpress.api.ApiFactory;
import garberia.xpress.api.ApiRequest;
import garberia.xpress.model.response.PurchasedPackagesResponse;
import garberia.xpress.view.fragment.packages.PurchasedPackagesFragment;

import java.net.HttpURLConnection;

import retrofit2.Response;

public class PurchasedPackagesPresenter {
    private PurchasedPackagesFragment mFragment;
    private ViewGroup mMainLayout;

    public PurchasedPackagesPresenter(PurchasedPackagesFragment fragment, ViewGroup mainLayout) {
        this.mFragment = fragment;
        this.mMainLayout = mainLayout;
    }

    /**
     * Get the packages the user has purchased
     */
    public void getPackages() {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .purchasedPackages().enqueue(new ApiCallback.MyCallback<PurchasedPackagesResponse>() {
            @Override
            public void success(Response<PurchasedPackagesResponse> response) {
                // getActivity returns null once the fragment is detached. A response that arrives
                // after the user has left the screen is then dropped instead of posted.
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(() -> {
                    if (response.body().getResponseCode() == HttpURLConnection.HTTP_OK) {
                        mFragment.onSuccess(response.body());
                    }
                });
            }

            @Override
            public void error(String error) {

            }
        }, mFragment.getActivity(), mMainLayout, true);
    }
}
