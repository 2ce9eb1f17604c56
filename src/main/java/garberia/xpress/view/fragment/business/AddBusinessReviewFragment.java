/*
 * Form for rating and reviewing a business. The business id and title come from the arguments. On
 * submit a rating is required, and then an AddReviewRequest of type "business" is posted through
 * the ApiRequest service from ApiFactory. A response code of 200 shows the server message and goes
 * back; any other code, or an error, leaves the form open.
 */
package garberia.xpress.view.fragment.business;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import garberia.xpress.R;
import garberia.xpress.api.ApiCallback;
import garberia.xpress.api.ApiFactory;
import garberia.xpress.api.ApiRequest;
import garberia.xpress.model.request.AddReviewRequest;
import garberia.xpress.model.response.BaseResponse;
import garberia.xpress.utils.Constant;
import garberia.xpress.utils.Utility;

import retrofit2.Response;

public class AddBusinessReviewFragment extends Fragment implements View.OnClickListener {

    LinearLayout mMainLayout;
    RatingBar mRating;
    EditText mReview;
    /**
     * Read from the arguments under KEY_ID and sent as the request's business field.
     */
    String businessId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_business_review, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMainLayout = view.findViewById(R.id.main_layout);
        mRating = view.findViewById(R.id.business_rating);
        mReview = view.findViewById(R.id.review);
        Button submit = view.findViewById(R.id.submit);
        submit.setOnClickListener(this);
        ImageButton back = view.findViewById(R.id.back);
        // Back and submit share this fragment's onClick, which tells them apart by view id.
        back.setOnClickListener(this);

        businessId = getArguments().getString(Constant.KEY_ID);
        ((TextView) view.findViewById(R.id.title)).setText(getArguments().getString(Constant.Key_Name));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().onBackPressed();
                break;
            case R.id.submit:
                // A RatingBar reports 0 when no star is chosen, so a zero rating blocks the
                // request and shows a message. The review text may be empty.
                if (mRating.getRating() == 0f) {
                    Utility.showResponseMessage(mMainLayout, getString(R.string.business_review_no_rating));
                    return;
                }
                Utility.hideSoftKeyboard(getActivity());
                AddReviewRequest request = new AddReviewRequest();
                request.setBusiness(businessId);
                request.setRating(mRating.getRating());
                request.setReview(mReview.getText().toString());
                request.setType("business");
                addReview(request);
                break;
        }
    }

    private void addReview(AddReviewRequest addReviewRequest) {
        ApiFactory.createService(getActivity(), ApiRequest.class)
                .addReview(addReviewRequest).enqueue(new ApiCallback.MyCallback<BaseResponse>() {
            @Override
            public void success(Response<BaseResponse> response) {
                // The result is posted to the UI thread. The null check skips the update when the
                // fragment is no longer attached to an activity.
                if (getActivity() != null) getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        // Only a body code of 200 counts as success; any other code does nothing
                        // here.
                        if (response.body().getResponseCode() == 200) {
                            onReviewSuccess(response.body());
                        }
                    }
                });
            }

            @Override
            public void error(String error) {

            }
        }, getActivity(), mMainLayout, true);
    }

    public void onReviewSuccess(BaseResponse baseResponse) {
        Toast.makeText(getActivity(), baseResponse.getResponseMessage(), Toast.LENGTH_SHORT).show();
        // After the toast, the screen is popped through the activity's back handling.
        getActivity().onBackPressed();
    }
}
