/*
 * Serves BookedServicesListFragment with two independent calls: fetching a booking's detail and
 * approving services. Each call builds a fresh service from the fragment's activity and enqueues
 * its request with the fragment's activity and main layout. On success it hops to the UI thread
 * when the activity still exists. It forwards the body only when the body's response code is 200:
 * to onSuccess for details, and to onApproveSuccess for approval. No state is shared between the
 * two calls, so they can run in any order or overlap.
 */
package garberia.xpress.presenter;

import android.view.ViewGroup;

import garberia.xpress.api.ApiCallback;
import garberia.xpress.api.ApiFactory;
import garberia.xpress.api.ApiRequest;
import garberia.xpress.model.request.ServiceApproveRequest;
import garberia.xpress.model.response.BaseResponse;
import garberia.xpress.model.response.BookingDetailsResponse;
import garberia.xpress.view.fragment.orders.service.BookedServicesListFragment;

import retrofit2.Response;

public class BookedServicesListPresenter {
    private BookedServicesListFragment mFragment;
    private ViewGroup mMainLayout;

    public BookedServicesListPresenter(BookedServicesListFragment fragment, ViewGroup mainLayout) {
        mFragment = fragment;
        mMainLayout = mainLayout;
    }

    /**
     * Takes the booking id and by value as given and returns a BookingDetailsResponse, unlike
     * BookedServiceDetailPresenter, which asks for a BookingJobResponse with the same kind of
     * arguments.
     */
    public void getBookingDetail(String bookingId, String by) {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .getBookingDetail(bookingId, by).enqueue(new ApiCallback.MyCallback<BookingDetailsResponse>() {
            @Override
            public void success(final Response<BookingDetailsResponse> response) {
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The check reads the body's response code, and a 200 HTTP reply carrying
                        // another code produces no callback.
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

    /**
     * Sends the approval request unchanged and expects only the shared BaseResponse fields back,
     * so the fragment receives no approval-specific data.
     */
    public void approveServices(ServiceApproveRequest request) {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .approveServices(request).enqueue(new ApiCallback.MyCallback<BaseResponse>() {
            @Override
            public void success(final Response<BaseResponse> response) {
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a body code of 200 reaches onApproveSuccess; on any other code the
                        // fragment learns nothing and should not assume the approval went through.
                        if (response.body().getResponseCode() == 200) {
                            mFragment.onApproveSuccess(response.body());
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
