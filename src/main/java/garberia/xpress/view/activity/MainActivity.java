/*
 * Each screen is added on top of the container, not replaced, and is put on the back stack under
 * its tag. That entry count is what onBackPressed uses to choose between popping and finishing.
 * The service-category case differs: it shows a car-picker dialog instead of putting a fragment in
 * the container.
 */
package garberia.xpress.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import garberia.xpress.R;
import garberia.xpress.utils.Constant;
import garberia.xpress.view.fragment.NotificationListFragment;
import garberia.xpress.view.fragment.cars.CarSalesListFragment;
import garberia.xpress.view.fragment.cars.CarsListDialogFragment;
import garberia.xpress.view.fragment.cars.MyGarageFragment;
import garberia.xpress.view.fragment.customer.CustomerProfileFragment;
import garberia.xpress.view.fragment.customer.WalletFragment;
import garberia.xpress.view.fragment.orders.MyOrdersFragment;
import garberia.xpress.view.fragment.packages.PurchasedPackagesFragment;
import garberia.xpress.view.fragment.settings.SettingsFragment;

/**
 * Hosts the screens opened from the home screen and the My Account sheet: the first one is named by the
 * {@link Constant#KEY_FRAGMENT} extra, the rest are added on top through {@link #addFragment}.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Public container id. onCreate passes it as the container for the first screen.
     */
    public int currentFrameId = R.id.main_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // After recreation the FragmentManager restores the fragments it had, so the extra is
        // ignored to avoid adding a second copy.
        String fragment = savedInstanceState == null ? getIntent().getStringExtra(Constant.KEY_FRAGMENT) : null;
        // An unknown or missing value matches no branch and leaves the container empty.
        if (Constant.FRAGMENT_SERVICE_CATEGORY.equals(fragment)) {
            // the services are picked for a car: choose it first, the picker opens ServiceCategoryFragment
            Bundle bundle = new Bundle();
            // Passes the second entry of CAR_TYPES to the picker as the car type. No fragment
            // enters the back stack on this path.
            bundle.putString(Constant.KEY_CAR_TYPE, Constant.CAR_TYPES[1]);
            CarsListDialogFragment carsListDialogFragment = new CarsListDialogFragment();
            carsListDialogFragment.setArguments(bundle);
            carsListDialogFragment.show(getSupportFragmentManager(), "CarsListDialogFragment");
        } else if (Constant.FRAGMENT_CAR_SALE.equals(fragment)) {
            addFragment(new CarSalesListFragment(), fragment, true, false, null, currentFrameId);
        } else if (Constant.FRAGMENT_ORDERS.equals(fragment)) {
            addFragment(new MyOrdersFragment(), fragment, true, false, null, currentFrameId);
        } else if (Constant.FRAGMENT_GARAGE.equals(fragment)) {
            addFragment(new MyGarageFragment(), fragment, true, false, null, currentFrameId);
        } else if (Constant.FRAGMENT_PACKAGE.equals(fragment)) {
            addFragment(new PurchasedPackagesFragment(), fragment, true, false, null, currentFrameId);
        } else if (Constant.FRAGMENT_CUSTOMER_PROFILE.equals(fragment)) {
            addFragment(new CustomerProfileFragment(), fragment, true, false, null, currentFrameId);
        } else if (Constant.FRAGMENT_WALLET.equals(fragment)) {
            addFragment(new WalletFragment(), fragment, true, false, null, currentFrameId);
        } else if (Constant.FRAGMENT_SETTINGS.equals(fragment)) {
            addFragment(new SettingsFragment(), fragment, true, false, null, currentFrameId);
        } else if (Constant.FRAGMENT_NOTIFICATION.equals(fragment)) {
            addFragment(new NotificationListFragment(), fragment, true, false, null, currentFrameId);
        }
    }

    public void addFragment(Fragment fragment, String tag, boolean addToBackStack, boolean isAnimate, Bundle args, int viewId) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Called even when args is null, so every screen opened from onCreate ends up with null
        // arguments.
        fragment.setArguments(args);
        // add keeps earlier fragments in the container beneath the new one, so popping it shows
        // them again without building them anew.
        transaction.add(viewId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        } else {
            // Without a back-stack entry, Back cannot remove this fragment and onBackPressed does
            // not count it.
            transaction.disallowAddToBackStack();
        }
        transaction.commit();
    }

    /**
     * Drops the whole flow (e.g. after a booking is paid) and goes back to the home screen.
     */
    public void clearStackLocal() {
        // Even though popBackStack is asynchronous, finish ends the activity, and its fragments go
        // with it.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        finish();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();

        // A count of 1 means only the first screen is on the stack, and popping it would leave an
        // empty container, so the activity finishes instead. For example, open the wallet and add
        // one more screen: the count is 2, so Back pops to the wallet, and Back again finishes.
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStackImmediate();
        } else {
            finish();
        }
    }
}
