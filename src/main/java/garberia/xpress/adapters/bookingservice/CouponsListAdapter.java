/*
 * Lists coupons with their code, a description that can be expanded, and an optional Apply button.
 * Tapping the code or the info icon toggles the description in that row, and Apply sends the row's
 * coupon code through CouponApplyCallback.
 */
package garberia.xpress.adapters.bookingservice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import garberia.xpress.R;
import garberia.xpress.interfaces.CouponApplyCallback;
import garberia.xpress.model.bean.CouponBE;

import java.util.ArrayList;

public class CouponsListAdapter extends RecyclerView.Adapter<CouponsListAdapter.ViewHolder> {

    /**
     * Public and held by reference, so outside code can change the coupons shown; positions in it
     * are the ones looked up on click.
     */
    public ArrayList<CouponBE>arrayList;

    Context context;
    CouponApplyCallback mCouponApplyCallback;
    /**
     * Read once per holder in its constructor, so changing it later does not affect views already
     * created; it is unboxed there, so it must not be null.
     */
    Boolean isApplyVisible;
    public CouponsListAdapter(ArrayList<CouponBE>arrayList,Context context,CouponApplyCallback callback,Boolean isApplyVisible){
        this.arrayList=arrayList;
        this.context=context;
        this.mCouponApplyCallback=callback;
        this.isApplyVisible=isApplyVisible;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_coupon_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.mCode.setText(arrayList.get(position).getCode());
        holder.mDescription.setText(arrayList.get(position).getDescription());
        // Every bind collapses the description, so an expanded row comes back closed after it is
        // rebound or its view is reused.
        holder.mDescription.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mDescription,mCode;
        Button mApply;
        ImageButton mCoupon;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mCode=(TextView) itemView.findViewById(R.id.coupon_code);
            mApply=(Button)itemView.findViewById(R.id.btn_apply);
            mCoupon=(ImageButton)itemView.findViewById(R.id.img_info);
            mCoupon.setOnClickListener(this);
            mApply.setOnClickListener(this);
            mCode.setOnClickListener(this);
            mDescription=(TextView) itemView.findViewById(R.id.coupon_code_description);
            mDescription.setVisibility(View.GONE);
            if(isApplyVisible)
            {
                mApply.setVisibility(View.VISIBLE);
            }
            else {
                mApply.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {

            switch (view.getId())
            {
                case R.id.btn_apply:

                    // getLayoutPosition picks the coupon of the row that is on screen now, and
                    // only its code is passed to the callback.
                    mCouponApplyCallback.onCouponClick(arrayList.get(getLayoutPosition()).getCode());

                    break;


                // The code text and the info icon both toggle the same description, so either one
                // opens or closes it.
                case R.id.coupon_code:

                    if(mDescription.getVisibility()==View.GONE)
                    {
                        mDescription.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        mDescription.setVisibility(View.GONE);
                    }

                    break;
                case R.id.img_info:

                    if(mDescription.getVisibility()==View.GONE)
                    {
                        mDescription.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        mDescription.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }
}
