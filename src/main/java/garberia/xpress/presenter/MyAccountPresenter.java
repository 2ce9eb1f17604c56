/*
 * Backs MyAccountFragment with three calls: loading refer-and-earn data, the endpoint named
 * callback, and logout. Each builds the service from the fragment's activity. On success, it posts
 * to the UI thread only if the fragment still has an activity. Bodies with code 200 then go to the
 * fragment wherever a fragment callback exists.
 */
package garberia.xpress.presenter;

import android.view.ViewGroup;

import garberia.xpress.api.ApiCallback;
import garberia.xpress.api.ApiFactory;
import garberia.xpress.api.ApiRequest;
import garberia.xpress.model.response.BaseResponse;
import garberia.xpress.model.response.ReferEarnResponse;
import garberia.xpress.view.fragment.MyAccountFragment;

import retrofit2.Response;

public class MyAccountPresenter {
    /**
     * The fragment's activity is read each time a call is built and again on success.
     */
    private MyAccountFragment mFragment;
    private ViewGroup mMainLayout;

    public MyAccountPresenter(MyAccountFragment fragment, ViewGroup view) {
        mFragment = fragment;
        mMainLayout = view;
    }

    /**
     * A 200 ReferEarnResponse goes to onSuccess, and the flag is true.
     */
    public void getReferData() {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .referEarn().enqueue(new ApiCallback.MyCallback<ReferEarnResponse>() {
            @Override
            public void success(Response<ReferEarnResponse> response) {
                // Checking getActivity() before posting avoids calling runOnUiThread on a null
                // activity after the fragment detaches.
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (response.body().getResponseCode() == 200) {
                            mFragment.onSuccess(response.body());
                        }
                    }
                });
            }

            @Override
            public void error(String error) {

            }
        }, mFragment.getActivity(), mMainLayout, true);
    }
    /**
     * Calls the callback endpoint with no request body and a false flag. The body is not
     * forwarded, whatever its code.
     */
    public void requestChat() {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .callback().enqueue(new ApiCallback.MyCallback<BaseResponse>() {
            @Override
            public void success(Response<BaseResponse> response) {
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (response.body().getResponseCode() == 200) {
                        }
                    }
                });
            }

            @Override
            public void error(String error) {

            }
        }, mFragment.getActivity(), mMainLayout, false);
    }
    /**
     * A null layout is passed with a true flag. Only a 200 body code reaches onLogoutSuccess.
     */
    public void logout() {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .logout().enqueue(new ApiCallback.MyCallback<BaseResponse>() {
            @Override
            public void success(Response<BaseResponse> response) {
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (response.body().getResponseCode() == 200) {
                            mFragment.onLogoutSuccess(response.body());
                        }
                    }
                });
            }

            @Override
            public void error(String error) {

            }
        }, mFragment.getActivity(), null, true);
    }

}
