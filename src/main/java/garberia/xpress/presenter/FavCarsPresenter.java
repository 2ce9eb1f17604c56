package garberia.xpress.presenter;

import android.view.ViewGroup;

import garberia.xpress.api.ApiCallback;
import garberia.xpress.api.ApiFactory;
import garberia.xpress.api.ApiRequest;
import garberia.xpress.model.bean.CarDetailBE;
import garberia.xpress.model.bean.GalleryBE;
import garberia.xpress.model.realm.CarStockRealm;
import garberia.xpress.model.request.BookmarkRequest;
import garberia.xpress.model.request.CarLeadRequest;
import garberia.xpress.model.response.BookmarkResponse;
import garberia.xpress.model.response.CarLeadResponse;
import garberia.xpress.model.response.OldCarResponse;
import garberia.xpress.utils.Constant;
import garberia.xpress.view.fragment.cars.FavCarListFragment;

import io.realm.Realm;

import retrofit2.Response;

public class FavCarsPresenter {
    private FavCarListFragment mFragment;
    private ViewGroup mMainLayout;

    public FavCarsPresenter(FavCarListFragment fragment, ViewGroup view) {
        mFragment = fragment;
        mMainLayout = view;
    }

    public void getSavedCars(int offset,Boolean isShowprogress) {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .getSavedCars(offset).enqueue(new ApiCallback.MyCallback<OldCarResponse>() {
            @Override
            public void success(Response<OldCarResponse> response) {
                // Cache the saved cars locally before notifying the fragment
                Realm realm = Realm.getDefaultInstance();

                for (int i = 0; i < response.body().getStocks().size(); i++) {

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
                    carStockRealm.setInternalType(Constant.STOCK_TYPE_OLD_CARS_SAVED);
                    carStockRealm.setUserType(response.body().getStocks().get(i).getUser().getAccount_info().getType());
                    carStockRealm.setChat(response.body().getStocks().get(i).getChatEnable());
                    carStockRealm.setBookmarked(response.body().getStocks().get(i).getIs_bookmarked());
                    if(response.body().getStocks().get(i).getUser().getPartner()!=null)
                        carStockRealm.setPartner(response.body().getStocks().get(i).getUser().getPartner().isPartner());
                    if(response.body().getStocks().get(i).getPackageData()!=null)
                        carStockRealm.setMembership(true);
                    else
                        carStockRealm.setMembership(false);
                    if (response.body().getStocks().get(i).getThumbnails().size() > 0) {
                        carStockRealm.setFeatureImg(response.body().getStocks().get(i).getThumbnails().get(0).getFile_address());
                    }
                    realm.beginTransaction();
                    realm.copyToRealm(carStockRealm);
                    realm.commitTransaction();
                }
                realm.close();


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
