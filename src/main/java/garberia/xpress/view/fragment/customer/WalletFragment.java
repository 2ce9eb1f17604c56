/*
 * Shows the customer's wallet: coin totals, a referral code with share actions, and an expandable
 * transaction list. On view creation it asks WalletPresenter for referral data and transactions.
 * The presenter answers through onSuccess, which stores the referral response and shows the code,
 * and through garbeRiaCoinsSuccess, which fills the totals and the list. Both share actions check
 * the stored referral response, so they do nothing until it has arrived. Pull-to-refresh reloads
 * only the transactions and is enabled only while the list is at its top.
 */
package garberia.xpress.view.fragment.customer;

import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import garberia.xpress.R;
import garberia.xpress.adapters.wallet.TransactionAdapter;
import garberia.xpress.model.response.GarbeRiaCoinsResponse;
import garberia.xpress.model.response.ReferEarnResponse;
import garberia.xpress.presenter.WalletPresenter;
import garberia.xpress.realmcontroller.RealmController;
import garberia.xpress.utils.Utility;
import garberia.xpress.view.activity.MainActivity;

import io.realm.Realm;

public class WalletFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.total_earned)
    TextView mTotalCoins;
    @BindView(R.id.used_coins)
    TextView mUsedCoin;
    @BindView(R.id.available_coins)
    TextView mAvailableCoins;
    @BindView(R.id.layout_transaction)
    RelativeLayout mLayoutTransactions;
    @BindView(R.id.ll_transactions)
    RelativeLayout mBtnTransactions;
    @BindView(R.id.line_transactions)
    View lineTransaction;
    @BindView(R.id.transaction_list)
    ExpandableListView mList;
    @BindView(R.id.main_layout)
    RelativeLayout mMainLayout;
    TransactionAdapter mTransactionAdapter;
    SwipeRefreshLayout mSwipeRefreshLayout;
    WalletPresenter mPresenter;
    @BindView(R.id.ll_popup)
    LinearLayout mCoinPopup;
    @BindView(R.id.ll_share)
    LinearLayout mSharePopup;
    @BindView(R.id.ll_agent)
    LinearLayout mLLAgent;
    @BindView(R.id.ll_total_referrals)
    Button mllReferral;
    @BindView(R.id.share_refer_code)
    LinearLayout shareReferralCode;
    @BindView(R.id.referral_txt)
    TextView mReferralText;
    /**
     * The share message is this prefix followed by the displayed referral code and the user reward
     * value taken from the referral response.
     */
    String shareContent = "Join me on AutoHub, world-class services & certified used cars at the lowest prices. Use my referral code ";
    private String link = "https://invite.example/share";
    /**
     * Null until onSuccess runs; both share cases check it before building the message.
     */
    private ReferEarnResponse referEarnResponse;
    private Realm realm;
    RealmController realmController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These StrictMode policies apply to the whole thread and VM, not only to this screen, and
        // violations are only logged.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .detectLeakedClosableObjects()
                .penaltyLog()
                .build());
        // Must run before any @BindView field below is used.
        ButterKnife.bind(this, view);
        realmController = new RealmController();
        mPresenter = new WalletPresenter(this, mMainLayout);
        mLLAgent.setVisibility(View.VISIBLE);
        mCoinPopup.setVisibility(View.VISIBLE);
        mCoinPopup.setOnClickListener(this);
        mllReferral.setOnClickListener(this);
        mSharePopup.setOnClickListener(this);
        shareReferralCode.setOnClickListener(this);

        // Each request is answered by its own callback: onSuccess for referral data and
        // garbeRiaCoinsSuccess for transactions.
        mPresenter.getReferData();
        mPresenter.getTransactions();


        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getTransactions();
            }
        });

        // Starts disabled; the scroll listener below enables it only when the list reports that it
        // is at the top.
        mSwipeRefreshLayout.setEnabled(false);
        mList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Pull-to-refresh is only allowed while the list is scrolled to the top
                int topRowVerticalPosition = (mList == null || mList.getChildCount() == 0) ? 0 : mList.getChildAt(0).getTop();
                // For example, with first item 0 and its top at -12 px (partly scrolled), refresh
                // stays off; a top of 0 turns it on.
                mSwipeRefreshLayout.setEnabled((firstVisibleItem == 0) && (topRowVerticalPosition >= 0));
            }
        });

        ImageButton mBack = view.findViewById(R.id.back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        TextView mTitle = view.findViewById(R.id.title);
        mTitle.setText("My Wallet");


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_popup:
                WalletInfoFragment info = new WalletInfoFragment();
                // Opens the coin info bottom sheet as a child dialog fragment.
                info.show(getChildFragmentManager(),"GoogleSearchFragment");
                break;

            case R.id.ll_share:
                if (referEarnResponse != null) {
                    // Both share cases build and send the same message.
                    Utility.shareLink(getActivity(), shareContent + mReferralText.getText().toString() + " to earn " + referEarnResponse.getResponseData().getUser() + " in your AutoHub Wallet - ");
                }
                break;

            // Casts the host to MainActivity and adds the referrals screen in that activity's
            // current frame.
            case R.id.ll_total_referrals:
                ((MainActivity) getActivity()).addFragment(new CustomerReferralsFragment(), "CustomerReferralsFragment", true, false, null, ((MainActivity) getActivity()).currentFrameId);
                break;

            case R.id.share_refer_code:
                if (referEarnResponse != null) {
                    Utility.shareLink(getActivity(), shareContent + mReferralText.getText().toString() + " to earn " + referEarnResponse.getResponseData().getUser() + " in your AutoHub Wallet - ");
                }
                break;

        }
    }

    /**
     * Stops the refresh spinner, then shows the three totals with a rupee sign. The adapter is
     * replaced and its first group expanded only when the list is non-empty, so an empty response
     * leaves any earlier list on screen.
     */
    public void garbeRiaCoinsSuccess(GarbeRiaCoinsResponse response) {
            mSwipeRefreshLayout.setRefreshing(false);
            mTotalCoins.setText("₹" + response .getGetCoins().getTotal());
            mUsedCoin.setText("₹" + response.getGetCoins().getUsed());
            mAvailableCoins.setText("₹" + response.getGetCoins().getUnused());

            if(response.getGetCoins().getList().size()>0){
                mTransactionAdapter = new TransactionAdapter(getActivity(),response.getGetCoins().getList());
                mList.setAdapter(mTransactionAdapter);
                mList.expandGroup(0);
            }

    }

    /**
     * Keeps the response for the share actions and shows its referral code.
     */
    public void onSuccess(ReferEarnResponse referEarnResponse) {
        this.referEarnResponse = referEarnResponse;
        mReferralText.setText(referEarnResponse.getResponseData().getCode());
    }
}
