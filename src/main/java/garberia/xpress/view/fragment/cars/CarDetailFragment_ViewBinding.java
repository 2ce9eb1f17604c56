/*
 * Binds CarDetailFragment's mList to the RecyclerView with id package_detail_list and sets it back
 * to null on unbind. A second unbind throws IllegalStateException because the stored target has
 * already been cleared.
 */
package garberia.xpress.view.fragment.cars;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garberia.xpress.R;

public class CarDetailFragment_ViewBinding implements Unbinder {
  private CarDetailFragment target;

  public CarDetailFragment_ViewBinding(CarDetailFragment target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.package_detail_list, "field 'mList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CarDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
  }
}
