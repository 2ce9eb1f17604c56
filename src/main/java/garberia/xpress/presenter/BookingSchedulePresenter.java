/*
 * Sends the schedule fragment's booking requests and hands successful results back to it: placing
 * a booking, placing a package booking, fetching time slots and reporting payment details. Each
 * method builds an ApiRequest service from the fragment's activity and enqueues one asynchronous
 * call. It passes the activity, the main layout and true to the shared ApiCallback.MyCallback. On
 * success it posts to the UI thread and calls the matching fragment method only when the body's
 * response code is 200. The fragment and layout given to the constructor are the only state, and
 * all four calls read them.
 */
package garberia.xpress.presenter;

import android.view.ViewGroup;

import garberia.xpress.api.ApiCallback;
import garberia.xpress.api.ApiFactory;
import garberia.xpress.api.ApiRequest;
import garberia.xpress.model.request.AddBookingRequest;
import garberia.xpress.model.request.GetTimeSlotRequest;
import garberia.xpress.model.request.PaymentDetailRequest;
import garberia.xpress.model.response.AddBookingResponse;
import garberia.xpress.model.response.BookingSlotResponse;
import garberia.xpress.view.fragment.bookservice.BookingScheduleFragment;

import retrofit2.Response;

public class BookingSchedulePresenter {

    /**
     * Gives the Activity context for every request and receives every success callback.
     */
    private BookingScheduleFragment mFragment;
    /**
     * Passed unchanged to each ApiCallback.MyCallback along with the activity.
     */
    private ViewGroup mMainLayout;

    public BookingSchedulePresenter(BookingScheduleFragment mFragment, ViewGroup mMainLayout){
        this.mFragment = mFragment;
        this.mMainLayout = mMainLayout;
    }

    public void addBooking(AddBookingRequest addBookingRequest){

        // A new service is created on each call instead of being kept in a field, so the request
        // uses whatever Activity the fragment has at that moment.
        ApiRequest request = ApiFactory.createService(mFragment.getActivity(), ApiRequest.class);

        request.addBooking(addBookingRequest).enqueue(new ApiCallback.MyCallback<AddBookingResponse>() {

            @Override
            public void success(Response<AddBookingResponse> response) {

                // getActivity() returns null once the fragment is detached, and the check then
                // skips the update instead of throwing. runOnUiThread makes the fragment update
                // run on the main thread, whichever thread success is called on.
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // An HTTP success alone is not enough: only a body code of 200 reaches the
                        // fragment, and any other code, for example 400, calls nothing on it.
                        if (response.body().getResponseCode() == 200){
                            AddBookingResponse addBookingResponse = response.body();
                            mFragment.onBookingSuccess(addBookingResponse);
                        }
                    }
                });

            }

            @Override
            public void error(String error) {

            }

        }, mFragment.getActivity(), mMainLayout, true);
    }

    public void addBookingPackage(AddBookingRequest addBookingRequest){

        ApiRequest request = ApiFactory.createService(mFragment.getActivity(), ApiRequest.class);

        // Same flow as addBooking but against the package endpoint. It reports through
        // onPackageBookingSuccess, so the fragment gets a separate callback for the two kinds of
        // booking.
        request.addBookingPackage(addBookingRequest).enqueue(new ApiCallback.MyCallback<AddBookingResponse>() {

            @Override
            public void success(Response<AddBookingResponse> response) {

                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (response.body().getResponseCode() == 200){
                            AddBookingResponse addBookingResponse = response.body();
                            mFragment.onPackageBookingSuccess(addBookingResponse);
                        }
                    }
                });

            }

            @Override
            public void error(String error) {

            }

        }, mFragment.getActivity(), mMainLayout, true);
    }

    public void getSlots(GetTimeSlotRequest timeRequest){

        ApiRequest request = ApiFactory.createService(mFragment.getActivity(), ApiRequest.class);

        // The GetTimeSlotRequest is forwarded as given, and the slot list comes back through
        // onSlotsSuccess.
        request.getSlots(timeRequest).enqueue(new ApiCallback.MyCallback<BookingSlotResponse>() {

            @Override
            public void success(Response<BookingSlotResponse> response) {

                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.body().getResponseCode() == 200){
                            BookingSlotResponse slotResponse = response.body();
                            mFragment.onSlotsSuccess(slotResponse);
                        }
                    }
                });

            }

            @Override
            public void error(String error) {

            }

        }, mFragment.getActivity(), mMainLayout, true);
    }

    public void bookingSuccess(PaymentDetailRequest paymentDetailRequest){

        ApiRequest request = ApiFactory.createService(mFragment.getActivity(), ApiRequest.class);

        // Payment details go to their own endpoint, whose reply reuses AddBookingResponse. Success
        // is reported through onCustomBookingSuccess rather than onBookingSuccess.
        request.bookingSuccess(paymentDetailRequest).enqueue(new ApiCallback.MyCallback<AddBookingResponse>() {

            @Override
            public void success(Response<AddBookingResponse> response) {

                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (response.body().getResponseCode() == 200){
                            AddBookingResponse addBookingResponse = response.body();
                            mFragment.onCustomBookingSuccess(addBookingResponse);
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
