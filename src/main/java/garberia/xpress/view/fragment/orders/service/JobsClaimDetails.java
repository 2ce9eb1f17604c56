/*
 * Bottom sheet that prints the insurer, policy number, claim number and status of a job's
 * insurance claim from the INSURANCE_DETAILS argument, or a notice when there is none.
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
import garberia.xpress.utils.Constant;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** The insurance claim of a booked job. */
public class JobsClaimDetails extends BottomSheetDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_jobs_claim_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The arguments bundle must exist, but the claim itself may be missing; a null claim takes
        // the notice branch below.
        BookingDetailsDataBE.InsuranceData claim = (BookingDetailsDataBE.InsuranceData) getArguments().getSerializable(Constant.INSURANCE_DETAILS);
        TextView mDetails = (TextView) view.findViewById(R.id.details);
        if (claim != null) {
            // A claim field that is null shows as the word null on its line, since the lines are
            // built by concatenation.
            mDetails.setText("Insurer: " + claim.getCompany()
                    + "\nPolicy No: " + claim.getPolicy_no()
                    + "\nClaim No: " + claim.getClaim_no()
                    + "\nStatus: " + claim.getStatus());
        } else {
            mDetails.setText("No insurance claim for this job");
        }
    }
}
