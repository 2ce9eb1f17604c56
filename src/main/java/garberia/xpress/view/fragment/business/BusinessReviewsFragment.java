/*
 * Shows a showroom's reviews in a vertical, paged list. onViewCreated binds the views, builds the
 * presenter, reads the showroom id and name from the fragment arguments and requests page 0. An
 * endless-scroll listener then asks the presenter for each later page. onSuccess receives a
 * response with its page number: page 0 creates a new adapter, and any other page appends to the
 * existing one.
 */
package garberia.xpress.view.fragment.business;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import garberia.xpress.R;
import garberia.xpress.adapters.business.BusinessReviewRatingAdapter;
import garberia.xpress.model.response.ShowroomReviewResponse;
import garberia.xpress.presenter.BusinessReviewsPresenter;
import garberia.xpress.utils.Constant;
import garberia.xpress.view.customviews.EndlessScrollListener;

public class BusinessReviewsFragment extends Fragment {

    BusinessReviewsPresenter mPresenter;
    EndlessScrollListener mScrollListener = null;
    /**
     * Starts at 0, the first page requested; each page number the scroll listener reports
     * overwrites it.
     */
    int pageNo = 0;
    String showroomName;
    String showroomID;
    @BindView(R.id.reviews_list)
    RecyclerView recListReviews;
    @BindView(R.id.main_layout)
    RelativeLayout mMainLayout;
    @BindView(R.id.title)
    TextView mTitle;

    private BusinessReviewRatingAdapter mProfileReviewRatingAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_business_reviews, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mPresenter = new BusinessReviewsPresenter(BusinessReviewsFragment.this, mMainLayout);
        // The fragment must be created with an arguments bundle, since getArguments() returns null
        // when none was set and this call would then throw.
        showroomID = getArguments().getString(Constant.KEY_ID);
        showroomName = getArguments().getString(Constant.Key_Name);
        mTitle.setText(showroomName);

        ImageButton back = view.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });


        final LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(RecyclerView.VERTICAL);
        recListReviews.setLayoutManager(llm);
        recListReviews.setHasFixedSize(true);

        // Each load-more callback records the page the listener reports and fetches that page for
        // the same showroom id.
        recListReviews.addOnScrollListener(mScrollListener = new EndlessScrollListener(llm) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                pageNo = page;
                mPresenter.getAllReviews(showroomID, pageNo);
            }
        });
        // This first fetch uses page 0, so its onSuccess call builds the adapter that later pages
        // append to.
        mPresenter.getAllReviews(showroomID, pageNo);
    }

    public void onSuccess(ShowroomReviewResponse response, int page) {
        // Page 0 replaces any earlier adapter and rows; for example, page 0 with 10 reviews shows
        // 10, and a following page with 10 more grows the list to 20.
        if (page == 0) {
            mProfileReviewRatingAdapter = new BusinessReviewRatingAdapter(getActivity(), response.getRatingReviewBES(), true);
            recListReviews.setAdapter(mProfileReviewRatingAdapter);
        } else {
            // This path needs a page-0 response to have created the adapter first; the new reviews
            // are added to its public list and the whole list is redrawn.
            mProfileReviewRatingAdapter.mList.addAll(response.getRatingReviewBES());
            mProfileReviewRatingAdapter.notifyDataSetChanged();
        }
    }
}
