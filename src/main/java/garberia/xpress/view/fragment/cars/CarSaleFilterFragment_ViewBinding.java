/*
 * Binds the views of a car-sale filter screen into fields of a CarSaleFilterFragment and later
 * clears them. The constructor looks up each view by its resource id in the given root view and
 * stores it in the matching fragment field. unbind must run at most once after construction. It
 * nulls every field it set, so the fragment no longer points at the detached views.
 */
package garberia.xpress.view.fragment.cars;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garberia.xpress.R;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

public class CarSaleFilterFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind sets it to null, which also marks the bindings as
   * cleared.
   */
  private CarSaleFilterFragment target;

  /**
   * Each lookup fails when the id is missing under source or the view has another class; the
   * quoted field name is used in that error message.
   */
  @UiThread
  public CarSaleFilterFragment_ViewBinding(CarSaleFilterFragment target, View source) {
    this.target = target;

    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
    target.mTransmission = Utils.findRequiredViewAsType(source, R.id.transmission_txt, "field 'mTransmission'", TextView.class);
    target.mColor = Utils.findRequiredViewAsType(source, R.id.color_txt, "field 'mColor'", TextView.class);
    target.mBodyStyle = Utils.findRequiredViewAsType(source, R.id.body_style__txt, "field 'mBodyStyle'", TextView.class);
    target.mFuelType = Utils.findRequiredViewAsType(source, R.id.fuel_type__txt, "field 'mFuelType'", TextView.class);
    target.mPriceTxt = Utils.findRequiredViewAsType(source, R.id.price_txt_range, "field 'mPriceTxt'", TextView.class);
    target.mModelTxt = Utils.findRequiredViewAsType(source, R.id.brands_txt, "field 'mModelTxt'", TextView.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search_model, "field 'mSearch'", EditText.class);
    target.mPriceLayout = Utils.findRequiredViewAsType(source, R.id._layout_price, "field 'mPriceLayout'", LinearLayout.class);
    target.mListModels = Utils.findRequiredViewAsType(source, R.id.lists, "field 'mListModels'", RecyclerView.class);
    target.mFilterButton = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'mFilterButton'", Button.class);
    target.mReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'mReset'", Button.class);
    // The price range control is a third-party seek bar, so it is cast to CrystalRangeSeekbar
    // rather than a platform widget.
    target.mPriceBar = Utils.findRequiredViewAsType(source, R.id.price_rangeSeekbar, "field 'mPriceBar'", CrystalRangeSeekbar.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price_txt, "field 'mPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSaleFilterFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the fragment's references to views from the old layout.
    target.mMainLayout = null;
    target.mTransmission = null;
    target.mColor = null;
    target.mBodyStyle = null;
    target.mFuelType = null;
    target.mPriceTxt = null;
    target.mModelTxt = null;
    target.mSearch = null;
    target.mPriceLayout = null;
    target.mListModels = null;
    target.mFilterButton = null;
    target.mReset = null;
    target.mPriceBar = null;
    target.mPrice = null;
  }
}
