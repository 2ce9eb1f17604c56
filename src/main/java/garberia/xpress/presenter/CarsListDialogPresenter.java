/*
 * Loads one page of car stock for the car list dialog. The request is enqueued with false as the
 * last callback argument, along with the fragment's activity and the main layout. On success the
 * result is posted to the UI thread, and the dialog fragment receives the body through onSuccess
 * only when its response code is 200. Nothing is delivered once the fragment has no activity.
 */
package garberia.xpress.presenter;

import android.view.ViewGroup;

import garberia.xpress.api.ApiCallback;
import garberia.xpress.api.ApiFactory;
import garberia.xpress.api.ApiRequest;
import garberia.xpress.model.response.CarListResponse;
import garberia.xpress.view.fragment.cars.CarsListDialogFragment;

import java.net.HttpURLConnection;

public class CarsListDialogPresenter {
    private CarsListDialogFragment mFragment;
    private ViewGroup mMainLayout;

    public CarsListDialogPresenter(CarsListDialogFragment fragment, ViewGroup mainLayout) {
        this.mFragment = fragment;
        this.mMainLayout = mainLayout;
    }

    /**
     * Get Car Stock
     */
    public void getCarStock(int page) {
        // page goes to getCarStock unchanged; which number starts the sequence is up to the caller
        // and the API.
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .getCarStock( page)
                .enqueue(new ApiCallback.MyCallback<CarListResponse>() {
                    @Override
                    public void success(final retrofit2.Response<CarListResponse> response) {
                        if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                            public void run() {

                                if (response.body().getResponseCode() == HttpURLConnection.HTTP_OK) {
                                    CarListResponse carListResponse = response.body();
                                    mFragment.onSuccess(carListResponse);
                                }
                            }
                        });
                    }

                    @Override
                    public void error(String error) {

                    }
                }, mFragment.getActivity(), mMainLayout, false);
    }
}
