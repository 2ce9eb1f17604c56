package garberia.xpress.adapters.orders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import garberia.xpress.model.bean.BookingSlotBE;

import java.util.List;

/**
 * Time slots of a day for the reschedule spinner. The hint is put at position 0 of the same list,
 * so the spinner position is the index of the chosen slot in that list.
 */
public class BookedServiceRescheduleSlotAdapter extends ArrayAdapter<BookingSlotBE> {

    public BookedServiceRescheduleSlotAdapter(Context context, int resource, List<BookingSlotBE> slots, String hint) {
        super(context, resource, slots);
        BookingSlotBE hintSlot = new BookingSlotBE();
        hintSlot.setSlot(hint);
        slots.add(0, hintSlot);
    }

    @Override
    public boolean isEnabled(int position) {
        return position != 0 && !Boolean.FALSE.equals(getItem(position).getAvailable());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getSlot());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setText(getItem(position).getSlot());
        view.setEnabled(isEnabled(position));
        return view;
    }
}
