/*
 * Looks up each view of the wallet screen by resource id inside a source view and stores it in the
 * matching field of a WalletFragment, then nulls those same fields again on unbind. The
 * constructor must run before the fragment reads any of these fields, and unbind may be called
 * only once per binding.
 */
package garberia.xpress.view.fragment.customer;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garberia.xpress.R;

public class WalletFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings are already cleared, which is what
   * makes a second unbind throw.
   */
  private WalletFragment target;

  public WalletFragment_ViewBinding(WalletFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, naming the field in its message, so every id here must exist in the inflated
    // layout with that exact type.
    target.mBtnTransactions = Utils.findRequiredViewAsType(source, R.id.ll_transactions, "field 'mBtnTransactions'", RelativeLayout.class);
    // Uses the untyped lookup, so any View subclass at this id is accepted.
    target.lineTransaction = Utils.findRequiredView(source, R.id.line_transactions, "field 'lineTransaction'");
    target.mTotalCoins = Utils.findRequiredViewAsType(source, R.id.total_earned, "field 'mTotalCoins'", TextView.class);
    target.mUsedCoin = Utils.findRequiredViewAsType(source, R.id.used_coins, "field 'mUsedCoin'", TextView.class);
    target.mAvailableCoins = Utils.findRequiredViewAsType(source, R.id.available_coins, "field 'mAvailableCoins'", TextView.class);
    target.mLayoutTransactions = Utils.findRequiredViewAsType(source, R.id.layout_transaction, "field 'mLayoutTransactions'", RelativeLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.transaction_list, "field 'mList'", ExpandableListView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
    target.mCoinPopup = Utils.findRequiredViewAsType(source, R.id.ll_popup, "field 'mCoinPopup'", LinearLayout.class);
    target.mSharePopup = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'mSharePopup'", LinearLayout.class);
    target.mLLAgent = Utils.findRequiredViewAsType(source, R.id.ll_agent, "field 'mLLAgent'", LinearLayout.class);
    target.mllReferral = Utils.findRequiredViewAsType(source, R.id.ll_total_referrals, "field 'mllReferral'", Button.class);
    target.shareReferralCode = Utils.findRequiredViewAsType(source, R.id.share_refer_code, "field 'shareReferralCode'", LinearLayout.class);
    target.mReferralText = Utils.findRequiredViewAsType(source, R.id.referral_txt, "field 'mReferralText'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes any later unbind call fail fast at
    // the check above.
    this.target = null;

    // After this, the fragment holds no references to these views, so reading them yields null
    // until a new binding is made.
    target.mBtnTransactions = null;
    target.lineTransaction = null;
    target.mTotalCoins = null;
    target.mUsedCoin = null;
    target.mAvailableCoins = null;
    target.mLayoutTransactions = null;
    target.mList = null;
    target.mMainLayout = null;
    target.mCoinPopup = null;
    target.mSharePopup = null;
    target.mLLAgent = null;
    target.mllReferral = null;
    target.shareReferralCode = null;
    target.mReferralText = null;
  }
}
