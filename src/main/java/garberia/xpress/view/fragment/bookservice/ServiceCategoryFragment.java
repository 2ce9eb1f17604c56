/*
 * Lets the user pick a vendor's services for a car and start a booking. The category list and the
 * cart are kept in Realm. Categories are rewritten from each server response, and each tapped
 * service is added or removed as a SelectedBookingDataRealm row. A category tap fetches that
 * category's services through the presenter. showCart recomputes the count and total from Realm
 * after every change and after cart events from the event bus. Continue turns the cart rows into
 * an AddBookingRequest and opens BookingScheduleFragment with it.
 */
package garberia.xpress.view.fragment.bookservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import garberia.xpress.R;
import garberia.xpress.adapters.bookingservice.BookingCategoryAdapter;
import garberia.xpress.adapters.bookingservice.BookingServicesAdapter;
import garberia.xpress.eventbus.Events;
import garberia.xpress.eventbus.GlobalBus;
import garberia.xpress.interfaces.ServiceCategoryCallback;
import garberia.xpress.model.bean.ServiceBE;
import garberia.xpress.model.realm.BookingCategoryRealm;
import garberia.xpress.model.realm.SelectedBookingDataRealm;
import garberia.xpress.model.request.AddBookingRequest;
import garberia.xpress.model.request.ServiceRequest;
import garberia.xpress.model.response.BookingCategoryResponse;
import garberia.xpress.model.response.VendorServicesResponse;
import garberia.xpress.presenter.ServiceCategoryPresenter;
import garberia.xpress.realmcontroller.RealmController;
import garberia.xpress.utils.Constant;
import garberia.xpress.utils.Utility;
import garberia.xpress.view.activity.MainActivity;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class ServiceCategoryFragment extends Fragment implements View.OnClickListener, ServiceCategoryCallback {

    RecyclerView mCategoryList, mServiceList;
    LinearLayout mCart;
    TextView mCartCount, mCartTotal;
    EditText mRequirements;
    RelativeLayout mMainLayout;
    ServiceCategoryPresenter mPresenter;
    RealmController realmController;
    BookingServicesAdapter mServicesAdapter;
    /**
     * The ids come from the arguments. selectedTag is the category whose services are shown, and
     * it is stamped onto each row added to the cart.
     */
    String carId, carName, vendorId, packageId, selectedTag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered in onCreateView and unregistered in onDestroyView, so cart events are handled
        // only while a view exists to update.
        GlobalBus.getBus().register(this);
        return inflater.inflate(R.layout.fragment_service_category, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        GlobalBus.getBus().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        carId = getArguments().getString(Constant.KEY_CAR_ID);
        carName = getArguments().getString(Constant.KEY_MODEL_NAME);
        vendorId = getArguments().getString(Constant.KEY_VENDOR_ID);
        packageId = getArguments().getString(Constant.KEY_PACKAGE_ID);

        mMainLayout = view.findViewById(R.id.main_layout);
        mCategoryList = view.findViewById(R.id.category_list);
        mCategoryList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mServiceList = view.findViewById(R.id.service_list);
        mServiceList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCart = view.findViewById(R.id.ll_cart);
        mCartCount = view.findViewById(R.id.cart_count);
        mCartTotal = view.findViewById(R.id.total_amount);
        mRequirements = view.findViewById(R.id.requirements);
        mCart.setOnClickListener(this);
        Button btnContinue = view.findViewById(R.id.booking_continue);
        btnContinue.setOnClickListener(this);

        ImageButton ibBack = view.findViewById(R.id.back);
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        TextView tvTitle = view.findViewById(R.id.title);
        String packageName = getArguments().getString(Constant.KEY_PACKAGE_NAME);
        // With a package name, car X and package Y give the title "X - Y"; without one, the title
        // is the car name alone.
        tvTitle.setText(packageName != null ? carName + " - " + packageName : carName);

        realmController = new RealmController();
        // Both Realm tables are wiped each time the view is created, so an earlier cart is not
        // carried into this booking. showCart then hides the empty cart bar.
        realmController.clearBookingData();
        realmController.clearBookingCategory();
        showCart();

        mPresenter = new ServiceCategoryPresenter(this, mMainLayout);
        mPresenter.getBookingCategory(carId);
    }

    public void onCategorySuccess(BookingCategoryResponse response) {
        // Cleared again here so the new categories replace any stored ones instead of adding to
        // them.
        realmController.clearBookingCategory();
        Realm realm = Realm.getDefaultInstance();
        // All categories are written unselected in one transaction, and this Realm instance is
        // closed once the transaction commits.
        realm.beginTransaction();
        for (BookingCategoryResponse.Category category : response.getGetCategory()) {
            BookingCategoryRealm categoryRealm = new BookingCategoryRealm();
            categoryRealm.setName(category.getName());
            categoryRealm.setTag(category.getTag());
            categoryRealm.setSelected(false);
            realm.copyToRealm(categoryRealm);
        }
        realm.commitTransaction();
        realm.close();
        // The adapter reads the categories back through realmController, not from the response
        // list.
        mCategoryList.setAdapter(new BookingCategoryAdapter(getActivity(), realmController.getBookingCategory(), this));
        // The first category is chosen automatically so services appear without a tap. An empty
        // response leaves the service list as it was.
        if (response.getGetCategory().size() > 0) {
            onCategoryClick(response.getGetCategory().get(0).getTag());
        }
    }

    @Override
    public void onCategoryClick(String tag) {
        selectedTag = tag;
        // Marks the tag's category as selected in Realm, then refreshes the category adapter so
        // the list shows it.
        realmController.updateBookingCategorySelected(tag, true, 0);
        mCategoryList.getAdapter().notifyDataSetChanged();
        ServiceRequest serviceRequest = new ServiceRequest();
        serviceRequest.setCar(carId);
        serviceRequest.setCategory(tag);
        serviceRequest.setBusiness(vendorId);
        // The request combines car, category and vendor; the reply arrives at onServicesSuccess.
        mPresenter.getVendorServices(serviceRequest);
    }

    public void onServicesSuccess(VendorServicesResponse response) {
        // Each category's response gets a new adapter, and showCart refreshes whichever adapter is
        // current.
        mServicesAdapter = new BookingServicesAdapter(getActivity(), response.getGetServices(), this);
        mServiceList.setAdapter(mServicesAdapter);
    }

    // add the service to the booking cart, or take it out when it is there
    @Override
    public void onServiceClick(VendorServicesResponse.Service service) {
        // The adapter answers whether the service is already in the cart. A new row copies the
        // service's fields, with quantity 1 and the current category tag.
        if (mServicesAdapter.inCart(service)) {
            realmController.removeSelectedData(service.getId());
        } else {
            SelectedBookingDataRealm row = new SelectedBookingDataRealm();
            row.setId(service.getId());
            row.setPackageName(service.getService());
            row.setDetails(service.getDescription());
            row.setCost(service.getCost());
            row.setMrp(service.getMrp());
            row.setUnit(service.getUnit());
            row.setQuantity(1);
            row.setType(service.getType());
            row.setTag(selectedTag);
            row.setDoorstep(service.getDoorstep());
            // Each add opens its own Realm instance and transaction, and closes the instance after
            // commit.
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            realm.copyToRealm(row);
            realm.commitTransaction();
            realm.close();
        }
        showCart();
    }

    private void showCart() {
        RealmResults<SelectedBookingDataRealm> rows = realmController.getBookingData();
        float cost = 0;
        for (SelectedBookingDataRealm row : rows) {
            // The total sums cost times quantity, with any quantity under 1 counted as 1. Rows of
            // 200 x2 and 150 x0 give 200*2 + 150*1 = 550, shown as "₹ 550.0" because cost is a
            // float.
            cost = cost + row.getCost() * Math.max(row.getQuantity(), 1);
        }
        mCartCount.setText(rows.size() + " Items");
        mCartTotal.setText("\u20b9 " + cost);
        // The cart bar is shown only while at least one row exists.
        mCart.setVisibility(rows.size() > 0 ? View.VISIBLE : View.GONE);
        if (mServicesAdapter != null) {
            // Refreshing the service adapter lets each item show its new in-cart state.
            mServicesAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void getEvent(Events.SendEvent event) {
        // An event without an id yields -1, which matches none of the cart events and is ignored.
        int eventId = event.getEvent().getIntExtra(Constant.KEY_EVENT_ID, -1);
        // Any of the three cart events recomputes the summary, since the cart sheet can change or
        // remove rows.
        if (eventId == Constant.EVENT_EDIT_CART || eventId == Constant.EVENT_DISMISS_CART || eventId == Constant.EVENT_DISMISS_CART_EDIT) {
            showCart();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_cart:
                // The cart sheet is shown as a child fragment; its changes reach this screen only
                // through the event bus.
                new BookingCartFragment().show(getChildFragmentManager(), "BookingCartFragment");
                break;

            case R.id.booking_continue:
                RealmResults<SelectedBookingDataRealm> rows = realmController.getBookingData();
                // With an empty cart, a message is shown and the screen stays as it is.
                if (rows.size() == 0) {
                    Utility.showResponseMessage(mMainLayout, "Please select a service");
                    break;
                }
                ArrayList<ServiceBE> services = new ArrayList<>();
                for (SelectedBookingDataRealm row : rows) {
                    ServiceBE serviceBE = new ServiceBE();
                    serviceBE.setId(row.getId());
                    serviceBE.setService(row.getPackageName());
                    // Cost is sent as text, so a float of 199.0 becomes "199.0".
                    serviceBE.setCost("" + row.getCost());
                    serviceBE.setType(row.getType());
                    // Uses the same clamp as showCart, so every quantity sent is at least 1.
                    serviceBE.setQuantity(Math.max(row.getQuantity(), 1));
                    // a priced service goes through checkout; a free one is booked straight away
                    serviceBE.setSelected(row.getCost() > 0);
                    services.add(serviceBE);
                }
                AddBookingRequest request = new AddBookingRequest();
                request.setCar(carId);
                request.setBusiness(vendorId);
                request.setPackages(packageId);
                request.setServices(services);
                request.setRequirements(mRequirements.getText().toString());
                request.setFromCategory(true);

                Bundle bundle = new Bundle();
                // The request travels in the bundle under the key "AddBookingRequest", and the
                // schedule screen is added through MainActivity.addFragment on the activity's
                // currentFrameId.
                bundle.putSerializable("AddBookingRequest", request);
                ((MainActivity) getActivity()).addFragment(new BookingScheduleFragment(), "BookingScheduleFragment", true, false, bundle, ((MainActivity) getActivity()).currentFrameId);
                break;
        }
    }
}
