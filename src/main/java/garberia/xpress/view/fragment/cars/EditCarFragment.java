/*
 * Edits a car's listing fields and, in the PUBLISH_CAR mode, then lists the car for sale. On view
 * creation it fetches the car by id and setCar fills the form. Saving sends the fields through
 * editCarStock. On success, storeCar writes the server's values into the local garage record, then
 * the car is either published or the message is shown and the screen pops. Publishing is a second
 * request whose success flags the local record published. The three calls share the ApiRequest
 * built in onViewCreated, and each success moves to the UI thread and acts only on response code
 * 200.
 */
package garberia.xpress.view.fragment.cars;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import garberia.xpress.R;
import garberia.xpress.api.ApiCallback;
import garberia.xpress.api.ApiFactory;
import garberia.xpress.api.ApiRequest;
import garberia.xpress.model.bean.CarDetailBE;
import garberia.xpress.model.realm.CarStockRealm;
import garberia.xpress.model.request.AddCarRequest;
import garberia.xpress.model.request.PublishUnpublishRequest;
import garberia.xpress.model.response.AddCarResponse;
import garberia.xpress.model.response.GarageCarResponse;
import garberia.xpress.model.response.PublishResponse;
import garberia.xpress.realmcontroller.RealmController;
import garberia.xpress.utils.Constant;
import garberia.xpress.utils.Utility;

import io.realm.Realm;

import retrofit2.Response;

/**
 * Edits one of my cars (EDITCAR), or edits and lists it for sale (PUBLISHCAR).
 */
public class EditCarFragment extends Fragment {

    RelativeLayout mMainLayout;
    TextView mCarTitle;
    EditText mPrice, mDriven, mColor, mFuel, mTransmission, mBody, mOwner, mDescription;
    ApiRequest request;
    RealmController realmController;
    /**
     * Both come from the arguments; type is read again after the edit succeeds to choose between
     * publishing and leaving.
     */
    String carId, type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_car, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        realmController = new RealmController();
        mMainLayout = view.findViewById(R.id.main_layout);
        mCarTitle = view.findViewById(R.id.car_title);
        mPrice = view.findViewById(R.id.edit_price);
        mDriven = view.findViewById(R.id.edit_driven);
        mColor = view.findViewById(R.id.edit_color);
        mFuel = view.findViewById(R.id.edit_fuel);
        mTransmission = view.findViewById(R.id.edit_transmission);
        mBody = view.findViewById(R.id.edit_body);
        mOwner = view.findViewById(R.id.edit_owner);
        mDescription = view.findViewById(R.id.edit_description);
        Button save = view.findViewById(R.id.btn_save);

        carId = getArguments().getString(Constant.KEY_CAR_ID);
        type = getArguments().getString(Constant.KEY_TYPE);
        // Only the publish mode requires a price, so a plain edit can save a blank one.
        boolean publish = Constant.PUBLISH_CAR.equals(type);
        save.setText(publish ? "Publish" : "Save");
        save.setOnClickListener(v -> {
            // Because of the trim, a price of spaces counts as empty.
            if (publish && mPrice.getText().toString().trim().length() == 0) {
                Utility.showResponseMessage(mMainLayout, "Please enter the price");
            } else {
                editCar();
            }
        });

        ImageButton back = view.findViewById(R.id.back);
        back.setOnClickListener(v -> getActivity().onBackPressed());
        ((TextView) view.findViewById(R.id.title)).setText(publish ? "Sell Car" : "Edit Car");

        request = ApiFactory.createService(getActivity(), ApiRequest.class);
        // Prefills the form from the server; any code other than 200 leaves the fields as the
        // layout had them.
        request.getGarageCarDetails("user", carId).enqueue(new ApiCallback.MyCallback<GarageCarResponse>() {
            @Override
            public void success(Response<GarageCarResponse> response) {
                // The activity check drops the update if the fragment has been detached by the
                // time the reply arrives, and runOnUiThread keeps the view work on the main
                // thread.
                if (getActivity() != null) getActivity().runOnUiThread(() -> {
                    if (response.body().getResponseCode() == 200) {
                        setCar(response.body().getItem());
                    }
                });
            }

            @Override
            public void error(String error) {

            }
        }, getActivity(), mMainLayout, true);
    }

    private void setCar(CarDetailBE car) {
        // The title shows the registration in parentheses, for example "title (registration)".
        mCarTitle.setText(car.getVehicle_title() + " (" + car.getRegistration_no() + ")");
        mPrice.setText(car.getPrice());
        mDriven.setText(car.getDriven());
        mColor.setText(car.getVehicle_color());
        mFuel.setText(car.getFuel_type());
        mTransmission.setText(car.getTransmission());
        mBody.setText(car.getBody_style());
        mOwner.setText(car.getOwner());
        mDescription.setText(car.getDescription());
    }

    /**
     * Builds the request from the form with each field trimmed, so an emptied field is sent as an
     * empty string.
     */
    private void editCar() {
        AddCarRequest addCarRequest = new AddCarRequest();
        addCarRequest.setId(carId);
        addCarRequest.setPrice(mPrice.getText().toString().trim());
        addCarRequest.setDriven(mDriven.getText().toString().trim());
        addCarRequest.setVehicle_color(mColor.getText().toString().trim());
        addCarRequest.setFuel_type(mFuel.getText().toString().trim());
        addCarRequest.setTransmission(mTransmission.getText().toString().trim());
        addCarRequest.setBody_style(mBody.getText().toString().trim());
        addCarRequest.setOwner(mOwner.getText().toString().trim());
        addCarRequest.setDescription(mDescription.getText().toString().trim());
        request.editCarStock(addCarRequest).enqueue(new ApiCallback.MyCallback<AddCarResponse>() {
            @Override
            public void success(Response<AddCarResponse> response) {
                if (getActivity() != null) getActivity().runOnUiThread(() -> {
                    if (response.body().getResponseCode() == 200) {
                        // Stores the car the server returned rather than the form values, so the
                        // local record matches what was saved.
                        storeCar(response.body().getGetCarResponse().getItem());
                        // type picks the next step: PUBLISH_CAR goes on to a second request, and
                        // anything else shows the server message and pops back.
                        if (Constant.PUBLISH_CAR.equals(type)) {
                            publishCar();
                        } else {
                            Toast.makeText(getActivity(), response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();
                            getActivity().onBackPressed();
                        }
                    }
                });
            }

            @Override
            public void error(String error) {

            }
        }, getActivity(), mMainLayout, true);
    }

    private void publishCar() {
        PublishUnpublishRequest publishRequest = new PublishUnpublishRequest();
        publishRequest.setCar(carId);
        request.putPublishCarRequest(publishRequest).enqueue(new ApiCallback.MyCallback<PublishResponse>() {
            @Override
            public void success(Response<PublishResponse> response) {
                if (getActivity() != null) getActivity().runOnUiThread(() -> {
                    if (response.body().getResponseCode() == 200) {
                        // Only the published flag changes here; storeCar has already written the
                        // edited fields.
                        realmController.updatePublishedStatus(carId, true);
                        Toast.makeText(getActivity(), response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();
                        getActivity().onBackPressed();
                    }
                });
            }

            @Override
            public void error(String error) {

            }
        }, getActivity(), mMainLayout, true);
    }

    private void storeCar(CarDetailBE car) {
        // Only the garage-typed record is looked up; if it is not in the local store, nothing is
        // written.
        CarStockRealm carStockRealm = realmController.getCarStockById(Constant.STOCK_TYPE_GARAGE, carId);
        if (carStockRealm != null) {
            // Realm writes need a transaction. The default instance opened here is closed right
            // after the commit.
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            carStockRealm.setPrice(car.getPrice());
            // Server and local names differ: driven maps to odometer, vehicle_color to color,
            // owner to ownership.
            carStockRealm.setOdometer(car.getDriven());
            carStockRealm.setColor(car.getVehicle_color());
            carStockRealm.setFuelType(car.getFuel_type());
            carStockRealm.setTransmission(car.getTransmission());
            carStockRealm.setBodyStyle(car.getBody_style());
            carStockRealm.setOwnership(car.getOwner());
            carStockRealm.setDescription(car.getDescription());
            realm.commitTransaction();
            realm.close();
        }
    }
}
