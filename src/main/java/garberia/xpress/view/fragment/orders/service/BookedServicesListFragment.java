/*
 * Bottom sheet that fetches one booking by its id and lists either its booked services or its
 * estimate, as the KEY_IS_VIEW argument picks. onViewCreated binds the views, reads the arguments
 * and calls the presenter; onSuccess turns the chosen list into rows for SalesOrderDetailAdapter
 * and, for a non-empty estimate only, shows GST, total and the Approve button. onClick sends every
 * listed service id for approval, and onApproveSuccess locks the button.
 */
package garberia.xpress.view.fragment.orders.service;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import garberia.xpress.R;
import garberia.xpress.adapters.orders.SalesOrderDetailAdapter;
import garberia.xpress.model.bean.ServiceBE;
import garberia.xpress.model.realm.BookingDetailRealm;
import garberia.xpress.model.request.ServiceApproveRequest;
import garberia.xpress.model.response.BaseResponse;
import garberia.xpress.model.response.BookingDetailsResponse;
import garberia.xpress.presenter.BookedServicesListPresenter;
import garberia.xpress.utils.Constant;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.realm.RealmList;

import java.util.ArrayList;

/** The services booked for a job (isview true), or the workshop's estimate to approve (isview false). */
public class BookedServicesListFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * These views are null until ButterKnife.bind runs in onViewCreated.
     */
    @BindView(R.id.booking_list)
    RecyclerView mBookingList;

    @BindView(R.id.main_layout)
    RelativeLayout mMainLayout;

    @BindView(R.id.layout_bottom)
    LinearLayout mBottom;

    @BindView(R.id.btn_approve)
    Button mApprove;

    @BindView(R.id.default_message)
    TextView mDefMessage;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.gst)
    TextView mGST;

    @BindView(R.id.total)
    TextView mTotal;

    BookedServicesListPresenter mPresenter;
    String bookingId;
    boolean isView;
    /**
     * Set by onSuccess and read by onClick when Approve is tapped.
     */
    ArrayList<ServiceBE> mServices;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_booked_services_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        // Arguments are required: KEY_ID is the booking to load, and a missing KEY_IS_VIEW reads
        // as false, which means estimate mode.
        bookingId = getArguments().getString(Constant.KEY_ID);
        isView = getArguments().getBoolean(Constant.KEY_IS_VIEW);
        mTitle.setText(isView ? "Booked Services" : "Estimate");

        mBookingList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mApprove.setOnClickListener(this);

        mPresenter = new BookedServicesListPresenter(BookedServicesListFragment.this, mMainLayout);
        mPresenter.getBookingDetail(bookingId, "id");
    }

    public void onSuccess(BookingDetailsResponse response) {
        mServices = isView ? response.getServices() : response.getEstimate();

        // SalesOrderDetailAdapter takes BookingDetailRealm rows, so each service is copied field
        // by field into a new object; the rows are only held in memory here, and nothing in this
        // method writes them to Realm.
        RealmList<BookingDetailRealm> rows = new RealmList<>();
        for (ServiceBE service : mServices) {
            BookingDetailRealm row = new BookingDetailRealm();
            row.setPackageName(service.getService());
            row.setCost(service.getCost());
            row.setLabour_cost(service.getLabour_cost());
            row.setPart_cost(service.getPart_cost());
            row.setDetails(service.getDescription());
            row.setType(service.getType());
            row.setQuantity(service.getQuantity());
            rows.add(row);
        }
        mBookingList.setAdapter(new SalesOrderDetailAdapter(rows, false, getActivity()));

        if (rows.size() == 0) {
            mDefMessage.setVisibility(View.VISIBLE);
            mDefMessage.setText(isView ? "No services booked" : "No estimate yet");
        } else {
            mDefMessage.setVisibility(View.GONE);
        }

        // The footer with GST, total and Approve appears only for an estimate that has rows.
        // Amounts are rounded to whole rupees by Math.round, so a GST of 18.5 shows as 19 and 18.4
        // as 18.
        if (isView || rows.size() == 0) {
            mBottom.setVisibility(View.GONE);
        } else {
            mBottom.setVisibility(View.VISIBLE);
            mGST.setText("GST \u20B9 " + Math.round(response.getGst()));
            mTotal.setText("Total \u20B9 " + Math.round(response.getTotal()));
            // The button state comes from the server's approved flag, so reopening an already
            // approved estimate shows the button disabled.
            setApproved(response.isApproved());
        }
    }

    /**
     * Once approved the button is disabled and relabelled, so the same estimate cannot be sent
     * again from this sheet.
     */
    private void setApproved(boolean approved) {
        mApprove.setEnabled(!approved);
        mApprove.setText(approved ? "Approved" : "Approve");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_approve:
                ServiceApproveRequest request = new ServiceApproveRequest();
                request.setBooking(bookingId);
                ArrayList<String> ids = new ArrayList<>();
                // All services in the shown list are sent; there is no per-row selection.
                for (ServiceBE service : mServices) {
                    ids.add(service.getId());
                }
                request.setServices(ids);
                mPresenter.approveServices(request);
                break;
        }
    }

    /**
     * Shows the server's message and locks the button without fetching the booking again.
     */
    public void onApproveSuccess(BaseResponse response) {
        Toast.makeText(getActivity(), response.getResponseMessage(), Toast.LENGTH_SHORT).show();
        setApproved(true);
    }
}
