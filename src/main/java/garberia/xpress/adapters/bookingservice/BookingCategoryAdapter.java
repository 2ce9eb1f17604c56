/*
 * Shows booking categories as text rows in a RecyclerView: red when the category's selected flag
 * is true, gray otherwise. A tap does not move any highlight here. It only passes the tapped
 * category's tag to the callback, so the caller must update the selected flags and refresh the
 * adapter to change which row is red.
 */
package garberia.xpress.adapters.bookingservice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import garberia.xpress.R;
import garberia.xpress.interfaces.ServiceCategoryCallback;
import garberia.xpress.model.realm.BookingCategoryRealm;

import java.util.List;

public class BookingCategoryAdapter extends RecyclerView.Adapter<BookingCategoryAdapter.CategoryHolder> {
    /**
     * Held by reference, so changes the caller makes to this list show once the adapter is
     * notified.
     */
    List<BookingCategoryRealm> mList;
    Context context;
    ServiceCategoryCallback mCallback;

    public BookingCategoryAdapter(Context context, List<BookingCategoryRealm> list, ServiceCategoryCallback callback) {
        this.context = context;
        this.mList = list;
        this.mCallback = callback;
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_booking_slot, parent, false);
        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
        BookingCategoryRealm category = mList.get(position);
        holder.mSlot.setText(category.getName());
        // Boolean.TRUE.equals counts a null selected flag as not selected, instead of failing on
        // unboxing.
        holder.mSlot.setBackgroundResource(Boolean.TRUE.equals(category.getSelected()) ? R.drawable.red_button : R.drawable.gray_button);
        holder.mSlot.setTextColor(context.getResources().getColor(R.color.white_color_txt));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class CategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mSlot;

        public CategoryHolder(View itemView) {
            super(itemView);
            mSlot = (TextView) itemView.findViewById(R.id.slot);
            mSlot.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition maps the tapped row to the category at that position at the moment
            // of the tap.
            mCallback.onCategoryClick(mList.get(getLayoutPosition()).getTag());
        }
    }
}
