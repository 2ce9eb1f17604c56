/*
 * A bottom sheet that lists the items of one purchased package and turns a tap on an item into the
 * next booking screen. onViewCreated binds the list, reads the package items plus the package, car
 * and business values from the fragment arguments, and gives the items to
 * PurchasedPackagesDetailAdapter with this fragment as its callback. A click comes back through
 * onBookNowClick, which builds an AddBookingRequest, stores the label in Realm and opens
 * BookingScheduleFragment, or through onBookCategoryClick, which opens ServiceCategoryFragment;
 * both then dismiss the sheet. The arguments must be set before the view is created, and the host
 * must be MainActivity, since both handlers cast to it.
 */
package garberia.xpress.view.fragment.packages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import garberia.xpress.R;
import garberia.xpress.adapters.packages.PurchasedPackagesDetailAdapter;
import garberia.xpress.interfaces.PurchasedPackageBookCallback;
import garberia.xpress.model.bean.PackagesDiscountBE;
import garberia.xpress.model.realm.SelectedBookingDataRealm;
import garberia.xpress.model.request.AddBookingRequest;
import garberia.xpress.realmcontroller.RealmController;
import garberia.xpress.utils.Constant;
import garberia.xpress.view.activity.MainActivity;
import garberia.xpress.view.fragment.bookservice.BookingScheduleFragment;
import garberia.xpress.view.fragment.bookservice.ServiceCategoryFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.realm.Realm;

import java.util.ArrayList;

public class PurchasedPackagesDetailFragment extends BottomSheetDialogFragment implements PurchasedPackageBookCallback {

    /**
     * Filled by ButterKnife.bind in onViewCreated, so it is null before that call.
     */
    @BindView(R.id.package_detail_list)
    RecyclerView mList;

    ArrayList<PackagesDiscountBE> packagesDiscountBES;
    RealmController realmController;
    /**
     * Copied from the arguments in onViewCreated; packages goes to both click paths, carId,
     * carName and packageName only to the category path, and business only to the book-now path.
     */
    private String packages, packageName, carId, carName,business;
    private Realm realm;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_purchased_packages_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // Must run before mList is used below, or the layout manager and adapter would be set on a
        // null field.
        ButterKnife.bind(this, v);
        realmController = new RealmController();
        // Runs each time the view is created, before any book-now click adds a new
        // SelectedBookingDataRealm.
        realmController.clearBookingData();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mList.setLayoutManager(linearLayoutManager);

        // Unchecked cast: the KEY_TYPE argument must hold a serializable ArrayList of
        // PackagesDiscountBE.
        packagesDiscountBES = (ArrayList<PackagesDiscountBE>) getArguments().getSerializable(Constant.KEY_TYPE);
        packages = getArguments().getString(Constant.KEY_ID);
        packageName = getArguments().getString(Constant.KEY_PACKAGE_NAME);
        carId = getArguments().getString(Constant.KEY_CAR_ID);
        carName = getArguments().getString(Constant.KEY_MODEL_NAME);
        business = getArguments().getString(Constant.KEY_VENDOR_ID);

        // Passing this as the PurchasedPackageBookCallback routes the adapter's row clicks to the
        // two handlers below.
        PurchasedPackagesDetailAdapter mAdapter = new PurchasedPackagesDetailAdapter(getActivity(), packagesDiscountBES, this);
        mList.setAdapter(mAdapter);
    }

    @Override
    public void onBookNowClick(String label, String forPackage) {

        // The request takes the package id from the arguments and forPackage and label from the
        // clicked row; fromCategory is set to false on this path.
        AddBookingRequest req=new AddBookingRequest();
        req.setPackages(packages);
        req.setForPackage(forPackage);
        req.setLabel(label);
        req.setFromCategory(false);
        req.setBusiness(business);

        SelectedBookingDataRealm realmObj=new SelectedBookingDataRealm();
        realmObj.setPackageName(label);

        // This local instance hides the realm field; it is opened, written in one transaction and
        // closed before the method goes on.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealm(realmObj);
        realm.commitTransaction();
        realm.close();

        Bundle bundle = new Bundle();
        // BookingScheduleFragment has to read the request back under this same literal key.
        bundle.putSerializable("AddBookingRequest", req);
        ((MainActivity) getActivity()).addFragment(new BookingScheduleFragment(),
                "BookingScheduleFragment", true, false, bundle, ((MainActivity) getActivity()).currentFrameId);
        // The sheet is dismissed only after the next screen has been added to the activity's
        // current frame.
        getDialog().dismiss();
    }

    @Override
    public void onBookCategoryClick() {

        // Unlike the book-now path, no request object is built; only the car and package ids and
        // names are passed on as strings.
        Bundle bundle = new Bundle();
        bundle.putString(Constant.KEY_CAR_ID, carId);
        bundle.putString(Constant.KEY_MODEL_NAME, carName);
        bundle.putString(Constant.KEY_PACKAGE_ID, packages);
        bundle.putString(Constant.KEY_PACKAGE_NAME, packageName);
        ((MainActivity) getActivity()).addFragment(new ServiceCategoryFragment(), "BookingCategoryFragment", true,
                false, bundle, ((MainActivity) getActivity()).currentFrameId);
        getDialog().dismiss();
    }
}
