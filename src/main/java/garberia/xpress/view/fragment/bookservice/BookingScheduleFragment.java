/*
 * Shows a booking-schedule screen where the user picks a date, a time slot, a convenience option
 * and free-text requirements, then submits the AddBookingRequest passed in the arguments.
 * onViewCreated preselects a default date and asks BookingSchedulePresenter for slots. The
 * presenter answers through onSlotsSuccess and the booking success callbacks, while the adapters
 * report the user's choices through onSlotClick and onConvenienceClick, which fill the str*
 * fields. onClick validates those fields, copies them into the request and either books straight
 * away or first opens an address picker whose result arrives over the event bus in getEvent. A
 * successful booking leads to a checkout screen, a payment-detail call or a status dialog.
 */
package garberia.xpress.view.fragment.bookservice;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import garberia.xpress.R;
import garberia.xpress.adapters.bookingservice.BookingConvenienceAdapter;
import garberia.xpress.adapters.bookingservice.BookingTimeSlotAdapter;
import garberia.xpress.eventbus.Events;
import garberia.xpress.eventbus.GlobalBus;
import garberia.xpress.interfaces.BookingSlotCallback;
import garberia.xpress.model.bean.Product.OrderConvenienceBE;
import garberia.xpress.model.realm.SelectedBookingDataRealm;
import garberia.xpress.model.request.AddBookingRequest;
import garberia.xpress.model.request.GetTimeSlotRequest;
import garberia.xpress.model.request.PaymentDetailRequest;
import garberia.xpress.model.response.AddBookingResponse;
import garberia.xpress.model.response.BookingSlotResponse;
import garberia.xpress.presenter.BookingSchedulePresenter;
import garberia.xpress.realmcontroller.RealmController;
import garberia.xpress.utils.Constant;
import garberia.xpress.utils.Utility;
import garberia.xpress.view.activity.MainActivity;
import garberia.xpress.view.fragment.cars.SellerAddressFragment;

import io.realm.RealmResults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the view for BookingSchedulePresenter, as click listener for the Done button and as
 * the BookingSlotCallback that the slot and convenience adapters report taps to; the
 * DatePickerDialog listener method is empty.
 */
public class BookingScheduleFragment extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener, BookingSlotCallback {
    /**
     * Filled by ButterKnife.bind in onViewCreated; this line shows a convenience option's charge
     * only when that option needs an address.
     */
    @BindView(R.id.charges_text)
    TextView mChargesText;
    @BindView(R.id.requirements)
    EditText mRequirements;

    Button btnDone;
    RecyclerView mList;
    RecyclerView mListConvenience;
    BookingSchedulePresenter mPresenter;
    View view;
    RelativeLayout mMainLayout;
    AddBookingRequest objAddBookingRequest;
    /**
     * strDate holds yyyy-MM-dd, or is empty when no bookable day is chosen; strTime stays empty
     * until an available slot is tapped; strConvenience starts as Self Drop, the first convenience
     * option, so a booking made without a convenience tap still carries one.
     */
    String strDate = "", strTime = "", strConvenience = "Self Drop", strRequirements = "";
    ArrayList<OrderConvenienceBE> convenienceBES = new ArrayList<>();
    CalendarView calendarView;
    RealmController realmController;
    private BookingSlotResponse bookingSlotResponse;
    private Dialog dialog;
    LinearLayout mAddressLayout;
    /**
     * Set by onConvenienceClick; in onClick it decides whether an address must be picked before
     * booking, and it also decides whether the charge line is shown.
     */
    private Boolean isAddressRequired = false;
    /**
     * Charge of the chosen convenience as a decimal string, sent unchanged with the request; the
     * default 0 matches Self Drop.
     */
    private String strCharges = "0";
    private String strLocation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so getEvent receives events only
        // while the view exists.
        GlobalBus.getBus().register(this);
        return inflater.inflate(R.layout.fragment_booking_schedule, container, false);
    }

    /**
     * Receives the address picked in the SellerAddressFragment that onClick opens; other event ids
     * are ignored. The address id from KEY_ID goes onto the request that onClick already filled,
     * so the booking is sent with date, slot and convenience set.
     */
    @Subscribe
    public void getEvent(Events.SendEvent event) {
        Intent intent = event.getEvent();
        if (intent.getIntExtra(Constant.KEY_EVENT_ID, -1) == Constant.EVENT_BOOKING_ADDRESS) {
            objAddBookingRequest.setAddress(intent.getStringExtra(Constant.KEY_ID));
            mPresenter.addBooking(objAddBookingRequest);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        GlobalBus.getBus().unregister(this);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        // These StrictMode policies log disk and network access on this thread and leaked SQLite
        // or closeable objects in the process; they log only and do not crash.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads()
                .detectDiskWrites().detectNetwork().penaltyLog().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects().detectLeakedClosableObjects()
                .penaltyLog().build());
        ButterKnife.bind(this, view);
        // The request must arrive under the key AddBookingRequest; every later step reads and
        // writes this same object.
        objAddBookingRequest = (AddBookingRequest) getArguments().getSerializable("AddBookingRequest");
        calendarView = view.findViewById(R.id.calendarView);


        // The minimum sits one second before now, so past days cannot be picked; the maximum set
        // below is one calendar month ahead.
        calendarView.setMinDate(System.currentTimeMillis() - 1000);

        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.add(Calendar.MONTH, 1);
        calendarView.setMaxDate(maxCalendar.getTimeInMillis());

        btnDone = view.findViewById(R.id.booking_done);
        btnDone.setOnClickListener(this);

        mAddressLayout = view.findViewById(R.id.ll_address);

        mList = view.findViewById(R.id.booking_timesslot);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mList.setLayoutManager(layoutManager);

        mListConvenience = view.findViewById(R.id.booking_convenience);
        LinearLayoutManager layoutManagerConvenience = new LinearLayoutManager(getActivity());
        layoutManagerConvenience.setOrientation(LinearLayoutManager.HORIZONTAL);
        mListConvenience.setLayoutManager(layoutManagerConvenience);

        mMainLayout = view.findViewById(R.id.main_layout);
        mPresenter = new BookingSchedulePresenter(this, mMainLayout);

        ImageButton ibBack = view.findViewById(R.id.back);
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        TextView tvTitle = view.findViewById(R.id.title);
        tvTitle.setText(getString(R.string.select_details));

        // Done stays disabled until onSlotsSuccess delivers the first slot list.
        btnDone.setEnabled(false);

        // Requirements typed on an earlier category screen are prefilled; validate later reads the
        // field back into strRequirements.
        if (objAddBookingRequest.getFromCategory()) {
            mRequirements.setText(objAddBookingRequest.getRequirements());
        }

        // The default date is two days ahead, or three days ahead when the two-day date is a
        // Sunday, because Sundays cannot be booked. For example, opened on a Friday, Friday plus
        // two is Sunday, so Monday is chosen. Both branches set the calendar and strDate and then
        // request the slots for that date.
        if (!dayStringFormat(Calendar.getInstance().getTimeInMillis() + (2 * 24 * 60 * 60 * 1000)).equalsIgnoreCase("Sunday")) {

            calendarView.setDate(Calendar.getInstance().getTimeInMillis() + (2 * 24 * 60 * 60 * 1000), false, true);
            String currentDate = getDate(Calendar.getInstance().getTimeInMillis() + (2 * 24 * 60 * 60 * 1000), "yyyy-MM-dd");
            strDate = currentDate;
            GetTimeSlotRequest objGetTimeSlotRequest = new GetTimeSlotRequest();
            objGetTimeSlotRequest.setDate(currentDate);
            objGetTimeSlotRequest.setBusiness(objAddBookingRequest.getBusiness());
            objGetTimeSlotRequest.setServices(objAddBookingRequest.getServices());
            objGetTimeSlotRequest.setLabel(objAddBookingRequest.getLabel());
            mPresenter.getSlots(objGetTimeSlotRequest);
        } else {
            calendarView.setDate(Calendar.getInstance().getTimeInMillis() + (3 * 24 * 60 * 60 * 1000), false, true);
            String currentDate = getDate(Calendar.getInstance().getTimeInMillis() + (3 * 24 * 60 * 60 * 1000), "yyyy-MM-dd");
            strDate = currentDate;
            GetTimeSlotRequest objGetTimeSlotRequest = new GetTimeSlotRequest();
            objGetTimeSlotRequest.setDate(currentDate);
            objGetTimeSlotRequest.setBusiness(objAddBookingRequest.getBusiness());
            objGetTimeSlotRequest.setServices(objAddBookingRequest.getServices());
            objGetTimeSlotRequest.setLabel(objAddBookingRequest.getLabel());
            mPresenter.getSlots(objGetTimeSlotRequest);
        }
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {

            // CalendarView gives a zero-based month, hence month + 1; the dd-MM-yyyy string is
            // built only to find the English weekday name. Any exception is swallowed, which
            // leaves the earlier choice in place.
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                try {
                    String strSelectedDate = zeroPrefix(dayOfMonth) + "-" + zeroPrefix(month + 1) + "-" + zeroPrefix(year);
                    String strDay = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new SimpleDateFormat("dd-MM-yyyy").parse(strSelectedDate));
                    Log.d("Day", strDay);

                    // Picking a Sunday clears strDate, so validate refuses to book until another
                    // day is chosen.
                    if (strDay.equalsIgnoreCase("Sunday")) {
                        Toast.makeText(getActivity(), "GarbeRia Xpress remains closed on Sunday", Toast.LENGTH_SHORT).show();
                        strDate = "";
                    } else {
                        // Converts to yyyy-MM-dd, the form used by the slot request and the
                        // booking. strTime is cleared because a slot picked for the previous date
                        // may not exist on the new one.
                        strDate = zeroPrefix(dayOfMonth) + "-" + zeroPrefix(month + 1) + "-" + zeroPrefix(year);
                        SimpleDateFormat sdfSource = new SimpleDateFormat("dd-MM-yyyy");
                        try {
                            Date date = sdfSource.parse(strDate);
                            SimpleDateFormat sdfDestination = new SimpleDateFormat("yyyy-MM-dd");
                            strDate = sdfDestination.format(date);

                            GetTimeSlotRequest objGetTimeSlotRequest = new GetTimeSlotRequest();
                            objGetTimeSlotRequest.setDate(strDate);
                            objGetTimeSlotRequest.setBusiness(objAddBookingRequest.getBusiness());
                            objGetTimeSlotRequest.setServices(objAddBookingRequest.getServices());
                            objGetTimeSlotRequest.setLabel(objAddBookingRequest.getLabel());
                            mPresenter.getSlots(objGetTimeSlotRequest);
                            strTime = "";
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }


                } catch (Exception e) {

                }

            }

        });

        realmController = new RealmController();
        RealmResults<SelectedBookingDataRealm> bookingData = realmController.getBookingData();
        if (bookingData.size() > 0) {
            Boolean isDoorStep = false;
            for (int i = 0; i < bookingData.size(); i++) {
                if (bookingData.get(i).isDoorstep()) {
                    isDoorStep = bookingData.get(i).isDoorstep();
                }
            }
        }
        // Builds the convenience list with false as the Doorstep flag.
        showConvenience(false);

    }

    /**
     * Appends five fixed options to convenienceBES and binds them to the horizontal convenience
     * list; taps come back through onConvenienceClick. Self Drop has a charge of 0, and the other
     * options carry 299, 1999 or 2999 with a note. isDoorStep reaches only the Doorstep entry.
     */
    private void showConvenience(Boolean isDoorStep) {
        convenienceBES.add(new OrderConvenienceBE("Self Drop", 0, "", false, true));
        convenienceBES.add(new OrderConvenienceBE("Pickup", 299, "Free for invoices above ₹5000", true, true));
        convenienceBES.add(new OrderConvenienceBE("Doorstep", 299, "Free for invoices above ₹5000", true, isDoorStep));
        convenienceBES.add(new OrderConvenienceBE("Towing", 1999, "Free in case of an Insurance Claim", true, true));
        convenienceBES.add(new OrderConvenienceBE("Flatbed Towing", 2999, "Free in case of an Insurance Claim", true, true));

        BookingConvenienceAdapter objSlotAdapter = new BookingConvenienceAdapter(getActivity(), convenienceBES, this);
        mListConvenience.setAdapter(objSlotAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.booking_done:

                // validate shows its own message and returns false if the date or the slot is
                // missing.
                if (validate()) {


                    // The request is always marked as an online payment, with pending payment and
                    // booking status and an empty transaction id; the choices made on this screen
                    // are copied in just before sending.
                    objAddBookingRequest.setPayment_mode("Online");
                    objAddBookingRequest.setPayment_status("Pending");
                    objAddBookingRequest.setStatus("Pending");
                    objAddBookingRequest.setConvenience(strConvenience);
                    objAddBookingRequest.setDate(strDate);
                    objAddBookingRequest.setTime_slot(strTime);
                    objAddBookingRequest.setTransaction_id("");
                    objAddBookingRequest.setCharges(strCharges);

                    objAddBookingRequest.setRequirements(strRequirements);
                    // A category booking that needs an address opens SellerAddressFragment as a
                    // dialog, and getEvent sends the booking once an address comes back. A
                    // category booking without an address goes out at once, and a non-category
                    // request is sent as a package booking.
                    if (objAddBookingRequest.getFromCategory()) {
                        if (isAddressRequired) {
                            SellerAddressFragment fragment = new SellerAddressFragment();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean(Constant.KEY_TYPE, true);
                            fragment.setArguments(bundle);
                            fragment.show(getChildFragmentManager(), "BookingAddressFragment");
                        } else {
                            mPresenter.addBooking(objAddBookingRequest);
                        }
                    } else {
                        mPresenter.addBookingPackage(objAddBookingRequest);
                    }


                }

                break;
        }
    }

    /**
     * Pads single-digit values with one zero, e.g. 7 becomes 07 and 12 stays 12; a four-digit year
     * passes through unchanged.
     */
    public String zeroPrefix(int n) {
        String textN = "";
        if (n < 10) {
            textN = "0" + n;
        } else {
            textN = "" + n;
        }

        return textN;
    }

    /**
     * Checks the date, then the time slot, then the convenience (only for category bookings), and
     * reports the first one that is missing. It also copies the requirements text into
     * strRequirements, so onClick must call it before using that field.
     */
    private boolean validate() {

        Boolean isValidate = false;
        strRequirements = mRequirements.getText().toString();
        if (strDate.length() == 0) {
            Utility.showResponseMessage(mMainLayout, "Please select date");
        } else if (strTime.length() == 0) {
            Utility.showResponseMessage(mMainLayout, "Please select time slot");
        } else if (objAddBookingRequest.getFromCategory() && strConvenience.length() == 0) {
            Utility.showResponseMessage(mMainLayout, "Please select convenience");
        } else {
            isValidate = true;
        }

        return isValidate;
    }

    /**
     * Routes by service count. More than one service, or a single service whose isSelected is
     * true, opens BookingCheckoutFragment with the new booking id. A single unselected service, or
     * an empty service list, asks the presenter for payment details for that id instead.
     */
    public void onBookingSuccess(AddBookingResponse objAddBookingResponse) {

        if (objAddBookingRequest.getServices().size() > 1) {
            Bundle bundle = new Bundle();
            bundle.putString(Constant.KEY_ID, objAddBookingResponse.getmGetBookingData().getId());
            ((MainActivity) (getActivity())).addFragment(new BookingCheckoutFragment(), "BookingCheckoutFragment", true, false, bundle, ((MainActivity) getActivity()).currentFrameId);
        } else {
            if (objAddBookingRequest.getServices().size() == 1) {
                if (objAddBookingRequest.getServices().get(0).isSelected()) {
                    Bundle bundle = new Bundle();
                    bundle.putString(Constant.KEY_ID, objAddBookingResponse.getmGetBookingData().getId());
                    ((MainActivity) (getActivity())).addFragment(new BookingCheckoutFragment(), "BookingCheckoutFragment", true, false, bundle, ((MainActivity) getActivity()).currentFrameId);

                } else {
                    final PaymentDetailRequest detailRequest = new PaymentDetailRequest();
                    detailRequest.setId(objAddBookingResponse.getmGetBookingData().getId());
                    mPresenter.bookingSuccess(detailRequest);
                }


            } else {
                final PaymentDetailRequest detailRequest = new PaymentDetailRequest();
                detailRequest.setId(objAddBookingResponse.getmGetBookingData().getId());
                mPresenter.bookingSuccess(detailRequest);
            }
        }


    }

    /**
     * A package booking always continues to checkout with the new booking id.
     */
    public void onPackageBookingSuccess(AddBookingResponse objAddBookingResponse) {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.KEY_ID, objAddBookingResponse.getmGetBookingData().getId());
        ((MainActivity) (getActivity())).addFragment(new BookingCheckoutFragment(), "BookingCheckoutFragment", true, false, bundle, ((MainActivity) getActivity()).currentFrameId);

    }

    /**
     * Required by DatePickerDialog.OnDateSetListener; dates are taken from the CalendarView
     * listener instead.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

    }

    /**
     * Pops the parent manager's back stack, then removes the child fragment with the given tag if
     * it exists, in a transaction that is itself added to the child back stack.
     */
    public void dismissDialog(final String tag) {
        getFragmentManager().popBackStack();
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        Fragment prev = getChildFragmentManager().findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Focusing the root view lets it receive key events. A released back key is forwarded
            // to the activity and consumed, and other keys pass on. Any exception, such as one
            // from a missing view, is ignored.
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getAction() == KeyEvent.ACTION_UP) {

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
     * Keeps the latest response, enables Done and replaces the slot adapter, so slots from a
     * previously chosen date no longer show.
     */
    public void onSlotsSuccess(BookingSlotResponse objBookingSlotResponse) {
        bookingSlotResponse = objBookingSlotResponse;
        btnDone.setEnabled(true);
        BookingTimeSlotAdapter mSlotAdapter = new BookingTimeSlotAdapter(getActivity(), objBookingSlotResponse.getGetSlots(), this);
        mList.setAdapter(mSlotAdapter);
    }

    /**
     * Formats in the device's default time zone and locale, so a timestamp is shown as its local
     * calendar day.
     */
    public static String getDate(long milliSeconds, String dateFormat) {
        // Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    /**
     * Maps Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday, to the English name of the
     * timestamp's local weekday; Unknown would come back only for a value outside 1 to 7.
     */
    public static String dayStringFormat(long timestamp) {
        GregorianCalendar date = new GregorianCalendar();
        date.setTime(new Date(timestamp));
        int dayOfWeek = date.get(Calendar.DAY_OF_WEEK);
        switch (dayOfWeek) {
            case 1:
                return "Sunday";
            case 2:
                return "Monday";
            case 3:
                return "Tuesday";
            case 4:
                return "Wednesday";
            case 5:
                return "Thursday";
            case 6:
                return "Friday";
            case 7:
                return "Saturday";
        }
        return "Unknown";
    }

    @Override
    public void onSlotClick(Boolean available, String time) {

        // A full slot leaves strTime as it was, so an earlier valid slot stays chosen.
        if (!available) {
            Utility.showResponseMessage(mMainLayout, "This slot is full for selected date");
        } else {
            strTime = time;
        }

    }

    @Override
    public void onConvenienceClick(Boolean isAddress, String strConvenience, int convenience_charges, String convenienceText) {
        // The charge is stored as text, e.g. 299 becomes "299". When the option needs an address,
        // the line reads Charges: ₹299 followed by the option's note in brackets; otherwise the
        // line is hidden.
        this.strConvenience = strConvenience;
        isAddressRequired = isAddress;
        strCharges = convenience_charges + "";

        if (isAddressRequired) {
            mChargesText.setText("Charges: ₹" + convenience_charges + " (" + convenienceText + ")");
            mChargesText.setVisibility(View.VISIBLE);
        } else {
            mChargesText.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the success dialog with the booking number and the server's message.
     */
    public void onCustomBookingSuccess(AddBookingResponse objAddBookingResponse) {

        showDialogStatus("TXN_SUCCESS", objAddBookingResponse.getmGetBookingData().getBooking_no(), objAddBookingResponse.getResponseMessage(), objAddBookingResponse.getmGetBookingData().getIs_services());

    }


    /**
     * Builds a non-cancellable, full-width dialog with a transparent background and with the
     * booking id, transaction id and amount rows hidden. TXN_SUCCESS gets the success icon and
     * heading, while TXN_FAILURE and PENDING share the failure look; any other status keeps the
     * layout defaults.
     */
    public void showDialogStatus(String status, String bookingID, String bookingMessage, Boolean isService) {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_payment_status);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        ImageView imgStatus = dialog.findViewById(R.id.img_payment_status);
        TextView tvHeading = dialog.findViewById(R.id.booking_heading);
        TextView tvText = dialog.findViewById(R.id.booking_text);
        TextView tvbookingId = dialog.findViewById(R.id.booking_id);
        TextView tvtxnId = dialog.findViewById(R.id.transaction_id);
        TextView tvAmount = dialog.findViewById(R.id.amount);
        tvbookingId.setVisibility(View.GONE);
        tvtxnId.setVisibility(View.GONE);
        tvAmount.setVisibility(View.GONE);
        Button btnOk = dialog.findViewById(R.id.booking_ok);

        if (status.equalsIgnoreCase("TXN_SUCCESS")) {
            imgStatus.setBackgroundResource(R.mipmap.ic_payment_success);
            tvHeading.setText("AWESOME!");
            tvText.setText(bookingMessage);
        } else if (status.equalsIgnoreCase("TXN_FAILURE")) {
            imgStatus.setBackgroundResource(R.mipmap.ic_payment_failed);
            tvHeading.setText("SORRY!");
            tvText.setText(bookingMessage);
        } else if (status.equalsIgnoreCase("PENDING")) {
            imgStatus.setBackgroundResource(R.mipmap.ic_payment_failed);
            tvHeading.setText("SORRY!");
            tvText.setText(bookingMessage);
        }

        // The dialog cannot be cancelled, so OK is the only way out; it dismisses the dialog and
        // clears the activity's local fragment stack.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ((MainActivity) getActivity()).clearStackLocal();

            }
        });
        dialog.show();
    }

}
