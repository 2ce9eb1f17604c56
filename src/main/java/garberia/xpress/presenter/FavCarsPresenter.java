/*
 * Wraps the saved-car, lead and bookmark web calls for FavCarListFragment. Each method builds a
 * Retrofit ApiRequest service from the fragment's activity and enqueues one call with an
 * ApiCallback.MyCallback. On success it posts a Runnable to the UI thread, which forwards the body
 * to a fragment callback only when the body's response code is 200. The fragment and the layout
 * given to the constructor are the only state, and both go to every callback together with a
 * boolean flag.
 */
package garberia.xpress.presenter;

import android.view.ViewGroup;

import garberia.xpress.api.ApiCallback;
import garberia.xpress.api.ApiFactory;
import garberia.xpress.api.ApiRequest;
import garberia.xpress.model.bean.CarDetailBE;
import garberia.xpress.model.bean.GalleryBE;
import garberia.xpress.model.request.BookmarkRequest;
import garberia.xpress.model.request.CarLeadRequest;
import garberia.xpress.model.response.BookmarkResponse;
import garberia.xpress.model.response.CarLeadResponse;
import garberia.xpress.model.response.OldCarResponse;
import garberia.xpress.utils.Constant;
import garberia.xpress.view.fragment.cars.FavCarListFragment;


import retrofit2.Response;

public class FavCarsPresenter {
    /**
     * The presenter holds this fragment for its whole lifetime. getActivity() is read when a call
     * is built and again when it succeeds, because the fragment may have detached in between.
     */
    private FavCarListFragment mFragment;
    private ViewGroup mMainLayout;

    public FavCarsPresenter(FavCarListFragment fragment, ViewGroup view) {
        mFragment = fragment;
        mMainLayout = view;
    }

    /**
     * offset goes straight to the endpoint for paging. isShowprogress becomes the last MyCallback
     * argument, and this is the only method here where the caller picks that flag.
     */
    public void getSavedCars(int offset,Boolean isShowprogress) {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .getSavedCars(offset).enqueue(new ApiCallback.MyCallback<OldCarResponse>() {
            @Override
            public void success(Response<OldCarResponse> response) {
                // Cache the saved cars locally before notifying the fragment
                CarSalePresenter.storeStocks(response, Constant.STOCK_TYPE_OLD_CARS_SAVED);


                // The stocks are stored before this check, so they are kept even when the activity
                // is gone or the body's code is not 200. Only the fragment notification depends on
                // both.
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (response.body().getResponseCode() == 200) {
                            mFragment.onSuccess(response.body());
                        }
                    }
                });
            }

            @Override
            public void error(String error) {

            }
        }, mFragment.getActivity(), mMainLayout, isShowprogress);
    }

    /**
     * id and type are not sent. The callback captures them and passes them unchanged to
     * onLeadSuccess alongside the body.
     */
    public void carLead(CarLeadRequest carLeadRequest, String id, String type) {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .carLead(carLeadRequest).enqueue(new ApiCallback.MyCallback<CarLeadResponse>() {
            @Override
            public void success(Response<CarLeadResponse> response) {
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (response.body().getResponseCode() == 200) {
                            mFragment.onLeadSuccess(response.body(), id,type);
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
     * Posts the same carLead request as carLead, but with a false flag and no fragment callback,
     * even for a 200 code.
     */
    public void carOnlyLead(CarLeadRequest carLeadRequest) {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .carLead(carLeadRequest).enqueue(new ApiCallback.MyCallback<CarLeadResponse>() {
            @Override
            public void success(Response<CarLeadResponse> response) {
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (response.body().getResponseCode() == 200) {
                        }
                    }
                });
            }

            @Override
            public void error(String error) {

            }
        }, mFragment.getActivity(), mMainLayout, false);
    }
    /**
     * carId is not sent. It is captured and passed to onBookmarkSuccess with the body.
     */
    public void bookmarkCar(BookmarkRequest request, String carId) {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .bookmarkCar(request).enqueue(new ApiCallback.MyCallback<BookmarkResponse>() {
            @Override
            public void success(Response<BookmarkResponse> response) {
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (response.body().getResponseCode() == 200) {
                            mFragment.onBookmarkSuccess(response.body(), carId);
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
