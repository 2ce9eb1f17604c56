/*
 * Shows the booking cart from a live Realm collection of selected packages, one row per package
 * with name, price and, for unit-based packages, a quantity stepper. The adapter does not write to
 * Realm itself: plus, minus and remove taps go out through the BookingCartCallback with the
 * package id, and the caller decides how to change the stored data. Each holder keeps the item it
 * was last bound to, so its click listeners act on whatever row the view currently shows.
 */
package garberia.xpress.adapters.bookingservice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import garberia.xpress.R;
import garberia.xpress.interfaces.BookingCartCallback;
import garberia.xpress.model.realm.SelectedBookingDataRealm;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

/**
 * Row count and item lookup come from RealmRecyclerViewAdapter over the given collection; with
 * autoUpdate true, Realm changes redraw the rows.
 */
public class BookingCartAdapter extends RealmRecyclerViewAdapter<SelectedBookingDataRealm,BookingCartAdapter.BookingReviewHolder> { Context context;
    /**
     * Receives every quantity change and removal; it must be non-null before any row is tapped.
     */
    BookingCartCallback mBookingCartCallback;
    public BookingCartAdapter(@Nullable OrderedRealmCollection<SelectedBookingDataRealm> data, boolean autoUpdate, Context context,BookingCartCallback callback) {
        super(data, autoUpdate);
        this.context=context;
        this.mBookingCartCallback=callback;
    }


    @NonNull
    @Override
    public BookingReviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view;
        view = inflater.inflate(R.layout.row_booking_cart, parent, false);

        return new BookingReviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BookingReviewHolder holder, int position) {

       // The item is stored on the holder so the listeners set up once in the constructor use the
       // package of the row being shown now, not the one the view was created for.
       final SelectedBookingDataRealm item = getItem(position);
       holder.selectedBookingDataRealm=item;
       holder.mName.setText(item.getPackageName());
       // The price is cleared first because holders are reused, and a row whose cost is 0 or less
       // would otherwise keep the previous row's price.
       holder.mCost.setText("");
       // Only packages with a non-empty unit get the quantity controls, and only their price is
       // scaled by quantity.
       if(item.getUnit()!=null&&!item.getUnit().isEmpty())
       {
           holder.mLLQuantity.setVisibility(View.VISIBLE);

           holder.mUnit.setText(""+item.getQuantity());
           if(item.getCost()>0)
           {
               // Shows the line total, for example a cost of 150 and a quantity of 3 give a
               // product of 450 after the rupee sign.
               holder.mCost.setText("₹ "+(item.getCost()*item.getQuantity()));
           }
       }
       else
       {
           holder.mLLQuantity.setVisibility(View.GONE);
           if(item.getCost()>0)
           {
               holder.mCost.setText("₹ "+item.getCost());
           }
       }


    }

    public class BookingReviewHolder extends RecyclerView.ViewHolder
    {
        TextView mName,mCost,mUnit;
        ImageButton mPlus,mMinus;
        LinearLayout mLlRemove,mLLQuantity;
        SelectedBookingDataRealm selectedBookingDataRealm;
        public BookingReviewHolder(View itemView)
        {
            super(itemView);
            mName=(TextView)itemView.findViewById(R.id.service_name);
            mCost=(TextView)itemView.findViewById(R.id.service_price);
            mPlus=(ImageButton) itemView.findViewById(R.id.add);
            mMinus=(ImageButton)itemView.findViewById(R.id.minus);
            mUnit=(TextView)itemView.findViewById(R.id.unit);
            mLLQuantity=(LinearLayout) itemView.findViewById(R.id.ll_quantity);
            mLlRemove=(LinearLayout)itemView.findViewById(R.id.ll_remove);

            mPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reads the bound item's stored quantity, not the number on screen, so several
                    // quick taps all start from the value last saved.
                    int quantity=selectedBookingDataRealm.getQuantity();
                    quantity=quantity+1;

                    // The count on screen changes at once, before the callback runs, so the row
                    // shows the new value even before any data update redraws it.
                    mUnit.setText(""+quantity);

                    mBookingCartCallback.updateQuantity(selectedBookingDataRealm.getId(),quantity);

                }
            });

            mMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int quantity=selectedBookingDataRealm.getQuantity();

                    // One is the lowest quantity; at 1 the value stays 1 but the callback below
                    // still fires with it.
                    if(quantity>1)
                    {
                        quantity=quantity-1;

                        mUnit.setText(""+quantity);

                    }

                    mBookingCartCallback.updateQuantity(selectedBookingDataRealm.getId(),quantity);

                }
            });

            mLlRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Only the id is passed, and the callback's owner removes the package from the
                    // cart.
                    mBookingCartCallback.removeFromCart(selectedBookingDataRealm.getId());

                }
            });

        }
    }
}
