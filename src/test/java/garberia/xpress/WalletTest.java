/*
 * Checks the wallet screen of MainActivity against data seeded on the test server: coin totals and
 * transactions, pull to refresh, sharing the referral code, the coins info sheet, and the list of
 * referred accounts with their profiles. openWallet must run first in each test, because it sets
 * the activity field that shown searches for fragments by tag.
 */
package garberia.xpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import garberia.server.Accounts;
import garberia.server.CustomerRoutes;
import garberia.xpress.model.response.GarbeRiaCoinsResponse;
import garberia.xpress.utils.Constant;
import garberia.xpress.view.activity.MainActivity;
import garberia.xpress.view.fragment.customer.WalletInfoFragment;

/** The wallet's coins and transactions, the referral code, the coins info and my referrals. */
public class WalletTest extends AppTestBase {

    private MainActivity activity;

    private View openWallet() {
        activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(Constant.KEY_FRAGMENT, Constant.FRAGMENT_WALLET)).setup().get();
        return shown("WalletFragment").getView();
    }

    private Fragment shown(String tag) {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void walletShowsTotalsFromTheTransactionsAndPullToRefreshReloads() throws Exception {
        CustomerRoutes customer = server.part(CustomerRoutes.class);
        // A credit of 100 and a debit of 30 give earned 100, used 30 and available 100 − 30 = 70.
        customer.addCoins(user, "Referral: Asha Rao", "credit", 100);
        customer.addCoins(user, "Paid for a car wash", "debit", 30);

        View wallet = openWallet();
        assertTrue(waitFor(() -> text(wallet, R.id.total_earned).equals("₹100")));
        assertEquals("₹30", text(wallet, R.id.used_coins));
        assertEquals("₹70", text(wallet, R.id.available_coins));
        ExpandableListView list = wallet.findViewById(R.id.transaction_list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Both transactions fall in one group, which is expanded. Its first child is the debit,
        // even though the debit was added second.
        assertEquals(1, adapter.getGroupCount());
        assertEquals(2, adapter.getChildrenCount(0));
        assertTrue(list.isGroupExpanded(0));
        assertEquals("Paid for a car wash", ((GarbeRiaCoinsResponse.Transaction) adapter.getChild(0, 0)).getTitle());

        customer.addCoins(user, "Referral: Ravi Kumar", "credit", 100);
        SwipeRefreshLayout swipe = wallet.findViewById(R.id.swipeRefreshLayout);
        // There is no swipe gesture here, so the refresh listener is read from
        // SwipeRefreshLayout's private mListener field and called directly. This breaks if the
        // library renames that field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The extra 100 credit makes earned 200, while used stays 30, so available is 200 − 30 =
        // 170.
        assertTrue(waitFor(() -> text(wallet, R.id.total_earned).equals("₹200")));
        assertEquals("₹170", text(wallet, R.id.available_coins));
    }

    @Test
    public void referralCodeIsShownAndBothShareViewsShareIt() {
        View wallet = openWallet();
        assertTrue(waitFor(() -> text(wallet, R.id.referral_txt).equals(user.referralCode)));
        for (int id : new int[]{R.id.ll_share, R.id.share_refer_code}) {
            wallet.findViewById(id).performClick();
            // getNextStartedActivity removes the intent it returns, so the second loop pass sees
            // the chooser from the second view. The chooser wraps the send intent in EXTRA_INTENT.
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("referral code " + user.referralCode + " to earn ₹100"));
        }
    }

    @Test
    public void coinsInfoOpensTheInfoSheet() {
        View wallet = openWallet();
        wallet.findViewById(R.id.ll_popup).performClick();
        Fragment walletFragment = shown("WalletFragment");
        // The info sheet is added to the wallet fragment's child manager under the tag
        // "GoogleSearchFragment".
        assertTrue(waitFor(() -> walletFragment.getChildFragmentManager().findFragmentByTag("GoogleSearchFragment") instanceof WalletInfoFragment));
    }

    @Test
    public void myReferralsListsWhoJoinedWithMyCodeAndARowOpensTheirProfile() {
        // Only the account whose referredBy is this user should be listed; the second account's
        // referrer is someone else, so the expected count is 1.
        Accounts.Account friend = server.accounts.create(newPhone());
        friend.name = "Asha Rao";
        friend.referredBy = user.id;
        server.accounts.create(newPhone()).referredBy = "someone-else";

        openWallet().findViewById(R.id.ll_total_referrals).performClick();
        RecyclerView list = shown("CustomerReferralsFragment").getView().findViewById(R.id.referral_list);
        assertTrue(waitFor(() -> list.getAdapter() != null));
        assertEquals(1, list.getAdapter().getItemCount());
        // Measuring and laying out creates the row view that getChildAt(0) reads.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        assertEquals("Asha Rao", text(row, R.id.name_txt));
        assertEquals(friend.phone, text(row, R.id.username_txt));

        row.performClick();
        View profile = shown("UserProfileFragment").getView();
        assertTrue(waitFor(() -> text(profile, R.id.full_name).equals("Asha Rao")));
        // Opened from a referral row, the profile is someone else's, so its edit button is hidden.
        assertEquals(View.GONE, profile.findViewById(R.id.edit_profile).getVisibility());
    }
}
