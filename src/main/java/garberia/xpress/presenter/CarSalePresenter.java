/*
 * Connects the car sales list fragment to the backend and caches used car listings in Realm. Each
 * public method builds an ApiRequest service from the fragment's activity and enqueues one call.
 * On success it moves to the UI thread and hands the parsed body to a matching fragment callback,
 * but only when the body's response code is 200. The boolean passed last to each callback goes to
 * ApiCallback together with the activity and main layout. getUsedCars also writes every returned
 * stock to the default Realm through storeStocks before any UI work.
 */
package garberia.xpress.presenter;

import android.view.ViewGroup;

import garberia.xpress.api.ApiCallback;
import garberia.xpress.api.ApiFactory;
import garberia.xpress.api.ApiRequest;
import garberia.xpress.model.realm.CarStockRealm;
import garberia.xpress.model.request.BookmarkRequest;
import garberia.xpress.model.request.CarLeadRequest;
import garberia.xpress.model.response.BookmarkResponse;
import garberia.xpress.model.response.CarItemsResponse;
import garberia.xpress.model.response.CarLeadResponse;
import garberia.xpress.model.response.OldCarResponse;
import garberia.xpress.utils.Constant;
import garberia.xpress.view.fragment.cars.CarSalesListFragment;

import java.net.HttpURLConnection;

import io.realm.Realm;

/**
 * Holds the fragment and its root layout for the presenter's lifetime. The fragment supplies the
 * activity that builds each service and later receives the posted result, so a result that arrives
 * after the fragment has lost its activity skips the UI step.
 */
public class CarSalePresenter {
    private CarSalesListFragment mFragment;
    private ViewGroup mMainLayout;

    public CarSalePresenter(CarSalesListFragment fragment, ViewGroup mainLayout) {
        this.mFragment = fragment;
        this.mMainLayout = mainLayout;
    }

    /**
     * Loads used cars, stores each one in Realm and passes the response to the fragment.
     */
    public void getUsedCars(String fuel, String transmission, String body,
                                String color, String minPrice, String maxPrice, String model,
                                String brand, String range, Double latitude, Double longitude,
                                int page, Boolean showProgress) {
        // The filter values, coordinates and page go to getUsedCar in the same order they arrive.
        // The caller's showProgress flag is forwarded unchanged as the last callback argument.
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .getUsedCar(fuel, transmission, body, color, minPrice, maxPrice, model,
                brand, range, latitude, longitude, page)
                .enqueue(new ApiCallback.MyCallback<OldCarResponse>() {
                    @Override
                    public void success(final retrofit2.Response<OldCarResponse> response) {
                        // Runs on the callback's thread and before the activity check, so the
                        // stocks are saved even when the fragment has detached. storeStocks opens
                        // and closes its own Realm instance on this thread.
                        storeStocks(response, Constant.STOCK_TYPE_OLD_CARS);

                        // getActivity() returns null once the fragment is detached; in that case
                        // the parsed result is dropped and no fragment method is called.
                        if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                            public void run() {

                                // The code checked here is the one carried inside the response
                                // body, separate from the HTTP status. Only 200 reaches onSuccess;
                                // any other value ends the call without touching the fragment.
                                if(response.body().getResponseCode() == HttpURLConnection.HTTP_OK) {
                                    OldCarResponse oldCarResponse = response.body();
                                    mFragment.onSuccess(oldCarResponse);
                                }
                            }
                        });
                    }

                    @Override
                    public void error(String error) {

                    }
                }, mFragment.getActivity(), mMainLayout, showProgress);
    }

    /**
     * Call the API
     * @param carLeadRequest   Values required to call the API
     */
    public void carLead(CarLeadRequest carLeadRequest, String userId, String type) {
        // userId and type are not part of the request. They are captured by the callback and
        // handed back with the response to onLeadSuccess, so the fragment can tell which lead the
        // result belongs to.
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .carLead(carLeadRequest).enqueue(new ApiCallback.MyCallback<CarLeadResponse>() {
            @Override
            public void success(final retrofit2.Response<CarLeadResponse> response) {
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    public void run() {

                        if(response.body().getResponseCode() == HttpURLConnection.HTTP_OK) {
                            CarLeadResponse carLeadResponse = response.body();
                            mFragment.onLeadSuccess(carLeadResponse, userId, type);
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
     * Call the API
     * @param carLeadRequest   Values required to call the API
     */
    public void carOnlyLead(CarLeadRequest carLeadRequest) {
        // Posts to the same carLead endpoint as carLead but passes false as the last callback
        // argument, and calls no fragment method when the call succeeds.
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .carLead(carLeadRequest).enqueue(new ApiCallback.MyCallback<CarLeadResponse>() {
            @Override
            public void success(final retrofit2.Response<CarLeadResponse> response) {
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    public void run() {

                        if(response.body().getResponseCode() == HttpURLConnection.HTTP_OK) {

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
     * Call the API
     * @param carLeadRequest   Values required to call the API
     */
    public void carLeadVerification(CarLeadRequest carLeadRequest, String verificationCode, String leadId) {
        // Sends the request to the carLeadVerification endpoint with true as the last callback
        // argument; the success branch passes nothing on to the fragment.
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .carLeadVerification(carLeadRequest).enqueue(new ApiCallback.MyCallback<CarLeadResponse>() {
            @Override
            public void success(final retrofit2.Response<CarLeadResponse> response) {
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    public void run() {

                        if(response.body().getResponseCode() == HttpURLConnection.HTTP_OK) {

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
     * Call the API
     */
    public void getCarItems() {
        // Takes no arguments and passes false as the last callback argument; the response is read
        // on the UI thread and not forwarded.
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .getCarItems().enqueue(new ApiCallback.MyCallback<CarItemsResponse>() {
            @Override
            public void success(final retrofit2.Response<CarItemsResponse> response) {
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    public void run() {

                        if(response.body().getResponseCode() == HttpURLConnection.HTTP_OK) {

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
     * Call the API
     */
    public void bookmarkCar(BookmarkRequest bookmarkRequest, String carId) {
        // carId is not sent with the request. It travels with the callback and is returned beside
        // the response in onBookmarkSuccess, so the fragment can find the bookmarked car.
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .bookmarkCar(bookmarkRequest).enqueue(new ApiCallback.MyCallback<BookmarkResponse>() {
            @Override
            public void success(final retrofit2.Response<BookmarkResponse> response) {
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    public void run() {

                        if(response.body().getResponseCode() == HttpURLConnection.HTTP_OK) {
                            BookmarkResponse bookmarkResponse = response.body();
                            mFragment.onBookmarkSuccess(bookmarkResponse, carId);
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
     * Stores each listed car in Realm under the given internal type (used or saved cars).
     */
    static void storeStocks(retrofit2.Response<OldCarResponse> response, String internalType) {
        // Static and package-private, so it needs no presenter instance. Each stock in the body
        // becomes a fresh CarStockRealm that is filled field by field and tagged with
        // internalType; for example, a page of three stocks inserts three objects in three
        // separate transactions.
        Realm realm = Realm.getDefaultInstance();
        // The list size is read again on each pass. An empty list writes nothing, but the Realm
        // instance is still opened and closed.
        for (int i=0;i<response.body().getStocks().size();i++) {
            CarStockRealm carStockRealm = new CarStockRealm();
            carStockRealm.setTitle(response.body().getStocks().get(i).getVehicle_title());
            carStockRealm.setOdometer(response.body().getStocks().get(i).getOdometer());
            carStockRealm.setFuelType(response.body().getStocks().get(i).getFuel_type());
            carStockRealm.setId(response.body().getStocks().get(i).getId());
            carStockRealm.setPrice(response.body().getStocks().get(i).getPrice());
            carStockRealm.setYear(response.body().getStocks().get(i).getManufacture_year());
            carStockRealm.setPublisherId(response.body().getStocks().get(i).getUser().getId());
            carStockRealm.setPublisherName(response.body().getStocks().get(i).getUser().getName());
            carStockRealm.setPublisherMobile(response.body().getStocks().get(i).getUser().getContact_no());
            // internalType comes from the caller, such as Constant.STOCK_TYPE_OLD_CARS from
            // getUsedCars, and tags every row written by this call.
            carStockRealm.setInternalType(internalType);
            carStockRealm.setUserType(response.body().getStocks().get(i).getUser().getAccount_info().getType());
            carStockRealm.setChat(response.body().getStocks().get(i).getChatEnable());
            carStockRealm.setBookmarked(response.body().getStocks().get(i).getIs_bookmarked());
            // The partner flag is set only when a partner object exists; otherwise the field keeps
            // the CarStockRealm default.
            if (response.body().getStocks().get(i).getUser().getPartner() != null) {
                carStockRealm.setPartner(response.body().getStocks().get(i).getUser().getPartner().isPartner());
            }
            // Membership is true whenever any package data is present, whatever it contains, and
            // is set explicitly to false otherwise.
            if (response.body().getStocks().get(i).getPackageData() != null) {
                carStockRealm.setMembership(true);
            } else {
                carStockRealm.setMembership(false);
            }
            // Only the first thumbnail becomes the feature image. When the list is empty, the
            // feature image field is left unset.
            if (response.body().getStocks().get(i).getThumbnails().size() > 0) {
                carStockRealm.setFeatureImg(response.body().getStocks().get(i).getThumbnails().get(0).getFile_address());
            }
            // Each stock is committed in its own transaction. copyToRealm stores a managed copy,
            // and the local carStockRealm object stays unmanaged.
            realm.beginTransaction();
            realm.copyToRealm(carStockRealm);
            realm.commitTransaction();
        }
        // Releases the reference taken by getDefaultInstance at the start, after the last commit.
        realm.close();
    }
}
