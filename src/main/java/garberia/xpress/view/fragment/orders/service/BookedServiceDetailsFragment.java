/*
 * Shows the details of one booked job and opens dialogs for its parts. onViewCreated reads the
 * booking id from the arguments, wires the click listeners and asks BookedServiceDetailPresenter
 * for the booking details. onSuccess keeps the response in jobResponse, fills the header,
 * requirements and tracking list, and enables or disables rows depending on whether a job number
 * exists and on the insurance data. Clicks open dialog fragments built from bookingID or
 * jobResponse. The gallery click starts a JobCardImagesPresenter request, and onSuccessInspection
 * turns an inspection response into the list that the gallery dialog shows.
 */
package garberia.xpress.view.fragment.orders.service;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import garberia.xpress.R;
import garberia.xpress.adapters.orders.JobsTrackingAdapter;
import garberia.xpress.model.bean.BookingDetailsDataBE;
import garberia.xpress.model.bean.CustomerRequirementsBE;
import garberia.xpress.model.bean.InspectionDataBE;
import garberia.xpress.model.bean.InspectionImageBE;
import garberia.xpress.model.response.BookingJobResponse;
import garberia.xpress.model.response.CarInspectionResponse;
import garberia.xpress.presenter.BookedServiceDetailPresenter;
import garberia.xpress.presenter.JobCardImagesPresenter;
import garberia.xpress.utils.Constant;

import java.util.ArrayList;

public class BookedServiceDetailsFragment extends Fragment implements View.OnClickListener {


    @BindView(R.id.main_layout)
    LinearLayout mMainLayout;

    @BindView(R.id.layout_services)
    LinearLayout mBookingDetail;

    @BindView(R.id.layout_estimate)
    LinearLayout mEstimate;

    @BindView(R.id.layout_jobcard)
    LinearLayout mJobCard;

    @BindView(R.id.layout_gallery)
    LinearLayout mgallery;

    @BindView(R.id.layout_invoice)
    LinearLayout mLayoutInvoice;

    @BindView(R.id.layout_claim_info)
    LinearLayout mClaimInfo;

    @BindView(R.id.title)
    TextView mBookingNO;

    @BindView(R.id.car)
    TextView mCar;

    @BindView(R.id.claim)
    TextView mClaim;

    @BindView(R.id.invoice)
    TextView mInvoice;

    @BindView(R.id.gallery)
    TextView mGallery;

    @BindView(R.id.jobcard)
    TextView mtvJobCard;

    @BindView(R.id.requirements)
    TextView mRequirements;

    @BindView(R.id.tracking)
    RecyclerView mTracking;

    BookedServiceDetailPresenter mPresenter;
    /**
     * The five stage names passed, in this order, to every JobsTrackingAdapter this fragment
     * creates.
     */
    private String[] stages = {"NewJob", "In-Process", "QC", "StoreApproval", "Ready"};
    /**
     * Read from the arguments in onViewCreated and reused for the details request, the gallery
     * request and the services, estimate and invoice dialogs.
     */
    String bookingID;
    /**
     * Null until onSuccess runs; the invoice, job card and claim handlers check it, so those
     * clicks do nothing before the details have loaded.
     */
    BookingJobResponse jobResponse;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_booked_service_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every @BindView field stays null until this bind, so it must come before the listener
        // and presenter setup below.
        ButterKnife.bind(this, view);

        mPresenter = new BookedServiceDetailPresenter(BookedServiceDetailsFragment.this, mMainLayout);
        mBookingDetail.setOnClickListener(this);
        mEstimate.setOnClickListener(this);
        // The fragment must be created with arguments that hold KEY_ID, because getArguments() is
        // dereferenced directly here.
        bookingID = getArguments().getString(Constant.KEY_ID);
        mPresenter.getBookingDetails(bookingID, "id");
        mJobCard.setOnClickListener(this);
        mgallery.setOnClickListener(this);
        mClaimInfo.setOnClickListener(this);
        mLayoutInvoice.setOnClickListener(this);

        mTracking.setLayoutManager(new LinearLayoutManager(getActivity()));


        ImageButton toolbarBack = view.findViewById(R.id.back);
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

    }

    /**
     * Reads only the first entry of getBookingData(), so the response must hold at least one
     * booking; it fills the title as "JOB #" followed by the booking number, and the car line as
     * title, " / ", registration number.
     */
    public void onSuccess(BookingJobResponse response) {
        this.jobResponse = response;
        mBookingNO.setText("JOB #" + response.getBookingData().get(0).getBooking_no());
        mCar.setText(response.getBookingData().get(0).getCarDetail().getTitle() + " / " + response.getBookingData().get(0).getCarDetail().getRegistration_no());

        // With two requirements, "Wash" and "Polish", the text becomes "Requirements: \n\n-
        // Wash\n- Polish\n"; with none, the view keeps the visibility and text the layout gives
        // it.
        if (response.getBookingData().get(0).getRequirements().size() > 0) {
            mRequirements.setVisibility(View.VISIBLE);
            String value = "Requirements: \n\n";
            for (int j = 0; j < response.getBookingData().get(0).getRequirements().size(); j++) {
                value += "- " + response.getBookingData().get(0).getRequirements().get(j).getRequirement() + "\n";
            }
            mRequirements.setText(value);
        }
        // A non-null, non-empty job number keeps the gallery and job card rows enabled, and the
        // tracking list gets the delivery date and time joined by one space.
        if (response.getBookingData().get(0).getJob_no() != null && response.getBookingData().get(0).getJob_no().length() != 0) {

            // The claim row is disabled only when insurance data exists and is not a claim; null
            // insurance data leaves the row enabled.
            if (response.getBookingData().get(0).getInsuranceData() != null &&
                    !response.getBookingData().get(0).getInsuranceData().isClaim()) {
                mClaimInfo.setEnabled(false);
                mClaim.setTextColor(getResources().getColor(R.color.text_black));
            }

            JobsTrackingAdapter adapter = new JobsTrackingAdapter(getActivity(), stages,
                    response.getBookingData().get(0).getLogs(), response.getBookingData().get(0).getDelivery_date() + " " + response.getBookingData().get(0).getDelivery_time());
            mTracking.setAdapter(adapter);

        } else {
            // Without a job number, the gallery, job card and claim rows are all disabled with
            // text_black text, and the tracking adapter gets an empty delivery string.
            mgallery.setEnabled(false);
            mGallery.setTextColor(getResources().getColor(R.color.text_black));

            mJobCard.setEnabled(false);
            mtvJobCard.setTextColor(getResources().getColor(R.color.text_black));

            mClaimInfo.setEnabled(false);
            mClaim.setTextColor(getResources().getColor(R.color.text_black));

            JobsTrackingAdapter adapter = new JobsTrackingAdapter(getActivity(), stages,
                    response.getBookingData().get(0).getLogs(), "");
            mTracking.setAdapter(adapter);

        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_services:
            // Services and estimate open the same BookedServicesListFragment; KEY_IS_VIEW is true
            // for services and false for estimate, and the booking id is passed in both cases.
            case R.id.layout_estimate:

                BookedServicesListFragment mDialog = new BookedServicesListFragment();
                Bundle mBundle = new Bundle();
                mBundle.putString(Constant.KEY_ID, bookingID);
                if (v.getId() == R.id.layout_services) {
                    mBundle.putBoolean(Constant.KEY_IS_VIEW, true);
                } else {
                    mBundle.putBoolean(Constant.KEY_IS_VIEW, false);
                }

                mDialog.setArguments(mBundle);
                mDialog.show(getChildFragmentManager(), "BookingDetailDialogFragment");

                break;


            case R.id.layout_gallery:
                // Builds a new presenter on each click and needs only bookingID, so the gallery
                // can be requested even before the details have loaded.
                JobCardImagesPresenter mImages = new JobCardImagesPresenter(BookedServiceDetailsFragment.this, mMainLayout);
                mImages.getCarImages(bookingID);

                break;

            case R.id.layout_invoice:
                if (jobResponse != null) {
                    JobsPaymentDetailsFragment fragment = new JobsPaymentDetailsFragment();
                    Bundle args = new Bundle();
                    // The invoice dialog gets the first booking entry as a Serializable, plus the
                    // booking id under BOOKING_ID.
                    args.putSerializable(Constant.VALUE, jobResponse.getBookingData().get(0));
                    args.putString(Constant.BOOKING_ID, bookingID);
                    fragment.setArguments(args);
                    fragment.show(getChildFragmentManager(), "PaymentDetailsFragment");
                }
                break;


            case R.id.layout_jobcard:
                if (jobResponse != null) {
                    JobsCarDetails jobCard = new JobsCarDetails();
                    Bundle args = new Bundle();
                    // The job card dialog gets the whole response rather than a single booking
                    // entry.
                    args.putSerializable(Constant.RESPONSE, jobResponse);
                    jobCard.setArguments(args);
                    jobCard.show(getChildFragmentManager(), "JobsCarDetails");
                }


                break;


            case R.id.layout_claim_info:
                // Same guard as the invoice and job card cases, written as an early break; the
                // dialog then gets only the first booking's insurance data.
                if (jobResponse == null) break;
                JobsClaimDetails mClaimDialog = new JobsClaimDetails();
                Bundle args = new Bundle();
                args.putSerializable(Constant.INSURANCE_DETAILS, jobResponse.getBookingData().get(0).getInsuranceData());
                mClaimDialog.setArguments(args);
                mClaimDialog.show(getChildFragmentManager(), "JobsClaimDetails");

                break;
        }
    }

    /**
     * Copies the image address, image id and index of each inspection entry into a new
     * InspectionImageBE, keeping the response order, and passes the list under "inspection_list";
     * an empty response still opens the gallery with an empty list.
     */
    public void onSuccessInspection(CarInspectionResponse response) {
        ArrayList<InspectionImageBE> mList = new ArrayList<InspectionImageBE>();
        for (InspectionDataBE mData : response.getInspectionData()) {
            InspectionImageBE mImage = new InspectionImageBE();
            mImage.setImgUrl(mData.getImageAddress());
            mImage.setImgId(mData.getImageId());
            mImage.setIndex(mData.getIndex());
            mList.add(mImage);
        }
        JobsGalleryFragment mFragment = new JobsGalleryFragment();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("inspection_list", mList);
        mFragment.setArguments(mBundle);
        mFragment.show(getChildFragmentManager(), "DisplayGridFragment");
    }
}
