/*
 * Connects a CarSalesListFragment to the views in its layout: the constructor looks up eight views
 * by resource id and stores each in a field of the fragment, and unbind later sets those fields
 * back to null. unbind works only once per binding.
 */
package garberia.xpress.view.fragment.cars;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garberia.xpress.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CarSalesListFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are filled in; null once unbind has run, which marks the
   * binding as cleared.
   */
  private CarSalesListFragment target;

  /**
   * The source is the root view to search; each lookup fails with an exception if its id is
   * missing or the view has a different type, and the quoted string names the field in that error.
   */
  public CarSalesListFragment_ViewBinding(CarSalesListFragment target, View source) {
    this.target = target;

    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'mMainLayout'", RelativeLayout.class);
    target.recList = Utils.findRequiredViewAsType(source, R.id.car_stock_list, "field 'recList'", RecyclerView.class);
    target.mDefMessage = Utils.findRequiredViewAsType(source, R.id.def_message, "field 'mDefMessage'", TextView.class);
    target.mFavCar = Utils.findRequiredViewAsType(source, R.id.fav_car, "field 'mFavCar'", LinearLayout.class);
    target.mImgFilter = Utils.findRequiredViewAsType(source, R.id.img_filter, "field 'mImgFilter'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'mProgressBar'", ProgressBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mFilterButton = Utils.findRequiredViewAsType(source, R.id.fab_filter, "field 'mFilterButton'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    CarSalesListFragment target = this.target;
    // A second call to unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to views of a layout it no longer uses.
    target.mMainLayout = null;
    target.recList = null;
    target.mDefMessage = null;
    target.mFavCar = null;
    target.mImgFilter = null;
    target.mProgressBar = null;
    target.mSwipeRefreshLayout = null;
    target.mFilterButton = null;
  }
}
