/*
 * Shows a paged list of used cars for sale, kept as Realm stock rows of the old-car type that
 * CarSalePresenter fills before calling back onSuccess, onBookmarkSuccess or onLeadSuccess. The
 * str* fields hold the current filter. callWs clears the stored rows and asks for page 0. The
 * endless scroll listener asks for later pages with the same filter. Filter changes come back over
 * the event bus while the fragment is started and start a fresh page-0 request. Row actions arrive
 * through CarSaleCallback and open other screens through MainActivity.addFragment in the current
 * frame.
 */
package garberia.xpress.view.fragment.cars;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import garberia.xpress.R;
import garberia.xpress.adapters.carsales.CarSaleAdapter;
import garberia.xpress.eventbus.Events;
import garberia.xpress.eventbus.GlobalBus;
import garberia.xpress.interfaces.CarSaleCallback;
import garberia.xpress.model.realm.CarStockRealm;
import garberia.xpress.model.request.BookmarkRequest;
import garberia.xpress.model.request.CarLeadRequest;
import garberia.xpress.model.response.BookmarkResponse;
import garberia.xpress.model.response.CarLeadResponse;
import garberia.xpress.model.response.OldCarResponse;
import garberia.xpress.presenter.CarSalePresenter;
import garberia.xpress.realmcontroller.RealmController;
import garberia.xpress.utils.Constant;
import garberia.xpress.utils.Utility;
import garberia.xpress.view.activity.MainActivity;
import garberia.xpress.view.customviews.EndlessScrollListener;
import garberia.xpress.view.fragment.business.BusinessFragment;
import garberia.xpress.view.fragment.customer.CustomerProfileFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.realm.Realm;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

public class CarSalesListFragment extends Fragment implements View.OnClickListener, CarSaleCallback {

    @BindView(R.id.ll_header)
    RelativeLayout mMainLayout;
    @BindView(R.id.car_stock_list)
    RecyclerView recList;
    @BindView(R.id.def_message)
    TextView mDefMessage;
    @BindView(R.id.fav_car)
    LinearLayout mFavCar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.fab_filter)
    FloatingActionButton mFilterButton;
    @BindView(R.id.progressBar1)
    ProgressBar mProgressBar;
    @BindView(R.id.img_filter)
    ImageView mImgFilter;

    CarSaleAdapter carStockAdapter;
    CarSalePresenter mPresenter;
    OldCarResponse oldCarResponse;
    EndlessScrollListener mScrollListener = null;
    RealmController realmController;
    /**
     * Page of the most recent request. Only 0 makes onSuccess build a new adapter, so callWs must
     * reset it and onLoadMore must overwrite it.
     */
    int pageNo = 0;
    private FirebaseAnalytics mFirebaseAnalytics;
    String strBrandId = "";
    String strFuel = "";
    String strTransmission = "";
    String strBody = "";
    String strColor = "";
    /**
     * The defaults "0" and "40" are the exact strings getEvent compares against to decide whether
     * the filter indicator is shown.
     */
    String strMinBudget = "0";
    String strMaxBudget = "40";
    String strModel = "";
    /**
     * Range and coordinates go into every request, and nothing in this class changes them from
     * these defaults.
     */
    String strRange = "50";
    Double latitude = 0.000000, longitude = 0.00000;

    public CarSalesListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_car_sales_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        realmController = new RealmController();
        mPresenter = new CarSalePresenter(this, mMainLayout);
        mFavCar.setOnClickListener(this);
        mFilterButton.setOnClickListener(this);
        // Deletes stored old-car rows on a background thread. Realm instances are bound to their
        // thread, so it opens its own instance and closes it when the transaction ends. It is not
        // ordered against the callWs call further down.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                Realm realm = Realm.getDefaultInstance();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.where(CarStockRealm.class).equalTo("internalType", Constant.STOCK_TYPE_OLD_CARS).findAll().deleteAllFromRealm();
                    }
                });
                realm.close();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recList.setLayoutManager(layoutManager);
        // Storing the page from the listener makes the next onSuccess skip adapter creation, and
        // the progress bar stays visible until that response arrives.
        mScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemCount, RecyclerView view) {
                pageNo = page;
                mProgressBar.setVisibility(View.VISIBLE);
                callWsPager();

            }
        };
        recList.addOnScrollListener(mScrollListener);
        // Pull-to-refresh clears stored stock and calls callWs, which clears it again and resets
        // the page to 0.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                realmController.clearCarStock(Constant.STOCK_TYPE_OLD_CARS);
                callWs();
            }
        });
        callWs();
        ImageButton btBack = view.findViewById(R.id.back);
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

    }


    /**
     * Starts a fresh result set. The page resets to 0 so onSuccess rebuilds the adapter, and
     * stored stock is cleared first so old rows do not mix with the new filter's rows. The final
     * argument is true here and false in callWsPager.
     */
    private void callWs() {
        pageNo = 0;
        realmController.clearCarStock(Constant.STOCK_TYPE_OLD_CARS);
        mPresenter.getUsedCars(strFuel, strTransmission, strBody, strColor, strMinBudget, strMaxBudget, strModel, strBrandId, strRange, latitude, longitude, pageNo, true);
    }


    /**
     * Same request as callWs with the page set by the scroll listener. Stored stock is left
     * untouched.
     */
    private void callWsPager() {
        mPresenter.getUsedCars(strFuel, strTransmission, strBody, strColor, strMinBudget, strMaxBudget, strModel, strBrandId, strRange, latitude, longitude, pageNo, false);
    }

    /**
     * Every response hides both the refresh spinner and the paging progress bar. Only page 0 swaps
     * in a new adapter over the stored old-car rows. For example, a response to page 2 only hides
     * the spinners. The empty message depends on the count in this response, not on the stored
     * rows.
     */
    public void onSuccess(OldCarResponse oldCarResponse) {

        mSwipeRefreshLayout.setRefreshing(false);
        mProgressBar.setVisibility(View.GONE);
        this.oldCarResponse = oldCarResponse;
        if (pageNo == 0) {
            carStockAdapter = new CarSaleAdapter(realmController.getCarStockWithoutSort(Constant.STOCK_TYPE_OLD_CARS), true,
                    this, getActivity());
            recList.setAdapter(carStockAdapter);
            if (oldCarResponse.getStocks().size() > 0) {
                mDefMessage.setVisibility(View.GONE);
            } else {
                mDefMessage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the server's message, then writes the returned liked flag into the stored row with
     * this id so the list reflects it.
     */
    public void onBookmarkSuccess(BookmarkResponse bookmarkResponse, String id) {
        Utility.showResponseMessage(mMainLayout, bookmarkResponse.getResponseMessage());
        realmController.updateCarsBookmark(id, bookmarkResponse.getBookmarked().isLiked(), Constant.STOCK_TYPE_OLD_CARS);

    }

    /**
     * Records the share screen in analytics, then shares a text built from the car name alone.
     */
    @Override
    public void onShareButtonClick(String name, String id, String imageUrl) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        mFirebaseAnalytics.setCurrentScreen(this.getActivity(), "Car Sale Share", null /* class override */);

        String shareMessage = name + " car" + " at GarbeRia, world-class services " +
                "& certified used cars at the lowest prices. Download the app now - ";
        Utility.shareLink(getActivity(), shareMessage);


    }

    /**
     * Opens the car detail screen in view mode, keyed by id and marked as an old-car stock type.
     * The position and title are not passed on.
     */
    @Override
    public void onTitleClick(int position, String title, String id) {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.KEY_ID, id);
        bundle.putString(Constant.KEY_TYPE, Constant.STOCK_TYPE_OLD_CARS);
        bundle.putBoolean(Constant.KEY_IS_VIEW, true);
        ((MainActivity) getActivity()).addFragment(new CarDetailFragment(), "UsedCarDetailFragment",
                true, false, bundle, ((MainActivity) getActivity()).currentFrameId);

    }

    /**
     * Records a lead first. Navigation waits for onLeadSuccess, which gets publisherId and
     * detailsType passed through the presenter.
     */
    @Override
    public void onPublisherClick(String carId, String publisherId, String detailsType) {
        CarLeadRequest carLeadRequest = new CarLeadRequest();
        carLeadRequest.setCar(carId);
        mPresenter.carLead(carLeadRequest, publisherId, detailsType);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        mFirebaseAnalytics.setCurrentScreen(this.getActivity(), "Car Sale Seller Click", null /* class override */);
    }

    @Override
    public void onFavButtonClick(String carId) {
        BookmarkRequest bookmarkRequest = new BookmarkRequest();
        bookmarkRequest.setId(carId);
        mPresenter.bookmarkCar(bookmarkRequest, carId);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        mFirebaseAnalytics.setCurrentScreen(this.getActivity(), "Car Sale Saved Click", null /* class override */);
    }


    /**
     * Records a lead with no follow-up callback, then opens the WhatsApp send URL for the number
     * with a +91 prefix. Any exception from building or starting the intent is printed and not
     * rethrown, so the screen stays open.
     */
    @Override
    public void onChatClick(String number, String carId) {
        CarLeadRequest carLeadRequest = new CarLeadRequest();
        carLeadRequest.setCar(carId);
        mPresenter.carOnlyLead(carLeadRequest);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        mFirebaseAnalytics.setCurrentScreen(this.getActivity(), "Car Sale Chat Click", null /* class override */);
        String url;
        try {
            url = "https://api.whatsapp.com/send?phone=+91" + number;

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }


    /**
     * A detailsType of "Business", in any case, opens the business screen. Any other value opens
     * the customer profile. Both receive publisherId under KEY_ID.
     */
    public void onLeadSuccess(CarLeadResponse carLeadResponse, String publisherId, String detailsType) {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.KEY_ID, publisherId);
        if (detailsType.equalsIgnoreCase("Business")) {
            ((MainActivity) getActivity()).addFragment(new BusinessFragment(), "ShowroomFragment",
                    true, false, bundle, ((MainActivity) getActivity()).currentFrameId);
        } else {
            ((MainActivity) getActivity()).addFragment(new CustomerProfileFragment(), "UserProfileFragment",
                    true, false, bundle, ((MainActivity) getActivity()).currentFrameId);
        }
    }

    /**
     * The saved-cars screen opens with no arguments. The filter screen gets the current values as
     * a HashMap under KEY_ID, the same key and layout getEvent reads back. Brand and range are not
     * included.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.fav_car:
                ((MainActivity) getActivity()).addFragment(new FavCarListFragment(), "FavCarListFragment",
                        true, false, null, ((MainActivity) getActivity()).currentFrameId);
                break;
            case R.id.fab_filter:
                HashMap<String, String> filterValue = new HashMap<>();
                filterValue.put(Constant.Key_Fuel, strFuel);
                filterValue.put(Constant.Key_Transmission, strTransmission);
                filterValue.put(Constant.Key_Color, strColor);
                filterValue.put(Constant.Key_Body, strBody);
                filterValue.put(Constant.Key_Model, strModel);
                filterValue.put(Constant.Key_Min_Price, strMinBudget);
                filterValue.put(Constant.Key_Max_Price, strMaxBudget);

                Bundle bundle = new Bundle();
                bundle.putSerializable(Constant.KEY_ID, filterValue);
                ((MainActivity) getActivity()).addFragment(new CarSaleFilterFragment(), "CarSaleFilterFragment",
                        true, false, bundle, ((MainActivity) getActivity()).currentFrameId);
                break;

        }
    }

    /**
     * Bus registration spans onStart to onStop, so filter events reach getEvent only while the
     * fragment is started.
     */
    @Override
    public void onStart() {
        GlobalBus.getBus().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        GlobalBus.getBus().unregister(this);
    }

    /**
     * Only EVENT_FILTER events are acted on. If a key is missing, its field becomes null and the
     * length check throws. The catch swallows this, leaving the fields partly updated and no
     * request sent.
     */
    @Subscribe
    public void getEvent(Events.SendEvent event) {
        Intent intent = event.getEvent();
        if (intent.getIntExtra(Constant.KEY_EVENT_ID, 0) == Constant.EVENT_FILTER
                ) {
            try {

                HashMap<String, String> filterValue = (HashMap<String, String>) intent.getSerializableExtra(Constant.KEY_ID);
                strBody = filterValue.get(Constant.Key_Body);
                strColor = filterValue.get(Constant.Key_Color);
                strFuel = filterValue.get(Constant.Key_Fuel);
                strMaxBudget = filterValue.get(Constant.Key_Max_Price);
                strMinBudget = filterValue.get(Constant.Key_Min_Price);
                strModel = filterValue.get(Constant.Key_Model);
                strTransmission = filterValue.get(Constant.Key_Transmission);

                realmController.clearCarStock(Constant.STOCK_TYPE_OLD_CARS);
                // The indicator hides only when every filter is at its default: five empty
                // strings, min "0" and max "40". For example, max "35" with everything else
                // default shows it.
                if (strBody.length() == 0 && strColor.length() == 0 && strFuel.length() == 0 &&
                        strModel.length() == 0 && strTransmission.length() == 0 && strMinBudget.equalsIgnoreCase("0") && strMaxBudget.equalsIgnoreCase("40")) {
                    mImgFilter.setVisibility(View.GONE);
                } else {
                    mImgFilter.setVisibility(View.VISIBLE);
                }
                callWs();
            } catch (Exception e) {

            }
        }
    }
}
