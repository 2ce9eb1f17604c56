/*
 * Shows a day's time slots and keeps one of them highlighted as the chosen slot. selectedPosition
 * drives the highlight on bind, while selectedView lets a tap turn the old slot gray directly,
 * without a rebind. Unavailable slots are dimmed but still clickable. Every tap is reported to the
 * callback with the slot's availability and text.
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
import garberia.xpress.model.bean.BookingSlotBE;

import java.util.ArrayList;

public class BookingTimeSlotAdapter extends RecyclerView.Adapter<BookingTimeSlotAdapter.BookingSlotHolder> {
    ArrayList<BookingSlotBE> mList;
    Context context;
    BookingSlotCallback mBookingSlotCallback;
    /**
     * The TextView currently drawn red, so the next valid tap can turn it gray without notifying
     * the adapter.
     */
    TextView selectedView;
    /**
     * -1 means no slot is chosen yet, so no row matches it on bind and every row starts gray.
     */
    int selectedPosition = -1;

    public BookingTimeSlotAdapter(Context context, ArrayList<BookingSlotBE> arrayList, BookingSlotCallback callback) {
        this.context = context;
        this.mList = arrayList;
        this.mBookingSlotCallback = callback;
    }

    @NonNull
    @Override
    public BookingSlotHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_booking_slot, parent, false);
        return new BookingSlotHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BookingSlotHolder holder, int position) {
        holder.mSlot.setText(mList.get(position).getSlot());
        holder.mSlot.setBackgroundResource(position == selectedPosition ? R.drawable.red_button : R.drawable.gray_button);
        if (position == selectedPosition) {
            // Re-records the view now bound to the chosen position, since recycled views may hold
            // a different slot than when selectedView was last set.
            selectedView = holder.mSlot;
        }
        // a full slot stays clickable so that the screen can say it is full
        holder.mSlot.setAlpha(Boolean.TRUE.equals(mList.get(position).getAvailable()) ? 1f : 0.4f);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class BookingSlotHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mSlot;

        public BookingSlotHolder(View itemView) {
            super(itemView);
            mSlot = (TextView) itemView.findViewById(R.id.slot);
            mSlot.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            BookingSlotBE slot = mList.get(getLayoutPosition());
            // Only an available slot moves the highlight; tapping a full slot leaves the current
            // choice as it is.
            if (Boolean.TRUE.equals(slot.getAvailable())) {
                if (selectedView != null) {
                    selectedView.setBackgroundResource(R.drawable.gray_button);
                }
                selectedPosition = getLayoutPosition();
                selectedView = (TextView) view;
                selectedView.setBackgroundResource(R.drawable.red_button);
                // The chosen slot also gets white text, matching how rows are drawn on bind.
                selectedView.setTextColor(context.getResources().getColor(R.color.white_color_txt));
            }
            // Fires for every tap, with false for a full slot so the screen can tell the user.
            mBookingSlotCallback.onSlotClick(Boolean.TRUE.equals(slot.getAvailable()), slot.getSlot());
        }
    }
}
