/*
 * Presents a full-screen dialog listing the user's cars page by page through
 * CarsListDialogPresenter, and sends the chosen car to the next screen. The argument KEY_CAR_TYPE
 * sets the destination. CAR_TYPES[1] goes to service category with vendor and package data, and
 * CAR_TYPES[2] and CAR_TYPES[3] go to the edit screen for publishing. An empty first page skips
 * the list and opens the add-car screen. The selected car's id and name are read from fields of
 * the adapter.
 */
package garberia.xpress.view.fragment.cars;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import garberia.xpress.R;
import garberia.xpress.adapters.carsales.CarsListDialogAdapter;
import garberia.xpress.eventbus.Events;
import garberia.xpress.eventbus.GlobalBus;
import garberia.xpress.model.response.CarListResponse;
import garberia.xpress.presenter.CarsListDialogPresenter;
import garberia.xpress.utils.Constant;
import garberia.xpress.view.activity.MainActivity;
import garberia.xpress.view.customviews.EndlessScrollListener;
import garberia.xpress.view.fragment.bookservice.ServiceCategoryFragment;

import org.greenrobot.eventbus.Subscribe;

public class CarsListDialogFragment extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.car_selected)
    Button mCarSelected;
    @BindView(R.id.add_new_car)
    Button mNewCar;
    @BindView(R.id.default_garage)
    TextView mEmptyGarage;
    @BindView(R.id.main_layout)
    RelativeLayout mMainLayout;
    @BindView(R.id.cars_list)
    RecyclerView mList;
    CarsListDialogAdapter mSelectCarBookingAdapter;
    CarsListDialogPresenter mPresenter;
    EndlessScrollListener mScrollListener = null;
    /**
     * Set only from arguments. It stays null when the dialog is shown without them.
     */
    String strSelectionType;
    String vendorId, vendorName;
    /**
     * 0 means the first page, which makes onSuccess create the adapter instead of appending to it.
     */
    private int pageNo = 0;
    private String packageId;
    private String packageName;


    /**
     * Sets the dialog window's enter and exit animation style once the dialog exists.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //noinspection ConstantConditions
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimationDialog;
    }

    /**
     * Gives the dialog a full-screen theme with no title bar.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
    }

    /**
     * Sets the dialog window background colour before the layout is inflated into it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(ContextCompat.getColor(getContext(), R.color.black_opacity80)));
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_cars_list_dialog, container, false);
    }

    /**
     * The fragment is subscribed only between onResume and onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        GlobalBus.getBus().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        GlobalBus.getBus().unregister(this);
    }

    @Subscribe
    public void getEvent(Events.SendEvent event) {
        event.getEvent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Requests page 0 as soon as the views are bound. Vendor and package values are read only when
     * the selection type equals CAR_TYPES[1]. Otherwise they stay null and are never passed on.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mCarSelected.setOnClickListener(this);
        mNewCar.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mList.setLayoutManager(layoutManager);
        mPresenter = new CarsListDialogPresenter(this, mMainLayout);
        mPresenter.getCarStock(pageNo);
        Bundle bundle = getArguments();
        if (bundle != null) {
            strSelectionType = getArguments().getString(Constant.KEY_CAR_TYPE);
            if (strSelectionType.equalsIgnoreCase(Constant.CAR_TYPES[1])) {
                vendorId = getArguments().getString(Constant.KEY_VENDOR_ID);
                vendorName = getArguments().getString(Constant.Key_Name);
                packageId = bundle.getString(Constant.KEY_PACKAGE_ID);
                packageName = bundle.getString(Constant.KEY_PACKAGE_NAME);
            }
        }

        ImageButton btBack = view.findViewById(R.id.back);
        btBack.setBackgroundResource(R.drawable.ic_clear_black);
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });
        TextView textView = view.findViewById(R.id.title);
        textView.setText("Select Car");

        // Records the requested page before fetching, so onSuccess appends to the existing
        // adapter.
        mScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemCount, RecyclerView view) {
                pageNo = page;
                mPresenter.getCarStock(pageNo);

            }
        };
        mList.addOnScrollListener(mScrollListener);


    }

    /**
     * A non-empty page 0 enables the select button and builds the adapter. An empty page 0 closes
     * the dialog and goes straight to adding a car with the same selection type. Later pages are
     * appended to the adapter's mList and the whole list is redrawn.
     */
    public void onSuccess(CarListResponse carListResponse) {

        if (pageNo == 0) {
            if (carListResponse.getGetCarStock().getStocks().size() > 0) {
                mEmptyGarage.setVisibility(View.GONE);
                mCarSelected.setEnabled(Boolean.TRUE);
                mSelectCarBookingAdapter = new CarsListDialogAdapter(carListResponse.getGetCarStock().getStocks(), getActivity());
                mList.setAdapter(mSelectCarBookingAdapter);

            } else {
                getDialog().dismiss();
                Bundle bundle = new Bundle();
                bundle.putString(Constant.KEY_CAR_TYPE, strSelectionType);
                ((MainActivity) getActivity()).addFragment(new AddCarFragment(), "AddCarFragment",
                        true, false, bundle, ((MainActivity) getActivity()).currentFrameId);

            }
        } else {
            mSelectCarBookingAdapter.mList.addAll(carListResponse.getGetCarStock().getStocks());
            mSelectCarBookingAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Select does nothing until an adapter exists, meaning a non-empty first page has loaded. It
     * shows a prompt when no car is chosen, and any exception on this path is swallowed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.car_selected:
                try {
                    if (mSelectCarBookingAdapter != null) {
                        if (mSelectCarBookingAdapter.carId != null) {
                            // Only this branch forwards vendor and package details with the car id
                            // and name. The CAR_TYPES[2] and CAR_TYPES[3] branches below both open
                            // the edit screen with the PUBLISH_CAR type.
                            if (strSelectionType.equalsIgnoreCase(Constant.CAR_TYPES[1])) {
                                getDialog().dismiss();
                                Bundle bundle = new Bundle();
                                bundle.putString(Constant.KEY_CAR_ID, mSelectCarBookingAdapter.carId);
                                bundle.putString(Constant.KEY_MODEL_NAME, mSelectCarBookingAdapter.carName);
                                bundle.putString(Constant.KEY_VENDOR_ID, vendorId);
                                bundle.putString(Constant.Key_Name, vendorName);
                                bundle.putString(Constant.KEY_PACKAGE_ID, packageId);
                                bundle.putString(Constant.KEY_PACKAGE_NAME, packageName);
                                ((MainActivity) getActivity()).addFragment(new ServiceCategoryFragment(), "BookingCategoryFragment",
                                        true, false, bundle, ((MainActivity) getActivity()).currentFrameId);
                            } else if (strSelectionType.equalsIgnoreCase(Constant.CAR_TYPES[2])) {
                                getDialog().dismiss();
                                Bundle bundle = new Bundle();
                                bundle.putString(Constant.KEY_CAR_ID, mSelectCarBookingAdapter.carId);
                                bundle.putString(Constant.KEY_TYPE, Constant.PUBLISH_CAR);
                                ((MainActivity) getActivity()).addFragment(new EditCarFragment(), "EditCarFragment",
                                        true, false, bundle, ((MainActivity) getActivity()).currentFrameId);
                                Toast.makeText(getContext(), "Verify details and list the car", Toast.LENGTH_LONG).show();

                            } else if (strSelectionType.equalsIgnoreCase(Constant.CAR_TYPES[3])) {
                                getDialog().dismiss();
                                Bundle bundle = new Bundle();
                                bundle.putString(Constant.KEY_CAR_ID, mSelectCarBookingAdapter.carId);
                                bundle.putString(Constant.KEY_TYPE, Constant.PUBLISH_CAR);
                                ((MainActivity) getActivity()).addFragment(new EditCarFragment(), "EditCarFragment",
                                        true, false, bundle, ((MainActivity) getActivity()).currentFrameId);
                                Toast.makeText(getContext(), "Verify details and list the car", Toast.LENGTH_LONG).show();

                            }
                        } else {

                            Toast.makeText(getContext(), "Please select car", Toast.LENGTH_SHORT).show();


                        }

                    }
                } catch (Exception e) {
                }
                break;

            // Closes the dialog and opens the add-car screen, passing the selection type through
            // unchanged, including null.
            case R.id.add_new_car:
                getDialog().dismiss();
                Bundle bundle = new Bundle();
                bundle.putString(Constant.KEY_CAR_TYPE, strSelectionType);
                ((MainActivity) getActivity()).addFragment(new AddCarFragment(), "AddCarFragment",
                        true, false, bundle, ((MainActivity) getActivity()).currentFrameId);

        }

    }
}
