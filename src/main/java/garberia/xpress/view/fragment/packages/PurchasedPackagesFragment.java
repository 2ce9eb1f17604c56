/*
 * Shows the user's purchased packages as a vertical list with pull-to-refresh, and opens a detail
 * dialog when a package is tapped. onViewCreated binds the views, sets up the list and the refresh
 * gesture, then creates the presenter and asks it for packages right away. onSuccess takes a
 * response and either fills the list with a fresh adapter or clears it and shows the empty-state
 * text. The adapter is given this fragment as its callback, so taps come back to onPackageDetail,
 * which packs the package fields into a Bundle and shows the detail fragment under this fragment's
 * child fragment manager.
 */
package garberia.xpress.view.fragment.packages;

import android.app.Dialog;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import garberia.xpress.R;
import garberia.xpress.adapters.packages.PurchasedPackagesAdapter;
import garberia.xpress.interfaces.PurchasePackageDetailCallback;
import garberia.xpress.model.bean.PackagesDiscountBE;
import garberia.xpress.model.response.PurchasedPackagesResponse;
import garberia.xpress.presenter.PurchasedPackagesPresenter;
import garberia.xpress.utils.Constant;

import java.util.ArrayList;

public class PurchasedPackagesFragment extends Fragment implements PurchasePackageDetailCallback, View.OnClickListener {

    /**
     * Created in onViewCreated after the refresh listener is set; that is fine because the
     * listener only runs on a later user gesture, by which time this field is assigned.
     */
    PurchasedPackagesPresenter mPresenter;
    private Dialog dialog;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.main_layout)
    ConstraintLayout mMainLayout;

    @BindView(R.id.package_list)
    RecyclerView mList;

    @BindView(R.id.default_package)
    TextView mDefPackage;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_purchased_packages, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        ButterKnife.bind(this, v);
        // The thread policy applies to the calling (main) thread and the VM policy to the whole
        // process, not just this screen; with penaltyLog, violations are only logged, never
        // thrown.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .detectLeakedClosableObjects()
                .penaltyLog()
                .build());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mList.setLayoutManager(linearLayoutManager);

        // Looked up by id rather than bound, and assigned here so it is non-null by the time
        // onSuccess stops the spinner.
        mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getPackages();
            }
        });
        mPresenter = new PurchasedPackagesPresenter(this, mMainLayout);
        // Initial load; the same call is reused by pull-to-refresh, so both paths end in
        // onSuccess.
        mPresenter.getPackages();

        ImageButton back = (ImageButton) v.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        TextView mTitle = v.findViewById(R.id.title);
        mTitle.setText("My Packages");
    }

    public void onSuccess(PurchasedPackagesResponse res) {
        // The spinner is stopped first so it ends whether the load came from a swipe or from the
        // initial call.
        mSwipeRefreshLayout.setRefreshing(false);
        if (res.getGetPackaged().size() > 0) {
            mDefPackage.setVisibility(View.GONE);
            // A new adapter is built on every successful load, replacing any earlier rows; passing
            // this as the callback routes item taps to onPackageDetail.
            PurchasedPackagesAdapter mAdapter = new PurchasedPackagesAdapter(getActivity(), res.getGetPackaged(), this);
            mList.setAdapter(mAdapter);
        } else {
            // Removing the adapter clears rows left from a previous non-empty load before the
            // empty-state text is shown.
            mList.setAdapter(null);
            mDefPackage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onApplyClick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onPackageDetail(ArrayList<PackagesDiscountBE> discountBES, String packages, String packageName, String carId, String carName, String business) {

        PurchasedPackagesDetailFragment fragment = new PurchasedPackagesDetailFragment();

        Bundle bundle = new Bundle();
        // The discount list goes in as Serializable, so its elements must also be serializable
        // whenever the Bundle is saved or parceled.
        bundle.putSerializable(Constant.KEY_TYPE, discountBES);
        bundle.putString(Constant.KEY_ID, packages);
        bundle.putString(Constant.KEY_PACKAGE_NAME, packageName);
        bundle.putString(Constant.KEY_CAR_ID, carId);
        bundle.putString(Constant.KEY_MODEL_NAME, carName);
        bundle.putString(Constant.KEY_VENDOR_ID, business);
        fragment.setArguments(bundle);
        // The tag lets the fragment manager find this dialog again by name.
        fragment.show(getChildFragmentManager(), "PurchasedPackagesDetailFragment");
    }
}
