/*
 * Bottom sheet with a job's payment summary and payment history. The total, paid and due summary
 * comes from a booking in the VALUE argument when one is given; otherwise a generic title is shown
 * and the summary hidden. The history is requested through PaymentDetailsPresenter by the
 * BOOKING_ID argument, and onPaymentLogSuccess renders one inflated row per payment log.
 */
package garberia.xpress.view.fragment.orders.service;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import garberia.xpress.R;
import garberia.xpress.model.bean.BookingDetailsDataBE;
import garberia.xpress.model.response.PaymentLogResponse;
import garberia.xpress.presenter.PaymentDetailsPresenter;
import garberia.xpress.utils.Constant;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** The bill of a job (when its details are at hand) and the payments made for it. */
public class JobsPaymentDetailsFragment extends BottomSheetDialogFragment {

    LinearLayout mMainLayout;
    LinearLayout mPaymentList;
    TextView mDefMessage;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_jobs_payment_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mMainLayout = (LinearLayout) view.findViewById(R.id.main_layout);
        mPaymentList = (LinearLayout) view.findViewById(R.id.payment_list);
        mDefMessage = (TextView) view.findViewById(R.id.default_message);
        TextView mTitle = (TextView) view.findViewById(R.id.title);
        TextView mSummary = (TextView) view.findViewById(R.id.payment_summary);

        // The booking is optional and separate from BOOKING_ID, so the history is requested even
        // without it.
        BookingDetailsDataBE booking = (BookingDetailsDataBE) getArguments().getSerializable(Constant.VALUE);
        if (booking != null) {
            mTitle.setText("JOB #" + booking.getBooking_no());
            // Amounts are rounded to whole rupees, e.g. total 1249.5, paid 1000 and due 249.5 show
            // as 1250, 1000 and 250.
            mSummary.setText("Total \u20B9 " + Math.round(booking.getPayment().getTotal())
                    + "\nPaid \u20B9 " + Math.round(booking.getPayment().getPaid_total())
                    + "\nDue \u20B9 " + Math.round(booking.getPayment().getDue()));
        } else {
            mTitle.setText("Payments");
            mSummary.setVisibility(View.GONE);
        }

        new PaymentDetailsPresenter(JobsPaymentDetailsFragment.this, mMainLayout)
                .getPaymentLog(getArguments().getString(Constant.BOOKING_ID));
    }

    public void onPaymentLogSuccess(PaymentLogResponse response) {
        // Cleared first so a repeated response replaces the rows instead of adding to them.
        mPaymentList.removeAllViews();
        for (PaymentLogResponse.PaymentLog log : response.getGetLogs()) {
            View row = LayoutInflater.from(getActivity()).inflate(R.layout.row_payment_log, mPaymentList, false);
            ((TextView) row.findViewById(R.id.payment_amount)).setText("\u20B9 " + Math.round(log.getAmount()) + "  " + log.getStatus());
            ((TextView) row.findViewById(R.id.payment_detail)).setText(log.getMode() + (log.getTransaction_id() == null ? "" : "  " + log.getTransaction_id()) + "\n" + log.getCreated_at());
            mPaymentList.addView(row);
        }
        // The empty message shows only when the server returned no logs.
        mDefMessage.setVisibility(response.getGetLogs().size() == 0 ? View.VISIBLE : View.GONE);
    }
}
