/*
 * Shows the convenience options as a single-choice row of buttons and reports the chosen option's
 * chargeable flag, name, charges and message through BookingSlotCallback. Selection is tracked in
 * two shared fields, the selected position and the TextView that currently shows it. Binding the
 * first row while nothing is selected picks it by default and fires the callback, and a tap moves
 * the highlight and fires it again.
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
import garberia.xpress.interfaces.BookingSlotCallback;
import garberia.xpress.model.bean.Product.OrderConvenienceBE;

import java.util.ArrayList;

public class BookingConvenienceAdapter extends RecyclerView.Adapter<BookingConvenienceAdapter.BookingSlotHolder> {
    /**
     * The list is held by reference, and its order defines the positions used for selection.
     */
    ArrayList<OrderConvenienceBE> mList;
    Context context;
    BookingSlotCallback mBookingSlotCallback;
    public BookingConvenienceAdapter(Context context,ArrayList<OrderConvenienceBE>arrayList,BookingSlotCallback callback)
    {
        this.context=context;
        this.mList=arrayList;
        this.mBookingSlotCallback=callback;

    }
    @NonNull
    @Override
    public BookingSlotHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_booking_slot, parent, false);
        return new BookingSlotHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BookingSlotHolder holder, int position) {

        // preselect the first option when nothing is selected yet
        if(position==0&&selectedView==null)
        {
            selectedPosition=0;
            selectedView=holder.mSlot;
            selectedView.setBackgroundResource(R.drawable.red_button);
            selectedView.setTextColor(context.getResources().getColor(R.color.white_color_txt));
            mBookingSlotCallback.onConvenienceClick(mList.get(position).getChargeable(), mList.get(position).getConvenience(),mList.get(position).getCharges(),mList.get(position).getMessage());
        }
        holder.mSlot.setText(mList.get(position).getConvenience());
        // The background comes from selectedPosition rather than from the view, so a reused view
        // is grey unless its row is the selected one.
        holder.mSlot.setBackgroundResource(position==selectedPosition ? R.drawable.red_button : R.drawable.gray_button);
        // Keeps selectedView pointing at the view that now shows the selected row, so the next tap
        // greys out the right view after recycling.
        if(position==selectedPosition) selectedView=holder.mSlot;
        // The enabled state is applied only when the option carries one; a null leaves the view's
        // current enabled state as it is.
        if(mList.get(position).getEnabled()!=null) {
            holder.mSlot.setEnabled(mList.get(position).getEnabled());
        }
    }

    TextView selectedView;
    /**
     * Minus one means no option has been chosen yet, so no position matches in the bind step.
     */
    int selectedPosition=-1;
    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class BookingSlotHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView mSlot;
        public BookingSlotHolder(View itemView)
        {
            super(itemView);
            mSlot=(TextView)itemView.findViewById(R.id.slot);
            mSlot.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            switch (view.getId())
            {
                case R.id.slot:

                    // With no earlier choice there is nothing to grey out; otherwise the old view
                    // is reset before the tapped one becomes selected.
                    if(selectedView==null)
                    {
                        selectedView=(TextView) view;

                        selectedView.setBackgroundResource(R.drawable.red_button);
                        selectedView.setTextColor(context.getResources().getColor(R.color.white_color_txt));
                    }
                    else
                    {
                        selectedView.setBackgroundResource(R.drawable.gray_button);
                        selectedView.setTextColor(context.getResources().getColor(R.color.white_color_txt));
                        selectedView=(TextView) view;

                        selectedView.setBackgroundResource(R.drawable.red_button);
                        selectedView.setTextColor(context.getResources().getColor(R.color.white_color_txt));


                    }
                   // The layout position is saved so later binds redraw the highlight on the
                   // correct row, and the same position picks the option whose four values are
                   // sent to the callback.
                   selectedPosition=getLayoutPosition();
                   mBookingSlotCallback.onConvenienceClick(mList.get(getLayoutPosition()).getChargeable(), mList.get(getLayoutPosition()).getConvenience(),mList.get(getLayoutPosition()).getCharges(),mList.get(getLayoutPosition()).getMessage());
                    break;
            }
        }
    }
}
