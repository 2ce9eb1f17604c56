/*
 * Fetches, for ServiceCategoryFragment, the booking categories of a car and the services a vendor
 * offers. Both methods follow the same path: the request is enqueued with the fragment's activity
 * as context, and the success result is posted to that activity's UI thread. The body goes to the
 * matching fragment callback only when its response code is 200. The two calls share no state, so
 * they can be made in any order.
 */
package garberia.xpress.presenter;

import android.view.ViewGroup;

import garberia.xpress.api.ApiCallback;
import garberia.xpress.api.ApiFactory;
import garberia.xpress.api.ApiRequest;
import garberia.xpress.model.request.ServiceRequest;
import garberia.xpress.model.response.BookingCategoryResponse;
import garberia.xpress.model.response.VendorServicesResponse;
import garberia.xpress.view.fragment.bookservice.ServiceCategoryFragment;

import retrofit2.Response;

public class ServiceCategoryPresenter {
    private ServiceCategoryFragment mFragment;
    private ViewGroup mMainLayout;

    public ServiceCategoryPresenter(ServiceCategoryFragment fragment, ViewGroup mainLayout) {
        mFragment = fragment;
        mMainLayout = mainLayout;
    }

    /**
     * carId goes unchanged into the request, and a 200 result is delivered to onCategorySuccess.
     */
    public void getBookingCategory(String carId) {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .getBookingCategory(carId).enqueue(new ApiCallback.MyCallback<BookingCategoryResponse>() {
            @Override
            public void success(final Response<BookingCategoryResponse> response) {
                // A detached fragment has no activity, so the response is dropped rather than
                // delivered to a screen that is gone.
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.body().getResponseCode() == 200) {
                            mFragment.onCategorySuccess(response.body());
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
     * Same flow as getBookingCategory, but the request takes a ServiceRequest and the result goes
     * to onServicesSuccess.
     */
    public void getVendorServices(ServiceRequest serviceRequest) {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .getVendorServices(serviceRequest).enqueue(new ApiCallback.MyCallback<VendorServicesResponse>() {
            @Override
            public void success(final Response<VendorServicesResponse> response) {
                // The same detach check applies: with no host activity, the vendor services
                // response is discarded.
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.body().getResponseCode() == 200) {
                            mFragment.onServicesSuccess(response.body());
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
