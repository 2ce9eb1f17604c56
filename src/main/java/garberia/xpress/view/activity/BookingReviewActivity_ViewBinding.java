/*
 * Looks up the review screen's views by resource id under a root view and stores them in fields of
 * BookingReviewActivity, then clears those fields on unbind. The one-argument constructor uses the
 * activity window's decor view as that root. The stored target marks whether bindings are live, so
 * unbind works once and throws on a second call.
 */
package garberia.xpress.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garberia.xpress.R;

public class BookingReviewActivity_ViewBinding implements Unbinder {
  private BookingReviewActivity target;

  public BookingReviewActivity_ViewBinding(BookingReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception if the id is missing or the view has another type, and the
   * quoted field name goes into that error message.
   */
  public BookingReviewActivity_ViewBinding(BookingReviewActivity target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.rating_points_list, "field 'mList'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", LinearLayout.class);
    target.mRating = Utils.findRequiredViewAsType(source, R.id.booking_rating, "field 'mRating'", AppCompatRatingBar.class);
    target.mImgRating = Utils.findRequiredViewAsType(source, R.id.img_rating, "field 'mImgRating'", AppCompatImageView.class);
    target.mCar = Utils.findRequiredViewAsType(source, R.id.car_maker, "field 'mCar'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'mDate'", TextView.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'mComment'", EditText.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mSubmit'", Button.class);
    target.mPlayStore = Utils.findRequiredViewAsType(source, R.id.play_store, "field 'mPlayStore'", Button.class);
  }

  @Override
  public void unbind() {
    BookingReviewActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails at once rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's view references after unbinding.
    target.mList = null;
    target.mMainLayout = null;
    target.mRating = null;
    target.mImgRating = null;
    target.mCar = null;
    target.mDate = null;
    target.mComment = null;
    target.mSubmit = null;
    target.mPlayStore = null;
  }
}
