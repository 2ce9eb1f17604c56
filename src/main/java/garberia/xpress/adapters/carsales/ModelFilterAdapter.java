/*
 * Shows filter values as checkboxes and narrows them by a search text through Android's Filter.
 * Ticking a box writes the checked state straight into the item object. Because mFilteredList
 * holds the same item objects as mList, a tick is kept when the search changes. performFiltering
 * builds the new list off the UI thread, then publishResults swaps mFilteredList on the UI thread
 * and redraws.
 */
package garberia.xpress.adapters.carsales;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import garberia.xpress.R;
import garberia.xpress.model.response.CarItemsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One list of filter values (models, fuel types, ...) to tick; mList holds all, mFilteredList those shown.
 */
public class ModelFilterAdapter extends RecyclerView.Adapter<ModelFilterAdapter.FilterHolder> implements Filterable {

    public List<CarItemsResponse.FilterItem> mList;
    public List<CarItemsResponse.FilterItem> mFilteredList;

    public ModelFilterAdapter(Activity activity, List<CarItemsResponse.FilterItem> mList) {
        this.mList = mList;
        // Both fields start as the same list, so with no search every item shows.
        this.mFilteredList = mList;
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_filter_item, parent, false);
        return new FilterHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, int position) {
        holder.mCheck.setText(mFilteredList.get(position).getValue());
        // The tick is restored from the item on each bind, so recycled checkboxes show the right
        // state.
        holder.mCheck.setChecked(mFilteredList.get(position).getChecked());
    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Case-insensitive substring match on each value: "pet" matches both "Petrol" and
                // "PETROL", and an empty text matches every item. It only reads mList and builds a
                // fresh list, leaving the shown list untouched while filtering runs.
                List<CarItemsResponse.FilterItem> filtered = new ArrayList<>();
                for (CarItemsResponse.FilterItem item : mList) {
                    if (item.getValue().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        filtered.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filtered;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                // Swapping the reference and then notifying, both on the UI thread, keeps the
                // shown rows and the item count in step.
                mFilteredList = (List<CarItemsResponse.FilterItem>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public class FilterHolder extends RecyclerView.ViewHolder {

        CheckBox mCheck;

        public FilterHolder(View view) {
            super(view);
            mCheck = view.findViewById(R.id.filter_check);
            // Writes into mFilteredList because layout positions count only the rows currently
            // shown.
            mCheck.setOnClickListener(v -> mFilteredList.get(getLayoutPosition()).setChecked(mCheck.isChecked()));
        }
    }
}
