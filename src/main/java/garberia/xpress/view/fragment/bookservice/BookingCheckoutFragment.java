/*
 * Shows the checkout screen for one booking. It lists the selected booking rows stored in Realm
 * and asks BookingCheckoutPresenter for the amount breakdown and the coupon list. The user can
 * apply or remove a coupon, read the terms, and then book, pay or pay later. Every discount
 * request goes through getDiscountData with the booking id from the fragment arguments. Each
 * PaymentDetailResponse handed to onSuccess redraws the totals and sets paidAmount, which gates
 * the Book Now and Pay Later buttons. Online payment either opens PaytmPaymentFragment or, through
 * onChecksumSuccess, starts a Paytm SDK transaction whose order id is rechecked before a status
 * dialog is shown.
 */
package garberia.xpress.view.fragment.bookservice;

import android.app.Dialog;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import garberia.xpress.R;
import garberia.xpress.adapters.bookingservice.BookingPreviewAdapter;
import garberia.xpress.adapters.bookingservice.CouponsListAdapter;
import garberia.xpress.interfaces.CouponApplyCallback;
import garberia.xpress.model.realm.SelectedBookingDataRealm;
import garberia.xpress.model.request.PaymentDetailRequest;
import garberia.xpress.model.response.AddBookingResponse;
import garberia.xpress.model.response.ChecksumResponse;
import garberia.xpress.model.response.CouponListResponse;
import garberia.xpress.model.response.PaymentDetailResponse;
import garberia.xpress.model.response.PaymentRecheckResponse;
import garberia.xpress.model.response.PaymentStatusResponse;
import garberia.xpress.presenter.BookingCheckoutPresenter;
import garberia.xpress.realmcontroller.RealmController;
import garberia.xpress.utils.Constant;
import garberia.xpress.view.activity.MainActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.paytm.pgsdk.Log;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.HashMap;

/**
 * Implements View.OnClickListener for the buttons wired in onViewCreated, and CouponApplyCallback
 * so the coupon adapter can report a picked coupon through onCouponClick.
 */
public class BookingCheckoutFragment extends Fragment implements View.OnClickListener, CouponApplyCallback {

    /**
     * Filled with the Realm booking rows by BookingPreviewAdapter; nested scrolling is turned off
     * in onViewCreated so the list scrolls with the page.
     */
    @BindView(R.id.booking_list)
    RecyclerView mBookingList;

    /**
     * Overlay shown while the status and message dialogs are open. Their OK button hides it again
     * after a failure, a pending result or a plain message.
     */
    @BindView(R.id.ll_transparent)
    View mTransparentView;

    @BindView(R.id.coins_amount)
    TextView mCoinAmount;

    @BindView(R.id.rb_coin)
    TextView mRBcoin;

    /**
     * Acts as the coupon button: tapping it opens the coupon dialog, and onSuccess rewrites its
     * text and background to show whether a coupon is applied.
     */
    @BindView(R.id.rb_coupon)
    TextView mRBcoupon;

    @BindView(R.id.discount)
    TextView mDiscount;

    @BindView(R.id.coupon_amount)
    TextView mCouponAmount;

    @BindView(R.id.remove_coupon)
    TextView mRemoveCoupon;

    @BindView(R.id.total_amount)
    TextView mTotalAmount;

    @BindView(R.id.paid_amount)
    TextView mPaidAmount;

    @BindView(R.id.final_amount)
    TextView mFinalAmount;

    @BindView(R.id.pickup_amount)
    TextView mPickupAmount;

    @BindView(R.id.main_layout)
    RelativeLayout mMainLayout;

    @BindView(R.id.pay_later)
    Button mPayLater;

    @BindView(R.id.book_now)
    Button mBookNow;

    @BindView(R.id.charges_text)
    TextView mChargesText;

    @BindView(R.id.txt_terms)
    TextView mTerms;

    @BindView(R.id.ll_pickup)
    RelativeLayout mLLPickup;

    /**
     * Must be ticked before Book Now or Pay Later does anything; while it is unticked, both taps
     * are ignored without any message.
     */
    @BindView(R.id.cb_terms)
    AppCompatCheckBox mCBTerms;

    /**
     * Made visible by onSuccess and hidden again when the discount type is none.
     */
    @BindView(R.id.ll_payment_details)
    LinearLayout mPaymentDetail;

    RealmController realmController;
    /**
     * Booking id read from the arguments under Constant.KEY_ID. It is sent with every
     * payment-detail request and passed on to the payment fragment.
     */
    String id = "";
    /**
     * Shared by all dialog methods, and each new dialog replaces it. Dismiss calls in listeners
     * and in onSuccess therefore act on whichever dialog was opened last.
     */
    private Dialog dialog;
    BookingCheckoutPresenter mPresenter;
    /**
     * -1 means no payment details have arrived yet. onSuccess replaces it with the due amount, and
     * the book and pay-later handlers do nothing while it is still -1.
     */
    private float paidAmount = -1;
    /**
     * Terms text from the last payment-detail response, shown by the terms link; it is empty until
     * the first response arrives.
     */
    String termsMessage = "";
    String pickupMessage = "";
    /**
     * Only a positive value sends Pay Later to the payment screen; at 0 the pay-later request goes
     * to the presenter instead.
     */
    private double advanceAmount = 0;


    private Realm realm;
    private ChecksumResponse checksumResponse;
    private CouponsListAdapter mCouponsListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to container, since the fragment manager adds the returned
        // view itself.
        return inflater.inflate(R.layout.fragment_booking_checkout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets StrictMode policies that only log violations: disk and network access on this
        // thread, and leaked SQLite or closable objects in the VM. They stay in force after this
        // fragment is gone.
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
        // Binding must run before the presenter is built, because the presenter receives
        // mMainLayout, which is null until ButterKnife fills it.
        ButterKnife.bind(this, view);
        mPresenter = new BookingCheckoutPresenter(this, mMainLayout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBookingList.setLayoutManager(linearLayoutManager);

        realmController = new RealmController();
        // Reads the selected booking rows from Realm and shows them as the preview list at the top
        // of checkout.
        RealmResults<SelectedBookingDataRealm> bookingData = realmController.getBookingData();
        BookingPreviewAdapter mPreviewAdapter = new BookingPreviewAdapter(bookingData, true, getActivity());
        mBookingList.setAdapter(mPreviewAdapter);
        mBookingList.setNestedScrollingEnabled(false);
        // Throws if the fragment was added without arguments. The id must be read before
        // getDiscountData runs below, because that call copies it into the request.
        id = getArguments().getString(Constant.KEY_ID);


        mBookNow.setOnClickListener(this);
        mRemoveCoupon.setOnClickListener(this);
        mTerms.setOnClickListener(this);
        mPayLater.setOnClickListener(this);
        mLLPickup.setOnClickListener(this);

        // The first request uses an empty type and coupon, so it asks for the totals with no
        // coupon applied.
        getDiscountData("", "");

        // Requests the coupon list; onSuccessCoupon turns the response into the adapter that
        // showDialog attaches.
        mPresenter.getCoupons();

        ImageButton backButton = (ImageButton) view.findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the activity's back handling, the same path as the hardware back
                // key handled in onResume.
                getActivity().onBackPressed();
            }
        });

        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText("Checkout");

        mRBcoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

    }

    /**
     * Redraws the whole price breakdown from one PaymentDetailResponse. A due of 250 sets
     * paidAmount to 250, shows Pay Later and leaves the main button label as laid out. A due of 0
     * hides Pay Later and relabels the button Book Now, so the booking completes without payment.
     */
    public void onSuccess(PaymentDetailResponse response) {

        mPaymentDetail.setVisibility(View.VISIBLE);
        // Book Now is enabled only here, once amounts are known.
        mBookNow.setEnabled(true);
        termsMessage = response.getGetPaymentData().getGetPaymentData().getTerms();
        mTotalAmount.setText("\u20b9 " + response.getGetPaymentData().getGetPaymentData().getTotal());
        mFinalAmount.setText("\u20b9 " + response.getGetPaymentData().getDue().getDue());
        mPaidAmount.setText("\u20b9 " + response.getGetPaymentData().getDue().getDue());
        // Stored so the click handlers can branch on the due without reading text views back.
        paidAmount = response.getGetPaymentData().getDue().getDue();

        // The pickup row appears only for a positive charge; a charge of 0 or less hides it.
        if (response.getGetPaymentData().getGetPaymentData().getPick_up_charges() > 0) {
            mLLPickup.setVisibility(View.VISIBLE);
            mPickupAmount.setText("+ \u20b9 " + response.getGetPaymentData().getGetPaymentData().getPick_up_charges());
        } else {
            mLLPickup.setVisibility(View.GONE);
        }

        if (paidAmount > 0) {
            mPayLater.setVisibility(View.VISIBLE);
        } else {
            mPayLater.setVisibility(View.GONE);
            mBookNow.setText("Book Now");
        }

        // Closes the coupon dialog once a coupon request has produced new totals. Because dialog
        // holds the last-opened dialog, whatever dialog is open at that moment is the one closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        mCoinAmount.setText("- \u20b9 " + response.getGetPaymentData().getGetPaymentData().getGarberia_cash());

        // A discount type of coupon, in any case, shows its amount, the remove link and the coupon
        // code followed by applied. Any other type resets the coupon row to its Apply Coupon
        // state.
        if (response.getGetPaymentData().getGetPaymentData().getDiscount_type().equalsIgnoreCase("coupon")) {
            mCouponAmount.setText("- \u20b9 " + response.getGetPaymentData().getGetPaymentData().getDiscount_total());
            mRemoveCoupon.setVisibility(View.VISIBLE);
            mRBcoupon.setText(response.getGetPaymentData().getGetPaymentData().getCoupon() + " applied");
            mRBcoupon.setBackgroundResource(R.drawable.selector_transparent);
        } else {
            mCouponAmount.setText("");
            mRemoveCoupon.setVisibility(View.GONE);
            mRBcoupon.setText("Apply Coupon");
            mRBcoupon.setBackgroundResource(R.drawable.gray_button);
        }

        // An empty discount type puts the discount total in the separate discount row instead.
        if (response.getGetPaymentData().getGetPaymentData().getDiscount_type().equalsIgnoreCase("")) {
            mDiscount.setText("- \u20b9 " + response.getGetPaymentData().getGetPaymentData().getDiscount_total());
        }

        // Type none hides the whole details panel, overriding the VISIBLE set at the top of this
        // method.
        if (response.getGetPaymentData().getGetPaymentData().getDiscount_type().equalsIgnoreCase("none")) {
            mPaymentDetail.setVisibility(View.GONE);
        }

    }

    /**
     * Sends one payment-detail request for the current booking. An empty type and coupon ask for
     * plain totals; type coupon with a code, from the dialog or the coupon list, asks for totals
     * with that coupon applied.
     */
    private void getDiscountData(String type, String coupon) {

        PaymentDetailRequest paymentDetailRequest = new PaymentDetailRequest();
        paymentDetailRequest.setId(id);
        paymentDetailRequest.setCoupon(coupon);
        paymentDetailRequest.setType(type);
        mPresenter.getDiscountApply(paymentDetailRequest);

    }

    /**
     * Builds a fresh coupon dialog on every tap and stores it in dialog, so a later onSuccess can
     * close it. The coupon list is filled only if onSuccessCoupon has already run; before that,
     * the list stays empty.
     */
    public void showDialog() {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Unlike the status dialogs, this one can be closed with back.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.layout_coupon);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final EditText mCoupon = (EditText) dialog.findViewById(R.id.coupon_name);
        TextView mCancel = (TextView) dialog.findViewById(R.id.btn_cancel);
        final TextView mDone = (TextView) dialog.findViewById(R.id.btn_done);
        RecyclerView mCouponList = (RecyclerView) dialog.findViewById(R.id.coupon_list);

        mCouponList.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (mCouponsListAdapter != null)
            mCouponList.setAdapter(mCouponsListAdapter);

        mCoupon.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() == 0)
                    mDone.setTextColor(getResources().getColor(R.color.black));
                else
                    mDone.setTextColor(getResources().getColor(R.color.black));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty field is ignored. Otherwise the typed code is sent with type coupon and
                // the dialog stays open; onSuccess closes it when new totals arrive.
                if (mCoupon.getText().toString().length() > 0)
                    getDiscountData("coupon", mCoupon.getText().toString());

            }
        });

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }


    @Override
    public void onClick(View v) {

        // Routes clicks from the views registered in onViewCreated by id; an id without a case is
        // ignored.
        switch (v.getId()) {
            case R.id.remove_coupon:
                PaymentDetailRequest paymentDetailRequest = new PaymentDetailRequest();
                paymentDetailRequest.setId(id);
                paymentDetailRequest.setType("coupon");
                // Removal sends type coupon with no code. onRemoveSuccess then refetches the plain
                // totals so the screen redraws.
                mPresenter.removeCoupon(paymentDetailRequest);
                break;

            case R.id.book_now:

                // Terms must be ticked and payment details loaded, otherwise the tap does nothing.
                if (mCBTerms.isChecked()) {
                    if (paidAmount != -1) {
                        // A positive due, for example 250, opens PaytmPaymentFragment with only
                        // the booking id. A due of 0 confirms the booking straight away through
                        // bookingSuccess.
                        if (paidAmount > 0) {
                            Bundle bundle2 = new Bundle();
                            bundle2.putString(Constant.KEY_ID, id);
                            ((MainActivity) getActivity()).addFragment(new PaytmPaymentFragment(), "PaytmPaymentFragment", true, false, bundle2, ((MainActivity) getActivity()).currentFrameId);

                        } else {
                            PaymentDetailRequest paymentDetailRequest2 = new PaymentDetailRequest();
                            paymentDetailRequest2.setId(id);
                            mPresenter.bookingSuccess(paymentDetailRequest2);
                        }
                    }
                }

                break;

            case R.id.pay_later:

                if (mCBTerms.isChecked()) {
                    if (paidAmount != -1) {
                        if (advanceAmount > 0) {
                            Bundle bundle2 = new Bundle();
                            bundle2.putString(Constant.KEY_ID, id);
                            // The advance goes as text under KEY_TYPE. An advance of 150.0 becomes
                            // the string 150.0, because a double is concatenated with an empty
                            // string.
                            bundle2.putString(Constant.KEY_TYPE, advanceAmount + "");
                            ((MainActivity) getActivity()).addFragment(new PaytmPaymentFragment(), "PaytmPaymentFragment", true, false, bundle2, ((MainActivity) getActivity()).currentFrameId);

                        } else {
                            PaymentDetailRequest paymentDetailRequest2 = new PaymentDetailRequest();
                            paymentDetailRequest2.setId(id);
                            mPresenter.bookingPayLater(paymentDetailRequest2);
                        }
                    }
                }

                break;

            case R.id.txt_terms:
                // Shows the terms from the last payment-detail response in the plain message
                // dialog.
                showDialogMessage(termsMessage);
                break;



        }

    }

    /**
     * Handles a booking confirmed without online payment. It records an Add Booking screen view in
     * Firebase Analytics, then shows the status dialog with a fixed TXN_SUCCESS status, so the
     * success branch is always taken.
     */
    public void onBookingSuccess(AddBookingResponse response) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        mFirebaseAnalytics.setCurrentScreen(getActivity(), "Add Booking", null);
        showDialogStatus("TXN_SUCCESS", response.getmGetBookingData().getBooking_no(), response.getResponseMessage(), response.getmGetBookingData().getIs_services());
    }

    /**
     * Shows the outcome of a payment status response. Only a transaction status equal to SUCCESS,
     * ignoring case, uses the success layout; every other value uses the failure layout with the
     * server's response text.
     */
    public void showDialogStatus(final PaymentStatusResponse baseResponse) {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the OK button is the only way to close it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_payment_status);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ImageView icon = (ImageView) dialog.findViewById(R.id.img_payment_status);
        TextView heading = (TextView) dialog.findViewById(R.id.booking_heading);
        TextView bookingText = (TextView) dialog.findViewById(R.id.booking_text);
        TextView bookingId = (TextView) dialog.findViewById(R.id.booking_id);
        TextView transactionId = (TextView) dialog.findViewById(R.id.transaction_id);
        TextView amount = (TextView) dialog.findViewById(R.id.amount);
        Button ok = (Button) dialog.findViewById(R.id.booking_ok);


        if (baseResponse.getGetStatus().getPayment().getTransaction_status().equalsIgnoreCase("SUCCESS")) {
            icon.setBackgroundResource(R.mipmap.ic_payment_success);
            heading.setText("AWESOME!");
            bookingText.setText(baseResponse.getResponseMessage());
            // On success, the booking number line is shown only when is_services is true; on
            // failure it is always shown.
            if (baseResponse.getGetStatus().getIs_services()) {
                bookingId.setText("Booking Number: " + baseResponse.getGetStatus().getBooking_no());
            } else {
                bookingId.setVisibility(View.GONE);
            }

            transactionId.setText("Transaction ID: " + baseResponse.getGetStatus().getPayment().getTransaction_id());
            amount.setText("Amount :  \u20b9 " + baseResponse.getGetStatus().getPayment().getPaid_total());
        } else {
            icon.setBackgroundResource(R.mipmap.ic_payment_failed);
            heading.setText(baseResponse.getResponseMessage());
            bookingText.setText(baseResponse.getGetStatus().getPayment().getTransaction_response());
            bookingId.setText("Booking Number: " + baseResponse.getGetStatus().getBooking_no());
            transactionId.setText("Transaction ID: " + baseResponse.getGetStatus().getPayment().getTransaction_id());
            amount.setText("Amount : \u20b9 " + baseResponse.getGetStatus().getPayment().getPaid_total());
        }

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // OK after success clears the activity's local back stack before dismissing, which
                // leaves checkout. After failure it dismisses and steps back one screen.
                if (baseResponse.getGetStatus().getPayment().getTransaction_status().equalsIgnoreCase("SUCCESS")) {
                    if (baseResponse.getGetStatus().getIs_services()) {
                        ((MainActivity) getActivity()).clearStackLocal();
                        dialog.dismiss();
                    } else {
                        ((MainActivity) getActivity()).clearStackLocal();
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                    getActivity().onBackPressed();
                }

            }
        });
        dialog.show();
    }

    /**
     * Starts a production Paytm SDK transaction from the checksum response. Order id, customer id,
     * mobile, email, amount and checksum come from the response. Merchant id, channel, website and
     * industry type are fixed, and the callback address is built from the order id.
     */
    private void initPaytm(ChecksumResponse body) {
        PaytmPGService Service = PaytmPGService.getProductionService();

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
        paramMap.put("CALLBACK_URL", "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=" + body.getGet().getORDER_ID());
        paramMap.put("CHECKSUMHASH", body.getGet().getCHECKSUMHASH());

        //creating a paytm order object using the hashmap
        PaytmOrder order = new PaytmOrder(paramMap);

        //intializing the order with paytm service
        Service.initialize(order, null);

        Service.startPaymentTransaction(getActivity(), true, true, new PaytmPaymentTransactionCallback() {
            @Override
            public void someUIErrorOccurred(String s) {
                Log.d("someUIErrorOccurred", s);
            }

            @Override
            public void onTransactionResponse(Bundle bundle) {
                // The status in the gateway bundle is not shown directly. Only its ORDERID goes to
                // the presenter for a recheck, whose result onRecheckSuccess displays; exceptions
                // from that call are only printed.
                Log.d("onTransactionResponse", bundle.toString());

                try {
                    mPresenter.paymentRecheck(bundle.getString("ORDERID"));
                } catch (Exception e) {
                    e.printStackTrace();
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
            }

            @Override
            public void onTransactionCancel(String s, Bundle bundle) {
                Log.d("onTransactionCancel", s);
            }
        });
    }

    /**
     * Same flow as initPaytm against the staging gateway, with the staging merchant id, website
     * and a plain Retail industry type.
     */
    private void initPaytmStaging(ChecksumResponse body) {
        PaytmPGService Service = PaytmPGService.getStagingService();


        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("MID", "YOUR_PAYTM_STAGING_MID");
        paramMap.put("ORDER_ID", body.getGet().getORDER_ID());
        paramMap.put("CUST_ID", body.getGet().getCUST_ID());
        paramMap.put("MOBILE_NO", body.getGet().getMOBILE_NO());
        paramMap.put("EMAIL", body.getGet().getEMAIL());
        paramMap.put("CHANNEL_ID", "WAP");
        paramMap.put("TXN_AMOUNT", body.getGet().getTXN_AMOUNT());
        paramMap.put("WEBSITE", "APPSTAGING");
        paramMap.put("INDUSTRY_TYPE_ID", "Retail");
        paramMap.put("CALLBACK_URL", "https://securegw-stage.paytm.in/theia/paytmCallback?ORDER_ID=" + body.getGet().getORDER_ID());
        paramMap.put("CHECKSUMHASH", body.getGet().getCHECKSUMHASH());

        PaytmOrder order = new PaytmOrder(paramMap);
        Service.initialize(order, null);


        Service.startPaymentTransaction(getActivity(), true, true, new PaytmPaymentTransactionCallback() {
            @Override
            public void someUIErrorOccurred(String s) {
                Log.d("someUIErrorOccurred", s);
            }

            @Override
            public void onTransactionResponse(Bundle bundle) {
                Log.d("onTransactionResponse", bundle.toString());

                try {
                    mPresenter.paymentRecheck(bundle.getString("ORDERID"));
                } catch (Exception e) {
                    e.printStackTrace();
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
            }

            @Override
            public void onTransactionCancel(String s, Bundle bundle) {
                Log.d("onTransactionCancel", s);
            }
        });
    }

    /**
     * Ignores the response body and refetches the plain totals, which also resets the coupon row
     * through onSuccess.
     */
    public void onRemoveSuccess(PaymentDetailResponse response) {
        getDiscountData("", "");
    }

    public void onPaymentDataSuccess(ChecksumResponse body) {

    }

    /**
     * Keeps the checksum response and starts the production transaction with it.
     */
    public void onChecksumSuccess(ChecksumResponse body) {
        checksumResponse = body;
        initPaytm(body);
    }


    /**
     * Non-cancelable status dialog driven by a status string, with the booking id, transaction id
     * and amount lines hidden. TXN_SUCCESS shows the success icon and AWESOME!, while TXN_FAILURE
     * and PENDING show the failure icon and SORRY!, each with the given message. Any other status
     * keeps the layout's own icon and heading.
     */
    public void showDialogStatus(String status, String bookingid, String message, final Boolean isService) {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_payment_status);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The overlay stays up behind the dialog. OK clears it on failure or pending; on success
        // the stack is cleared instead.
        mTransparentView.setVisibility(View.VISIBLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ImageView icon = (ImageView) dialog.findViewById(R.id.img_payment_status);
        TextView heading = (TextView) dialog.findViewById(R.id.booking_heading);
        TextView bookingText = (TextView) dialog.findViewById(R.id.booking_text);
        TextView bookingId = (TextView) dialog.findViewById(R.id.booking_id);
        TextView transactionId = (TextView) dialog.findViewById(R.id.transaction_id);
        TextView amount = (TextView) dialog.findViewById(R.id.amount);

        bookingId.setVisibility(View.GONE);
        transactionId.setVisibility(View.GONE);
        amount.setVisibility(View.GONE);
        Button ok = (Button) dialog.findViewById(R.id.booking_ok);

        if (status.equalsIgnoreCase("TXN_SUCCESS")) {
            icon.setBackgroundResource(R.mipmap.ic_payment_success);
            heading.setText("AWESOME!");
            bookingText.setText(message);
        } else if (status.equalsIgnoreCase("TXN_FAILURE")) {
            icon.setBackgroundResource(R.mipmap.ic_payment_failed);
            heading.setText("SORRY!");
            bookingText.setText(message);
        } else if (status.equalsIgnoreCase("PENDING")) {
            icon.setBackgroundResource(R.mipmap.ic_payment_failed);
            heading.setText("SORRY!");
            bookingText.setText(message);
        }

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Success clears the activity's local back stack before closing. Failure and
                // pending only close the dialog and the overlay, which leaves the user on checkout
                // to try again.
                if (status.equalsIgnoreCase("TXN_SUCCESS")) {
                    if (isService) {
                        ((MainActivity) getActivity()).clearStackLocal();
                        dialog.dismiss();
                    } else {
                        ((MainActivity) getActivity()).clearStackLocal();
                        dialog.dismiss();
                    }
                } else if (status.equalsIgnoreCase("TXN_FAILURE")) {
                    mTransparentView.setVisibility(View.GONE);
                    dialog.dismiss();
                } else if (status.equalsIgnoreCase("PENDING")) {
                    mTransparentView.setVisibility(View.GONE);
                    dialog.dismiss();
                }

            }
        });
        dialog.show();
    }

    /**
     * Reuses the payment status layout as a plain message box. Every line except the message text
     * and OK is hidden, and OK removes the overlay and closes the dialog.
     */
    public void showDialogMessage(String message) {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_payment_status);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mTransparentView.setVisibility(View.VISIBLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ImageView icon = (ImageView) dialog.findViewById(R.id.img_payment_status);
        TextView heading = (TextView) dialog.findViewById(R.id.booking_heading);
        TextView bookingText = (TextView) dialog.findViewById(R.id.booking_text);
        TextView bookingId = (TextView) dialog.findViewById(R.id.booking_id);
        TextView transactionId = (TextView) dialog.findViewById(R.id.transaction_id);
        TextView amount = (TextView) dialog.findViewById(R.id.amount);

        bookingId.setVisibility(View.GONE);
        transactionId.setVisibility(View.GONE);
        amount.setVisibility(View.GONE);

        icon.setVisibility(View.GONE);
        heading.setVisibility(View.GONE);

        Button ok = (Button) dialog.findViewById(R.id.booking_ok);
        bookingText.setText(message);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mTransparentView.setVisibility(View.GONE);
                dialog.dismiss();


            }
        });
        dialog.show();
    }

    /**
     * Passes STATUS, ORDERID and RESPMSG from the recheck to showDialogPatym. Any exception, such
     * as a missing payment status object, is swallowed and no dialog appears.
     */
    public void onRecheckSuccess(PaymentRecheckResponse body) {
        try {
            showDialogPatym(body.getGetPaymentStatus().getSTATUS(), body.getGetPaymentStatus().getORDERID(), body.getGetPaymentStatus().getRESPMSG());
        } catch (Exception e) {
        }
    }

    /**
     * Same dialog as the string form of showDialogStatus, except that OK after TXN_SUCCESS always
     * clears the stack with no service check.
     */
    public void showDialogPatym(String status, String bookingid, String message) {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_payment_status);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mTransparentView.setVisibility(View.VISIBLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ImageView icon = (ImageView) dialog.findViewById(R.id.img_payment_status);
        TextView heading = (TextView) dialog.findViewById(R.id.booking_heading);
        TextView bookingText = (TextView) dialog.findViewById(R.id.booking_text);
        TextView bookingId = (TextView) dialog.findViewById(R.id.booking_id);
        TextView transactionId = (TextView) dialog.findViewById(R.id.transaction_id);
        TextView amount = (TextView) dialog.findViewById(R.id.amount);

        bookingId.setVisibility(View.GONE);
        transactionId.setVisibility(View.GONE);
        amount.setVisibility(View.GONE);
        Button ok = (Button) dialog.findViewById(R.id.booking_ok);

        if (status.equalsIgnoreCase("TXN_SUCCESS")) {
            icon.setBackgroundResource(R.mipmap.ic_payment_success);
            heading.setText("AWESOME!");
            bookingText.setText(message);
        } else if (status.equalsIgnoreCase("TXN_FAILURE")) {
            icon.setBackgroundResource(R.mipmap.ic_payment_failed);
            heading.setText("SORRY!");
            bookingText.setText(message);
        } else if (status.equalsIgnoreCase("PENDING")) {
            icon.setBackgroundResource(R.mipmap.ic_payment_failed);
            heading.setText("SORRY!");
            bookingText.setText(message);
        }

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (status.equalsIgnoreCase("TXN_SUCCESS")) {

                    ((MainActivity) getActivity()).clearStackLocal();
                    dialog.dismiss();

                } else if (status.equalsIgnoreCase("TXN_FAILURE")) {
                    mTransparentView.setVisibility(View.GONE);
                    dialog.dismiss();
                } else if (status.equalsIgnoreCase("PENDING")) {
                    mTransparentView.setVisibility(View.GONE);
                    dialog.dismiss();
                }

            }
        });
        dialog.show();
    }

    @Override
    public void onResume() {
        // Makes the root view focusable and focused so its key listener receives the hardware back
        // key. Reacting only on ACTION_UP keeps one press from going back twice. Exceptions, such
        // as when the view is null, are swallowed.
        super.onResume();
        try {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        getActivity().onBackPressed();
                        return true;
                    }

                    return false;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Long toast with a Toast: prefix, unlike onError, which shows the text as is for a short
     * time.
     */
    public void showToast(String toast) {
        Toast.makeText(getActivity(), "Toast: " + toast, Toast.LENGTH_LONG).show();
    }

    public void onError(String error) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    public void onPaymentSuccess(PaymentStatusResponse body) {
        showDialogStatus(body);
    }

    /**
     * Builds the coupon adapter with this fragment as its callback. It is attached only when
     * showDialog next opens, so a dialog already open keeps its earlier list.
     */
    public void onSuccessCoupon(CouponListResponse body) {
        mCouponsListAdapter = new CouponsListAdapter(body.getCouponBES(), getActivity(), this, true);
    }

    @Override
    public void onCouponClick(String couponName) {
        getDiscountData("coupon", couponName);
        if (dialog != null)
            dialog.isShowing();
    }
}
