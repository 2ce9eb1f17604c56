/*
 * Binds each purchased package discount to a row that shows the service label and the discount,
 * and, for "specific" discounts, the usage limit and remaining count. The adapter owns the list
 * and the booking callback. Its inner holder class reads both through the enclosing instance, so a
 * click always looks at the adapter's current list. A Book Now tap calls one of the callback's two
 * methods, chosen by the row's discount scope, remaining count and label.
 */
package garberia.xpress.adapters.packages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import garberia.xpress.R;
import garberia.xpress.interfaces.PurchasedPackageBookCallback;
import garberia.xpress.model.bean.PackagesDiscountBE;

import java.util.ArrayList;

public class PurchasedPackagesDetailAdapter extends RecyclerView.Adapter<PurchasedPackagesDetailAdapter.PurchasedPackagesHolder> {

    /**
     * Shared with the holder's click handler, which indexes it by layout position, so it must stay
     * in step with the rows on screen.
     */
    public ArrayList<PackagesDiscountBE> mList;
    Context context;
    PurchasedPackageBookCallback mPurchasedPackageBookCallback;


    public PurchasedPackagesDetailAdapter(Context context, ArrayList<PackagesDiscountBE> mList
            , PurchasedPackageBookCallback mPurchasedPackageBookCallback) {
        this.mList = mList;
        this.context = context;
        this.mPurchasedPackageBookCallback = mPurchasedPackageBookCallback;
    }

    @Override
    public PurchasedPackagesHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_purchased_packages_detail, parent, false);
        return new PurchasedPackagesHolder(view);
    }

    @Override
    public void onBindViewHolder(PurchasedPackagesHolder holder, int position) {
        holder.mServiceName.setText(mList.get(position).getLabel());
        // The type only chooses the suffix: a discount of 10 with type "percent" shows "Discount:
        // 10%", and any other type shows "Discount: 10".
        if (mList.get(position).getType().equalsIgnoreCase("percent")) {
            holder.mServiceDiscount.setText("Discount: " + mList.get(position).getDiscount() + "%");
        } else {
            holder.mServiceDiscount.setText("Discount: " + mList.get(position).getDiscount());
        }
        // Each branch sets visibility explicitly because holders are recycled. A row whose
        // discount is 0 or less is hidden entirely, and without the else a reused holder could
        // keep an earlier row's visibility.
        if (mList.get(position).getDiscount() > 0) {
            holder.mMainLayout.setVisibility(View.VISIBLE);
        } else {
            holder.mMainLayout.setVisibility(View.GONE);
        }
        if (mList.get(position).getForDiscount().equalsIgnoreCase("specific")) {
            holder.mLLSpecific.setVisibility(View.VISIBLE);
            // Concatenating with an empty string hands setText a String, because a bare int would
            // be read as a string resource id.
            holder.mServiceLimit.setText("" + mList.get(position).getLimit());
            holder.mRemaining.setText("" + mList.get(position).getRemains());
        } else {
            holder.mLLSpecific.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class PurchasedPackagesHolder extends RecyclerView.ViewHolder {


        TextView mServiceName, mServiceLimit, mServiceDiscount, mRemaining;
        Button btnBookNow;
        LinearLayout mMainLayout, mLLSpecific;

        public PurchasedPackagesHolder(View view) {
            super(view);

            mServiceName = (TextView) view.findViewById(R.id.service_name);
            mServiceDiscount = (TextView) view.findViewById(R.id.discount_type);
            mServiceLimit = (TextView) view.findViewById(R.id.limit);
            mRemaining = (TextView) view.findViewById(R.id.remains);
            mLLSpecific = (LinearLayout) view.findViewById(R.id.ll_specific);
            btnBookNow = (Button) view.findViewById(R.id.book_now);
            btnBookNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // getLayoutPosition is read at tap time, so a recycled holder resolves the row
                    // it currently shows. A "specific" package with remains of 0 does nothing.
                    // With remains above 0, it books the category when the label is "Periodic
                    // Maintenance" and otherwise books that label and scope. A non-specific
                    // package always books the category.
                    if (mList.get(getLayoutPosition()).getForDiscount().equalsIgnoreCase("specific")) {
                        if (mList.get(getLayoutPosition()).getRemains() > 0) {
                            if (mList.get(getLayoutPosition()).getLabel().equalsIgnoreCase("Periodic Maintenance")) {
                                mPurchasedPackageBookCallback.onBookCategoryClick();
                            } else {
                                mPurchasedPackageBookCallback.onBookNowClick(mList.get(getLayoutPosition()).getLabel(),
                                        mList.get(getLayoutPosition()).getForDiscount());
                            }
                        }
                    } else {

                        mPurchasedPackageBookCallback.onBookCategoryClick();

                    }

                }
            });

            mMainLayout = (LinearLayout) view.findViewById(R.id.main_layout);
            mMainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }


    }
}
