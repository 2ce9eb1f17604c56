/*
 * Drives the server calls of the checkout screen for BookingCheckoutFragment: listing coupons,
 * applying or removing a discount, confirming a booking paid now or later, and rechecking payment.
 * Each method builds a service from the fragment's activity and enqueues one call. On success it
 * runs on the UI thread, forwarding the body to the matching fragment callback only when its
 * response code is 200. getDiscountApply and removeCoupon both return a PaymentDetailResponse but
 * go to different callbacks, while bookingSuccess and bookingPayLater both end in
 * onBookingSuccess. Apart from the fragment and layout references, nothing is kept between calls.
 */
package garberia.xpress.presenter;

import android.view.ViewGroup;

import garberia.xpress.api.ApiCallback;
import garberia.xpress.api.ApiFactory;
import garberia.xpress.api.ApiRequest;
import garberia.xpress.model.request.PaymentDetailRequest;
import garberia.xpress.model.response.AddBookingResponse;
import garberia.xpress.model.response.CouponListResponse;
import garberia.xpress.model.response.PaymentDetailResponse;
import garberia.xpress.model.response.PaymentRecheckResponse;
import garberia.xpress.view.fragment.bookservice.BookingCheckoutFragment;

import retrofit2.Response;

public class BookingCheckoutPresenter {
    private BookingCheckoutFragment mFragment;
    private ViewGroup mMainLayout;

    public BookingCheckoutPresenter(BookingCheckoutFragment fragment, ViewGroup mainLayout) {
        mFragment = fragment;
        mMainLayout = mainLayout;
    }

    /**
     * Takes no arguments, so the coupon list depends only on what the service sends for the
     * current session, and a 200 body goes to onSuccessCoupon.
     */
    public void getCoupons() {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .getCoupons().enqueue(new ApiCallback.MyCallback<CouponListResponse>() {
            @Override
            public void success(final Response<CouponListResponse> response) {
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.body().getResponseCode() == 200) {
                            mFragment.onSuccessCoupon(response.body());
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
     * Sends the given PaymentDetailRequest to the discount endpoint and passes the recalculated
     * PaymentDetailResponse to onSuccess.
     */
    public void getDiscountApply(PaymentDetailRequest paymentDetailRequest) {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .getDiscountDetail(paymentDetailRequest).enqueue(new ApiCallback.MyCallback<PaymentDetailResponse>() {
            @Override
            public void success(final Response<PaymentDetailResponse> response) {
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.body().getResponseCode() == 200) {
                            // Unlike removeCoupon, a successful apply goes to onSuccess, so the
                            // fragment can handle the two updates of the same response type in
                            // different ways.
                            mFragment.onSuccess(response.body());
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
     * Uses the same request type as getDiscountApply, but calls removeCoupon, and the result
     * reaches onRemoveSuccess.
     */
    public void removeCoupon(PaymentDetailRequest paymentDetailRequest) {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .removeCoupon(paymentDetailRequest).enqueue(new ApiCallback.MyCallback<PaymentDetailResponse>() {
            @Override
            public void success(final Response<PaymentDetailResponse> response) {
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.body().getResponseCode() == 200) {
                            mFragment.onRemoveSuccess(response.body());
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
     * Confirms the booking through the bookingSuccess endpoint with the same PaymentDetailRequest
     * type used for discounts, and returns an AddBookingResponse.
     */
    public void bookingSuccess(PaymentDetailRequest paymentDetailRequest) {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .bookingSuccess(paymentDetailRequest).enqueue(new ApiCallback.MyCallback<AddBookingResponse>() {
            @Override
            public void success(final Response<AddBookingResponse> response) {
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.body().getResponseCode() == 200) {
                            // Ends in the same callback as bookingPayLater, so onBookingSuccess
                            // cannot tell from the call alone which path produced the booking.
                            mFragment.onBookingSuccess(response.body());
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
     * Mirrors bookingSuccess but calls the bookingPayLater endpoint. Both deliver an
     * AddBookingResponse to onBookingSuccess when the code is 200.
     */
    public void bookingPayLater(PaymentDetailRequest paymentDetailRequest) {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .bookingPayLater(paymentDetailRequest).enqueue(new ApiCallback.MyCallback<AddBookingResponse>() {
            @Override
            public void success(final Response<AddBookingResponse> response) {
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.body().getResponseCode() == 200) {
                            mFragment.onBookingSuccess(response.body());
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
     * Asks the server to recheck payment for the given booking id, and onRecheckSuccess receives
     * the PaymentRecheckResponse with its status, order id and message strings.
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
                            // Only a 200 body code reaches the fragment, so a recheck that fails
                            // at the response-code level leaves the screen as it was.
                            mFragment.onRecheckSuccess(response.body());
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
