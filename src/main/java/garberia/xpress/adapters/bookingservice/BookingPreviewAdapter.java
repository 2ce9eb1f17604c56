/*
 * Shows the selected booking packages read-only from a Realm collection, as a summary with no
 * controls. Each row shows the name, a price scaled by quantity, and the details line only when
 * the package has details.
 */
package garberia.xpress.adapters.bookingservice;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import garberia.xpress.R;
import garberia.xpress.model.realm.SelectedBookingDataRealm;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

public class BookingPreviewAdapter extends RealmRecyclerViewAdapter<SelectedBookingDataRealm,BookingPreviewAdapter.BookingReviewHolder> {
    Context context;
    public BookingPreviewAdapter(@Nullable OrderedRealmCollection<SelectedBookingDataRealm> data, boolean autoUpdate, Context context) {
        super(data, autoUpdate);
        this.context=context;
    }


    @NonNull
    @Override
    public BookingReviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view;
        view = inflater.inflate(R.layout.row_booking_review, parent, false);

        return new BookingReviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BookingReviewHolder holder, int position) {

        final SelectedBookingDataRealm item = getItem(position);
        // Cleared first so a reused row with a cost of 0 or less shows no price instead of the
        // previous one.
        holder.mCost.setText("");
        // Quantities above 1 change both the price and the name; a quantity of 1 or less shows the
        // plain cost and name.
        if(item.getQuantity()>1)
        {
            if(item.getCost()>0) {
                holder.mCost.setText("₹ "+(item.getQuantity()*item.getCost()));
            }
            // Builds HTML so the count appears bold and larger after the name, for example a
            // quantity of 2 is shown as "x 2".
            holder.mName.setText(Html.fromHtml(item.getPackageName()+" <B><big>x "+item.getQuantity()+"</big></B>"));
        }
        else 
            {

            if (item.getCost() > 0) {
                holder.mCost.setText("₹ " + item.getCost());
            }
            holder.mName.setText(item.getPackageName());
        }

        // Any non-null details, even an empty string, make the description line visible, and null
        // hides it so a reused row does not keep old text.
        if(item.getDetails()!=null) {
            holder.mDescription.setVisibility(View.VISIBLE);
            holder.mDescription.setText(item.getDetails());
        }
        else
        {
            holder.mDescription.setVisibility(View.GONE);

        }
    }

    public class BookingReviewHolder extends RecyclerView.ViewHolder
    {
        TextView mName,mCost,mDescription;
        public BookingReviewHolder(View itemView)
        {
            super(itemView);
            mName=(TextView)itemView.findViewById(R.id.service_name);
            mCost=(TextView)itemView.findViewById(R.id.service_price);
            mDescription=(TextView)itemView.findViewById(R.id.service_detail);
        }
    }
}
