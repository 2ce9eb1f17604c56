package garberia.xpress.view.fragment.bookservice;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garberia.xpress.R;

public class BookingScheduleFragment_ViewBinding implements Unbinder {
    private BookingScheduleFragment target;

    public BookingScheduleFragment_ViewBinding(BookingScheduleFragment target, View source) {
        this.target = target;

        target.mChangesText = Utils.findRequiredViewAsType(source, R.id.charges_text, "field 'mChangesText'", TextView.class);
        target.mRequirents = Utils.findRequiredViewAsType(source, R.id.requirements, "field 'mRequirents'", EditText.class);
    }

    @Override
    public void unbind() {
        BookingScheduleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChangesText = null;
        target.mRequirents = null;
    }
}
