/*
 * Binds the fragment's charges text and requirements field to their views; findRequiredViewAsType
 * fails at once if either view is missing or has the wrong type.
 */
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

        target.mChargesText = Utils.findRequiredViewAsType(source, R.id.charges_text, "field 'mChargesText'", TextView.class);
        target.mRequirements = Utils.findRequiredViewAsType(source, R.id.requirements, "field 'mRequirements'", EditText.class);
    }

    @Override
    public void unbind() {
        BookingScheduleFragment target = this.target;
        // A second unbind throws because target is cleared on the first call; the fragment's view
        // fields are nulled so the views are no longer referenced.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChargesText = null;
        target.mRequirements = null;
    }
}
