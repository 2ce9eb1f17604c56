/*
 * Shows one car and runs one of two flows on it, chosen by the KEY_IS_VIEW argument. On view
 * creation it reads the car id and asks CarDetailPresenter for the car, and onDetailSuccess fills
 * the screen, keeps the car and shows either the contact section or the sold section. Contacting
 * asks for a lead; an unverified lead keeps its leadId for a code check, and a verified one
 * reveals the seller's number and opens the dialer. Selling looks up a buyer by mobile to get
 * buyerId, requests an OTP, then submits it; success unpublishes the car locally, reloads the
 * garage list and leaves the screen.
 */
package garberia.xpress.view.fragment.cars;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import garberia.xpress.R;
import garberia.xpress.model.bean.CarDetailBE;
import garberia.xpress.model.request.CarLeadRequest;
import garberia.xpress.model.request.CarSoldRequest;
import garberia.xpress.model.response.BaseResponse;
import garberia.xpress.model.response.CarLeadResponse;
import garberia.xpress.model.response.CarSoldResponse;
import garberia.xpress.model.response.CarStockResponse;
import garberia.xpress.model.response.GetUserResponse;
import garberia.xpress.presenter.CarDetailPresenter;
import garberia.xpress.realmcontroller.RealmController;
import garberia.xpress.utils.Constant;
import garberia.xpress.utils.Utility;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * One car: a buyer (isview) contacts the seller through a verified lead; the owner marks the car sold to a buyer.
 */
public class CarDetailFragment extends Fragment implements View.OnClickListener {

    RecyclerView mList;

    RelativeLayout mMainLayout;
    ImageView mImage;
    TextView mTitle, mPrice, mSeller, mSellerContact, mBuyerName;
    LinearLayout mContactLayout, mLeadLayout, mSoldLayout;
    EditText mLeadCode, mBuyerMobile, mSoldOtp;
    Button mSendOtp, mSold;

    CarDetailPresenter mPresenter;
    RealmController realmController;
    /**
     * Ids carried between steps. carId comes from the arguments. leadId comes from an unverified
     * lead and is sent back with the code. buyerId is set by the buyer search and cleared by
     * notFound; both sold requests send whatever it holds at click time.
     */
    String carId, leadId, buyerId;
    /**
     * True shows the contact section and false shows the sold section; only onDetailSuccess reads
     * it.
     */
    boolean isView;
    /**
     * Set when the details arrive. The contact and verify clicks read its user, so they depend on
     * onDetailSuccess having run.
     */
    CarDetailBE car;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_car_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        realmController = new RealmController();
        mMainLayout = view.findViewById(R.id.main_layout);
        mImage = view.findViewById(R.id.car_image);
        mTitle = view.findViewById(R.id.car_title);
        mPrice = view.findViewById(R.id.car_price);
        mSeller = view.findViewById(R.id.car_seller);
        mSellerContact = view.findViewById(R.id.seller_contact);
        mContactLayout = view.findViewById(R.id.contact_layout);
        mLeadLayout = view.findViewById(R.id.lead_layout);
        mLeadCode = view.findViewById(R.id.lead_code);
        mSoldLayout = view.findViewById(R.id.sold_layout);
        mBuyerMobile = view.findViewById(R.id.buyer_mobile);
        mBuyerName = view.findViewById(R.id.buyer_name);
        mSendOtp = view.findViewById(R.id.btn_send_otp);
        mSoldOtp = view.findViewById(R.id.sold_otp);
        mSold = view.findViewById(R.id.btn_sold);
        view.findViewById(R.id.btn_contact).setOnClickListener(this);
        view.findViewById(R.id.btn_verify).setOnClickListener(this);
        view.findViewById(R.id.btn_search_buyer).setOnClickListener(this);
        mSendOtp.setOnClickListener(this);
        mSold.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mList.setLayoutManager(layoutManager);

        carId = getArguments().getString(Constant.KEY_ID);
        // getBoolean gives false when the key is absent, which selects the owner's sold layout.
        isView = getArguments().getBoolean(Constant.KEY_IS_VIEW);

        ImageButton back = view.findViewById(R.id.back);
        back.setOnClickListener(v -> getActivity().onBackPressed());
        ((TextView) view.findViewById(R.id.title)).setText("Car Details");

        // Created before the fetch because the click handlers and the detail load all go through
        // it.
        mPresenter = new CarDetailPresenter(this, mMainLayout);
        mPresenter.getCarDetails(carId);
    }

    /**
     * Keeps the car for the click handlers and fills the title, price and seller. Only the first
     * thumbnail is loaded, and only when there is one. The price is shown as given after the rupee
     * sign, so 450000 reads "₹ 450000" with no grouping.
     */
    public void onDetailSuccess(CarStockResponse response) {
        car = response.getItem();
        mTitle.setText(car.getVehicle_title());
        mPrice.setText("₹ " + car.getPrice());
        mSeller.setText(car.getUser().getName());
        if (car.getThumbnails().size() > 0) {
            Picasso.with(getActivity()).load(car.getThumbnails().get(0).getFile_address()).into(mImage);
        }
        List<String> details = new ArrayList<>();
        detail(details, "Year: ", car.getManufacture_year(), "");
        detail(details, "Fuel: ", car.getFuel_type(), "");
        detail(details, "Transmission: ", car.getTransmission(), "");
        detail(details, "Body: ", car.getBody_style(), "");
        detail(details, "Colour: ", car.getVehicle_color(), "");
        // Only the odometer gets a unit: "42000" becomes "Driven: 42000 km".
        detail(details, "Driven: ", car.getOdometer(), " km");
        detail(details, "Owner: ", car.getOwner(), "");
        detail(details, "Status: ", car.getVehicle_status(), "");
        mList.setAdapter(new DetailAdapter(details));
        // The two sections are exclusive: true shows contact and hides sold, and false does the
        // reverse.
        mContactLayout.setVisibility(isView ? View.VISIBLE : View.GONE);
        mSoldLayout.setVisibility(isView ? View.GONE : View.VISIBLE);
    }

    /** A line of the details, only when the car has the value. */
    private static void detail(List<String> details, String label, String value, String unit) {
        // Only null is skipped, so an empty value still adds a line holding just the label and
        // unit.
        if (value != null) {
            details.add(label + value + unit);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_contact:
                CarLeadRequest leadRequest = new CarLeadRequest();
                leadRequest.setCar(carId);
                // First contact step. It passes the seller's id, the seller's account type and the
                // action "call"; onLeadSuccess checks that action before opening the dialer.
                mPresenter.carLead(leadRequest, car.getUser().getId(), car.getUser().getAccount_info().getType(), "call");
                break;
            case R.id.btn_verify:
                CarLeadRequest verifyRequest = new CarLeadRequest();
                verifyRequest.setCar(carId);
                // leadId holds the id from the last unverified lead response and is still null if
                // no lead has been requested yet.
                verifyRequest.setLead(leadId);
                verifyRequest.setCode(mLeadCode.getText().toString().trim());
                mPresenter.carLeadVerification(verifyRequest, car.getUser().getId(), car.getUser().getAccount_info().getType(), "call");
                break;
            case R.id.btn_search_buyer:
                // Blank or whitespace-only input stops here with a message, so no lookup runs for
                // an empty number.
                if (mBuyerMobile.getText().toString().trim().length() == 0) {
                    Utility.showResponseMessage(mMainLayout, "Please enter the buyer's mobile number");
                } else {
                    mPresenter.getUser(mBuyerMobile.getText().toString().trim());
                }
                break;
            case R.id.btn_send_otp:
                CarSoldRequest otpRequest = new CarSoldRequest();
                otpRequest.setCar(carId);
                // Uses the buyer from the last search; a failed search clears it and hides this
                // button.
                otpRequest.setBuyer(buyerId);
                mPresenter.soldCarOTP(otpRequest);
                break;
            case R.id.btn_sold:
                CarSoldRequest soldRequest = new CarSoldRequest();
                soldRequest.setCar(carId);
                soldRequest.setBuyer(buyerId);
                soldRequest.setOtp(mSoldOtp.getText().toString().trim());
                // The typed mobile is handed to the presenter alongside the request, and onCarSold
                // puts a mobile in its toast.
                mPresenter.soldCar(soldRequest, mBuyerMobile.getText().toString().trim());
                break;
        }
    }

    /**
     * Handles both lead steps. A verified lead hides the code entry, shows the seller's number
     * and, for "call", opens the dialer prefilled through ACTION_DIAL, which needs no call
     * permission. An unverified lead stores its id for the verify click, shows the code entry and
     * shows the server's message.
     */
    public void onLeadSuccess(CarLeadResponse response, String userId, String type, String action) {
        if (response.getLead().isVerified()) {
            mLeadLayout.setVisibility(View.GONE);
            mSellerContact.setText(response.getLead().getContact_no());
            mSellerContact.setVisibility(View.VISIBLE);
            if (action.equals("call")) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + response.getLead().getContact_no())));
            }
        } else {
            leadId = response.getLead().getId();
            mLeadLayout.setVisibility(View.VISIBLE);
            Utility.showResponseMessage(mMainLayout, response.getResponseMessage());
        }
    }

    public void onSuccessGetUser(GetUserResponse response) {
        // Takes the first match only; any further users returned for the same mobile are ignored.
        buyerId = response.getResponseData().get(0).getId();
        mBuyerName.setText(response.getResponseData().get(0).getName());
        mBuyerName.setVisibility(View.VISIBLE);
        // Showing this button is what lets the sale move on to the OTP step.
        mSendOtp.setVisibility(View.VISIBLE);
    }

    public void notFound() {
        // Clearing the id and hiding the OTP button keep a buyer from an earlier search out of the
        // next requests.
        buyerId = null;
        mBuyerName.setVisibility(View.GONE);
        mSendOtp.setVisibility(View.GONE);
        Utility.showResponseMessage(mMainLayout, "No user found with this mobile number");
    }

    public void onCarSoldOTP(CarSoldResponse response) {
        Utility.showResponseMessage(mMainLayout, response.getResponseMessage());
        // Second step of the sale: the OTP field and the sold button become visible only once an
        // OTP request succeeds.
        mSoldOtp.setVisibility(View.VISIBLE);
        mSold.setVisibility(View.VISIBLE);
    }

    /**
     * Flags the car unpublished in the local store, reloads the garage list found by tag so it
     * refetches, then pops this screen. It depends on a MyGarageFragment being registered under
     * FRAGMENT_GARAGE.
     */
    public void onCarSold(BaseResponse response, String mobile) {
        realmController.updatePublishedStatus(carId, false);
        Toast.makeText(getActivity(), "Car sold to " + mobile, Toast.LENGTH_LONG).show();
        ((MyGarageFragment) getFragmentManager().findFragmentByTag(Constant.FRAGMENT_GARAGE)).reload();
        getActivity().onBackPressed();
    }

    /**
     * Shows the prebuilt detail strings, one row each. The list is held by reference and is not
     * copied.
     */
    class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<String> mDetails;

        DetailAdapter(List<String> details) {
            mDetails = details;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The root of simple_list_item_1 is itself a TextView, so onBindViewHolder can cast
            // itemView directly.
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract and no
            // extra fields are needed.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(mDetails.get(position));
        }

        @Override
        public int getItemCount() {
            return mDetails.size();
        }
    }
}
