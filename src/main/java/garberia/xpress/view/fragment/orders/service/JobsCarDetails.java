/*
 * Bottom sheet that shows a job card from a BookingJobResponse passed in the arguments: the job
 * number as title, the car's title and registration, and a text block with booking number, fuel,
 * odometer and delivery date and time. Nothing is fetched; every value comes from that argument.
 */
package garberia.xpress.view.fragment.orders.service;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import garberia.xpress.R;
import garberia.xpress.model.bean.BookingDetailsDataBE;
import garberia.xpress.model.response.BookingJobResponse;
import garberia.xpress.utils.Constant;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** The job card of a booked job: the car as received and the job's numbers and delivery. */
public class JobsCarDetails extends BottomSheetDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_jobs_car_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        BookingJobResponse response = (BookingJobResponse) getArguments().getSerializable(Constant.RESPONSE);
        // The RESPONSE argument must be present and hold at least one booking; only the first is
        // shown, and any null field prints as the word null through string concatenation.
        BookingDetailsDataBE job = response.getBookingData().get(0);

        ((TextView) view.findViewById(R.id.title)).setText("JOB #" + job.getJob_no());
        ((TextView) view.findViewById(R.id.car)).setText(job.getCarDetail().getTitle() + " / " + job.getCarDetail().getRegistration_no());
        ((TextView) view.findViewById(R.id.details)).setText("Booking: " + job.getBooking_no()
                + "\nFuel: " + job.getCarDetail().getFuel_type()
                + "\nOdometer: " + job.getCarDetail().getOdometer()
                + "\nDelivery: " + job.getDelivery_date() + " " + job.getDelivery_time());
    }
}
