/*
 * Drives the seller address screen through four separate requests: list saved booking addresses,
 * add one, look up a city by pincode, and remove one. Each method enqueues its call with true as
 * the last callback argument, together with the fragment's activity and the main layout. On
 * success the result is posted to the UI thread and handed to a distinct fragment callback, but
 * only when the body's response code is 200. The methods share no state beyond the fragment and
 * layout fields, so they can be called in any order.
 */
package garberia.xpress.presenter;

import android.view.ViewGroup;

import garberia.xpress.api.ApiCallback;
import garberia.xpress.api.ApiFactory;
import garberia.xpress.api.ApiRequest;
import garberia.xpress.model.request.BookingAddressRequest;
import garberia.xpress.model.response.AddBookingAddressResponse;
import garberia.xpress.model.response.BaseResponse;
import garberia.xpress.model.response.BookingAddressResponse;
import garberia.xpress.model.response.BusinessPinResponse;
import garberia.xpress.view.fragment.cars.SellerAddressFragment;

import java.net.HttpURLConnection;

public class CustomerAddressPresenter {
    private SellerAddressFragment mFragment;
    private ViewGroup mMainLayout;

    public CustomerAddressPresenter(SellerAddressFragment fragment, ViewGroup mainLayout) {
        this.mFragment = fragment;
        this.mMainLayout = mainLayout;
    }

    /**
     * Get Booking Address
     */
    public void getBookingAddress() {
        // Takes no parameters. On a 200 body the whole BookingAddressResponse goes to
        // onAddressSuccess.
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .getBookingAddress()
                .enqueue(new ApiCallback.MyCallback<BookingAddressResponse>() {
                    @Override
                    public void success(final retrofit2.Response<BookingAddressResponse> response) {
                        if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                            public void run() {

                                // A body code other than 200 ends the call here with no fragment
                                // callback.
                                if(response.body().getResponseCode() == HttpURLConnection.HTTP_OK) {
                                    BookingAddressResponse bookingAddressResponse = response.body();
                                    mFragment.onAddressSuccess(bookingAddressResponse);
                                }
                            }
                        });
                    }

                    @Override
                    public void error(String error) {

                    }
                }, mFragment.getActivity(), mMainLayout,true);
    }

    /**
     * Call the API
     */
    public void addBookingAddress(BookingAddressRequest bookingAddressRequest) {
        // The same BookingAddressRequest type is used here and in deleteAddress; this method sends
        // it to the addBookingAddress endpoint.
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .addBookingAddress(bookingAddressRequest).enqueue(new ApiCallback.MyCallback<AddBookingAddressResponse>() {
            @Override
            public void success(final retrofit2.Response<AddBookingAddressResponse> response) {
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    public void run() {

                        if(response.body().getResponseCode() == HttpURLConnection.HTTP_OK) {
                            AddBookingAddressResponse addBookingAddressResponse = response.body();
                            // The fragment receives the add response itself and does not trigger a
                            // fresh getBookingAddress call.
                            mFragment.onAddAddressSuccess(addBookingAddressResponse);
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
     * Get City by pincode
     */
    public void getBookingCity(String pincode) {
        // The pincode string is passed to getBookingAddressCity as given; no format check happens
        // in this method.
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .getBookingAddressCity(pincode)
                .enqueue(new ApiCallback.MyCallback<BusinessPinResponse>() {
                    @Override
                    public void success(final retrofit2.Response<BusinessPinResponse> response) {
                        if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                            public void run() {

                                if(response.body().getResponseCode() == HttpURLConnection.HTTP_OK) {
                                    BusinessPinResponse addresPinResponse = response.body();
                                    // The fragment receives the city result through onCitySuccess,
                                    // a callback separate from the address list, so a lookup does
                                    // not disturb the loaded addresses.
                                    mFragment.onCitySuccess(addresPinResponse);
                                }
                            }
                        });
                    }

                    @Override
                    public void error(String error) {

                    }
                }, mFragment.getActivity(), mMainLayout,true);
    }


    /**
     * Call the API
     */
    public void deleteAddress(BookingAddressRequest bookingAddressRequest, int pos) {
        // pos is not sent to the server. It is captured by the callback and returned with the
        // response to onRemoveSuccess, so the fragment can remove the matching row by its
        // position.
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .removeAddress(bookingAddressRequest).enqueue(new ApiCallback.MyCallback<BaseResponse>() {
            @Override
            public void success(final retrofit2.Response<BaseResponse> response) {
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    public void run() {

                        if(response.body().getResponseCode() == HttpURLConnection.HTTP_OK) {
                            BaseResponse removeAddressResponse = response.body();
                            mFragment.onRemoveSuccess(removeAddressResponse, pos);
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
