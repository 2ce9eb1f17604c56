/*
 * Sends an add-car request on behalf of AddCarFragment and reports a successful result back to it.
 * addCar builds the API service from the fragment's activity and enqueues postCar. On success it
 * moves to the UI thread and calls onAddCarSuccess only when the body's response code is 200. On
 * any other code, or on an error, the fragment gets no callback from here.
 */
package garberia.xpress.presenter;

import android.view.ViewGroup;

import garberia.xpress.api.ApiCallback;
import garberia.xpress.api.ApiFactory;
import garberia.xpress.api.ApiRequest;
import garberia.xpress.model.request.AddCarRequest;
import garberia.xpress.model.response.AddCarResponse;
import garberia.xpress.view.fragment.cars.AddCarFragment;

import retrofit2.Response;

public class AddCarPresenter {
    private AddCarFragment mFragment;
    private ViewGroup mMainLayout;

    public AddCarPresenter(AddCarFragment fragment, ViewGroup view) {
        mFragment = fragment;
        mMainLayout = view;
    }

    public void addCar(AddCarRequest request) {
        // A new service is created on every call from the fragment's current activity, which is
        // null if the fragment has been detached.
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .postCar(request).enqueue(new ApiCallback.MyCallback<AddCarResponse>() {
            @Override
            public void success(Response<AddCarResponse> response) {
                // Skips the update when the fragment has no activity, because runOnUiThread needs
                // one, and view changes must happen on the UI thread.
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(() -> {
                    // Relies on a non-null body. The check reads the body's own response code, not
                    // the HTTP status, so a body with code 401 inside an HTTP 200 reaches no
                    // fragment method.
                    if (response.body().getResponseCode() == 200) {
                        mFragment.onAddCarSuccess(response.body());
                    }
                });
            }

            @Override
            public void error(String error) {

            }
        }, mFragment.getActivity(), mMainLayout, true);
    }
}
