/*
 * Links SalesOrderDetailFragment's mBookingList field to the booking_list RecyclerView in a given
 * view, and releases it again through ButterKnife's Unbinder contract.
 */
package garberia.xpress.view.fragment.orders.sales;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garberia.xpress.R;

public class SalesOrderDetailFragment_ViewBinding implements Unbinder {
  private SalesOrderDetailFragment target;

  @UiThread
  public SalesOrderDetailFragment_ViewBinding(SalesOrderDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type.
    target.mBookingList = Utils.findRequiredViewAsType(source, R.id.booking_list, "field 'mBookingList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SalesOrderDetailFragment target = this.target;
    // target is set to null once cleared, so a second unbind call fails here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBookingList = null;
  }
}
