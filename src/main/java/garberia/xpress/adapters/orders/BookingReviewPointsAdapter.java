/*
 * Shows review points as checkboxes whose ticked states sit in a parallel Boolean list,
 * mListBoolean, in the same order. That list is public and is written on every tap, so the caller
 * reads it to learn which points were ticked.
 */
package garberia.xpress.adapters.orders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import garberia.xpress.R;

import java.util.ArrayList;

public class BookingReviewPointsAdapter extends RecyclerView.Adapter<BookingReviewPointsAdapter.PointHolder> {
    Context context;
    ArrayList<String> mList;
    /**
     * Needs at least as many entries as mList, since row i reads and writes entry i.
     */
    public ArrayList<Boolean> mListBoolean;
    public boolean isNegative;

    public BookingReviewPointsAdapter(Context context, ArrayList<String> arrayList, ArrayList<Boolean> listBoolean, boolean isNegative) {
        this.context = context;
        this.mList = arrayList;
        this.mListBoolean = listBoolean;
        this.isNegative = isNegative;
    }

    @NonNull
    @Override
    public PointHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_review_point, parent, false);
        return new PointHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PointHolder holder, int position) {
        holder.mPoint.setText(mList.get(position));
        // Restoring the state from the list on each bind keeps recycled checkboxes correct.
        holder.mPoint.setChecked(mListBoolean.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class PointHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CheckBox mPoint;

        public PointHolder(View itemView) {
            super(itemView);
            mPoint = itemView.findViewById(R.id.review_point);
            mPoint.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The checkbox has already toggled when the click arrives, so isChecked gives the new
            // state.
            mListBoolean.set(getLayoutPosition(), mPoint.isChecked());
        }
    }
}
