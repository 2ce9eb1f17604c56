/*
 * Collects a car variant and a registration number, sends them to the server through
 * AddCarPresenter, stores the returned car in Realm and then opens the next screen chosen by the
 * car type in the fragment arguments. Tapping the automaker label opens SearchCarFragment. The
 * chosen variant arrives back as an event on GlobalBus, which this fragment listens to only
 * between onResume and onPause. Tapping Next validates both fields before an AddCarRequest is
 * built. onAddCarSuccess takes the server result, saves a CarStockRealm copy and routes onward.
 */
package garberia.xpress.view.fragment.cars;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import garberia.xpress.R;
import garberia.xpress.eventbus.Events;
import garberia.xpress.eventbus.GlobalBus;
import garberia.xpress.model.realm.CarStockRealm;
import garberia.xpress.model.request.AddCarRequest;
import garberia.xpress.model.response.AddCarResponse;
import garberia.xpress.model.response.CarItemsResponse;
import garberia.xpress.presenter.AddCarPresenter;
import garberia.xpress.realmcontroller.RealmController;
import garberia.xpress.utils.Constant;
import garberia.xpress.utils.Utility;
import garberia.xpress.view.activity.MainActivity;
import garberia.xpress.view.fragment.bookservice.ServiceCategoryFragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.realm.Realm;

import org.greenrobot.eventbus.Subscribe;

public class AddCarFragment extends Fragment implements View.OnClickListener {

    TextView mAutomakerTitle;
    EditText registration;
    Button mNext;
    RelativeLayout mMainLayout;
    RealmController realmController;

    Realm realm;
    /**
     * Read from the arguments under KEY_CAR_TYPE. After a successful add it is compared with
     * CAR_TYPES[1], [2] and [3] to pick the next screen. It stays null when no arguments were
     * given.
     */
    String carType;

    AddCarPresenter mPresenter;
    CarItemsResponse carItemsResponse;

    /**
     * Set only by an EVENT_ADD_CAR event and sent as the request's variant. Until such an event
     * arrives, it is null.
     */
    String variantId;

    /**
     * Shown in the automaker label. The label's non-empty text is what validate treats as a
     * selected car.
     */
    String variantName;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Panning keeps the focused registration field visible above the keyboard instead of
        // resizing the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_car, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        realmController = new RealmController();
        mAutomakerTitle = view.findViewById(R.id.tv_automaker);
        mAutomakerTitle.setOnClickListener(AddCarFragment.this);
        registration = view.findViewById(R.id.car_registration);
        mNext = view.findViewById(R.id.car_next);
        mNext.setOnClickListener(AddCarFragment.this);
        mMainLayout = view.findViewById(R.id.main_layout);
        mMainLayout.setOnClickListener(AddCarFragment.this);

        // The presenter gets the same root layout that this fragment passes to
        // Utility.showResponseMessage for its own messages.
        mPresenter = new AddCarPresenter(AddCarFragment.this, mMainLayout);


        ImageButton back = view.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the activity's back handling, so it behaves like the system back
                // key.
                getActivity().onBackPressed();
            }
        });

        TextView title = view.findViewById(R.id.title);
        title.setText("Add Car");

        // Without arguments, carType is never assigned.
        if (getArguments() != null)
            carType = getArguments().getString(Constant.KEY_CAR_TYPE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, so the pan mode is restored whenever this fragment returns to
        // the foreground.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Paired with the unregister in onPause, so the bus holds this fragment only while it is
        // resumed. Events posted while it is paused are not received here.
        GlobalBus.getBus().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        GlobalBus.getBus().unregister(this);
    }

    @Subscribe
    public void getEvent(Events.SendEvent event) {
        Intent intent = event.getEvent();
        // The id defaults to -1 when absent. Only intents tagged EVENT_ADD_CAR are handled, and
        // other ids on the shared bus are ignored.
        if (intent.getIntExtra(Constant.KEY_EVENT_ID, -1) == Constant.EVENT_ADD_CAR) {
            variantId = intent.getStringExtra(Constant.KEY_VARIANT_ID);
            variantName = intent.getStringExtra(Constant.KEY_VARIANT_NAME);
            // Shows the chosen variant and moves focus to the registration field, which is the
            // next input the user needs.
            mAutomakerTitle.setText(variantName);
            registration.requestFocus();
        }
    }

    @Override
    public void onClick(View view) {
        // One listener serves the background layout, the automaker label and the Next button,
        // dispatched by view id.
        switch (view.getId()) {
            case R.id.main_layout:
                // Tapping empty space dismisses the keyboard.
                Utility.hideSoftKeyboard(getActivity());
                break;
            case R.id.tv_automaker:
                Bundle bundle = new Bundle();
                // Flags the search as a garage car. The selection comes back through the
                // EVENT_ADD_CAR event handled in getEvent.
                bundle.putBoolean(Constant.IS_GARAGE_CAR, true);
                ((MainActivity) getActivity()).addFragment(new SearchCarFragment(), "SearchCarFragment", true, false, bundle, ((MainActivity) getActivity()).currentFrameId);
                break;
            case R.id.car_next:
                // A request is sent only when both fields pass validation. Otherwise a message is
                // shown and nothing is sent.
                if (validate()) {
                    addCar();
                }
                break;
        }
    }

    private boolean validate() {
        // Checks the label text rather than variantId. Input is trimmed, so a value of only spaces
        // counts as empty.
        if (mAutomakerTitle.getText().toString().trim().length() == 0) {
            Utility.showResponseMessage(mMainLayout, "Please select your car");
            return false;
        }

        // Whitespace-only input fails here, for example "   " trims to length 0.
        if (registration.getText().toString().trim().length() == 0) {
            Utility.showResponseMessage(mMainLayout, "Please enter valid registration number");
            return false;
        }

        return true;
    }

    private void addCar() {
        AddCarRequest addCarRequest = new AddCarRequest();
        // The trimmed registration is sent, so surrounding spaces never reach the server.
        addCarRequest.setRegistration_no(registration.getText().toString().trim());
        // Uses the variant id from the most recent EVENT_ADD_CAR event.
        addCarRequest.setVariant(variantId);
        mPresenter.addCar(addCarRequest);
    }

    public void onAddCarSuccess(AddCarResponse result) {
        // The keyboard is hidden and the analytics screen is recorded before the null check, so
        // both also happen when result is null.
        Utility.hideSoftKeyboard(getActivity());

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        mFirebaseAnalytics.setCurrentScreen(getActivity(), "Add Car", null /* class override */);

        // A null result skips the local save and the navigation, which leaves the user on this
        // screen.
        if (result != null) {
            // Each field of the response item is copied into a new CarStockRealm object for local
            // storage.
            CarStockRealm carStockRealm = new CarStockRealm();
            carStockRealm.setFuelType(result.getGetCarResponse().getItem().getFuel_type());
            carStockRealm.setId(result.getGetCarResponse().getItem().getId());
            carStockRealm.setOdometer(result.getGetCarResponse().getItem().getDriven());
            carStockRealm.setPrice(result.getGetCarResponse().getItem().getPrice());
            carStockRealm.setAccidential(result.getGetCarResponse().getItem().getAccidental());
            carStockRealm.setColor(result.getGetCarResponse().getItem().getVehicle_color());
            carStockRealm.setDescription(result.getGetCarResponse().getItem().getDescription());
            carStockRealm.setInsurance(result.getGetCarResponse().getItem().getInsurance());
            carStockRealm.setMileage(result.getGetCarResponse().getItem().getMileage());
            carStockRealm.setOwnership(result.getGetCarResponse().getItem().getOwner());
            carStockRealm.setRegistrationNo(result.getGetCarResponse().getItem().getRegistration_no());
            carStockRealm.setServiceRecord(result.getGetCarResponse().getItem().getService_history());
            carStockRealm.setTransmission(result.getGetCarResponse().getItem().getTransmission());
            carStockRealm.setMaker(result.getGetCarResponse().getItem().getMaker());
            carStockRealm.setModel(result.getGetCarResponse().getItem().getModel());
            carStockRealm.setVariant(result.getGetCarResponse().getItem().getVariant());
            carStockRealm.setStatus(result.getGetCarResponse().getItem().getVehicle_status());
            // Geometry is read by position: index 0 as latitude and index 1 as longitude. The list
            // must therefore hold at least two entries.
            carStockRealm.setLatitude(result.getGetCarResponse().getItem().getGeometry().get(0));
            carStockRealm.setLongitude(result.getGetCarResponse().getItem().getGeometry().get(1));
            carStockRealm.setBodyStyle(result.getGetCarResponse().getItem().getBody_style());
            carStockRealm.setCreatedDate(result.getGetCarResponse().getItem().getCreated_at());
            carStockRealm.setPublish(result.getGetCarResponse().getItem().getPublish());
            carStockRealm.setPublisherAddress(result.getGetCarResponse().getItem().getUser().getAddress().getLocation());
            carStockRealm.setPublisherName(result.getGetCarResponse().getItem().getUser().getName());
            carStockRealm.setTitle(result.getGetCarResponse().getItem().getVehicle_title());
            carStockRealm.setYear(result.getGetCarResponse().getItem().getManufacture_year());
            carStockRealm.setCarId(result.getGetCarResponse().getItem().getCarId());
            carStockRealm.setModelName(result.getGetCarResponse().getItem().getModelName());
            // Tags the stored record as garage stock, which sets it apart from other stock types
            // kept in the same Realm class.
            carStockRealm.setInternalType(Constant.STOCK_TYPE_GARAGE);

            // A local instance is opened for this one write and closed right after it. copyToRealm
            // inserts a managed copy inside the transaction, and carStockRealm itself stays
            // unmanaged.
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            realm.copyToRealm(carStockRealm);
            realm.commitTransaction();
            realm.close();

            // Routing depends on carType. CAR_TYPES[1] opens service categories for the new car.
            // CAR_TYPES[2] and [3] both open EditCarFragment in publish mode. Any other value goes
            // back.
            if (carType.equals(Constant.CAR_TYPES[1])) {
                Bundle mBundle = new Bundle();
                mBundle.putString(Constant.KEY_CAR_ID, result.getGetCarResponse().getItem().getId());
                mBundle.putString(Constant.KEY_MODEL_NAME, result.getGetCarResponse().getItem().getModelName());
                // KEY_TYPE is true here as a boolean, unlike the two EditCarFragment branches,
                // which put the string PUBLISH_CAR under the same key.
                mBundle.putBoolean(Constant.KEY_TYPE, true);
                // Zero coordinates are passed rather than the geometry stored above.
                mBundle.putDouble(Constant.Key_lat, 0.0);
                mBundle.putDouble(Constant.Key_lng, 0.0);

                ((MainActivity) getActivity()).addFragment(new ServiceCategoryFragment(), "BookingCategoryFragment", true, false, mBundle, ((MainActivity) getActivity()).currentFrameId);
            } else if (carType.equals(Constant.CAR_TYPES[2])) {
                Bundle mBundle = new Bundle();
                mBundle.putString(Constant.KEY_CAR_ID, result.getGetCarResponse().getItem().getId());
                // PUBLISH_CAR opens the editor in publish mode. The toast that follows tells the
                // user to check the details and list the car.
                mBundle.putString(Constant.KEY_TYPE, Constant.PUBLISH_CAR);

                ((MainActivity) getActivity()).addFragment(new EditCarFragment(), "EditCarFragment", true, false, mBundle, ((MainActivity) getActivity()).currentFrameId);
                Toast.makeText(getActivity(), "Verify details and list the car", Toast.LENGTH_LONG).show();
            } else if (carType.equals(Constant.CAR_TYPES[3])) {
                Bundle mBundle = new Bundle();
                mBundle.putString(Constant.KEY_CAR_ID, result.getGetCarResponse().getItem().getId());
                // Same bundle and target as the CAR_TYPES[2] branch.
                mBundle.putString(Constant.KEY_TYPE, Constant.PUBLISH_CAR);
                ((MainActivity) getActivity()).addFragment(new EditCarFragment(), "EditCarFragment", true, false, mBundle, ((MainActivity) getActivity()).currentFrameId);
                Toast.makeText(getActivity(), "Verify details and list the car", Toast.LENGTH_LONG).show();
            } else {
                // For any other car type, the fragment pops back to the previous screen once the
                // car is saved.
                getActivity().onBackPressed();
            }
        }


    }

}
