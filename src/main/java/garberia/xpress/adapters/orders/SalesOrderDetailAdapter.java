/*
 * Shows the line items of one booking or order as a Realm-backed list, with one row_order_details
 * row for each BookingDetailRealm. Binding sets the item name with its quantity, a cost text that
 * depends on the item type, and an optional description.
 */
package garberia.xpress.adapters.orders;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import garberia.xpress.R;
import garberia.xpress.model.realm.BookingDetailRealm;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

public class SalesOrderDetailAdapter extends RealmRecyclerViewAdapter<BookingDetailRealm, SalesOrderDetailAdapter.BookingReviewHolder> {

    Context context;


    public SalesOrderDetailAdapter(OrderedRealmCollection<BookingDetailRealm> data, boolean autoUpdate, Context context) {
        super(data, autoUpdate);
        this.context = context;
    }

    @Override
    public BookingReviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the context given to the constructor rather than the parent's context.
        View v = LayoutInflater.from(context).inflate(R.layout.row_order_details, parent, false);
        return new BookingReviewHolder(v);
    }

    @Override
    public void onBindViewHolder(final BookingReviewHolder holder, int position) {
        BookingDetailRealm bookingDetailRealm = getItem(position);

        // Quantities above 1 append a bold, enlarged "x 3" for a quantity of 3, and a quantity of
        // 1 or less shows the plain package name.
        if (bookingDetailRealm.getQuantity() > 1) {
            holder.mName.setText(Html.fromHtml(bookingDetailRealm.getPackageName() + " <B><big>x " + bookingDetailRealm.getQuantity() + "</big></B>"));
        } else {
            holder.mName.setText(bookingDetailRealm.getPackageName());
        }

        // The cost is cleared first, so a recycled row whose item has a null type shows no cost.
        holder.mCost.setText("");
        if (bookingDetailRealm.getType() != null) {

            // "Custom" items, ignoring case, show labour and parts costs on separate lines marked
            // as advance payment; other types show the single cost.
            if (bookingDetailRealm.getType().equalsIgnoreCase("Custom")) {
                holder.mCost.setText("Labour \u20B9 " + bookingDetailRealm.getLabour_cost() + "\n" + "Parts \u20B9 " + bookingDetailRealm.getPart_cost() + "\n(Advanced Payment)");
            }else{
                holder.mCost.setText("\u20B9 " + bookingDetailRealm.getCost());
            }
        }


        // Only a null value hides the description, so an empty string still shows the view.
        if (bookingDetailRealm.getDetails() != null) {
            holder.mDescription.setVisibility(View.VISIBLE);
            holder.mDescription.setText(bookingDetailRealm.getDetails());
        }else{
            holder.mDescription.setVisibility(View.GONE);
        }

    }


    public class BookingReviewHolder extends RecyclerView.ViewHolder {
        TextView mName;
        TextView mCost;
        TextView mDescription;

        public BookingReviewHolder(View view) {
            super(view);
            mName = (TextView) view.findViewById(R.id.service_name);
            mCost = (TextView) view.findViewById(R.id.service_price);
            mDescription = (TextView) view.findViewById(R.id.service_detail);

        }
    }
}
