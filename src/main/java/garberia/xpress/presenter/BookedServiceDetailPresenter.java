/*
 * Loads the detail for one booked service on behalf of BookedServiceDetailsFragment.
 * getBookingDetails builds the service from the fragment's activity, enqueues
 * getBookingDetailsResponse with the booking id and the by value, and on success switches to the
 * UI thread. It calls the fragment's onSuccess only when the body's response code is 200. The
 * error handler does nothing, so the fragment is not told about failures.
 */
package garberia.xpress.presenter;

import android.view.ViewGroup;

import garberia.xpress.api.ApiCallback;
import garberia.xpress.api.ApiFactory;
import garberia.xpress.api.ApiRequest;
import garberia.xpress.model.response.BookingJobResponse;
import garberia.xpress.view.fragment.orders.service.BookedServiceDetailsFragment;

import retrofit2.Response;

public class BookedServiceDetailPresenter {
    private BookedServiceDetailsFragment mFragment;
    private ViewGroup mMainLayout;

    public BookedServiceDetailPresenter(BookedServiceDetailsFragment fragment, ViewGroup mainLayout) {
        mFragment = fragment;
        mMainLayout = mainLayout;
    }

    /**
     * Passes bookingId and by straight through to the request without checking them, so a null or
     * empty id goes to the server as it is.
     */
    public void getBookingDetails(String bookingId, String by) {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .getBookingDetailsResponse(bookingId, by).enqueue(new ApiCallback.MyCallback<BookingJobResponse>() {
            @Override
            public void success(final Response<BookingJobResponse> response) {
                // The activity check guards against a fragment that was detached while the request
                // was in flight, and runOnUiThread keeps the fragment update on the main thread.
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Relies on a non-null body, and any code other than 200 is silently
                        // dropped.
                        if (response.body().getResponseCode() == 200) {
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
}
