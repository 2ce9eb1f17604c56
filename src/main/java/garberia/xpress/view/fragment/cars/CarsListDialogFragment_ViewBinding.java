/*
 * Wires the cars dialog fragment's view fields to views found by id in a given root, and clears
 * them again on unbind. The constructor needs the inflated layout as its source, and unbind then
 * drops both the fragment reference and each view field so the views can be collected.
 */
package garberia.xpress.view.fragment.cars;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garberia.xpress.R;

public class CarsListDialogFragment_ViewBinding implements Unbinder {
  private CarsListDialogFragment target;

  public CarsListDialogFragment_ViewBinding(CarsListDialogFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent or the view
    // has another type.
    target.mList = Utils.findRequiredViewAsType(source, R.id.cars_list, "field 'mList'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
    target.mCarSelected = Utils.findRequiredViewAsType(source, R.id.car_selected, "field 'mCarSelected'", Button.class);
    target.mNewCar = Utils.findRequiredViewAsType(source, R.id.add_new_car, "field 'mNewCar'", Button.class);
    target.mEmptyGarage = Utils.findRequiredViewAsType(source, R.id.default_garage, "field 'mEmptyGarage'", TextView.class);
  }

  @Override
  public void unbind() {
    CarsListDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mMainLayout = null;
    target.mCarSelected = null;
    target.mNewCar = null;
    target.mEmptyGarage = null;
  }
}
