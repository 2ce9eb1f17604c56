/*
 * Shows a list of purchased packages in a RecyclerView and hands the chosen package's details to a
 * callback. Each row gets the package name, its purchase and expiry dates with the date in bold,
 * and the linked car's title and registration. The adapter and its row holders share the same
 * list: it is read both when rows are bound and later when a row's detail button is clicked.
 */
package garberia.xpress.adapters.packages;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import garberia.xpress.R;
import garberia.xpress.interfaces.PurchasePackageDetailCallback;
import garberia.xpress.model.bean.PurchasedPackagesBE;

import java.util.ArrayList;

public class PurchasedPackagesAdapter extends RecyclerView.Adapter<PurchasedPackagesAdapter.PurchasedPackagesHolder> {

    /**
     * The item count comes from this list. If it is changed without notifying the adapter, rows
     * and clicks can point at the wrong item.
     */
    public ArrayList<PurchasedPackagesBE> mList;
    Context context;
    PurchasePackageDetailCallback purchasedPackageCallback;


    public PurchasedPackagesAdapter(Context context, ArrayList<PurchasedPackagesBE> mList
            , PurchasePackageDetailCallback purchasedPackageCallback) {

        this.context = context;
        this.purchasedPackageCallback = purchasedPackageCallback;
        this.mList = mList;
    }

    @Override
    public PurchasedPackagesHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_purchased_packages_list, parent, false);
        return new PurchasedPackagesHolder(view);
    }

    @Override
    public void onBindViewHolder(PurchasedPackagesHolder holder, int position) {
        holder.mServiceName.setText(mList.get(position).getName());
        // The bold tag is never closed, so Html.fromHtml bolds everything after it. For example,
        // only the date after "Purchased on " appears in bold.
        holder.mPurchase.setText(Html.fromHtml("Purchased on <b>" + mList.get(position).getCreated_at()));
        holder.mExpire.setText(Html.fromHtml("Expires on <b>" + mList.get(position).getExpired_at()));
        // Row views are recycled. The else branch clears the car fields so that a package with no
        // car does not show a previous row's car.
        if (mList.get(position).getCar() != null) {
            holder.mCarName.setText(mList.get(position).getCar().getTitle());
            holder.mCarRegistration.setText(mList.get(position).getCar().getRegistration_no());


        } else {
            holder.mCarName.setText("");
            holder.mCarRegistration.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class PurchasedPackagesHolder extends RecyclerView.ViewHolder {


        TextView mServiceName, mExpire, mPurchase, mCarName, mCarRegistration, mServiceInfo;
        Button mbtnDetail;
        LinearLayout mMainLayout;

        /**
         * Each view is looked up once per holder, and the click listener is attached here instead
         * of on every bind.
         */
        public PurchasedPackagesHolder(View view) {
            super(view);

            mServiceName = (TextView) view.findViewById(R.id.package_name);
            mExpire = (TextView) view.findViewById(R.id.package_expire);
            mPurchase = (TextView) view.findViewById(R.id.package_purchase);
            mCarName = (TextView) view.findViewById(R.id.car_name);
            mCarRegistration = (TextView) view.findViewById(R.id.car_registration);
            mMainLayout = (LinearLayout) view.findViewById(R.id.main_layout);
            mbtnDetail = (Button)view.findViewById(R.id.btn_detail);
            mbtnDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so the details belong to the
                    // row as it is currently laid out. The car id and title are passed as null
                    // when the package has no car.
                    purchasedPackageCallback.onPackageDetail(mList.get(getLayoutPosition()).getDiscount(),
                            mList.get(getLayoutPosition()).getId(),mList.get(getLayoutPosition()).getName(),
                            mList.get(getLayoutPosition()).getCar() != null ? mList.get(getLayoutPosition()).getCar().getId() : null, mList.get(getLayoutPosition()).getCar() != null ? mList.get(getLayoutPosition()).getCar().getTitle() : null,
                            mList.get(getLayoutPosition()).getBusiness());
                }
            });
        }


    }
}
