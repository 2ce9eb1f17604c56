/*
 * Drives the car detail screen. It loads a car's stock details, records leads and lead
 * verifications, looks up a business user by mobile number, and marks a car sold, either directly
 * or through the OTP endpoint. Each method creates an ApiRequest service from the fragment's
 * activity and enqueues one call. Its success handler runs on the UI thread only while the
 * fragment still has an activity. getCarDetails, carLead, carLeadVerification, soldCar and
 * soldCarOTP forward the body only when its response code is 200, some of them together with
 * caller values that are not passed to the API call. getUser instead branches on the size of the
 * returned list.
 */
package garberia.xpress.presenter;

import android.view.ViewGroup;

import garberia.xpress.api.ApiCallback;
import garberia.xpress.api.ApiFactory;
import garberia.xpress.api.ApiRequest;
import garberia.xpress.model.request.CarLeadRequest;
import garberia.xpress.model.request.CarSoldRequest;
import garberia.xpress.model.response.BaseResponse;
import garberia.xpress.model.response.CarLeadResponse;
import garberia.xpress.model.response.CarSoldResponse;
import garberia.xpress.model.response.CarStockResponse;
import garberia.xpress.model.response.GetUserResponse;
import garberia.xpress.view.fragment.cars.CarDetailFragment;

import retrofit2.Response;

public class CarDetailPresenter {

    private CarDetailFragment mFragment;
    private ViewGroup mMainLayout;

    public CarDetailPresenter(CarDetailFragment mFragment, ViewGroup mMainLayout){
        this.mFragment = mFragment;
        this.mMainLayout = mMainLayout;
    }

    public void getCarDetails(String carId){

        ApiRequest request = ApiFactory.createService(mFragment.getActivity(), ApiRequest.class);

        // The car id is sent as given, and the stock details come back through onDetailSuccess.
        request.getCarDetails(carId).enqueue(new ApiCallback.MyCallback<CarStockResponse>() {

            @Override
            public void success(Response<CarStockResponse> response) {

                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (response.body().getResponseCode() == 200){
                            CarStockResponse detailsResponse = response.body();
                            mFragment.onDetailSuccess(detailsResponse);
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
     * userId, type and action are not passed to the API call. The anonymous callback captures
     * them, since they are effectively final, and onLeadSuccess receives them alongside the
     * response.
     */
    public void carLead(CarLeadRequest leadRequest, String userId, String type, String action){

        ApiRequest request = ApiFactory.createService(mFragment.getActivity(), ApiRequest.class);

        request.carLead(leadRequest).enqueue(new ApiCallback.MyCallback<CarLeadResponse>() {

            @Override
            public void success(Response<CarLeadResponse> response) {

                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (response.body().getResponseCode() == 200){
                            CarLeadResponse carLeadResponse = response.body();
                            mFragment.onLeadSuccess(carLeadResponse, userId, type, action);
                        }
                    }
                });

            }

            @Override
            public void error(String error) {

            }

        }, mFragment.getActivity(), mMainLayout, true);
    }

    public void carLeadVerification(CarLeadRequest leadRequest, String userId, String type, String action){

        ApiRequest request = ApiFactory.createService(mFragment.getActivity(), ApiRequest.class);

        // Uses the verification endpoint but reports through the same onLeadSuccess as carLead.
        // The fragment therefore gets the same callback shape for both, and any difference has to
        // come from type, action or the response itself.
        request.carLeadVerification(leadRequest).enqueue(new ApiCallback.MyCallback<CarLeadResponse>() {

            @Override
            public void success(Response<CarLeadResponse> response) {

                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (response.body().getResponseCode() == 200){
                            CarLeadResponse carLeadResponse = response.body();
                            mFragment.onLeadSuccess(carLeadResponse, userId, type, action);
                        }
                    }
                });

            }

            @Override
            public void error(String error) {

            }

        }, mFragment.getActivity(), mMainLayout, true);
    }



    public void getUser(String mobileNumber){

        ApiRequest request = ApiFactory.createService(mFragment.getActivity(), ApiRequest.class);

        // The second argument is the fixed string "business", whoever calls this. The callback's
        // last argument is false here.
        request.verifyUser(mobileNumber, "business").enqueue(new ApiCallback.MyCallback<GetUserResponse>() {

            @Override
            public void success(Response<GetUserResponse> response) {

                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(() -> {
                    // The outcome depends on the list size, not on the response code. One matching
                    // entry calls onSuccessGetUser, and an empty list calls notFound. A size is
                    // never negative, so exactly one branch runs whenever the list is present.
                    if (response.body().getResponseData().size() > 0){
                        GetUserResponse getUserResponse = response.body();
                        mFragment.onSuccessGetUser(getUserResponse);
                    }
                    else if (response.body().getResponseData().size() == 0){
                        mFragment.notFound();
                    }
                });

            }

            @Override
            public void error(String error) {
            }

        }, mFragment.getActivity(), mMainLayout, false);
    }

    public void soldCar(CarSoldRequest carSoldRequest, String mobile){

        ApiRequest request = ApiFactory.createService(mFragment.getActivity(), ApiRequest.class);

        // mobile is only carried through to onCarSold and is not passed to markCarSold.
        request.markCarSold(carSoldRequest).enqueue(new ApiCallback.MyCallback<BaseResponse>() {
            @Override
            public void success(Response<BaseResponse> response) {

                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(() -> {
                    if (response.body().getResponseCode() == 200){
                        mFragment.onCarSold(response.body(), mobile);
                    }
                });

            }

            @Override
            public void error(String error) {

            }
        }, mFragment.getActivity(), mMainLayout, true);
    }

    public void carOnlyLead(CarLeadRequest carLeadRequest){

        ApiRequest request = ApiFactory.createService(mFragment.getActivity(), ApiRequest.class);

        // Posts to the same carLead endpoint as carLead, but it captures no extra values and
        // passes false as the callback's last argument.
        request.carLead(carLeadRequest).enqueue(new ApiCallback.MyCallback<CarLeadResponse>() {

            @Override
            public void success(Response<CarLeadResponse> response) {

                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (response.body().getResponseCode() == 200){

                        }
                    }
                });

            }

            @Override
            public void error(String error) {

            }

        }, mFragment.getActivity(), mMainLayout, false);
    }

    public void soldCarOTP(CarSoldRequest carSoldRequest){

        ApiRequest request = ApiFactory.createService(mFragment.getActivity(), ApiRequest.class);

        // Uses the OTP variant of the sold endpoint, whose CarSoldResponse body is delivered
        // through onCarSoldOTP.
        request.markCarSoldOTP(carSoldRequest).enqueue(new ApiCallback.MyCallback<CarSoldResponse>() {
            @Override
            public void success(Response<CarSoldResponse> response) {

                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(() -> {
                    if (response.body().getResponseCode() == 200){
                        mFragment.onCarSoldOTP(response.body());
                    }
                });

            }

            @Override
            public void error(String error) {

            }
        }, mFragment.getActivity(), mMainLayout, true);
    }
}
