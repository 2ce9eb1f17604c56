/*
 * Fetches the inspection images for a booked service by id. A CarInspectionResponse with a body
 * code of 200 goes to BookedServiceDetailsFragment.onSuccessInspection on the UI thread.
 */
package garberia.xpress.presenter;

import android.view.ViewGroup;

import garberia.xpress.api.ApiCallback;
import garberia.xpress.api.ApiFactory;
import garberia.xpress.api.ApiRequest;
import garberia.xpress.model.response.CarInspectionResponse;
import garberia.xpress.view.fragment.orders.service.BookedServiceDetailsFragment;

import retrofit2.Response;

public class JobCardImagesPresenter {
    /**
     * The fragment's activity is read through getActivity() when the call is built and again on
     * success.
     */
    private BookedServiceDetailsFragment fragment;
    private ViewGroup viewGroup;

    public JobCardImagesPresenter(BookedServiceDetailsFragment fragment, ViewGroup viewGroup) {
        this.fragment = fragment;
        this.viewGroup = viewGroup;
    }

    /**
     * id goes straight to getInspectionImages, and the flag is fixed at true.
     */
    public void getCarImages(String id) {
        ApiFactory.createService(fragment.getActivity(), ApiRequest.class)
                .getInspectionImages(id).enqueue(new ApiCallback.MyCallback<CarInspectionResponse>() {
            @Override
            public void success(Response<CarInspectionResponse> response) {
                // A detached fragment returns null here. In that case the reply is dropped and the
                // fragment is not called.
                if (fragment.getActivity() != null) fragment.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (response.body().getResponseCode() == 200) {
                            fragment.onSuccessInspection(response.body());
                        }
                    }
                });
            }

            @Override
            public void error(String error) {

            }
        }, fragment.getActivity(), viewGroup, true);
    }

}
