/*
 * Binds the views of SettingsFragment and releases them. The constructor finds the email, mobile,
 * policy and title text views, the three password fields, the change-password and delete-account
 * buttons and the main LinearLayout in the given view, and assigns each one to the matching field.
 * unbind nulls all twelve fields and the target, and a second call throws IllegalStateException.
 */
package garberia.xpress.view.fragment.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garberia.xpress.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  @UiThread
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if its id is missing from the layout or has another view type, so
    // the layout and these classes must agree.
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'mEmail'", TextView.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.user_mobile, "field 'mMobile'", TextView.class);
    target.mPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.privacy_policy, "field 'mPrivacyPolicy'", TextView.class);
    target.mTermCondition = Utils.findRequiredViewAsType(source, R.id.term_condition, "field 'mTermCondition'", TextView.class);
    target.mRefundPolicy = Utils.findRequiredViewAsType(source, R.id.refund_policy, "field 'mRefundPolicy'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The old, new and confirm password inputs are bound as EditText, while the fields above them
    // are TextView.
    target.mOldPassword = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'mOldPassword'", EditText.class);
    target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'mNewPassword'", EditText.class);
    target.mConfirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'mConfirmPassword'", EditText.class);
    // Both action buttons are bound as Button, so the layout must use that type for these ids.
    target.mChangePassword = Utils.findRequiredViewAsType(source, R.id.change_password, "field 'mChangePassword'", Button.class);
    target.mDeleteAccount = Utils.findRequiredViewAsType(source, R.id.delete_account, "field 'mDeleteAccount'", Button.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // Guards against a repeated unbind, because the target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so any view added there needs a matching
    // line in this list.
    target.mEmail = null;
    target.mMobile = null;
    target.mPrivacyPolicy = null;
    target.mTermCondition = null;
    target.mRefundPolicy = null;
    target.mTitle = null;
    target.mOldPassword = null;
    target.mNewPassword = null;
    target.mConfirmPassword = null;
    target.mChangePassword = null;
    target.mDeleteAccount = null;
    target.mMainLayout = null;
  }
}
