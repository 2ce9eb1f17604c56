/*
 * Loads the garage car list page by page, caches each car and its thumbnails in the default Realm,
 * then tells MyGarageFragment on the UI thread. It also sends unpublish and delete requests for a
 * car. Every success handler posts to the UI thread only while the fragment has an activity, and
 * forwards the body only when its response code is 200. The Realm write in getCarStock happens on
 * the callback's thread before that check, so the cached rows do not depend on the code.
 */
package garberia.xpress.presenter;

import android.view.ViewGroup;

import garberia.xpress.api.ApiCallback;
import garberia.xpress.api.ApiFactory;
import garberia.xpress.api.ApiRequest;
import garberia.xpress.model.bean.CarDetailBE;
import garberia.xpress.model.bean.GalleryBE;
import garberia.xpress.model.realm.CarStockRealm;
import garberia.xpress.model.realm.MediaRealm;
import garberia.xpress.model.request.AddCarRequest;
import garberia.xpress.model.request.PublishUnpublishRequest;
import garberia.xpress.model.response.BaseResponse;
import garberia.xpress.model.response.CarListResponse;
import garberia.xpress.model.response.PublishResponse;
import garberia.xpress.utils.Constant;
import garberia.xpress.view.fragment.cars.MyGarageFragment;

import io.realm.Realm;
import io.realm.RealmList;

import retrofit2.Response;

public class MyGaragePresenter {
    private MyGarageFragment mFragment;
    private ViewGroup mMainLayout;

    public MyGaragePresenter(MyGarageFragment fragment, ViewGroup view) {
        mFragment = fragment;
        mMainLayout = view;
    }


    /**
     * page is sent to the endpoint and also passed to onSuccess, so the fragment receives both the
     * list and the page it belongs to.
     */
    public void getCarStock(int page, boolean isShowProgress) {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .getGarageCarsList(page).enqueue(new ApiCallback.MyCallback<CarListResponse>() {
            @Override
            public void success(Response<CarListResponse> response) {
                // Cache the garage cars locally before notifying the fragment
                Realm realm = Realm.getDefaultInstance();
                // A Realm instance is confined to the thread that opened it, so this one is
                // opened, used and closed within this callback.
                CarStockRealm carStockRealm;
                for (CarDetailBE carDetailBE : response.body().getGetCarStock().getStocks()) {
                    carStockRealm = new CarStockRealm();
                    carStockRealm.setId(carDetailBE.getId());
                    carStockRealm.setCreatedDate(carDetailBE.getCreated_at());
                    carStockRealm.setFuelType(carDetailBE.getFuel_type());
                    carStockRealm.setYear(carDetailBE.getManufacture_year());
                    carStockRealm.setColor(carDetailBE.getVehicle_color());
                    carStockRealm.setPrice(carDetailBE.getPrice());
                    carStockRealm.setRegistrationNo(carDetailBE.getRegistration_no());
                    carStockRealm.setModelName(carDetailBE.getModelName());
                    carStockRealm.setVariant(carDetailBE.getVariant());
                    carStockRealm.setStatus(carDetailBE.getVehicle_status());
                    carStockRealm.setPublish(carDetailBE.getPublish());
                    carStockRealm.setAdminApproved(carDetailBE.isAdmin_approved());
                    carStockRealm.setTitle(carDetailBE.getTitle());
                    carStockRealm.setCarId(carDetailBE.getCarId());
                    carStockRealm.setInternalType(Constant.STOCK_TYPE_GARAGE);
                    // With no thumbnails, the media list is left unset. Otherwise each thumbnail's
                    // id and file address become one MediaRealm, in server order.
                    if (carDetailBE.getThumbnails().size() > 0) {

                        RealmList<MediaRealm> data = new RealmList<>();
                        for (GalleryBE thumbnail : carDetailBE.getThumbnails()) {
                            MediaRealm sub = new MediaRealm();
                            sub.setId(thumbnail.getId());
                            sub.setPath(thumbnail.getFile_address());
                            data.add(sub);
                        }
                        carStockRealm.setMedia(data);
                    }
                    // Each car is written in its own transaction, so a car is committed before the
                    // next one is built. With three stocks, begin, copy and commit run three
                    // times.
                    realm.beginTransaction();
                    realm.copyToRealm(carStockRealm);
                    realm.commitTransaction();
                }
                // The Realm is closed before posting to the UI thread. The fragment gets the
                // response body, not the Realm rows.
                realm.close();
                // This runs after the cache write, so when onSuccess fires, the rows for this page
                // are already committed.
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(() -> {
                    if (response.body().getResponseCode() == 200) {
                        mFragment.onSuccess(response.body(), page);
                    }
                });
            }

            @Override
            public void error(String error) {

            }
        }, mFragment.getActivity(), mMainLayout, isShowProgress);
    }

    /**
     * The lambda captures request, so unPublishResponse receives request.getCar() along with the
     * body. The flag is false.
     */
    public void UnPublishCar(PublishUnpublishRequest request) {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .putUnPublishCarRequest(request).enqueue(new ApiCallback.MyCallback<PublishResponse>() {
            @Override
            public void success(Response<PublishResponse> response) {
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(() -> {
                    if (response.body().getResponseCode() == 200) {
                        mFragment.unPublishResponse(response.body(), request.getCar());
                    }
                });
            }

            @Override
            public void error(String error) {

            }
        }, mFragment.getActivity(), mMainLayout, false);
    }

    /**
     * A 200 BaseResponse goes to onSuccessDelete. Unlike unpublish, nothing from the request is
     * handed back, and the flag is true.
     */
    public void deleteCar(AddCarRequest request) {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .removeCar(request).enqueue(new ApiCallback.MyCallback<BaseResponse>() {
            @Override
            public void success(Response<BaseResponse> response) {
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(() -> {
                    if (response.body().getResponseCode() == 200) {
                        mFragment.onSuccessDelete(response.body());
                    }
                });
            }

            @Override
            public void error(String error) {

            }
        }, mFragment.getActivity(), mMainLayout, true);
    }
}
