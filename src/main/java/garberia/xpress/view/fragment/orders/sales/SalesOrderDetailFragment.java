/*
 * Shows the detail records of one sales booking in a bottom sheet. onCreateView inflates the
 * layout, then onViewCreated binds the list view, gives it a vertical linear layout, reads the
 * booking id from the fragment arguments and asks RealmController for that booking's detail
 * records. A non-null result feeds a SalesOrderDetailAdapter; a null result or any exception
 * leaves the list without an adapter, and the exception is only printed.
 */
package garberia.xpress.view.fragment.orders.sales;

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
import garberia.xpress.adapters.orders.SalesOrderDetailAdapter;
import garberia.xpress.model.realm.BookingDetailRealm;
import garberia.xpress.realmcontroller.RealmController;
import garberia.xpress.utils.Constant;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.realm.Realm;
import io.realm.RealmList;

public class SalesOrderDetailFragment extends BottomSheetDialogFragment {

    /**
     * Assigned by ButterKnife.bind in onViewCreated, so it is null until then.
     */
    @BindView(R.id.booking_list)
    RecyclerView mBookingList;


    RealmController mRealmController;
    Realm mRealm;
    String bookingId;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_details, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before mBookingList is touched below, since this call is what assigns it
        // through SalesOrderDetailFragment_ViewBinding.
        ButterKnife.bind(this, view);

        mRealmController = new RealmController();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBookingList.setLayoutManager(linearLayoutManager);

        // The fragment must be created with arguments; getArguments() runs outside the try block,
        // so a null bundle would throw here.
        bookingId = getArguments().getString(Constant.KEY_ID);

        try {

            RealmList<BookingDetailRealm> mRealmList = mRealmController.getBookingsById(bookingId);
            // A null list skips the adapter, leaving an empty sheet rather than failing.
            if (mRealmList != null) {

                SalesOrderDetailAdapter mAdapter = new SalesOrderDetailAdapter(mRealmList, true, getActivity());
                mBookingList.setAdapter(mAdapter);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
