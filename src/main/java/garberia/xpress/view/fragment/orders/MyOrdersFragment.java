package garberia.xpress.view.fragment.orders;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import garberia.xpress.R;
import garberia.xpress.adapters.orders.OrdersAdapter;
import garberia.xpress.interfaces.BookingsClickCallback;
import garberia.xpress.model.realm.BookingRealm;
import garberia.xpress.model.request.BookingStatusRequest;
import garberia.xpress.model.request.PaymentDetailRequest;
import garberia.xpress.model.response.BaseResponse;
import garberia.xpress.model.response.BookingsResponse;
import garberia.xpress.model.response.ChecksumResponse;
import garberia.xpress.presenter.OrdersPresenter;
import garberia.xpress.realmcontroller.RealmController;
import garberia.xpress.utils.Constant;
import garberia.xpress.view.activity.MainActivity;
import garberia.xpress.view.customviews.EndlessScrollListener;
import garberia.xpress.view.fragment.bookservice.PaytmPaymentFragment;
import garberia.xpress.view.fragment.business.BusinessFragment;
import garberia.xpress.view.fragment.orders.sales.SalesOrderDetailFragment;
import garberia.xpress.view.fragment.orders.service.BookedServiceDetailsFragment;
import garberia.xpress.view.fragment.orders.service.BookedServiceRescheduleFragment;
import garberia.xpress.view.fragment.orders.service.JobsPaymentDetailsFragment;

import com.paytm.pgsdk.Log;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import io.realm.Realm;


/** My orders: the user's service bookings and product orders, page by page. */
public class MyOrdersFragment extends Fragment implements BookingsClickCallback {

    LinearLayout mMainLayout;
    RecyclerView mList;
    TextView mDefMessage;

    OrdersPresenter mPresenter;
    RealmController mRealmController;
    OrdersAdapter mAdapter;
    EndlessScrollListener mScrollListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_orders, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mMainLayout = (LinearLayout) view.findViewById(R.id.main_layout);
        mList = (RecyclerView) view.findViewById(R.id.orders_list);
        mDefMessage = (TextView) view.findViewById(R.id.default_message);
        TextView mTitle = (TextView) view.findViewById(R.id.title);
        mTitle.setText("My Orders");

        ImageButton back = (ImageButton) view.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        mRealmController = new RealmController();
        // Stored bookings are cleared before the adapter is built, so the list only holds pages
        // fetched by this screen.
        mRealmController.clearBookings();

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(RecyclerView.VERTICAL);
        mList.setLayoutManager(llm);
        // The adapter reads the stored bookings, not the response. onSuccess only toggles the
        // empty message.
        mAdapter = new OrdersAdapter(mRealmController.getBookings(), true, getActivity(), this);
        mList.setAdapter(mAdapter);
        mList.addOnScrollListener(mScrollListener = new EndlessScrollListener(llm) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // mPresenter is assigned after this listener, but onLoadMore runs only on
                // scrolling, after onViewCreated has finished.
                mPresenter.getBookings(page, false);
            }
        });

        mPresenter = new OrdersPresenter(MyOrdersFragment.this, mMainLayout);
        // Pages count from 0. Later pages come from the scroll listener.
        mPresenter.getBookings(0, true);
    }

    public void onSuccess(BookingsResponse response) {
        // The empty message follows the adapter's row count, not the response.
        mDefMessage.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts paging over. The store is cleared and the scroll listener reset before page 0 is
     * fetched again. Without the reset, the listener would go on asking for pages after the old
     * ones.
     */
    private void reload() {
        mRealmController.clearBookings();
        mScrollListener.resetState();
        mPresenter.getBookings(0, true);
    }

    public void onStatusSuccess(BaseResponse response, BookingStatusRequest request) {
        Toast.makeText(getActivity(), response.getResponseMessage(), Toast.LENGTH_SHORT).show();
        // The stored booking takes the new status only after the server accepted it, so the row
        // changes without a reload.
        mRealmController.updateBookingStatus(request.getId(), request.getStatus());
    }

    public void onChecksumSuccess(ChecksumResponse body, String type) {
        // This is the production payment service, so transactions made here are real.
        PaytmPGService Service = PaytmPGService.getProductionService();

        // Order parameters are built from the checksum answer by PaytmPaymentFragment.order. No
        // certificate is passed.
        Service.initialize(PaytmPaymentFragment.order(body), null);
        Service.startPaymentTransaction(getActivity(), true, true, new PaytmPaymentTransactionCallback() {
            @Override
            public void someUIErrorOccurred(String s) {
                Log.d("someUIErrorOccurred", s);
            }

            @Override
            public void onTransactionResponse(Bundle bundle) {
                Log.d("onTransactionResponse", bundle.toString());
                // Any status other than TXN_SUCCESS, including no status, counts as a failure and
                // shows RESPMSG.
                if (!"TXN_SUCCESS".equals(bundle.getString("STATUS"))) {
                    Toast.makeText(getActivity(), "SORRY! " + bundle.getString("RESPMSG"), Toast.LENGTH_LONG).show();
                }
                // The list is reloaded after success or failure, so it shows the server's state
                // after a payment attempt. The other callbacks below only log and leave the list
                // as it is.
                reload();
            }

            @Override
            public void networkNotAvailable() {
                Log.d("networkNotAvailable", "networkNotAvailable");
            }

            @Override
            public void clientAuthenticationFailed(String s) {
                Log.d("clientAuthenticationFailed", s);
            }

            @Override
            public void onErrorLoadingWebPage(int i, String s, String s1) {
                Log.d("onErrorLoadingWebPage", s);
            }

            @Override
            public void onBackPressedCancelTransaction() {
                Log.d("onBackPressedCancelTransaction", "onBackPressedCancelTransaction");
            }

            @Override
            public void onTransactionCancel(String s, Bundle bundle) {
                Log.d("onTransactionCancel", s);
            }
        });
    }

    @Override
    public void onInvoiceClick(String id) {
        JobsPaymentDetailsFragment fragment = new JobsPaymentDetailsFragment();
        Bundle args = new Bundle();
        args.putString(Constant.BOOKING_ID, id);
        fragment.setArguments(args);
        // The child fragment manager ties the dialog to this fragment's lifetime.
        fragment.show(getChildFragmentManager(), "PaymentDetailsFragment");
    }

    @Override
    public void onPayDue(String bookingId, String status, Double due, String listing) {
        // A listing of "order" (in any case) goes through the advance checksum with the id and
        // type. Any other listing uses the plain checksum by booking id.
        if (listing.equalsIgnoreCase("order")) {
            PaymentDetailRequest request = new PaymentDetailRequest();
            request.setId(bookingId);
            request.setType(listing);
            mPresenter.getAdvanceChecksum(request, listing);
        } else {
            mPresenter.getChecksum(bookingId);
        }
    }

    @Override
    public void onDetailClick(String bookingId) {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.KEY_ID, bookingId);
        ((MainActivity) getActivity()).addFragment(new BookedServiceDetailsFragment(), "BookedServiceDetailsFragment", true, false, bundle, ((MainActivity) getActivity()).currentFrameId);
    }

    @Override
    public void onRescheduleClick(String bookingId, String status, String businessId) {
        BookedServiceRescheduleFragment fragment = new BookedServiceRescheduleFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Constant.KEY_ID, bookingId);
        bundle.putString(Constant.KEY_VENDOR_ID, businessId);
        fragment.setArguments(bundle);
        fragment.show(getChildFragmentManager(), "BookedServiceRescheduleFragment");
    }

    @Override
    public void onCancelClick(final String bookingId, String status) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setMessage("Do you want to cancel this booking?");
        dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                BookingStatusRequest request = new BookingStatusRequest();
                request.setId(bookingId);
                request.setStatus("Cancelled");
                // Expects the booking to be in the store. Its listing decides which status
                // endpoint is called.
                BookingRealm booking = Realm.getDefaultInstance().where(BookingRealm.class).equalTo("bookingId", bookingId).findFirst();
                if (booking.getListing().equalsIgnoreCase("order")) {
                    mPresenter.updateOrderStatus(request);
                } else {
                    mPresenter.updateStatus(request);
                }
            }
        });
        dialog.setNegativeButton("No", null);
        dialog.create().show();
    }

    @Override
    public void onBusinessClick(String businessId) {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.KEY_ID, businessId);
        ((MainActivity) getActivity()).addFragment(new BusinessFragment(), "BusinessFragment", true, false, bundle, ((MainActivity) getActivity()).currentFrameId);
    }

    @Override
    public void onOrderDetailClick(String bookingId) {
        SalesOrderDetailFragment fragment = new SalesOrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Constant.KEY_ID, bookingId);
        fragment.setArguments(bundle);
        fragment.show(getChildFragmentManager(), "SalesOrderDetailFragment");
    }
}
