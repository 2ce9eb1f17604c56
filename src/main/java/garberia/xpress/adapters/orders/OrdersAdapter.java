/*
 * Shows a live list of BookingRealm records in a RecyclerView and picks one of two row layouts for
 * each record. Records whose listing equals "ORDER", ignoring case, get an order row, and every
 * other record gets a booking row. getItemViewType picks the type, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills the holder's views and stores the record
 * on it. Each holder's click handler reads that stored record and passes ids, status and due
 * amount to the shared BookingsClickCallback, or opens the popup built by showMenu. The context
 * field is replaced by the parent's context whenever a holder is created, and showMenu and the
 * image loading read it later.
 */
package garberia.xpress.adapters.orders;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import garberia.xpress.R;
import garberia.xpress.interfaces.BookingsClickCallback;
import garberia.xpress.model.realm.BookingRealm;
import garberia.xpress.utils.Utility;

import com.squareup.picasso.Picasso;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

public class OrdersAdapter extends RealmRecyclerViewAdapter<BookingRealm, RecyclerView.ViewHolder> {

    /**
     * Starts as the constructor's context and is overwritten with the RecyclerView's context in
     * onCreateViewHolder; the PopupMenu in showMenu and the Picasso image load both read it.
     */
    Context context;
    /**
     * Receives every row action from both holder types and from the popup menu; this adapter only
     * passes record fields to it.
     */
    BookingsClickCallback mBookingsClickCallback;


    /**
     * View type codes that getItemViewType returns and that onCreateViewHolder and
     * onBindViewHolder switch on, so each holder is always bound with the layout it was built for.
     */
    private final int ORDER = 0;
    private final int BOOKING = 1;

    /**
     * showMenu reads only the first two entries, matching them ignoring case, to decide whether a
     * record still offers the cancel menu.
     */
    private String[] bookingStatus = {"Pending", "Confirmed", "Completed"};

    public OrdersAdapter(OrderedRealmCollection<BookingRealm> data, boolean autoUpdate, Context context, BookingsClickCallback mBookingsClickCallback) {
        super(data, autoUpdate);
        this.context = context;
        this.mBookingsClickCallback = mBookingsClickCallback;
    }

    /** The ⋮ and status menu of a row: while it is still to be served, cancel (and reschedule, for a booking); then view business. */
    private void showMenu(final BookingRealm bookingRealm, View anchor, boolean reschedule) {
        // Holders always pass their options view as the anchor, so the popup appears there even
        // when the status text was tapped.
        final PopupMenu menu = new PopupMenu(context, anchor);
        // The status must be non-null here because equalsIgnoreCase is called on it. "pending",
        // "CONFIRMED" or "approval" get the cancel menu; any other status, such as "Completed" or
        // "cancelled", gets the completed menu.
        if (bookingRealm.getStatus().equalsIgnoreCase(bookingStatus[0]) || bookingRealm.getStatus().equalsIgnoreCase(bookingStatus[1]) || bookingRealm.getStatus().equalsIgnoreCase("Approval")) {
            menu.inflate(R.menu.bookings_menu);
            // Order rows pass false, so their menu loses the reschedule entry; booking rows pass
            // true and keep it.
            if (!reschedule) {
                menu.getMenu().removeItem(R.id.re_schedule);
            }
        } else {
            menu.inflate(R.menu.booking_completed_menu);
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.re_schedule:
                        mBookingsClickCallback.onRescheduleClick(bookingRealm.getBookingId(), bookingRealm.getStatus(), bookingRealm.getBusinessId());
                        return true;
                    case R.id.cancel_booking:
                        mBookingsClickCallback.onCancelClick(bookingRealm.getBookingId(), bookingRealm.getStatus());
                        return true;
                    case R.id.view_business:
                        mBookingsClickCallback.onBusinessClick(bookingRealm.getBusinessId());
                        return true;
                }
                // Returning false for an unrecognised item id leaves the click unconsumed, while
                // the three known ids return true after calling the callback with the record
                // captured when the menu was built.
                return false;
            }
        });
        menu.show();
    }

    @Override
    public int getItemViewType(int position) {

        // The listing must be non-null. The match ignores case, so "order" and "Order" also give
        // ORDER, and any other value, including an empty string, gives BOOKING.
        if (getItem(position).getListing().equalsIgnoreCase("ORDER")) {
            return ORDER;
        } else
            return BOOKING;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the stored context, so later popups and image loads use the context of the list
        // that displays the rows.
        context = parent.getContext();

        RecyclerView.ViewHolder holder = null;
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());

        View view;

        switch (viewType) {
            case ORDER:
                view = mInflater.inflate(R.layout.row_orders, parent, false);
                holder = new OrderHolder(view);
                break;
            case BOOKING:
                view = mInflater.inflate(R.layout.row_bookings, parent, false);
                holder = new BookingPendingHolder(view);
                break;
            // getItemViewType returns only ORDER or BOOKING, so this branch only repeats the
            // booking layout as a fallback.
            default:
                view = mInflater.inflate(R.layout.row_bookings, parent, false);
                holder = new BookingPendingHolder(view);
        }

        return holder;

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // The holder's own view type is used rather than recomputing it from the record, so the
        // cast below matches the class that onCreateViewHolder created.
        switch (holder.getItemViewType()) {

            case ORDER:
                final OrderHolder mOrderHolder = ((OrderHolder) holder);
                // The record is stored on the holder so that its onClick acts on the row it
                // currently shows; holders are recycled, so this is overwritten at every bind.
                mOrderHolder.bookingRealm = getItem(position);

                // With a null status neither branch runs, and the invoice button keeps the enabled
                // state left by the holder's previous binding. Only "Completed", ignoring case,
                // enables it.
                if (mOrderHolder.bookingRealm.getStatus() != null) {
                    if (mOrderHolder.bookingRealm.getStatus().equalsIgnoreCase("Completed")) {
                        mOrderHolder.btnInvoice.setEnabled(true);
                    } else {
                        mOrderHolder.btnInvoice.setEnabled(false);
                    }
                }


                // String concatenation turns a null business name into the text "null", and
                // Html.fromHtml renders any markup in the name.
                mOrderHolder.mProvider.setText(Html.fromHtml("" + mOrderHolder.bookingRealm.getBusinessName()));

                // A price of zero or less hides the value line. A price of 249.6 shows "Value ₹
                // 250", because Math.round rounds to the nearest whole number.
                if (mOrderHolder.bookingRealm.getPrice() <= 0) {
                    mOrderHolder.mServicePrice.setVisibility(View.GONE);
                } else {
                    mOrderHolder.mServicePrice.setVisibility(View.VISIBLE);
                    mOrderHolder.mServicePrice.setText(
                            Html.fromHtml("Value <b>\u20B9 " + Math.round(mOrderHolder.bookingRealm.getPrice()) + "</b>"));
                }

                // The paid total is always shown and is rounded the same way, so 0 shows "Amount
                // Paid ₹ 0".
                mOrderHolder.mPaidPrice.setVisibility(View.VISIBLE);
                mOrderHolder.mPaidPrice.setText(
                        Html.fromHtml("Amount Paid <b>\u20B9 " + Math.round(mOrderHolder.bookingRealm.getPaidTotal()) + "</b>"));


                // The discount line is reset to hidden first because the holder may be recycled.
                // Only "coins" shows the rounded discount, and only "coupon" shows the coupon
                // code. Any other type, or null, leaves it hidden.
                mOrderHolder.mDiscountType.setVisibility(View.GONE);
                if (mOrderHolder.bookingRealm.getDiscount_type() != null) {
                    if (mOrderHolder.bookingRealm.getDiscount_type().equalsIgnoreCase("coins")) {

                        mOrderHolder.mDiscountType.setVisibility(View.VISIBLE);
                        mOrderHolder.mDiscountType.setText(Html.fromHtml("GarbeRiaCash: <b>" + Math.round(mOrderHolder.bookingRealm.getDiscount()) + "</b>"));
                        mOrderHolder.mDiscountType.setPadding(10, 0, 0, 0);
                    } else if (mOrderHolder.bookingRealm.getDiscount_type().equalsIgnoreCase("coupon")) {
                        mOrderHolder.mDiscountType.setVisibility(View.VISIBLE);
                        mOrderHolder.mDiscountType.setText(Html.fromHtml("Coupon Applied: <b>" + mOrderHolder.bookingRealm.getCoupon() + "</b>"));
                        mOrderHolder.mDiscountType.setPadding(10, 0, 0, 0);
                    }
                }


                // Only the date is bold, and the time slot follows after a comma; both are printed
                // as stored.
                mOrderHolder.mBookingDate.setText(Html.fromHtml("Scheduled for <b>" + mOrderHolder.bookingRealm.getDated() + "</b>, " + mOrderHolder.bookingRealm.getTimeSlot()));

                // The order row shows the raw status text, while the booking row passes it through
                // Utility.splitCamelCase.
                mOrderHolder.mStatus.setText(mOrderHolder.bookingRealm.getStatus());
                mOrderHolder.mConvenience.setText("Convenience: " + mOrderHolder.bookingRealm.getConvenience());
                mOrderHolder.mBookingId.setText("Order ID: " + mOrderHolder.bookingRealm.getShortId());
                // The same button id is labelled "Items" here and "Details" on booking rows, and
                // its click goes to onOrderDetailClick rather than onDetailClick.
                mOrderHolder.btnDetail.setText("Items");


                // Only null hides the address, so an empty address still shows the "Address: "
                // label.
                if (mOrderHolder.bookingRealm.getAddress() != null) {

                    mOrderHolder.mAddress.setVisibility(View.VISIBLE);
                    mOrderHolder.mAddress.setText("Address: " + mOrderHolder.bookingRealm.getAddress() );

                } else {
                    mOrderHolder.mAddress.setVisibility(View.GONE);
                }

                // The due line is hidden first for recycled holders. A null due, or a due of zero
                // or less, disables the pay button and keeps the line hidden, and a due of 120.4
                // enables it and shows "Due ₹ 120".
                mOrderHolder.mDuePrice.setVisibility(View.GONE);
                if(mOrderHolder.bookingRealm.getDue()!=null) {
                    if (mOrderHolder.bookingRealm.getDue() > 0) {
                        mOrderHolder.btnPayBill.setEnabled(true);
                        mOrderHolder.mDuePrice.setVisibility(View.VISIBLE);
                        mOrderHolder.mDuePrice.setText(Html.fromHtml("Due <b>\u20B9 " + Math.round(mOrderHolder.bookingRealm.getDue()) + "</b>"));
                    } else {
                        mOrderHolder.btnPayBill.setEnabled(false);

                    }
                }else{
                    mOrderHolder.btnPayBill.setEnabled(false);

                }

                // The pickup line is hidden first, so a null amount also leaves it hidden; a
                // positive amount is printed as it converts to text, without Math.round.
                mOrderHolder.mPickupAmount.setVisibility(View.GONE);
                if(mOrderHolder.bookingRealm.getPickupAmount()!=null){
                    if(mOrderHolder.bookingRealm.getPickupAmount()>0) {
                        mOrderHolder.mPickupAmount.setVisibility(View.VISIBLE);
                        mOrderHolder.mPickupAmount.setText(Html.fromHtml("Convenience charges <b>\u20B9 " + mOrderHolder.bookingRealm.getPickupAmount() + "</b>"));
                    }else{
                        mOrderHolder.mPickupAmount.setVisibility(View.GONE);
                    }
                }




                break;

            case BOOKING:

                final BookingPendingHolder mBookingPendingHolder = ((BookingPendingHolder) holder);
                mBookingPendingHolder.bookingRealm = getItem(position);
                // Booking rows show the vehicle title and a car image in the place where order
                // rows show the business name.
                mBookingPendingHolder.mCarMaker.setText(mBookingPendingHolder.bookingRealm.getVehicleTitle());

                // This applies the same invoice rule as the order row, and a null status again
                // leaves the previous enabled state.
                if (mBookingPendingHolder.bookingRealm.getStatus() != null) {
                    if (mBookingPendingHolder.bookingRealm.getStatus().equalsIgnoreCase("Completed")) {
                        mBookingPendingHolder.btnInvoice.setEnabled(true);
                    } else {
                        mBookingPendingHolder.btnInvoice.setEnabled(false);
                    }
                }

                if (mBookingPendingHolder.bookingRealm.getPrice() <= 0) {
                    mBookingPendingHolder.mServicePrice.setVisibility(View.GONE);
                } else {
                    mBookingPendingHolder.mServicePrice.setVisibility(View.VISIBLE);
                    mBookingPendingHolder.mServicePrice.setText(
                            Html.fromHtml("Value <b>\u20B9 " + Math.round(mBookingPendingHolder.bookingRealm.getPrice()) + "</b>"));
                }

                mBookingPendingHolder.mPaidPrice.setVisibility(View.VISIBLE);
                mBookingPendingHolder.mPaidPrice.setText(
                        Html.fromHtml("Amount Paid <b>\u20B9 " + Math.round(mBookingPendingHolder.bookingRealm.getPaidTotal()) + "</b>"));


                mBookingPendingHolder.mBookingDate.setText(Html.fromHtml("Scheduled for <b>" + mBookingPendingHolder.bookingRealm.getDated() + "</b>, " + mBookingPendingHolder.bookingRealm.getTimeSlot()));

                // Unlike the order row, the status is passed through Utility.splitCamelCase before
                // it is displayed.
                mBookingPendingHolder.mStatus.setText(Utility.splitCamelCase(mBookingPendingHolder.bookingRealm.getStatus()));

                mBookingPendingHolder.mConvenience.setText("Convenience: " + mBookingPendingHolder.bookingRealm.getConvenience());
                // Only the prefix depends on a non-empty job number; both branches print
                // getShortId as the value.
                if (mBookingPendingHolder.bookingRealm.getJob_no() != null && mBookingPendingHolder.bookingRealm.getJob_no().length() > 0) {
                    mBookingPendingHolder.mBookingId.setText("JOB #" + mBookingPendingHolder.bookingRealm.getShortId());
                } else {
                    mBookingPendingHolder.mBookingId.setText("Booking ID: " + mBookingPendingHolder.bookingRealm.getShortId());
                }
                mBookingPendingHolder.mDuePrice.setVisibility(View.GONE);
                // The literal comes first, so a null status does not throw here. A cancelled
                // booking disables the pay button whatever its due, and the due line stays hidden
                // from the reset above.
                if ("cancelled".equalsIgnoreCase(mBookingPendingHolder.bookingRealm.getStatus())) {
                    mBookingPendingHolder.btnPayBill.setEnabled(false);
                } else {
                    // When the booking is not cancelled, the due rule matches the order row: only
                    // a positive due enables paying and shows the rounded amount.
                    if (mBookingPendingHolder.bookingRealm.getDue() != null) {

                        if (mBookingPendingHolder.bookingRealm.getDue() > 0) {
                            mBookingPendingHolder.btnPayBill.setEnabled(true);
                            mBookingPendingHolder.mDuePrice.setVisibility(View.VISIBLE);
                            mBookingPendingHolder.mDuePrice.setText(Html.fromHtml("Due <b>\u20B9 " + Math.round(mBookingPendingHolder.bookingRealm.getDue()) + "</b>"));
                        } else {
                            mBookingPendingHolder.btnPayBill.setEnabled(false);

                        }

                    } else {
                        mBookingPendingHolder.btnPayBill.setEnabled(false);
                    }
                }

                mBookingPendingHolder.btnDetail.setText("Details");

                // The car image is loaded from the record's image value through Picasso, which
                // shows the placeholder until the image arrives, using the adapter's current
                // context.
                Picasso.with(context).load(mBookingPendingHolder.bookingRealm.getCarImage())
                        .placeholder(R.mipmap.ic_placeholder_vertical)
                        .into(mBookingPendingHolder.mCarImage);

                break;

        }


    }

    /**
     * Holds the views of a booking row, found once when the holder is built, with the click
     * listener registered on the row, options, status, details, pay and invoice views. The
     * bookingRealm field is filled only by onBindViewHolder, so clicks read the record bound last.
     */
    public class BookingPendingHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        BookingRealm bookingRealm;
        TextView mCarMaker;
        TextView mServicePrice;
        TextView mBookingId;
        TextView mStatus;
        TextView mConvenience;
        TextView mBookingDate;
        ImageView mCarImage;
        TextView mPaidPrice;

        ConstraintLayout mMainLayout;

        TextView mViewOption;
        Button btnDetail;
        Button btnPayBill;
        Button btnInvoice;
        TextView mDuePrice;

        public BookingPendingHolder(View itemView) {
            super(itemView);

            mCarMaker = (TextView) itemView.findViewById(R.id.car_maker);
            mServicePrice = (TextView) itemView.findViewById(R.id.price);
            mBookingId = (TextView) itemView.findViewById(R.id.booking_id);
            mStatus = (TextView) itemView.findViewById(R.id.status);
            mConvenience = (TextView) itemView.findViewById(R.id.convenience);
            mBookingDate = (TextView) itemView.findViewById(R.id.date_text);
            mCarImage = (ImageView) itemView.findViewById(R.id.car_image);
            mPaidPrice = (TextView) itemView.findViewById(R.id.paid_price);
            mMainLayout = (ConstraintLayout) itemView.findViewById(R.id.main_layout);
            mMainLayout.setOnClickListener(this);


            mViewOption = (TextView) itemView.findViewById(R.id.textViewOptions);
            mViewOption.setOnClickListener(this);
            btnDetail = (Button) itemView.findViewById(R.id.btn_detail);
            btnDetail.setOnClickListener(this);
            mStatus.setOnClickListener(this);
            btnPayBill = (Button) itemView.findViewById(R.id.pay_bill);
            btnInvoice = (Button) itemView.findViewById(R.id.get_invoice);
            mDuePrice = (TextView) itemView.findViewById(R.id.due_price);
            btnPayBill.setOnClickListener(this);
            btnInvoice.setOnClickListener(this);


        }

        /**
         * Dispatches on the tapped view's id. The pay, details and status actions swallow any
         * exception, while invoice and options let it propagate. Taps on the main layout match no
         * case and do nothing.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.get_invoice:
                    mBookingsClickCallback.onInvoiceClick(bookingRealm.getBookingId());
                    break;
                case R.id.pay_bill:
                    try {
                        mBookingsClickCallback.onPayDue(bookingRealm.getBookingId(), bookingRealm.getStatus(), bookingRealm.getDue(), bookingRealm.getListing());
                    } catch (Exception ex) {
                        // failures of this action are ignored
                    }
                    break;
                case R.id.btn_detail:
                    try {
                        mBookingsClickCallback.onDetailClick(bookingRealm.getBookingId());
                    } catch (Exception ex) {
                        // failures of this action are ignored
                    }
                    break;
                case R.id.status:
                    try {
                        // Status and options both open the same menu with reschedule allowed,
                        // anchored on the options view.
                        showMenu(bookingRealm, mViewOption, true);
                    } catch (Exception ex) {
                        // failures of this action are ignored
                    }
                    break;
                case R.id.textViewOptions:
                    showMenu(bookingRealm, mViewOption, true);
                    break;


            }
        }
    }

    /**
     * Holds the views of an order row in the same way as the booking holder, and also listens on
     * the provider name. The bookingRealm field set during binding supplies the ids for every
     * click.
     */
    public class OrderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        BookingRealm bookingRealm;
        TextView mProvider;
        TextView mServicePrice;
        TextView mServices;
        TextView mBookingId;
        TextView mDiscountType;
        TextView mPickupAmount;

        TextView mStatus;
        TextView mConvenience;
        TextView mBookingDate;
        TextView mPaidPrice;

        LinearLayout mMainLayout;

        TextView mViewOption;
        Button btnDetail;
        Button btnPayBill;
        Button btnInvoice;
        TextView mDuePrice;
        TextView mAddress;

        public OrderHolder(View itemView) {
            super(itemView);

            mProvider = (TextView) itemView.findViewById(R.id.provider_name);
            mServicePrice = (TextView) itemView.findViewById(R.id.price);
            mServices = (TextView) itemView.findViewById(R.id.services_list);
            mBookingId = (TextView) itemView.findViewById(R.id.booking_id);
            mStatus = (TextView) itemView.findViewById(R.id.status);
            mConvenience = (TextView) itemView.findViewById(R.id.convenience);
            mBookingDate = (TextView) itemView.findViewById(R.id.date_text);
            mPaidPrice = (TextView) itemView.findViewById(R.id.paid_price);
            mPickupAmount = (TextView) itemView.findViewById(R.id.pickup_price);
            mMainLayout = (LinearLayout) itemView.findViewById(R.id.main_layout);
            mDiscountType = (TextView) itemView.findViewById(R.id.discount_type);
            mAddress = (TextView) itemView.findViewById(R.id.address);
            mMainLayout.setOnClickListener(this);
            mProvider.setOnClickListener(this);

            mViewOption = (TextView) itemView.findViewById(R.id.textViewOptions);
            mViewOption.setOnClickListener(this);
            btnDetail = (Button) itemView.findViewById(R.id.btn_detail);
            btnDetail.setOnClickListener(this);
            mStatus.setOnClickListener(this);
            btnPayBill = (Button) itemView.findViewById(R.id.pay_bill);
            btnInvoice = (Button) itemView.findViewById(R.id.get_invoice);
            mDuePrice = (TextView) itemView.findViewById(R.id.due_price);
            btnPayBill.setOnClickListener(this);
            btnInvoice.setOnClickListener(this);


        }

        /**
         * Dispatches on the tapped view's id, and menus opened from this holder never offer
         * reschedule. As in the booking holder, main layout taps match no case, and only invoice
         * and menu clicks let exceptions propagate.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pay_bill:
                    try {
                        mBookingsClickCallback.onPayDue(bookingRealm.getBookingId(), bookingRealm.getStatus(), bookingRealm.getDue(), bookingRealm.getListing());
                    } catch (Exception ex) {
                        // failures of this action are ignored
                    }
                    break;
                case R.id.get_invoice:
                    mBookingsClickCallback.onInvoiceClick(bookingRealm.getBookingId());
                    break;
                case R.id.btn_detail:
                    try {
                        mBookingsClickCallback.onOrderDetailClick(bookingRealm.getBookingId());
                    } catch (Exception ex) {
                        // failures of this action are ignored
                    }
                    break;
                // Options and status fall through to the same call, so both open the same menu.
                case R.id.textViewOptions:
                case R.id.status:
                    showMenu(bookingRealm, mViewOption, false);
                    break;
                // Tapping the provider name goes straight to onBusinessClick, which matches the
                // menu's view business action.
                case R.id.provider_name:
                    try {
                        mBookingsClickCallback.onBusinessClick(bookingRealm.getBusinessId());
                    } catch (Exception ex) {
                        // failures of this action are ignored
                    }


            }
        }
    }
}
