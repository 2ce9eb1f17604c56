/*
 * Bottom sheet that lists, adds, removes and picks saved addresses through
 * CustomerAddressPresenter. It loads the list on creation. Typing a six-digit pincode looks up
 * city and state, and an address can only be added once a city has been filled in. mAddresses is
 * the adapter's only data, and the load, add and remove callbacks change it in place with the
 * matching notify call. Tapping an address posts its id on GlobalBus and closes the sheet.
 */
package garberia.xpress.view.fragment.cars;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import garberia.xpress.R;
import garberia.xpress.eventbus.Events;
import garberia.xpress.eventbus.GlobalBus;
import garberia.xpress.model.bean.BookingAddressBE;
import garberia.xpress.model.request.BookingAddressRequest;
import garberia.xpress.model.response.AddBookingAddressResponse;
import garberia.xpress.model.response.BaseResponse;
import garberia.xpress.model.response.BookingAddressResponse;
import garberia.xpress.model.response.BusinessPinResponse;
import garberia.xpress.presenter.CustomerAddressPresenter;
import garberia.xpress.utils.Constant;
import garberia.xpress.utils.Utility;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class SellerAddressFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    LinearLayout mMainLayout;
    RecyclerView mList;
    EditText mAddress, mArea, mLandmark, mZip;
    TextView mCity, mState;
    CustomerAddressPresenter mPresenter;
    /**
     * Shared by the adapter and the callbacks; the position given to onRemoveSuccess indexes into
     * it.
     */
    ArrayList<BookingAddressBE> mAddresses = new ArrayList<>();
    /**
     * Created with the field so it can be attached before any data arrives; it reads mAddresses
     * directly.
     */
    AddressAdapter mAdapter = new AddressAdapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_seller_address, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMainLayout = view.findViewById(R.id.main_layout);
        mList = view.findViewById(R.id.address_list);
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mList.setAdapter(mAdapter);
        mAddress = view.findViewById(R.id.user_address);
        mArea = view.findViewById(R.id.area);
        mLandmark = view.findViewById(R.id.landmark);
        mZip = view.findViewById(R.id.zip);
        mCity = view.findViewById(R.id.city);
        mState = view.findViewById(R.id.state);
        Button mAdd = view.findViewById(R.id.add_address);
        mAdd.setOnClickListener(this);

        // the city and state come from the pincode once all six digits are typed
        mZip.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit clears city and state first, so an earlier lookup never outlives a
                // changed pincode, and the add check sees no city until a new lookup succeeds.
                mCity.setText("");
                mState.setText("");
                // A lookup fires only at exactly six characters, for example when the sixth digit
                // is typed; five or seven characters leave the fields cleared.
                if (s.length() == 6) {
                    mPresenter.getBookingCity(s.toString());
                }
            }
        });

        mPresenter = new CustomerAddressPresenter(this, mMainLayout);
        // Loads the saved addresses right away; onAddressSuccess replaces the list.
        mPresenter.getBookingAddress();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_address) {
            // City is filled only by a successful pincode lookup, so this check also requires a
            // looked-up pincode. Area and landmark may be empty.
            if (mAddress.getText().toString().trim().length() == 0 || mCity.getText().length() == 0) {
                Utility.showResponseMessage(mMainLayout, "Enter the address and a valid pincode");
                return;
            }
            BookingAddressRequest request = new BookingAddressRequest();
            request.setAddress(mAddress.getText().toString().trim());
            request.setArea(mArea.getText().toString().trim());
            request.setLandmark(mLandmark.getText().toString().trim());
            // Zip, city and state are sent untrimmed; city and state are exactly what the lookup
            // returned.
            request.setZip(mZip.getText().toString());
            request.setCity(mCity.getText().toString());
            request.setState(mState.getText().toString());
            mPresenter.addBookingAddress(request);
        }
    }

    public void onAddressSuccess(BookingAddressResponse response) {
        // Clears first and then adds, so a repeated load does not duplicate entries.
        mAddresses.clear();
        mAddresses.addAll(response.getResponseData());
        mAdapter.notifyDataSetChanged();
    }

    public void onCitySuccess(BusinessPinResponse response) {
        mCity.setText(response.getResponseData().getCity());
        mState.setText(response.getResponseData().getState());
    }

    public void onAddAddressSuccess(AddBookingAddressResponse response) {
        // Appends the server's returned address, whose id is later used to select or delete it.
        mAddresses.add(response.getResponseData());
        mAdapter.notifyItemInserted(mAddresses.size() - 1);
        mAddress.setText("");
        mArea.setText("");
        mLandmark.setText("");
        // Clearing the zip also clears city and state through the watcher, which resets the form
        // for the next entry.
        mZip.setText("");
    }

    public void onRemoveSuccess(BaseResponse response, int pos) {
        // pos is the position passed along with the delete request, so the removal and the notify
        // use the same index.
        mAddresses.remove(pos);
        mAdapter.notifyItemRemoved(pos);
    }

    /**
     * Hands the chosen address back to the booking
     */
    private void selectAddress(BookingAddressBE address) {
        // The event carries its kind and the address id as Intent extras, so a receiver can match
        // KEY_EVENT_ID against EVENT_BOOKING_ADDRESS.
        Intent intent = new Intent();
        intent.putExtra(Constant.KEY_EVENT_ID, Constant.EVENT_BOOKING_ADDRESS);
        intent.putExtra(Constant.KEY_ID, address.getId());
        GlobalBus.getBus().post(new Events.SendEvent(intent));
        dismiss();
    }

    /**
     * Joins the street line with each non-null, non-empty area, landmark, city and state, then
     * adds the zip after a space. For example "12 Main Rd", "North", an empty landmark, "Pune",
     * "MH" and "411001" give "12 Main Rd, North, Pune, MH 411001".
     */
    private static String fullAddress(BookingAddressBE a) {
        StringBuilder sb = new StringBuilder(a.getAddress());
        for (String part : new String[]{a.getArea(), a.getLandmark(), a.getCity(), a.getState()}) {
            if (part != null && part.length() > 0) {
                sb.append(", ").append(part);
            }
        }
        return sb.append(" ").append(a.getZip()).toString();
    }

    class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressHolder> {

        @NonNull
        @Override
        public AddressHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AddressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_booking_address, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AddressHolder holder, int position) {
            holder.mAddressText.setText(fullAddress(mAddresses.get(position)));
        }

        @Override
        public int getItemCount() {
            return mAddresses.size();
        }

        class AddressHolder extends RecyclerView.ViewHolder {
            TextView mAddressText;

            AddressHolder(View view) {
                super(view);
                mAddressText = view.findViewById(R.id.address_txt);
                // The position is read at click time, so the tapped row's current address is
                // chosen.
                mAddressText.setOnClickListener(v -> selectAddress(mAddresses.get(getLayoutPosition())));
                ImageButton mDelete = view.findViewById(R.id.btn_delete);
                mDelete.setOnClickListener(v -> {
                    BookingAddressRequest request = new BookingAddressRequest();
                    request.setId(mAddresses.get(getLayoutPosition()).getId());
                    // The same position goes to the presenter along with the request, and
                    // onRemoveSuccess receives a position to remove.
                    mPresenter.deleteAddress(request, getLayoutPosition());
                });
            }
        }
    }
}
