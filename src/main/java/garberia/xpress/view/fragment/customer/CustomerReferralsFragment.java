package garberia.xpress.view.fragment.customer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import garberia.xpress.R;
import garberia.xpress.adapters.wallet.CustomersListAdapter;
import garberia.xpress.interfaces.UserClickCallback;
import garberia.xpress.model.response.SearchTagsResponse;
import garberia.xpress.presenter.CustomerReferralsPresenter;
import garberia.xpress.utils.Constant;
import garberia.xpress.view.activity.MainActivity;

/**
 * Lists the customers referred by the user. Tapping one opens that customer's profile.
 */
public class CustomerReferralsFragment extends Fragment implements UserClickCallback {

    RecyclerView mList;
    TextView mNoReferrals;
    LinearLayout mMainLayout;
    CustomerReferralsPresenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_customer_referrals, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMainLayout = view.findViewById(R.id.main_layout);
        mNoReferrals = view.findViewById(R.id.no_referrals);
        mList = view.findViewById(R.id.referral_list);
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));

        ImageButton mBack = view.findViewById(R.id.back);
        mBack.setOnClickListener(v -> getActivity().onBackPressed());
        TextView mTitle = view.findViewById(R.id.title);
        mTitle.setText("My Referrals");

        // The presenter reports back through onReferralsSuccess.
        mPresenter = new CustomerReferralsPresenter(this, mMainLayout);
        mPresenter.getReferrals();
    }

    public void onReferralsSuccess(SearchTagsResponse response) {
        // A new adapter is set on each answer, so the rows are whatever this answer holds.
        mList.setAdapter(new CustomersListAdapter(response.getResponseData(), this));
        // The "no referrals" text is shown only when the answer's list is empty.
        mNoReferrals.setVisibility(response.getResponseData().size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onUserClick(int position, String id, String type) {
        Bundle args = new Bundle();
        // The profile screen gets only the tapped customer's id, under KEY_ID.
        args.putString(Constant.KEY_ID, id);
        ((MainActivity) getActivity()).addFragment(new CustomerProfileFragment(), "UserProfileFragment", true, false, args, ((MainActivity) getActivity()).currentFrameId);
    }
}
