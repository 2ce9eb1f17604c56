/*
 * Paged list of notifications. The presenter fetches page 0 on view creation, and an
 * EndlessScrollListener asks for later pages as the user scrolls. Every result arrives at
 * onSuccess, which reads the shared pageNo field to decide whether to build a new adapter or
 * append to the existing one. Tapping a notification opens MainActivity on the screen the
 * notification names.
 */
package garberia.xpress.view.fragment;

import android.content.Intent;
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
import garberia.xpress.adapters.NotificationListAdapter;
import garberia.xpress.interfaces.NotificationListCallback;
import garberia.xpress.model.response.NotificationsListResponse;
import garberia.xpress.presenter.NotificationListPresenter;
import garberia.xpress.utils.Constant;
import garberia.xpress.view.activity.MainActivity;
import garberia.xpress.view.customviews.EndlessScrollListener;

public class NotificationListFragment extends Fragment implements NotificationListCallback {

    LinearLayout mMainLayout;
    RecyclerView mList;
    TextView mEmpty;
    NotificationListPresenter mPresenter;
    NotificationListAdapter mAdapter;
    EndlessScrollListener mScrollListener;
    /**
     * The last page requested. It is set when the first load starts and by onLoadMore, and
     * onSuccess reads it to tell the first page from later ones.
     */
    int pageNo = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notification_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMainLayout = view.findViewById(R.id.main_layout);
        mEmpty = view.findViewById(R.id.empty_text);
        mList = view.findViewById(R.id.notification_list);
        TextView title = view.findViewById(R.id.title);
        title.setText("Notifications");
        ImageButton back = view.findViewById(R.id.back);
        back.setOnClickListener(v -> getActivity().onBackPressed());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mList.setLayoutManager(layoutManager);
        // The listener gets the same layout manager the list uses, so it measures scroll position
        // against the list's real layout.
        mScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Stored before the request so that onSuccess, which runs when the response
                // returns, knows which page it received.
                pageNo = page;
                mPresenter.getNotifications(pageNo);
            }
        };
        mList.addOnScrollListener(mScrollListener);

        // Reset to 0 so a recreated view builds a fresh adapter instead of appending to an old
        // one.
        pageNo = 0;
        mPresenter = new NotificationListPresenter(this, mMainLayout);
        mPresenter.getNotifications(pageNo);
    }

    public void onSuccess(NotificationsListResponse response) {
        // Page 0 replaces the adapter and shows the empty text only when that page has no items.
        // Later pages are appended to the adapter's own list and the whole list is redrawn; the
        // empty text is not touched for them.
        if (pageNo == 0) {
            mAdapter = new NotificationListAdapter(getActivity(), response.getResponseData(), this);
            mList.setAdapter(mAdapter);
            mEmpty.setVisibility(response.getResponseData().isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            mAdapter.mList.addAll(response.getResponseData());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNotificationClick(String activity) {
        // a notification names the screen it is about (one of the Constant.FRAGMENT_* values)
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra(Constant.KEY_FRAGMENT, activity);
        startActivity(intent);
    }
}
