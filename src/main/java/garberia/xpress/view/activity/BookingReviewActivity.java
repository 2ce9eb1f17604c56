/*
 * Collects a star rating, an optional comment and a set of ticked reasons for one booking, then
 * sends them as an AddReviewRequest through BookingReviewPresenter. HomeActivity starts it with
 * the booking id, business id, car title and date as intent extras. Each rating change rebuilds
 * the reasons list: one to three stars show four complaint labels, and four or five show four
 * praise labels. Both label sets share one four-element flag list indexed the same way. Submit
 * turns the set flags back into label strings, and the screen closes in onSuccess.
 */
package garberia.xpress.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import garberia.xpress.R;
import garberia.xpress.adapters.orders.BookingReviewPointsAdapter;
import garberia.xpress.model.request.AddReviewRequest;
import garberia.xpress.model.response.BaseResponse;
import garberia.xpress.presenter.BookingReviewPresenter;
import garberia.xpress.utils.Constant;

import java.util.ArrayList;

public class BookingReviewActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.rating_points_list)
    RecyclerView mList;
    @BindView(R.id.main_layout)
    LinearLayout mMainLayout;
    @BindView(R.id.booking_rating)
    AppCompatRatingBar mRating;
    @BindView(R.id.img_rating)
    AppCompatImageView mImgRating;
    @BindView(R.id.car_maker)
    TextView mCar;
    @BindView(R.id.date_text)
    TextView mDate;
    @BindView(R.id.comment)
    EditText mComment;
    @BindView(R.id.submit)
    Button mSubmit;
    @BindView(R.id.play_store)
    Button mPlayStore;

    /**
     * The two label lists and listPointBoolean are index-aligned: flag i marks label i of
     * whichever list the current adapter shows, so all three must keep four entries in matching
     * order.
     */
    ArrayList<String> listPoints = new ArrayList<>();
    ArrayList<String> listPointsPositive = new ArrayList<>();
    ArrayList<Boolean> listPointBoolean = new ArrayList<>();
    private BookingReviewPointsAdapter bookingReviewPointsAdapter;
    BookingReviewPresenter mPresenter;
    String strId;
    String strBusiness;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; Android throws if a window feature
        // is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_booking_review);
        ButterKnife.bind(this);
        // Together with the empty onBackPressed, neither a tap outside the window nor the back key
        // closes this screen.
        setFinishOnTouchOutside(false);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        mList.setLayoutManager(manager);

        listPoints.add("Delayed Pick-up");
        listPoints.add("Delayed Service");
        listPoints.add("Poor Service");
        listPoints.add("Incorrect Invoicing");

        listPointsPositive.add("Polite and professional team");
        listPointsPositive.add("Latest Technologies");
        listPointsPositive.add("User-friendly Apps");
        listPointsPositive.add("Value for Money");

        // One false flag per label, so no reason starts ticked.
        listPointBoolean.add(false);
        listPointBoolean.add(false);
        listPointBoolean.add(false);
        listPointBoolean.add(false);

        mList.setNestedScrollingEnabled(false);

        mSubmit.setOnClickListener(this);
        mPlayStore.setOnClickListener(this);

        mPresenter = new BookingReviewPresenter(this, mMainLayout);

        // Key_Name carries the car title, KEY_START_DATE the date-and-slot text built by
        // HomeActivity, KEY_ID the booking id and KEY_TYPE the business id; the last two go
        // unchanged into the request on submit.
        if (getIntent() != null) {
            mCar.setText(getIntent().getStringExtra(Constant.Key_Name));
            mDate.setText(getIntent().getStringExtra(Constant.KEY_START_DATE));
            strId = getIntent().getStringExtra(Constant.KEY_ID);
            strBusiness = getIntent().getStringExtra(Constant.KEY_TYPE);
        }

        mRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                Log.d("Rating", rating + "");
                // A zero rating drops the list and forces the bar to one star. That setRating call
                // fires this listener again with 1, which takes the next branch and shows the
                // complaint list, so the bar does not stay at zero. The later branches test exact
                // whole values, so a fractional rating such as 2.5 matches none of them and leaves
                // the list as it was.
                if (rating == 0) {
                    mList.setAdapter(null);
                    ratingBar.setRating(1f);
                    mPlayStore.setVisibility(View.GONE);
                } else if (rating <= 1f) {
                    setNegativePoints();
                    mPlayStore.setVisibility(View.GONE);
                } else if (rating == 2f) {
                    setNegativePoints();
                    mPlayStore.setVisibility(View.GONE);
                } else if (rating == 3f) {
                    setNegativePoints();
                    mPlayStore.setVisibility(View.GONE);
                } else if (rating == 4f) {
                    setPositivePoints();
                    // The Play Store button appears only for four or five stars.
                    mPlayStore.setVisibility(View.VISIBLE);
                } else if (rating == 5f) {
                    setPositivePoints();
                    mPlayStore.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds a new adapter over the complaint labels. Flags are cleared only when the previous
     * adapter showed praise labels, because the same index means a different reason there: going
     * from 3 to 2 stars keeps the ticks, while going from 4 to 2 clears them.
     */
    private void setNegativePoints() {
        mList.setVisibility(View.VISIBLE);
        if (bookingReviewPointsAdapter != null && !bookingReviewPointsAdapter.isNegative) java.util.Collections.fill(listPointBoolean, false);
        bookingReviewPointsAdapter = new BookingReviewPointsAdapter(this, listPoints, listPointBoolean, true);
        mList.setAdapter(bookingReviewPointsAdapter);
    }

    /**
     * Mirror of setNegativePoints: flags survive a move between 4 and 5 stars and are cleared when
     * coming from the complaint list.
     */
    private void setPositivePoints() {
        mList.setVisibility(View.VISIBLE);
        if (bookingReviewPointsAdapter != null && bookingReviewPointsAdapter.isNegative) java.util.Collections.fill(listPointBoolean, false);
        bookingReviewPointsAdapter = new BookingReviewPointsAdapter(this, listPointsPositive, listPointBoolean, false);
        mList.setAdapter(bookingReviewPointsAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // Only a positive rating is sent; otherwise the tap does nothing.
                if (mRating.getRating() > 0f) {
                    AddReviewRequest addReviewRequest = new AddReviewRequest();
                    addReviewRequest.setBooking(strId);
                    addReviewRequest.setBusiness(strBusiness);
                    addReviewRequest.setRating(mRating.getRating());
                    addReviewRequest.setReview(mComment.getText().toString());
                    ArrayList<String> selectedReasons = new ArrayList<>();
                    // Walks the four flags and, for each set one, takes the label at the same
                    // index from the list the current adapter shows. Example: flags true, false,
                    // false, true under the complaint adapter give "Delayed Pick-up" and
                    // "Incorrect Invoicing".
                    for (int i = 0; i < listPointBoolean.size(); i++) {
                        if (bookingReviewPointsAdapter.mListBoolean.get(i)) {
                            if (bookingReviewPointsAdapter.isNegative) {
                                selectedReasons.add(listPoints.get(i));
                            } else {
                                selectedReasons.add(listPointsPositive.get(i));
                            }
                        }
                    }
                    addReviewRequest.setReview_points(selectedReasons);
                    // Every review from this screen is sent with type "service".
                    addReviewRequest.setType("service");
                    mPresenter.addReview(addReviewRequest);
                }
                break;
            case R.id.play_store:
                sendToPlaystore();
                break;
        }
    }

    /**
     * This is the only place the activity calls finish, so the screen stays open until the review
     * call succeeds.
     */
    public void onSuccess(BaseResponse baseResponse) {
        finish();
    }

    /**
     * ACTION_VIEW on the app's Play Store listing lets whichever installed app handles that link
     * open it.
     */
    private void sendToPlaystore() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.garberia.xpress"));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // back is ignored so the review cannot be skipped
    }
}
