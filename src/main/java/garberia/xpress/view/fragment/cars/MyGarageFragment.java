/*
 * Lists the user's own cars from the local Realm store and routes each row's actions. reload
 * deletes the garage-typed records and asks MyGaragePresenter for page 0; onSuccess then binds an
 * auto-updating RealmRecyclerViewAdapter over those records. Later pages from the endless scroll
 * listener go through the presenter without replacing the adapter. Rows open the owner's detail
 * screen or the edit screen, publish through the edit screen, unpublish, or delete. Unpublish and
 * delete successes update the store and call reload, and CarDetailFragment calls reload after a
 * sale.
 */
package garberia.xpress.view.fragment.cars;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import garberia.xpress.R;
import garberia.xpress.model.realm.CarStockRealm;
import garberia.xpress.model.request.AddCarRequest;
import garberia.xpress.model.request.PublishUnpublishRequest;
import garberia.xpress.model.response.BaseResponse;
import garberia.xpress.model.response.CarListResponse;
import garberia.xpress.model.response.PublishResponse;
import garberia.xpress.presenter.MyGaragePresenter;
import garberia.xpress.realmcontroller.RealmController;
import garberia.xpress.utils.Constant;
import garberia.xpress.utils.Utility;
import garberia.xpress.view.activity.MainActivity;
import garberia.xpress.view.customviews.EndlessScrollListener;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmRecyclerViewAdapter;

/**
 * My cars: open, edit, publish / unpublish, delete, add.
 */
public class MyGarageFragment extends Fragment {

    RelativeLayout mMainLayout;
    RecyclerView mList;
    TextView mDefMessage;
    MyGaragePresenter mPresenter;
    RealmController realmController;
    /**
     * Id of the last car whose delete was tapped; onSuccessDelete removes that id from the store,
     * so a later tap replaces it.
     */
    String deleteCarId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_garage, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        realmController = new RealmController();
        mMainLayout = view.findViewById(R.id.main_layout);
        mList = view.findViewById(R.id.garage_list);
        mDefMessage = view.findViewById(R.id.def_message);
        mPresenter = new MyGaragePresenter(this, mMainLayout);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mList.setLayoutManager(layoutManager);
        mList.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The page number comes from EndlessScrollListener; false marks a follow-on page,
                // unlike reload's call with 0 and true.
                mPresenter.getCarStock(page, false);
            }
        });

        view.findViewById(R.id.add_car).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // A new car starts with the first entry of CAR_TYPES as its type.
            bundle.putString(Constant.KEY_CAR_TYPE, Constant.CAR_TYPES[0]);
            openCar(new AddCarFragment(), "AddCarFragment", bundle);
        });
        ImageButton back = view.findViewById(R.id.back);
        back.setOnClickListener(v -> getActivity().onBackPressed());
        ((TextView) view.findViewById(R.id.title)).setText("My Garage");
        // Each view creation starts from an emptied garage store and page 0.
        reload();
    }

    /** Page 0 anew: the realm updates by id alone can reach the used-car list's copy of a car first. */
    void reload() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.where(CarStockRealm.class).equalTo("internalType", Constant.STOCK_TYPE_GARAGE).findAll().deleteAllFromRealm());
        realm.close();
        mPresenter.getCarStock(0, true);
    }

    public void onSuccess(CarListResponse response, int page) {
        // Only page 0 installs the adapter; because it auto-updates, later pages need no new
        // adapter.
        if (page == 0) {
            mList.setAdapter(new GarageAdapter(realmController.getCarStock(Constant.STOCK_TYPE_GARAGE)));
            // The empty message depends on the page-0 response alone: zero stocks shows it, one or
            // more hides it.
            mDefMessage.setVisibility(response.getGetCarStock().getStocks().size() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    public void unPublishResponse(PublishResponse response, String carId) {
        // Flags the car unpublished locally at once, then reload refetches, so the row's button
        // reads Publish again.
        realmController.updatePublishedStatus(carId, false);
        Utility.showResponseMessage(mMainLayout, response.getResponseMessage());
        reload();
    }

    public void onSuccessDelete(BaseResponse response) {
        // Uses the id saved when delete was tapped.
        realmController.removeCar(deleteCarId);
        Utility.showResponseMessage(mMainLayout, response.getResponseMessage());
        reload();
    }

    private void openCar(Fragment fragment, String tag, Bundle bundle) {
        ((MainActivity) getActivity()).addFragment(fragment, tag, true, false, bundle, ((MainActivity) getActivity()).currentFrameId);
    }

    class GarageAdapter extends RealmRecyclerViewAdapter<CarStockRealm, GarageAdapter.GarageHolder> {

        GarageAdapter(OrderedRealmCollection<CarStockRealm> data) {
            // true turns on auto-update, so changes in the store redraw the list without notify
            // calls.
            super(data, true);
        }

        @Override
        public GarageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GarageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_garage_car, parent, false));
        }

        @Override
        public void onBindViewHolder(GarageHolder holder, int position) {
            CarStockRealm car = getItem(position);
            holder.mTitle.setText(car.getTitle());
            holder.mRegistration.setText(car.getRegistrationNo());
            // A published car shows "Listed for sale" whatever its status. A null flag counts as
            // unpublished because Boolean.TRUE.equals is false for null.
            holder.mStatus.setText(Boolean.TRUE.equals(car.getPublish()) ? "Listed for sale" : car.getStatus());
            holder.mPublish.setText(Boolean.TRUE.equals(car.getPublish()) ? "Unpublish" : "Publish");
        }

        class GarageHolder extends RecyclerView.ViewHolder {

            TextView mTitle, mRegistration, mStatus, mPublish;

            GarageHolder(View view) {
                super(view);
                mTitle = view.findViewById(R.id.car_title);
                mRegistration = view.findViewById(R.id.car_registration);
                mStatus = view.findViewById(R.id.car_status);
                mPublish = view.findViewById(R.id.btn_publish);
                view.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    // The position is read at click time, so the id matches the row as it is
                    // currently laid out.
                    bundle.putString(Constant.KEY_ID, getItem(getLayoutPosition()).getId());
                    // false opens CarDetailFragment in the owner's sold mode.
                    bundle.putBoolean(Constant.KEY_IS_VIEW, false);
                    openCar(new CarDetailFragment(), "UsedCarDetailFragment", bundle);
                });
                view.findViewById(R.id.btn_edit).setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString(Constant.KEY_CAR_ID, getItem(getLayoutPosition()).getId());
                    bundle.putString(Constant.KEY_TYPE, Constant.EDIT_CAR);
                    openCar(new EditCarFragment(), "EditCarFragment", bundle);
                });
                mPublish.setOnClickListener(v -> {
                    CarStockRealm car = getItem(getLayoutPosition());
                    // Unpublishing goes straight to the presenter, while publishing opens
                    // EditCarFragment in PUBLISH_CAR mode, where a price is required before
                    // listing.
                    if (Boolean.TRUE.equals(car.getPublish())) {
                        PublishUnpublishRequest request = new PublishUnpublishRequest();
                        request.setCar(car.getId());
                        mPresenter.UnPublishCar(request);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString(Constant.KEY_CAR_ID, car.getId());
                        bundle.putString(Constant.KEY_TYPE, Constant.PUBLISH_CAR);
                        openCar(new EditCarFragment(), "EditCarFragment", bundle);
                    }
                });
                view.findViewById(R.id.btn_delete).setOnClickListener(v -> {
                    // Kept in the field because onSuccessDelete needs the id once the request
                    // returns.
                    deleteCarId = getItem(getLayoutPosition()).getId();
                    AddCarRequest request = new AddCarRequest();
                    request.setId(deleteCarId);
                    mPresenter.deleteCar(request);
                });
            }
        }
    }
}
