/*
 * Runs a Paytm payment for a booking or a product order. On view creation it reads the id, amount
 * and order flag from the arguments and asks the presenter for a checksum. onChecksumSuccess
 * builds the Paytm order and starts the SDK transaction. The SDK's transaction response triggers a
 * server recheck of the order id, and onRecheckSuccess shows the resulting status dialog. The
 * isOrder flag picks the order or booking variant of both presenter calls.
 */
package garberia.xpress.view.fragment.bookservice;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import garberia.xpress.R;
import garberia.xpress.model.response.ChecksumResponse;
import garberia.xpress.model.response.PaymentRecheckResponse;
import garberia.xpress.presenter.PaytmPaymentPresenter;
import garberia.xpress.utils.Constant;
import garberia.xpress.view.activity.MainActivity;

import com.paytm.pgsdk.Log;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import java.util.HashMap;

public class PaytmPaymentFragment extends Fragment {

    PaytmPaymentPresenter mPresenter;
    RelativeLayout mMainLayout;
    String id, type;
    /**
     * Chooses both the checksum call and the recheck call. It is read again inside the transaction
     * callback, so it must not change while a payment is in progress.
     */
    boolean isOrder;
    /**
     * Held in a field so the OK button's listener can dismiss the dialog.
     */
    private Dialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_paytm_payment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMainLayout = view.findViewById(R.id.main_layout);
        ImageButton ibBack = view.findViewById(R.id.back);
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        TextView tvTitle = view.findViewById(R.id.title);
        tvTitle.setText("Payment");

        // KEY_ID: booking (or product order) id; KEY_TYPE: advance amount to pay, when any
        id = getArguments().getString(Constant.KEY_ID);
        type = getArguments().getString(Constant.KEY_TYPE);
        // Defaults to false, so a missing flag is treated as a booking.
        isOrder = getArguments().getBoolean(Constant.KEY_IS_ORDER, false);

        mPresenter = new PaytmPaymentPresenter(this, mMainLayout);
        // the presenter passes its two arguments on as the query's id and pay
        if (isOrder) {
            mPresenter.getChecksumOrder(id, type);
        } else {
            mPresenter.getChecksum(id, type);
        }
    }

    /** The Paytm order for a checksum; its callback address is the one the checksum was generated for. */
    public static PaytmOrder order(ChecksumResponse body) {
        // Every per-transaction value (order id, customer id, mobile, email, amount, callback
        // address and checksum hash) is copied unchanged from the checksum response, because the
        // checksum was computed over those values. The remaining keys are fixed strings.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("MID", "YOUR_PAYTM_MID");
        paramMap.put("ORDER_ID", body.getGet().getORDER_ID());
        paramMap.put("CUST_ID", body.getGet().getCUST_ID());
        paramMap.put("MOBILE_NO", body.getGet().getMOBILE_NO());
        paramMap.put("EMAIL", body.getGet().getEMAIL());
        paramMap.put("CHANNEL_ID", "WAP");
        paramMap.put("TXN_AMOUNT", body.getGet().getTXN_AMOUNT());
        paramMap.put("WEBSITE", "APPPROD");
        paramMap.put("INDUSTRY_TYPE_ID", "Retail109");
        paramMap.put("CALLBACK_URL", body.getGet().getCALLBACK_URL());
        paramMap.put("CHECKSUMHASH", body.getGet().getCHECKSUMHASH());
        return new PaytmOrder(paramMap);
    }

    public void onChecksumSuccess(ChecksumResponse body) {
        // Uses the SDK's production service.
        PaytmPGService Service = PaytmPGService.getProductionService();
        // initialize must run before startPaymentTransaction, which reads the order set here.
        Service.initialize(order(body), null);

        // Each failure callback below only logs. A transaction response leads on to the recheck,
        // and both cancel callbacks go back one screen.
        Service.startPaymentTransaction(getActivity(), true, true, new PaytmPaymentTransactionCallback() {
            @Override
            public void someUIErrorOccurred(String s) {
                Log.d("someUIErrorOccurred", s);
            }

            @Override
            public void onTransactionResponse(Bundle bundle) {
                Log.d("onTransactionResponse", bundle.toString());
                // The ORDERID returned by the SDK is sent to the server. The status the user sees
                // comes from the recheck response, not from this bundle.
                if (isOrder) {
                    mPresenter.paymentRecheckOrder(bundle.getString("ORDERID"));
                } else {
                    mPresenter.paymentRecheck(bundle.getString("ORDERID"));
                }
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
                getActivity().onBackPressed();
            }

            @Override
            public void onTransactionCancel(String s, Bundle bundle) {
                Log.d("onTransactionCancel", s);
                getActivity().onBackPressed();
            }
        });
    }

    public void onRecheckSuccess(PaymentRecheckResponse body) {
        // The status is compared case-insensitively. Only "TXN_SUCCESS" counts as success; any
        // other value shows the failure icon and heading. The server's RESPMSG text is shown in
        // both cases.
        final String status = body.getGetPaymentStatus().getSTATUS();
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the user must press OK, and OK decides where navigation goes next.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_payment_status);
        // A transparent window background lets the layout's own shape show, and the window spans
        // the full width.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ImageView icon = dialog.findViewById(R.id.img_payment_status);
        TextView heading = dialog.findViewById(R.id.booking_heading);
        TextView bookingText = dialog.findViewById(R.id.booking_text);
        // The booking id, transaction id and amount rows of the status layout are hidden for this
        // dialog.
        dialog.findViewById(R.id.booking_id).setVisibility(View.GONE);
        dialog.findViewById(R.id.transaction_id).setVisibility(View.GONE);
        dialog.findViewById(R.id.amount).setVisibility(View.GONE);
        Button ok = dialog.findViewById(R.id.booking_ok);

        if (status.equalsIgnoreCase("TXN_SUCCESS")) {
            icon.setBackgroundResource(R.mipmap.ic_payment_success);
            heading.setText("AWESOME!");
        } else {
            icon.setBackgroundResource(R.mipmap.ic_payment_failed);
            heading.setText("SORRY!");
        }
        bookingText.setText(body.getGetPaymentStatus().getRESPMSG());

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // On success the OK button clears MainActivity's local back stack; on any other
                // status it goes back one screen.
                if (status.equalsIgnoreCase("TXN_SUCCESS")) {
                    ((MainActivity) getActivity()).clearStackLocal();
                } else {
                    getActivity().onBackPressed();
                }
            }
        });
        dialog.show();
    }
}
