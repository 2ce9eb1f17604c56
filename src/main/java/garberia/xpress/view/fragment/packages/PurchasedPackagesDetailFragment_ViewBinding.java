/*
 * Binds the one RecyclerView of PurchasedPackagesDetailFragment and releases it again. The
 * constructor finds R.id.package_detail_list in the given view and assigns it to mList. unbind
 * clears that field and the stored target, so a second call throws IllegalStateException.
 */
package garberia.xpress.view.fragment.packages;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garberia.xpress.R;

public class PurchasedPackagesDetailFragment_ViewBinding implements Unbinder {
  private PurchasedPackagesDetailFragment target;

  @UiThread
  public PurchasedPackagesDetailFragment_ViewBinding(PurchasedPackagesDetailFragment target,
      View source) {
    this.target = target;

    // Fails if the id is missing or the view is not a RecyclerView; the quoted text names the
    // field in that error.
    target.mList = Utils.findRequiredViewAsType(source, R.id.package_detail_list, "field 'mList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchasedPackagesDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
  }
}
