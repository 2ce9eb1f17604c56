/*
 * Shows a user's profile (name, contact, location, overview, avatar and cover) and lets the
 * logged-in user open the profile editor when the profile is their own. onViewCreated works out
 * whose profile it is from the KEY_ID argument or the logged-in user read through RealmController,
 * then asks CustomerProfilePresenter for it, and onSuccess fills the views from a profile
 * response. While the view exists the fragment is subscribed to the global event bus, and avatar,
 * cover or info edit events make it fetch the same userId again.
 */
package garberia.xpress.view.fragment.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import garberia.xpress.R;
import garberia.xpress.eventbus.Events;
import garberia.xpress.eventbus.GlobalBus;
import garberia.xpress.model.realm.UserRealm;
import garberia.xpress.model.response.UserProfileResponse;
import garberia.xpress.presenter.CustomerProfilePresenter;
import garberia.xpress.realmcontroller.RealmController;
import garberia.xpress.utils.Constant;
import garberia.xpress.view.activity.MainActivity;

import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.Subscribe;

public class CustomerProfileFragment extends Fragment {

    ImageView mCover, mAvatar;
    TextView mName, mContact, mLocation, mOverview;
    Button mEditProfile;
    LinearLayout mMainLayout;
    CustomerProfilePresenter mPresenter;
    String userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so the fragment is subscribed only between
        // view creation and view destruction and getEvent does not run against a torn-down view.
        GlobalBus.getBus().register(this);
        return inflater.inflate(R.layout.fragment_customer_profile, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        GlobalBus.getBus().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMainLayout = view.findViewById(R.id.main_layout);
        mCover = view.findViewById(R.id.profile_cover);
        mAvatar = view.findViewById(R.id.profile_image);
        mName = view.findViewById(R.id.full_name);
        mContact = view.findViewById(R.id.user_mobile);
        mLocation = view.findViewById(R.id.user_address);
        mOverview = view.findViewById(R.id.description);
        mEditProfile = view.findViewById(R.id.edit_profile);

        // Another customer's profile comes with KEY_ID; without it this is my own profile
        UserRealm me = new RealmController().getUserLoggedDetail(true);
        userId = getArguments() != null ? getArguments().getString(Constant.KEY_ID) : null;
        if (userId == null && me != null) {
            userId = me.getId();
        }
        // isMine is also true when KEY_ID carries the logged-in user's own id. With no logged-in
        // user it is false, and if there is no argument either, userId stays null and null is what
        // the presenter is asked for.
        boolean isMine = me != null && me.getId().equals(userId);
        mEditProfile.setVisibility(isMine ? View.VISIBLE : View.GONE);
        // The host activity must be MainActivity; the editor is added into the activity's current
        // frame id.
        mEditProfile.setOnClickListener(v -> ((MainActivity) getActivity()).addFragment(new EditProfileFragment(),
                "EditProfileFragment", true, false, null, ((MainActivity) getActivity()).currentFrameId));

        ImageButton mBack = view.findViewById(R.id.back);
        mBack.setOnClickListener(v -> getActivity().onBackPressed());
        TextView mTitle = view.findViewById(R.id.title);
        mTitle.setText(isMine ? "My Profile" : "Profile");

        mPresenter = new CustomerProfilePresenter(this, mMainLayout);
        mPresenter.getProfileInfo(userId);
    }

    @Subscribe
    public void getEvent(Events.SendEvent event) {
        Intent intent = event.getEvent();
        int eventId = intent.getIntExtra(Constant.KEY_EVENT_ID, -1);
        // Only avatar, cover and info edits trigger a reload; any other id, or an intent without
        // KEY_EVENT_ID (read as -1), is ignored.
        if (eventId == Constant.EVENT_AVATAR || eventId == Constant.EVENT_COVER || eventId == Constant.EVENT_EDIT_INFO) {
            mPresenter.getProfileInfo(userId);
        }
    }

    /**
     * Text fields are set straight from the response data. Each image is loaded only when its
     * address is non-null and non-empty, so an empty address leaves whatever image the view
     * already shows; the avatar shows a placeholder while loading, the cover shows none.
     */
    public void onSuccess(UserProfileResponse response) {
        mName.setText(response.getResponseData().getName());
        mContact.setText(response.getResponseData().getContact_no());
        mLocation.setText(response.getResponseData().getLocation());
        mOverview.setText(response.getResponseData().getOverview());
        if (response.getResponseData().getAvatar_address() != null && response.getResponseData().getAvatar_address().length() > 0) {
            Picasso.with(getActivity()).load(response.getResponseData().getAvatar_address()).placeholder(R.mipmap.ic_avatar_placeholder).into(mAvatar);
        }
        if (response.getResponseData().getCover_address() != null && response.getResponseData().getCover_address().length() > 0) {
            Picasso.with(getActivity()).load(response.getResponseData().getCover_address()).into(mCover);
        }
    }
}
