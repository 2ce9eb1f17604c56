/*
 * Connects the fragment's three bound view fields to the views with matching ids in the inflated
 * layout, and later clears them. The constructor fills the fields, and unbind sets them back to
 * null.
 */
package garberia.xpress.view.fragment.business;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garberia.xpress.R;

public class BusinessReviewsFragment_ViewBinding implements Unbinder {
  private BusinessReviewsFragment target;

  public BusinessReviewsFragment_ViewBinding(BusinessReviewsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // type.
    target.recListReviews = Utils.findRequiredViewAsType(source, R.id.reviews_list, "field 'recListReviews'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessReviewsFragment target = this.target;
    // Because target is set to null below, a second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recListReviews = null;
    target.mMainLayout = null;
    target.mTitle = null;
  }
}
