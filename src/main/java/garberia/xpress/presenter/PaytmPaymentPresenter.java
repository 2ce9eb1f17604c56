/*
 * Requests checksum data for a payment and rechecks payment status, for either a booking or an
 * order, and reports each result to PaytmPaymentFragment. Booking and order variants call
 * different endpoints but answer through the same fragment callbacks, onChecksumSuccess and
 * onRecheckSuccess. The callback alone therefore does not say which variant produced it. Every
 * request shows progress, runs its callback on the UI thread only while the fragment has an
 * activity, and acts only on a 200 response code.
 */
package garberia.xpress.presenter;

import android.view.ViewGroup;

import garberia.xpress.api.ApiCallback;
import garberia.xpress.api.ApiFactory;
import garberia.xpress.api.ApiRequest;
import garberia.xpress.model.response.ChecksumResponse;
import garberia.xpress.model.response.PaymentRecheckResponse;
import garberia.xpress.view.fragment.bookservice.PaytmPaymentFragment;

import retrofit2.Response;

public class PaytmPaymentPresenter {
    /**
     * Target of every result; its activity is also the context used to build each request.
     */
    private PaytmPaymentFragment mFragment;
    private ViewGroup mMainLayout;

    public PaytmPaymentPresenter(PaytmPaymentFragment fragment, ViewGroup mainLayout) {
        mFragment = fragment;
        mMainLayout = mainLayout;
    }

    /**
     * Sends the booking id and type to the booking checksum endpoint. Only the response is passed
     * on, so the caller must keep the id and type if it needs them later.
     */
    public void getChecksum(String bookingId, String type) {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .getCheckSum(bookingId, type).enqueue(new ApiCallback.MyCallback<ChecksumResponse>() {
            @Override
            public void success(final Response<ChecksumResponse> response) {
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.body().getResponseCode() == 200) {
                            ChecksumResponse checksumResponse = response.body();
                            mFragment.onChecksumSuccess(checksumResponse);
                        }
                    }
                });
            }

            // Failures produce no fragment callback, leaving the fragment waiting unless
            // MyCallback reports the error itself.
            @Override
            public void error(String msg) {

            }
        }, mFragment.getActivity(), mMainLayout, true);
    }

    /**
     * Order counterpart of getChecksum. It uses a separate endpoint but reports through the same
     * onChecksumSuccess.
     */
    public void getChecksumOrder(String orderId, String type) {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .getCheckSumOrder(orderId, type).enqueue(new ApiCallback.MyCallback<ChecksumResponse>() {
            @Override
            public void success(final Response<ChecksumResponse> response) {
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.body().getResponseCode() == 200) {
                            ChecksumResponse checksumResponse = response.body();
                            mFragment.onChecksumSuccess(checksumResponse);
                        }
                    }
                });
            }

            @Override
            public void error(String msg) {

            }
        }, mFragment.getActivity(), mMainLayout, true);
    }

    /**
     * Asks the server to recheck payment for a booking and passes the result to onRecheckSuccess.
     */
    public void paymentRecheck(String bookingId) {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .paymentRecheck(bookingId).enqueue(new ApiCallback.MyCallback<PaymentRecheckResponse>() {
            @Override
            public void success(final Response<PaymentRecheckResponse> response) {
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.body().getResponseCode() == 200) {
                            PaymentRecheckResponse recheckResponse = response.body();
                            mFragment.onRecheckSuccess(recheckResponse);
                        }
                    }
                });
            }

            @Override
            public void error(String msg) {

            }
        }, mFragment.getActivity(), mMainLayout, true);
    }

    /**
     * Order counterpart of paymentRecheck, reporting through the same onRecheckSuccess callback.
     */
    public void paymentRecheckOrder(String orderId) {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .paymentRecheckOrder(orderId).enqueue(new ApiCallback.MyCallback<PaymentRecheckResponse>() {
            @Override
            public void success(final Response<PaymentRecheckResponse> response) {
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.body().getResponseCode() == 200) {
                            PaymentRecheckResponse recheckResponse = response.body();
                            mFragment.onRecheckSuccess(recheckResponse);
                        }
                    }
                });
            }

            @Override
            public void error(String msg) {

            }
        }, mFragment.getActivity(), mMainLayout, true);
    }
}
