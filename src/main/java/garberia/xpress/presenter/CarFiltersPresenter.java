/*
 * Fetches the car item data for the sale filter fragment and delivers it to onItemSuccess. The
 * request is built from the fragment's activity. The result is applied on the UI thread only while
 * the fragment still has an activity and the body's response code is 200.
 */
package garberia.xpress.presenter;

import android.view.ViewGroup;

import garberia.xpress.api.ApiCallback;
import garberia.xpress.api.ApiFactory;
import garberia.xpress.api.ApiRequest;
import garberia.xpress.model.response.CarItemsResponse;
import garberia.xpress.view.fragment.cars.CarSaleFilterFragment;

import retrofit2.Response;

public class CarFiltersPresenter {

    private CarSaleFilterFragment mFragment;
    private ViewGroup mMainLayout;

    public CarFiltersPresenter(CarSaleFilterFragment mFragment, ViewGroup mMainLayout){
        this.mFragment = mFragment;
        this.mMainLayout = mMainLayout;
    }

    public void getCarItems(){

        ApiRequest request = ApiFactory.createService(mFragment.getActivity(), ApiRequest.class);

        // The request takes no arguments. The callback gets the activity, the main layout and
        // true, as in most of the other presenters' calls.
        request.getCarItems().enqueue(new ApiCallback.MyCallback<CarItemsResponse>() {

            @Override
            public void success(Response<CarItemsResponse> response) {

                // A null activity means the fragment is detached, and the update is skipped
                // instead of throwing.
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (response.body().getResponseCode() == 200){
                            CarItemsResponse itemsResponse = response.body();
                            mFragment.onItemSuccess(itemsResponse);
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
