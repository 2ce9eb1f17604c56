/*
 * Binds the checkout fragment's amount labels, coupon and coin views, terms checkbox, booking list
 * and booking buttons to views looked up by id in a root view, and unbind sets every one of them
 * to null. The constructor is meant to run on the UI thread with an inflated layout holding all
 * twenty ids. Unbind can succeed only once per instance, and afterwards the fragment's view fields
 * stay null until a new binding is created.
 */
package garberia.xpress.view.fragment.bookservice;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garberia.xpress.R;

public class BookingCheckoutFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private BookingCheckoutFragment target;

  @UiThread
  public BookingCheckoutFragment_ViewBinding(BookingCheckoutFragment target, View source) {
    this.target = target;

    // The cart binding asks for this same id as a NestedScrollView, but here it must be a
    // RelativeLayout, so each fragment's layout has to use the matching container class or the
    // lookup throws.
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
    target.mTotalAmount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'mTotalAmount'", TextView.class);
    target.mCoinAmount = Utils.findRequiredViewAsType(source, R.id.coins_amount, "field 'mCoinAmount'", TextView.class);
    target.mCouponAmount = Utils.findRequiredViewAsType(source, R.id.coupon_amount, "field 'mCouponAmount'", TextView.class);
    target.mFinalAmount = Utils.findRequiredViewAsType(source, R.id.final_amount, "field 'mFinalAmount'", TextView.class);
    target.mRemoveCoupon = Utils.findRequiredViewAsType(source, R.id.remove_coupon, "field 'mRemoveCoupon'", TextView.class);
    // Bound without a type check, so a view of any class with this id is accepted and the field
    // receives it as a plain View.
    target.mTransparentView = Utils.findRequiredView(source, R.id.ll_transparent, "field 'mTransparentView'");
    target.mPaidAmount = Utils.findRequiredViewAsType(source, R.id.paid_amount, "field 'mPaidAmount'", TextView.class);
    target.mChargesText = Utils.findRequiredViewAsType(source, R.id.charges_text, "field 'mChargesText'", TextView.class);
    target.mPaymentDetail = Utils.findRequiredViewAsType(source, R.id.ll_payment_details, "field 'mPaymentDetail'", LinearLayout.class);
    target.mBookingList = Utils.findRequiredViewAsType(source, R.id.booking_list, "field 'mBookingList'", RecyclerView.class);
    target.mTerms = Utils.findRequiredViewAsType(source, R.id.txt_terms, "field 'mTerms'", TextView.class);
    target.mLLPickup = Utils.findRequiredViewAsType(source, R.id.ll_pickup, "field 'mLLPickup'", RelativeLayout.class);
    target.mPickupAmount = Utils.findRequiredViewAsType(source, R.id.pickup_amount, "field 'mPickupAmount'", TextView.class);
    target.mCBTerms = Utils.findRequiredViewAsType(source, R.id.cb_terms, "field 'mCBTerms'", AppCompatCheckBox.class);
    target.mBookNow = Utils.findRequiredViewAsType(source, R.id.book_now, "field 'mBookNow'", Button.class);
    target.mPayLater = Utils.findRequiredViewAsType(source, R.id.pay_later, "field 'mPayLater'", Button.class);
    // Requested only as TextView, so any TextView subclass under these ids passes the check.
    target.mRBcoin = Utils.findRequiredViewAsType(source, R.id.rb_coin, "field 'mRBcoin'", TextView.class);
    target.mRBcoupon = Utils.findRequiredViewAsType(source, R.id.rb_coupon, "field 'mRBcoupon'", TextView.class);
    target.mDiscount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'mDiscount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingCheckoutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the views means a second unbind call hits the null check
    // above and throws instead of silently repeating.
    this.target = null;

    target.mMainLayout = null;
    target.mTotalAmount = null;
    target.mCoinAmount = null;
    target.mCouponAmount = null;
    target.mFinalAmount = null;
    target.mRemoveCoupon = null;
    target.mTransparentView = null;
    target.mPaidAmount = null;
    target.mChargesText = null;
    target.mPaymentDetail = null;
    target.mBookingList = null;
    target.mTerms = null;
    target.mLLPickup = null;
    target.mPickupAmount = null;
    target.mCBTerms = null;
    target.mBookNow = null;
    target.mPayLater = null;
    target.mRBcoin = null;
    target.mRBcoupon = null;
    target.mDiscount = null;
  }
}
