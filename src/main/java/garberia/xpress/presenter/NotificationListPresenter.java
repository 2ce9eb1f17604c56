/*
 * Requests one page of notifications for NotificationListFragment. A 200 NotificationsListResponse
 * goes to onSuccess on the UI thread, provided the fragment still has an activity.
 */
package garberia.xpress.presenter;

import android.view.ViewGroup;

import garberia.xpress.api.ApiCallback;
import garberia.xpress.api.ApiFactory;
import garberia.xpress.api.ApiRequest;
import garberia.xpress.model.response.NotificationsListResponse;
import garberia.xpress.view.fragment.NotificationListFragment;

import retrofit2.Response;

public class NotificationListPresenter {
    private NotificationListFragment mFragment;
    private ViewGroup mMainLayout;

    public NotificationListPresenter(NotificationListFragment fragment, ViewGroup view) {
        mFragment = fragment;
        mMainLayout = view;
    }


    /**
     * offset goes to the endpoint unchanged. Unlike getSavedCars, the flag is fixed at true and
     * nothing is cached locally.
     */
    public void getNotifications(int offset) {
        ApiFactory.createService(mFragment.getActivity(), ApiRequest.class)
                .getNotifications(offset).enqueue(new ApiCallback.MyCallback<NotificationsListResponse>() {
            @Override
            public void success(Response<NotificationsListResponse> response) {
                // The body code is checked inside the Runnable, so a reply that arrives after the
                // fragment detaches is dropped before it is examined.
                if (mFragment.getActivity() != null) mFragment.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (response.body().getResponseCode() == 200) {
                            mFragment.onSuccess(response.body());

                        }
                    }
                });
            }

            @Override
            public void error(String error) {

            }
        }, mFragment.getActivity(), mMainLayout, true);
    }
}
