/*
 * Lists a vendor's services with name, description, price, an optional struck-through MRP and an
 * Add/Remove button. The button label depends on whether the service's id is among the booking
 * rows read through RealmController. A button tap only forwards the service to the callback, so
 * the caller does the adding or removing and must rebind the row to flip the label. Each bind
 * reads the stored booking data again, so the label follows whatever is stored at bind time.
 */
package garberia.xpress.adapters.bookingservice;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import garberia.xpress.R;
import garberia.xpress.interfaces.ServiceCategoryCallback;
import garberia.xpress.model.realm.SelectedBookingDataRealm;
import garberia.xpress.model.response.VendorServicesResponse;
import garberia.xpress.realmcontroller.RealmController;

import java.util.ArrayList;

public class BookingServicesAdapter extends RecyclerView.Adapter<BookingServicesAdapter.ServiceHolder> {
    ArrayList<VendorServicesResponse.Service> mList;
    Context context;
    ServiceCategoryCallback mCallback;
    /**
     * One controller per adapter, used only by inCart to read the stored booking rows.
     */
    RealmController realmController = new RealmController();

    public BookingServicesAdapter(Context context, ArrayList<VendorServicesResponse.Service> list, ServiceCategoryCallback callback) {
        this.context = context;
        this.mList = list;
        this.mCallback = callback;
    }

    @NonNull
    @Override
    public ServiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_booking_service, parent, false);
        return new ServiceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceHolder holder, int position) {
        VendorServicesResponse.Service service = mList.get(position);
        holder.mName.setText(service.getService());
        holder.mDetail.setText(service.getDescription());
        // A cost of zero or below shows "Free"; a cost of 250 shows "₹ 250".
        holder.mCost.setText(service.getCost() > 0 ? "₹ " + service.getCost() : "Free");
        // The MRP shows only when it is strictly above the cost, e.g. MRP 300 with cost 250; equal
        // values hide it. The else branch is needed because a recycled row may still show an
        // earlier service's MRP.
        if (service.getMrp() > service.getCost()) {
            holder.mMrp.setVisibility(View.VISIBLE);
            holder.mMrp.setText("₹ " + service.getMrp());
            // OR-ing keeps the view's existing paint flags and adds strike-through on top.
            holder.mMrp.setPaintFlags(holder.mMrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.mMrp.setVisibility(View.GONE);
        }
        holder.mAdd.setText(inCart(service) ? "Remove" : "Add");
    }

    /**
     * Scans every stored booking row and returns true on the first id match, or false when none
     * match or the store is empty. The service id is the receiver of equals, so it must be
     * non-null.
     */
    public boolean inCart(VendorServicesResponse.Service service) {
        for (SelectedBookingDataRealm row : realmController.getBookingData()) {
            if (service.getId().equals(row.getId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ServiceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mName, mDetail, mCost, mMrp;
        Button mAdd;

        public ServiceHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.service_name);
            mDetail = (TextView) itemView.findViewById(R.id.service_detail);
            mCost = (TextView) itemView.findViewById(R.id.service_price);
            mMrp = (TextView) itemView.findViewById(R.id.service_mrp);
            mAdd = (Button) itemView.findViewById(R.id.service_add);
            mAdd.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            mCallback.onServiceClick(mList.get(getLayoutPosition()));
        }
    }
}
