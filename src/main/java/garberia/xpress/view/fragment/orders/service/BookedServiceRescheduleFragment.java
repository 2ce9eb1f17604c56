/*
 * Lets the user move a booking to a new date and time slot in a bottom sheet. The booking id and
 * vendor id come from the arguments. Tapping the date text opens a picker limited to today through
 * one month ahead; picking a day other than Sunday writes it as dd-MM-yyyy and asks
 * BookingReschedulePresenter for slots on that date, and onSlotsSuccess fills the spinner. Done
 * validates the date and slot, converts the date to yyyy-MM-dd and sends the reschedule request.
 * onSuccess shows the server message, updates the stored booking through RealmController and
 * dismisses the sheet.
 */
package garberia.xpress.view.fragment.orders.service;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

import garberia.xpress.R;
import garberia.xpress.adapters.orders.BookedServiceRescheduleSlotAdapter;
import garberia.xpress.model.bean.BookingSlotBE;
import garberia.xpress.model.request.BookingRescheduleRequest;
import garberia.xpress.model.request.GetTimeSlotRequest;
import garberia.xpress.model.response.BookingRescheduleResponse;
import garberia.xpress.model.response.BookingSlotResponse;
import garberia.xpress.presenter.BookingReschedulePresenter;
import garberia.xpress.realmcontroller.RealmController;
import garberia.xpress.utils.Constant;
import garberia.xpress.utils.Utility;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class BookedServiceRescheduleFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    LinearLayout mMainLayout;

    TextView mDate;

    AppCompatSpinner mTimeslot;

    Button btnDone;

    private String strId;
    /**
     * Both are filled by validate() and then read in onClick, so they are only current right after
     * a successful validate().
     */
    String strDate, strTime;
    private BookingReschedulePresenter mPresenter;
    /**
     * Set by onSlotsSuccess; while it is null, validate() returns false without showing a message.
     */
    private BookingSlotResponse bookingSlotResponse;
    /**
     * Sent as the business field of each slot request.
     */
    private String strBussId;

    private Realm realm;
    RealmController realmController;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_booking_reschedule, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnDone = (Button) view.findViewById(R.id.booking_done);
        btnDone.setOnClickListener(this);

        realmController = new RealmController();

        // The arguments must hold both KEY_ID and KEY_VENDOR_ID; they are read once here and used
        // for every request.
        strId = getArguments().getString(Constant.KEY_ID);
        strBussId = getArguments().getString(Constant.KEY_VENDOR_ID);

        mDate = (TextView) view.findViewById(R.id.date_text);
        mDate.setOnClickListener(this);

        mTimeslot = (AppCompatSpinner) view.findViewById(R.id.spn_timeslot);

        mMainLayout = (LinearLayout) view.findViewById(R.id.main_layout);

        mPresenter = new BookingReschedulePresenter(BookedServiceRescheduleFragment.this, mMainLayout);

    }

    /**
     * Saves the date and time slot returned by the server for this booking id in local storage
     * before closing the sheet.
     */
    public void onSuccess(BookingRescheduleResponse response) {
        Toast.makeText(getActivity(), response.getResponseMessage(), Toast.LENGTH_SHORT).show();
        realmController.updateBookingSchedule(strId, response.getGetData().getDate(),
                response.getGetData().getTime_slot());
        getDialog().dismiss();
    }

    /**
     * Returns true only when the date text is non-empty, the spinner is past position 0 (the
     * "Select timeslot" hint) and slots have loaded. For example, selected position 2 sets strTime
     * to getGetSlots().get(2).getSlot(). Only the first two failures show a message.
     */
    private boolean validate() {
        boolean isValid = false;

        strDate = mDate.getText().toString();
        if (strDate.length() == 0) {
            Utility.showResponseMessage(mMainLayout, "Please select date");

        } else if (mTimeslot.getSelectedItemPosition() == 0) {
            Utility.showResponseMessage(mMainLayout, "Please select time slot");

        } else {

            if (bookingSlotResponse != null) {
                strTime = bookingSlotResponse.getGetSlots().get(mTimeslot.getSelectedItemPosition()).
                        getSlot();
                isValid = true;

            }
        }

        return isValid;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.booking_done:
                if (validate()) {
                    BookingRescheduleRequest mRequest = new BookingRescheduleRequest();
                    mRequest.setTime_slot(strTime);
                    mRequest.setId(strId);
                    // The picker stores the date as dd-MM-yyyy, while the request takes
                    // yyyy-MM-dd, so the text is parsed with one pattern and formatted with the
                    // other.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

                    Date date = null;
                    try {
                        date = sdf.parse(strDate);

                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                        String outputDate = sdf1.format(date);
                        mRequest.setDate(outputDate);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    mPresenter.reScheduleBookings(mRequest);
                }
                break;


            case R.id.date_text:
                setDate();
                break;
        }
    }

    public void setDate() {

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);


        final DatePickerDialog dialog = new DatePickerDialog(getActivity(), null, year, month, day);


        // Setting the minimum one second before now keeps today selectable while blocking past
        // days.
        long VALID_MILLI_FROM_24_HRS = System.currentTimeMillis() - 1000;

        dialog.getDatePicker().setMinDate(VALID_MILLI_FROM_24_HRS);


        // The latest selectable day is exactly one calendar month after today.
        Calendar mCalender = Calendar.getInstance();
        mCalender.add(Calendar.MONTH, 1);
        dialog.getDatePicker().setMaxDate(mCalender.getTimeInMillis());

        dialog.setTitle("Select Date");
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "", dialog);
        // The listener acts on each day change, so picking a day applies it and closes the dialog
        // without a confirm button.
        dialog.getDatePicker().init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
                try {
                    // DatePicker months are zero-based, so January arrives as 0 and becomes 1
                    // before padding.
                    int mMonth = (month + 1);
                    String pickedDate = zeroPrefix(dayOfMonth) + "-" + zeroPrefix((mMonth)) + "-" + zeroPrefix(year);
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

                    Date date = sdf.parse(pickedDate);
                    // Formatting the day name with Locale.ENGLISH makes the "Sunday" comparison
                    // work whatever the device language is.
                    CharSequence inputString = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(date);
                    Log.d("Day", inputString + "");

                    // A Sunday is refused with a toast; the date text keeps its previous value and
                    // no slots are requested.
                    if (inputString.toString().equalsIgnoreCase("Sunday")) {
                        Toast.makeText(getActivity(), "GarbeRia Xpress remains closed on Sunday", Toast.LENGTH_SHORT).show();
                    } else {
                        mDate.setText(zeroPrefix(dayOfMonth) + "-" + zeroPrefix((mMonth)) + "-" + zeroPrefix(year));

                        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
                        Date dateTime = null;

                        try {
                            // Reparses the text just written so the slot request carries the
                            // yyyy-MM-dd date together with the business and booking ids.
                            dateTime = sdf1.parse(mDate.getText().toString());
                            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
                            String outputDate = sdf2.format(dateTime);

                            GetTimeSlotRequest mRequest = new GetTimeSlotRequest();
                            mRequest.setDate(outputDate);
                            mRequest.setBusiness(strBussId);
                            mRequest.setBooking(strId);
                            mPresenter.getSlots(mRequest);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                    dialog.dismiss();

                } catch (Exception e) {
                }
            }
        });

        dialog.show();
    }

    /**
     * Pads values below 10 with one leading zero, e.g. 7 becomes "07", while 12 and four-digit
     * years come back unchanged.
     */
    public String zeroPrefix(int num) {
        if (num < 10) {
            return "0" + num;
        } else {
            return "" + num;
        }
    }


    /**
     * Keeps the response so validate() can map the spinner position to a slot, and shows the slots
     * with "Select timeslot" as the hint text.
     */
    public void onSlotsSuccess(BookingSlotResponse response) {
        this.bookingSlotResponse = response;

        BookedServiceRescheduleSlotAdapter mAdapter = new BookedServiceRescheduleSlotAdapter(getActivity(), R.layout.row_spinner_layout,
                response.getGetSlots(), "Select timeslot");

        mTimeslot.setAdapter(mAdapter);

    }
}
