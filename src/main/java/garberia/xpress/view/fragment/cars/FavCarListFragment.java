/*
 * Shows the user's saved used cars in a paged, vertical, pull-to-refresh list. On view creation it
 * clears the locally stored saved-car stock and asks FavCarsPresenter for page 0. Scrolling asks
 * for later pages, and a refresh clears the store and starts again at page 0. The presenter
 * answers through onSuccess, onBookmarkSuccess and onLeadSuccess. Card taps arrive through the
 * CarSaleCallback methods and are turned into presenter requests or screen changes. pageNo is
 * shared by the scroll listener, the refresh handler and onSuccess, and it decides whether a
 * response rebuilds the list.
 */
package garberia.xpress.view.fragment.cars;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import garberia.xpress.R;
import garberia.xpress.adapters.carsales.CarSaleAdapter;
import garberia.xpress.interfaces.CarSaleCallback;
import garberia.xpress.model.request.BookmarkRequest;
import garberia.xpress.model.request.CarLeadRequest;
import garberia.xpress.model.response.BookmarkResponse;
import garberia.xpress.model.response.CarLeadResponse;
import garberia.xpress.model.response.OldCarResponse;
import garberia.xpress.presenter.FavCarsPresenter;
import garberia.xpress.realmcontroller.RealmController;
import garberia.xpress.utils.Constant;
import garberia.xpress.utils.Utility;
import garberia.xpress.view.activity.MainActivity;
import garberia.xpress.view.customviews.EndlessScrollListener;
import garberia.xpress.view.fragment.business.BusinessFragment;
import garberia.xpress.view.fragment.customer.CustomerProfileFragment;

import io.realm.Realm;

public class FavCarListFragment extends Fragment implements CarSaleCallback, View.OnClickListener {

    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.progressBar1)
    ProgressBar mProgressBar;
    @BindView(R.id.def_message)
    TextView mDefMessage;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView recList;
    CarSaleAdapter carStockAdapter;
    private Realm realm;
    EndlessScrollListener mScrollListener = null;

    RealmController realmController;

    /**
     * Index of the page last requested. Only the value 0 makes onSuccess rebuild the adapter and
     * the empty-list message.
     */
    int pageNo = 0;

    OldCarResponse oldCarResponse;
    FavCarsPresenter mPresenter;
    ConstraintLayout mMainLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fav_car_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding has to run before mBack, mProgressBar or mDefMessage is touched further down.
        ButterKnife.bind(this, view);

        mMainLayout = view.findViewById(R.id.main_layout);
        // The main layout given here is also the view that onBookmarkSuccess shows response
        // messages against.
        mPresenter = new FavCarsPresenter(this, mMainLayout);

        recList = view.findViewById(R.id.car_stock_list);
        recList.setHasFixedSize(true);
        realmController = new RealmController();

        // Emptying the saved-car stock first means the adapter built in onSuccess reads only this
        // visit's data, not rows left from an earlier one.
        realmController.clearCarStock(Constant.STOCK_TYPE_OLD_CARS_SAVED);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recList.setLayoutManager(llm);

        mBack.setOnClickListener(this);

        // The listener passes in the next page number. Storing it in pageNo before the request
        // lets onSuccess see a non-zero page and keep the current adapter. Requests for page 0
        // pass true as the second argument; later pages pass false.
        mScrollListener = new EndlessScrollListener(llm) {
            @Override
            public void onLoadMore(int page, int totalScroll, RecyclerView view) {
                pageNo = page;
                mProgressBar.setVisibility(View.VISIBLE);
                mPresenter.getSavedCars(pageNo, false);
            }
        };

        recList.addOnScrollListener(mScrollListener);
        mPresenter.getSavedCars(pageNo, true);

        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the store and then resetting pageNo to 0 makes the next onSuccess build
                // a new adapter over fresh data.
                realmController.clearCarStock(Constant.STOCK_TYPE_OLD_CARS_SAVED);
                pageNo = 0;
                mPresenter.getSavedCars(pageNo, true);
            }
        });

        ImageButton imageButton = view.findViewById(R.id.back);
        // mBack is the same view, so this listener replaces the one set from onClick; both do the
        // same back navigation.
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        TextView textView = view.findViewById(R.id.title);
        textView.setText("Saved Cars");
    }

    /**
     * Both loading indicators are stopped on every response. Only a first-page response sets a new
     * adapter, filled from the local store. Its stock count then decides the empty message: page 0
     * with 0 stocks shows it, while an empty page 2 leaves it unchanged.
     */
    public void onSuccess(OldCarResponse carResponse) {
        mSwipeRefreshLayout.setRefreshing(false);
        mProgressBar.setVisibility(View.GONE);
        oldCarResponse = carResponse;
        if (pageNo == 0) {
            carStockAdapter = new CarSaleAdapter(realmController.getCarStockWithoutSort(Constant.STOCK_TYPE_OLD_CARS_SAVED), true, this, getActivity());
            recList.setAdapter(carStockAdapter);

            if (carResponse.getStocks().size() > 0) {
                mDefMessage.setVisibility(View.GONE);
            } else {
                mDefMessage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onShareButtonClick(String name, String id, String imageUrl) {
        // Only the car name goes into the shared text; the id and image URL are not used.
        String shareText = name + " car at GarbeRia, world-class services & certified used cars at the lowest prices. Download the app now - ";
        Utility.shareLink(getActivity(), shareText);
    }

    @Override
    public void onTitleClick(int position, String title, String id) {
        Bundle args = new Bundle();
        args.putString(Constant.KEY_ID, id);
        // The saved-cars stock type is passed with the id, so the detail screen is tied to this
        // list's stock.
        args.putString(Constant.KEY_TYPE, Constant.STOCK_TYPE_OLD_CARS_SAVED);
        args.putBoolean(Constant.KEY_IS_VIEW, true);
        ((MainActivity) getActivity()).addFragment(new CarDetailFragment(), "UsedCarDetailFragment", true, false, args, ((MainActivity) getActivity()).currentFrameId);
    }

    @Override
    public void onPublisherClick(String car, String userId, String type) {
        // The request carries only the car. userId and type travel to the presenter and come back
        // in onLeadSuccess, where they pick the profile screen to open.
        CarLeadRequest carLeadRequest = new CarLeadRequest();
        carLeadRequest.setCar(car);

        mPresenter.carLead(carLeadRequest, userId, type);
    }

    @Override
    public void onFavButtonClick(String id) {
        BookmarkRequest bookmarkRequest = new BookmarkRequest();
        bookmarkRequest.setId(id);

        // The id is passed a second time so onBookmarkSuccess can update the matching local
        // record.
        mPresenter.bookmarkCar(bookmarkRequest, id);
    }

    @Override
    public void onChatClick(String number, String car) {
        CarLeadRequest carLeadRequest = new CarLeadRequest();
        carLeadRequest.setCar(car);

        // The lead is recorded before the chat opens. The number gets a +91 prefix, so "12345"
        // becomes phone=+9112345 in the WhatsApp link.
        mPresenter.carOnlyLead(carLeadRequest);

        // Any failure to parse or launch, for example no app handling the view intent, is only
        // printed, and the screen stays as it is.
        try {
            Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" + "+91" + number);
            Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(sendIntent);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBookmarkSuccess(BookmarkResponse bookmarkResponse, String id) {
        Utility.showResponseMessage(mMainLayout, bookmarkResponse.getResponseMessage());
        // The local saved-car record takes the liked flag from the server reply. No new page is
        // requested here.
        realmController.updateCarsBookmark(id, bookmarkResponse.getBookmarked().isLiked(), Constant.STOCK_TYPE_OLD_CARS_SAVED);
    }

    public void onLeadSuccess(CarLeadResponse carLeadResponse, String id, String type) {
        Bundle args = new Bundle();
        args.putString(Constant.KEY_ID, id);
        // The type is compared without regard to case. "Business" opens the business page, and
        // every other value opens the customer profile, both keyed by the publisher id.
        if (type.equalsIgnoreCase("Business")) {
            ((MainActivity) getActivity()).addFragment(new BusinessFragment(), "ShowroomFragment", true, false, args, ((MainActivity) getActivity()).currentFrameId);
        } else {
            ((MainActivity) getActivity()).addFragment(new CustomerProfileFragment(), "UserProfileFragment", true, false, args, ((MainActivity) getActivity()).currentFrameId);
        }
    }
}
