/*
 * Binds the cart fragment's booking list, total amount, item count and scroll container fields to
 * views looked up by id in a given root view, and unbind clears them again so the fragment keeps
 * no view references after teardown.
 */
package garberia.xpress.view.fragment.bookservice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garberia.xpress.R;

public class BookingCartFragment_ViewBinding implements Unbinder {
  private BookingCartFragment target;

  @UiThread
  public BookingCartFragment_ViewBinding(BookingCartFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view found is not of the
    // requested class, so the layout must contain all four.
    target.mBookingList = Utils.findRequiredViewAsType(source, R.id.booking_list, "field 'mBookingList'", RecyclerView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'mPrice'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.cart_count, "field 'mCount'", TextView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBookingList = null;
    target.mPrice = null;
    target.mCount = null;
    target.mMainLayout = null;
  }
}
