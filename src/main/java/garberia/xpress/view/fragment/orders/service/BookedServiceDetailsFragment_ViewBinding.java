/*
 * Assigns fifteen view fields of BookedServiceDetailsFragment from a view hierarchy, then clears
 * them on unbind: seven LinearLayout sections, seven TextViews and one tracking RecyclerView. The
 * constructor looks up each id in turn and throws at the first one that is missing or has the
 * wrong type. In that case the fields assigned before the failure stay set. unbind may run once
 * per binding; it drops the fragment reference and then nulls every field, so the fragment no
 * longer holds the views.
 */
package garberia.xpress.view.fragment.orders.service;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garberia.xpress.R;

public class BookedServiceDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; a null value marks the binding as already cleared.
   */
  private BookedServiceDetailsFragment target;

  @UiThread
  public BookedServiceDetailsFragment_ViewBinding(BookedServiceDetailsFragment target,
      View source) {
    this.target = target;

    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", LinearLayout.class);
    target.mBookingDetail = Utils.findRequiredViewAsType(source, R.id.layout_services, "field 'mBookingDetail'", LinearLayout.class);
    target.mEstimate = Utils.findRequiredViewAsType(source, R.id.layout_estimate, "field 'mEstimate'", LinearLayout.class);
    target.mJobCard = Utils.findRequiredViewAsType(source, R.id.layout_jobcard, "field 'mJobCard'", LinearLayout.class);
    // mgallery, the layout_gallery container, and mGallery, the gallery TextView, differ only by
    // letter case and are separate fields.
    target.mgallery = Utils.findRequiredViewAsType(source, R.id.layout_gallery, "field 'mgallery'", LinearLayout.class);
    target.mLayoutInvoice = Utils.findRequiredViewAsType(source, R.id.layout_invoice, "field 'mLayoutInvoice'", LinearLayout.class);
    target.mClaimInfo = Utils.findRequiredViewAsType(source, R.id.layout_claim_info, "field 'mClaimInfo'", LinearLayout.class);
    // mBookingNO is bound to the view whose id is title.
    target.mBookingNO = Utils.findRequiredViewAsType(source, R.id.title, "field 'mBookingNO'", TextView.class);
    target.mCar = Utils.findRequiredViewAsType(source, R.id.car, "field 'mCar'", TextView.class);
    target.mClaim = Utils.findRequiredViewAsType(source, R.id.claim, "field 'mClaim'", TextView.class);
    target.mInvoice = Utils.findRequiredViewAsType(source, R.id.invoice, "field 'mInvoice'", TextView.class);
    target.mGallery = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'mGallery'", TextView.class);
    target.mtvJobCard = Utils.findRequiredViewAsType(source, R.id.jobcard, "field 'mtvJobCard'", TextView.class);
    target.mRequirements = Utils.findRequiredViewAsType(source, R.id.requirements, "field 'mRequirements'", TextView.class);
    target.mTracking = Utils.findRequiredViewAsType(source, R.id.tracking, "field 'mTracking'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BookedServiceDetailsFragment target = this.target;
    // Throws on a repeated call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so a field added there also needs a
    // matching line in this method.
    target.mMainLayout = null;
    target.mBookingDetail = null;
    target.mEstimate = null;
    target.mJobCard = null;
    target.mgallery = null;
    target.mLayoutInvoice = null;
    target.mClaimInfo = null;
    target.mBookingNO = null;
    target.mCar = null;
    target.mClaim = null;
    target.mInvoice = null;
    target.mGallery = null;
    target.mtvJobCard = null;
    target.mRequirements = null;
    target.mTracking = null;
  }
}
