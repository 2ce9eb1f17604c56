/*
 * Shows one business profile and lets the user act on it. Once the view exists it binds the
 * widgets, reads the business ID from the fragment arguments and asks the presenter for the
 * profile and its reviews. A swipe-to-refresh repeats both requests with the same ID. The response
 * callbacks fill the views and keep the last profile in a field. The click handlers read that
 * field for navigation, chat, call, cover zoom and the reviews screen. Opening hours are formatted
 * on a background task before they reach the spinner. Saving goes through the presenter, and its
 * reply restyles the save button.
 */
package garberia.xpress.view.fragment.business;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import garberia.xpress.R;
import garberia.xpress.adapters.business.BusinessGalleryAdapter;
import garberia.xpress.adapters.business.BusinessReviewRatingAdapter;
import garberia.xpress.eventbus.Events;
import garberia.xpress.eventbus.GlobalBus;
import garberia.xpress.interfaces.OnClickBusinessCallback;
import garberia.xpress.model.bean.TimingsBE;
import garberia.xpress.model.request.SaveBusinessRequest;
import garberia.xpress.model.response.BusinessProfileResponse;
import garberia.xpress.model.response.SaveBusinessResponse;
import garberia.xpress.model.response.ShowroomReviewResponse;
import garberia.xpress.presenter.BusinessPresenter;
import garberia.xpress.realmcontroller.RealmController;
import garberia.xpress.storage.PreferenceManager;
import garberia.xpress.utils.Constant;
import garberia.xpress.utils.GridSpacingItemDecoration;
import garberia.xpress.utils.Utility;
import garberia.xpress.view.activity.GalleryActivity;
import garberia.xpress.view.activity.MainActivity;
import garberia.xpress.view.fragment.ZoomInOutImageFragment;

import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class BusinessFragment extends Fragment implements View.OnClickListener, OnClickBusinessCallback {

    Realm mRealm;
    TextView mTotalRating;
    TextView mGarberiaRating;
    TextView mShowroomUrl;
    TextView mShowroomCategory;
    TextView mShowroomLocation;
    TextView mShowroomJoined;
    TextView mShowroomContact;
    TextView mDescription;
    TextView mAssistance;
    LinearLayout llEdit;
    LinearLayout mLayoutGallery;
    LinearLayout mLayoutReviews;
    LinearLayout mLayoutVerified;
    AppCompatSpinner mTimSpinner;
    TextView mAllReviews;
    TextView mRate;
    TextView mMon;
    TextView mTue;
    TextView mWed;
    TextView mThr;
    TextView mFri;
    TextView mSat;
    TextView mSun;
    RatingBar mRatings;
    ImageView mCover;
    LinearLayout mLLDescription;
    AppCompatImageView mImgSave;
    TextView mTxtSave;

    RealmController mRealmController;
    PreferenceManager preferenceManager;
    BusinessReviewRatingAdapter mProfileReviewRatingAdapter;
    BusinessProfileResponse showroomProfileResponse;
    BusinessPresenter mPresenter;
    RecyclerView recListReviewRating;
    String userId;
    RecyclerView recListGallery;
    SwipeRefreshLayout mSwipeRefreshLayout;
    String showroomName;

    LinearLayout mMainLayout;

    LinearLayout mNavigate;

    LinearLayout mShare;

    LinearLayout mSave;

    LinearLayout mChat;

    LinearLayout mCall;
    /**
     * Starts at the fragment's construction time rather than zero, so a chat tap within the first
     * second after construction is also ignored by the debounce in onClick.
     */
    long mLastClickTime = System.currentTimeMillis();
    /**
     * Minimum gap between two accepted chat taps. For example, with the last accepted tap at 5000
     * ms, a tap at 5600 ms gives 600 < 1000 and is dropped, while one at 6200 ms opens chat and
     * becomes the new reference.
     */
    final long CLICK_TIME_INTERVAL = 1000; //in millis
    private TextView mTitle;

    public BusinessFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_business, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration here is paired with the unregister in onDestroyView, so the subscription
        // lasts exactly as long as this view.
        GlobalBus.getBus().register(this);
        mRealmController = new RealmController();
        mTotalRating = view.findViewById(R.id.total_ratings);
        mGarberiaRating = view.findViewById(R.id.garberia_rating);
        mShowroomUrl = view.findViewById(R.id.garberia_url);
        mShowroomCategory = view.findViewById(R.id.showroom_category);
        mShowroomLocation = view.findViewById(R.id.showroom_location);
        mShowroomJoined = view.findViewById(R.id.showroom_joined);
        mShowroomContact = view.findViewById(R.id.showroom_contact);
        mDescription = view.findViewById(R.id.showroom_description);
        mAssistance = view.findViewById(R.id.assistance);
        llEdit = view.findViewById(R.id.ll_edit);
        llEdit.setOnClickListener(this);
        mLayoutGallery = view.findViewById(R.id.layout_gallery);
        mLayoutReviews = view.findViewById(R.id.layout_reviews);
        mTimSpinner = view.findViewById(R.id.showroom_timing);
        mImgSave = view.findViewById(R.id.ic_save);
        mTxtSave = view.findViewById(R.id.txt_save);
        mNavigate = view.findViewById(R.id.showroom_navigate);
        mNavigate.setOnClickListener(this);
        mShare = view.findViewById(R.id.showroom_share);
        mShare.setOnClickListener(this);
        mSave = view.findViewById(R.id.showroom_save);
        mSave.setOnClickListener(this);
        mChat = view.findViewById(R.id.showroom_chat);
        mChat.setOnClickListener(this);
        mCall = view.findViewById(R.id.showroom_call);
        mCall.setOnClickListener(this);
        mAllReviews = view.findViewById(R.id.all_reviews);
        mLLDescription = view.findViewById(R.id.ll_description);
        mAllReviews.setOnClickListener(this);
        mRate = view.findViewById(R.id.rate_showroom);
        mRate.setOnClickListener(this);
        mMon = view.findViewById(R.id.day_mon);
        mTue = view.findViewById(R.id.day_tue);
        mWed = view.findViewById(R.id.day_wed);
        mThr = view.findViewById(R.id.day_thrus);
        mFri = view.findViewById(R.id.day_fri);
        mSat = view.findViewById(R.id.day_sat);
        mSun = view.findViewById(R.id.day_sun);
        mRatings = view.findViewById(R.id.garberia_ratingbar);
        mCover = view.findViewById(R.id.showroom_cover);
        mCover.setOnClickListener(this);
        mMainLayout = view.findViewById(R.id.main_layout);
        // The presenter is handed this fragment and the root layout. The public onSuccess,
        // onReviewsSuccess and onSaveSuccess methods below take its results.
        mPresenter = new BusinessPresenter(this, mMainLayout);
        preferenceManager = PreferenceManager.getInstance();
        // The review list spacing is 8 dp, converted to pixels for the current screen density
        // before being given to the item decoration.
        int spacing = (int) Utility.convertDpToPixel(8, getContext());
        recListReviewRating = view.findViewById(R.id.review_rating_list);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        // Reviews scroll sideways in a single row rather than stacking vertically.
        llm.setOrientation(RecyclerView.HORIZONTAL);
        recListReviewRating.addItemDecoration(new GridSpacingItemDecoration(2, spacing, true));
        recListReviewRating.setLayoutManager(llm);


        recListGallery = view.findViewById(R.id.showroom_gallery_list);
        // Turning off nested scrolling keeps the gallery from running its own scroll and lets it
        // move with the surrounding page.
        recListGallery.setNestedScrollingEnabled(false);
        setGridLayout();

        Bundle bundle = getArguments();
        // Data loads only when the arguments carry an ID. Otherwise userId stays null, and later
        // refreshes and save requests pass that null on.
        if (bundle != null && bundle.containsKey(Constant.KEY_ID)) {
            userId = bundle.getString(Constant.KEY_ID);
            getShowroom(userId);
        }

        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        // A pull to refresh reissues both profile and review requests. The spinner is stopped in
        // onSuccess, not here.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getShowroom(userId);
            }
        });
        ImageButton back = view.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mTitle = view.findViewById(R.id.title);
    }

    private void setGridLayout() {
        // Two columns of varying height, laid out top to bottom, so gallery images of different
        // aspect ratios pack without gaps.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL);
        recListGallery.setLayoutManager(staggeredGridLayoutManager);
        // The 10 dp gap is converted to pixels and rounded to the nearest whole pixel, because the
        // decoration takes an int.
        float spacingInPixels = Utility.convertDpToPixel(10, getActivity());
        recListGallery.addItemDecoration(new GridSpacingItemDecoration(2, Math.round(spacingInPixels), false));
    }

    /**
     * Sends two separate requests for the same ID. Profile data arrives through onSuccess and
     * reviews through onReviewsSuccess, so each part of the screen fills in on its own.
     */
    private void getShowroom(String userId) {
        mPresenter.getShowroom(userId);
        mPresenter.getAllReviews(userId);
    }

    /**
     * Copies every profile field into its view. A null response is ignored entirely, including the
     * refresh indicator.
     */
    public void onSuccess(BusinessProfileResponse showroomProfileResponse) {
        if (showroomProfileResponse != null) {
            // Kept for the click handlers and the gallery callbacks, which read it after loading
            // finishes.
            this.showroomProfileResponse = showroomProfileResponse;
            mSwipeRefreshLayout.setRefreshing(false);
            // Chat is hidden only when the flag is explicitly false. A null flag leaves the button
            // as it was.
            if(showroomProfileResponse.getResponseData().getIs_chat_active()!=null&&!showroomProfileResponse.getResponseData().getIs_chat_active()) {
                mChat.setVisibility(View.GONE);
            }
            // A bookmarked business shows the saved label with a red icon tint, and any other
            // shows the save label with a white tint. onSaveSuccess applies the same styling.
            if(showroomProfileResponse.getResponseData().getIs_bookmarked()) {
                mTxtSave.setText(getString(R.string.saved));
                mImgSave.setColorFilter(ContextCompat.getColor(getActivity(),R.color.red_color), PorterDuff.Mode.SRC_IN);
            } else {
                mTxtSave.setText(getString(R.string.save));
                mImgSave.setColorFilter(ContextCompat.getColor(getActivity(),R.color.white_color), PorterDuff.Mode.SRC_IN);
            }
            // This fragment is passed as the adapter's callback, so taps on gallery items arrive
            // at onBusinessClick or onGalleryClick.
            recListGallery.setAdapter(new BusinessGalleryAdapter(getActivity(), showroomProfileResponse.getResponseData().getBusiness_gallery(), this));
            // An empty gallery hides its whole section rather than showing an empty grid.
            if (showroomProfileResponse.getResponseData().getBusiness_gallery().size() == 0) {
                mLayoutGallery.setVisibility(View.GONE);
            } else {
                mLayoutGallery.setVisibility(View.VISIBLE);
            }
            showroomName = showroomProfileResponse.getResponseData().getName();
            mTitle.setText(showroomProfileResponse.getResponseData().getName());
            // Shown as a score out of five, so a value of 4 reads "4/5".
            mGarberiaRating.setText(showroomProfileResponse.getResponseData().getGarberia_rating() + "/5");
            mRatings.setRating(showroomProfileResponse.getResponseData().getTotal_rating());
            mTotalRating.setText("" + showroomProfileResponse.getResponseData().getTotal_rating());
            mShowroomUrl.setText("@" + showroomProfileResponse.getResponseData().getUsername());
            mShowroomContact.setText(showroomProfileResponse.getResponseData().getContact_no());
            // When the category list has entries, the square brackets are stripped from its string
            // form. Otherwise the single business_category text is shown instead.
            if(showroomProfileResponse.getResponseData().getBusiness_info().getCategory().size()>0) {
                mShowroomCategory.setText(showroomProfileResponse.getResponseData().getBusiness_info().getCategory().toString().replace("[", "").replace("]", "").replace(",", ", "));
            } else {
                mShowroomCategory.setText(showroomProfileResponse.getResponseData().getBusiness_info().getBusiness_category());
            }

            mShowroomLocation.setText(showroomProfileResponse.getResponseData().getAddress().getLocation());
            mShowroomJoined.setText(showroomProfileResponse.getResponseData().getJoined());
            // The description section is only switched on here, and only for an overview that is
            // present and not empty.
            if (showroomProfileResponse.getResponseData().getOptional_info() != null && showroomProfileResponse.getResponseData().getOptional_info().getOverview() != null &&
                    showroomProfileResponse.getResponseData().getOptional_info().getOverview().length() > 0) {
                mLLDescription.setVisibility(View.VISIBLE);
                mDescription.setText(showroomProfileResponse.getResponseData().getOptional_info().getOverview());
            }
            Boolean assistance = showroomProfileResponse.getResponseData().getBusiness_info().getAssistance();
            if (assistance) {
                mAssistance.setText("24 X 7 Assistance: Yes");
            } else {
                mAssistance.setText("24 X 7 Assistance: No");
            }

            // The placeholder is shown until the cover image at the avatar address has loaded.
            Picasso.with(getActivity())
                    .load(showroomProfileResponse.getResponseData().getAvatar_address())
                    .placeholder(R.mipmap.placeholder_big)
                    .into(mCover);
            // Formatting is skipped when there are no timings, which leaves the spinner with
            // whatever adapter it already had.
            if (showroomProfileResponse.getResponseData().getTiming() != null && showroomProfileResponse.getResponseData().getTiming().size() > 0) {
                new SetTiming().execute(showroomProfileResponse.getResponseData().getTiming());
            }
        }
    }

    /**
     * Fixed promotional text handed to the share action. It does not depend on the loaded profile.
     */
    String shareContent = "GarbeRia - India's first, fully Integrated Automotive Ecosystem. Download the App Now! and get exciting launch offers on your car service. https://play.google.com/store/apps/details?id=com.garberia.xpress";

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View view) {
        // Views are told apart by ID, since this fragment is the shared listener for every action
        // button registered in onViewCreated.
        switch (view.getId()) {
            case R.id.back:
                getActivity().onBackPressed();
                break;
            case R.id.showroom_navigate:
                // Navigation needs the loaded coordinates and name, so taps before the first
                // profile arrives do nothing.
                if (showroomProfileResponse == null) {
                    break;
                }
                // Index 1 is placed first in daddr and index 0 second, so the list is read as
                // longitude then latitude. For example, [77.5, 12.9] becomes daddr=12.9,77.5
                // followed by the name in parentheses as the destination label.
                String uri = "http://maps.google.com/maps?daddr=" + showroomProfileResponse.getResponseData().getCoordinates().get(1) + "," + showroomProfileResponse.getResponseData().getCoordinates().get(0) + " (" + showroomProfileResponse.getResponseData().getName() + ")";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                // Limiting the intent to this package makes the directions open directly in the
                // Maps app instead of offering a chooser.
                intent.setPackage("com.google.android.apps.maps");
                startActivity(intent);
                break;
            case R.id.showroom_share:
                Utility.shareLink(getActivity(), shareContent);
                break;
            case R.id.showroom_save:
                // Only the ID is sent. The resulting label comes from the bookmark flag in the
                // reply, handled in onSaveSuccess, not from flipping the current state here.
                SaveBusinessRequest request = new SaveBusinessRequest();
                request.setId(userId);
                mPresenter.saveShowroom(request);
                break;
            case R.id.showroom_chat:
                long now = System.currentTimeMillis();
                // Repeated taps within CLICK_TIME_INTERVAL return early, so a double tap does not
                // open chat twice.
                if (now - mLastClickTime < CLICK_TIME_INTERVAL) {
                    return;
                }
                mLastClickTime = now;
                try {
                    // The stored contact number gets the +91 prefix to form the chat link. If the
                    // profile has not loaded yet, the resulting NullPointerException is caught and
                    // only logged.
                    Uri chatUri = Uri.parse("https://api.whatsapp.com/send?phone=+91" + showroomProfileResponse.getResponseData().getContact_no());
                    Intent chatIntent = new Intent(Intent.ACTION_VIEW, chatUri);
                    startActivity(chatIntent);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.showroom_call:
                try {
                    String phone = showroomProfileResponse.getResponseData().getContact_no();
                    if (phone != null && phone.length() > 0) {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call. A null or empty number does nothing.
                        Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
                        startActivity(phoneIntent);
                    }
                } catch (SecurityException e) {

                } catch (Exception e) {

                }
                break;
            case R.id.showroom_cover:
                // The zoom dialog is shown from the child fragment manager, so it is tied to this
                // fragment's lifecycle. It receives the cover address and the type "cover".
                if (showroomProfileResponse != null && showroomProfileResponse.getResponseData().getAvatar_address() != null) {
                    ZoomInOutImageFragment fragment = new ZoomInOutImageFragment();
                    Bundle arguments = new Bundle();
                    arguments.putString(Constant.KEY_IMAGES, showroomProfileResponse.getResponseData().getAvatar_address());
                    arguments.putString(Constant.KEY_TYPE, "cover");
                    fragment.setArguments(arguments);
                    fragment.show(getChildFragmentManager(), "ImageZoomFragment");
                }
                break;
            case R.id.all_reviews:
                // The name for the reviews screen comes from the loaded profile, so the link does
                // nothing until that profile exists.
                if (showroomProfileResponse == null) {
                    break;
                }
                Bundle arguments = new Bundle();
                arguments.putString(Constant.KEY_ID, userId);
                arguments.putString(Constant.Key_Name, showroomProfileResponse.getResponseData().getName());
                ((MainActivity) getActivity()).addFragment(new BusinessReviewsFragment(), "ShowroomReviewsFragment", true, false, arguments, ((MainActivity) getActivity()).currentFrameId);
                break;
            case R.id.rate_showroom:
                arguments = new Bundle();
                arguments.putString(Constant.KEY_ID, userId);
                // Uses showroomName, which onSuccess sets, so a rating screen opened before the
                // first load receives a null name.
                arguments.putString(Constant.Key_Name, showroomName);
                ((MainActivity) getActivity()).addFragment(new AddBusinessReviewFragment(), "AddShowroomReviewFragment", true, false, arguments, ((MainActivity) getActivity()).currentFrameId);
                break;
        }
    }

    /**
     * Turns each timing into one spinner line, using the list position to choose the day. An open
     * day reads "day - open-close", so "Mon", "10:00" and "19:00" give "Mon - 10:00-19:00". A
     * closed day gets a fixed short label instead. Positions past 6 match no case and add nothing,
     * so at most seven lines come out.
     */
    private ArrayList setTimings(ArrayList<TimingsBE> timings) {
        ArrayList<String> showroomTimingsArray = new ArrayList<>();
        for (int i = 0; i < timings.size(); i++) {
            // Built for every entry, but only used when that day is not marked closed.
            String data = timings.get(i).getDay() + " - " + timings.get(i).getOpen() + "-" + timings.get(i).getClose();
            switch (i) {
                case 0:
                    //Monday
                    if (timings.get(i).isIs_closed()) {
                        showroomTimingsArray.add("Mon - Closed");
                    } else {
                        showroomTimingsArray.add(data);
                    }
                    break;
                case 1:
                    //Tuesday
                    if (timings.get(i).isIs_closed()) {
                        showroomTimingsArray.add("Tue - Closed");
                    } else {
                        showroomTimingsArray.add(data);
                    }
                    break;
                case 2:
                    //Wednesday
                    if (timings.get(i).isIs_closed()) {
                        showroomTimingsArray.add("Wed - Closed");
                    } else {
                        showroomTimingsArray.add(data);
                    }
                    break;
                case 3:
                    //Thursday
                    if (timings.get(i).isIs_closed()) {
                        showroomTimingsArray.add("Thr - Closed");
                    } else {
                        showroomTimingsArray.add(data);
                    }
                    break;
                case 4:
                    //Friday
                    if (timings.get(i).isIs_closed()) {
                        showroomTimingsArray.add("Fri - Closed");
                    } else {
                        showroomTimingsArray.add(data);
                    }
                    break;
                case 5:
                    //Saturday
                    if (timings.get(i).isIs_closed()) {
                        showroomTimingsArray.add("Sat - Closed");
                    } else {
                        showroomTimingsArray.add(data);
                    }
                    break;
                case 6:
                    //Sunday
                    if (timings.get(i).isIs_closed()) {
                        showroomTimingsArray.add("Sun - Closed");
                    } else {
                        showroomTimingsArray.add(data);
                    }
                    break;
            }
        }
        return showroomTimingsArray;
    }

    /**
     * doInBackground builds the lines off the main thread. onPostExecute runs on the main thread,
     * which is why the spinner adapter is set only there.
     */
    public class SetTiming extends AsyncTask<ArrayList, Void, ArrayList> {

        @Override
        protected ArrayList doInBackground(ArrayList... arraylists) {
            // Reads the timings from the stored profile response.
            return setTimings(showroomProfileResponse.getResponseData().getTiming());
        }

        @Override
        protected void onPostExecute(ArrayList arrayList) {
            super.onPostExecute(arrayList);
            // Each formatted line becomes one spinner row, using the custom layout_spinner item
            // layout.
            ArrayAdapter dataAdapter = new ArrayAdapter(mTimSpinner.getContext(), R.layout.layout_spinner, arrayList);
            mTimSpinner.setAdapter(dataAdapter);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onViewCreated, so a recreated view registers again without a
        // leftover subscription.
        GlobalBus.getBus().unregister(this);
    }

    @Subscribe
    public void getEvent(Events.SendEvent event) {

    }
    @Override
    public void onBusinessClick(String image) {
        Intent intent = new Intent(getActivity(), GalleryActivity.class);
        intent.putExtra(Constant.KEY_IMAGES, showroomProfileResponse.getResponseData().getBusiness_gallery());
        startActivity(intent);
    }

    @Override
    public void onGalleryClick(String image) {
        Intent intent = new Intent(getActivity(), GalleryActivity.class);
        intent.putExtra(Constant.KEY_IMAGES, showroomProfileResponse.getResponseData().getBusiness_gallery());
        startActivity(intent);
    }

    public void onSaveSuccess(SaveBusinessResponse successBE) {
        // The server's message is shown against the root layout before the save button is restyled
        // to match the returned bookmark flag.
        Utility.showResponseMessage(mMainLayout, successBE.getResponseMessage());
        if(successBE.getGetSaveResponse().isIs_bookmarked()){
            mTxtSave.setText(getString(R.string.saved));
            mImgSave.setColorFilter(ContextCompat.getColor(getActivity(),R.color.red_color), PorterDuff.Mode.SRC_IN);
        } else {
            mTxtSave.setText(getString(R.string.save));
            mImgSave.setColorFilter(ContextCompat.getColor(getActivity(),R.color.white_color), PorterDuff.Mode.SRC_IN);
        }
    }

    public void onReviewsSuccess(ShowroomReviewResponse reviewsBE) {
        // An empty review list hides the whole reviews section. Otherwise a fresh adapter replaces
        // any earlier one, so a refresh shows the new list.
        if (reviewsBE.getRatingReviewBES().size() > 0) {
            mLayoutReviews.setVisibility(View.VISIBLE);
            mProfileReviewRatingAdapter = new BusinessReviewRatingAdapter(getActivity(), reviewsBE.getRatingReviewBES(), false);
            recListReviewRating.setAdapter(mProfileReviewRatingAdapter);
            // The all-reviews link appears only for more than five reviews. For example, five
            // reviews leave it hidden and six show it.
            if(reviewsBE.getRatingReviewBES().size() > 5)
                mAllReviews.setVisibility(View.VISIBLE);
        } else {
            mLayoutReviews.setVisibility(View.GONE);
        }
    }
}
