/*
 * Loads the payment log for one booking and hands it to JobsPaymentDetailsFragment on the UI
 * thread.
 */
package garberia.xpress.presenter;

import android.view.ViewGroup;

import garberia.xpress.api.ApiCallback;
import garberia.xpress.api.ApiFactory;
import garberia.xpress.api.ApiRequest;
import garberia.xpress.model.response.PaymentLogResponse;
import garberia.xpress.view.fragment.orders.service.JobsPaymentDetailsFragment;

import retrofit2.Response;

public class PaymentDetailsPresenter {
    private JobsPaymentDetailsFragment mFragment;
    private ViewGroup mMainLayout;

    public PaymentDetailsPresenter(JobsPaymentDetailsFragment fragment, ViewGroup mainLayout) {
        mFragment = fragment;
        mMainLayout = mainLayout;
    }

    /**
     * The log reaches onPaymentLogSuccess only while the fragment has an activity and the body's
     * response code is 200. The error callback is empty, so a failure produces no fragment
     * callback.
     */
    public void getPaymentLog(final String bookingId) {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .getPaymentLog(bookingId).enqueue(new ApiCallback.MyCallback<PaymentLogResponse>() {
            @Override
            public void success(Response<PaymentLogResponse> response) {
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(()->{
                    if (response.body().getResponseCode() == 200) {
                        mFragment.onPaymentLogSuccess(response.body());
                    }});
            }
            @Override
            public void error(String msg) {
            }

        }, mFragment.getActivity(), mMainLayout, true);
    }
}
