/*
 * Binds three views of PurchasedPackagesFragment, the main ConstraintLayout, the default-package
 * TextView and the package RecyclerView, to its fields, and clears them on unbind. The constructor
 * requires each id to be present with the matching type. unbind may run only once, because it
 * nulls the target first and throws if it is already null.
 */
package garberia.xpress.view.fragment.packages;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garberia.xpress.R;

public class PurchasedPackagesFragment_ViewBinding implements Unbinder {
  private PurchasedPackagesFragment target;

  @UiThread
  public PurchasedPackagesFragment_ViewBinding(PurchasedPackagesFragment target, View source) {
    this.target = target;

    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", ConstraintLayout.class);
    target.mDefPackage = Utils.findRequiredViewAsType(source, R.id.default_package, "field 'mDefPackage'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.package_list, "field 'mList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchasedPackagesFragment target = this.target;
    // The null target marks an earlier unbind, which is why a repeated call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainLayout = null;
    target.mDefPackage = null;
    // After this, the fragment must not use any of the three fields until it is bound again.
    target.mList = null;
  }
}
