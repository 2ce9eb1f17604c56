/*
 * Handles rescheduling for BookedServiceRescheduleFragment in two steps: getSlots fetches the
 * available time slots, and reScheduleBookings submits the chosen change. Each call builds a fresh
 * service from the fragment's activity and, on success, returns to the UI thread when the activity
 * is still present. The body is forwarded only when its response code is 200: to onSlotsSuccess
 * for slots and to onSuccess for the reschedule. The presenter itself does not make the second
 * call wait for the first; the fragment decides the order.
 */
package garberia.xpress.presenter;

import android.view.ViewGroup;

import garberia.xpress.api.ApiCallback;
import garberia.xpress.api.ApiFactory;
import garberia.xpress.api.ApiRequest;
import garberia.xpress.model.request.BookingRescheduleRequest;
import garberia.xpress.model.request.GetTimeSlotRequest;
import garberia.xpress.model.response.BookingRescheduleResponse;
import garberia.xpress.model.response.BookingSlotResponse;
import garberia.xpress.view.fragment.orders.service.BookedServiceRescheduleFragment;

import retrofit2.Response;

public class BookingReschedulePresenter {
    private BookedServiceRescheduleFragment mFragment;
    private ViewGroup mMainLayout;

    public BookingReschedulePresenter(BookedServiceRescheduleFragment fragment, ViewGroup mainLayout) {
        mFragment = fragment;
        mMainLayout = mainLayout;
    }

    /**
     * Sends the GetTimeSlotRequest unchanged; what range of slots comes back depends on the
     * request the fragment builds.
     */
    public void getSlots(GetTimeSlotRequest timeRequest) {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .getSlots(timeRequest).enqueue(new ApiCallback.MyCallback<BookingSlotResponse>() {
            @Override
            public void success(final Response<BookingSlotResponse> response) {
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A body code other than 200 leaves the slot list untouched, because no
                        // fragment method runs.
                        if (response.body().getResponseCode() == 200) {
                            mFragment.onSlotsSuccess(response.body());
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
     * Posts the reschedule request to the bookingReschedule endpoint; the fragment should take a
     * slot from onSlotsSuccess before building the request.
     */
    public void reScheduleBookings(BookingRescheduleRequest request) {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .bookingReschedule(request).enqueue(new ApiCallback.MyCallback<BookingRescheduleResponse>() {
            @Override
            public void success(final Response<BookingRescheduleResponse> response) {
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a 200 body code calls onSuccess, so the fragment should treat no
                        // callback as meaning the booking was not rescheduled.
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
