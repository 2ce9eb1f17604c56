/*
 * Binds eight views from a fragment's inflated layout into that fragment's fields by resource id,
 * and clears those fields again on unbind. The constructor is called with the layout's root view,
 * and unbind may then be called only once, after which every bound field is null.
 */
package garberia.xpress.view.fragment.orders.service;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garberia.xpress.R;

public class BookedServicesListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private BookedServicesListFragment target;

  public BookedServicesListFragment_ViewBinding(BookedServicesListFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with this id or the view is not of the given class,
    // naming the quoted field in the error.
    target.mBookingList = Utils.findRequiredViewAsType(source, R.id.booking_list, "field 'mBookingList'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
    target.mBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mBottom'", LinearLayout.class);
    target.mApprove = Utils.findRequiredViewAsType(source, R.id.btn_approve, "field 'mApprove'", Button.class);
    target.mDefMessage = Utils.findRequiredViewAsType(source, R.id.default_message, "field 'mDefMessage'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mGST = Utils.findRequiredViewAsType(source, R.id.gst, "field 'mGST'", TextView.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    BookedServicesListFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binder no longer references the fragment, even though the fields below
    // are still reset through the local copy.
    this.target = null;

    target.mBookingList = null;
    target.mMainLayout = null;
    target.mBottom = null;
    target.mApprove = null;
    target.mDefMessage = null;
    target.mTitle = null;
    target.mGST = null;
    target.mTotal = null;
  }
}
