/*
 * Lists customer reviews with name, star rating, text, date and avatar, in one of two modes chosen
 * at construction. In the full mode every review is shown at the row's own width. In the other
 * mode at most five rows are shown, and each is forced to 260 dp wide so the cards sit side by
 * side. Avatars load through Picasso, with a placeholder when no address is given.
 */
package garberia.xpress.adapters.business;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import garberia.xpress.R;
import garberia.xpress.model.bean.RatingReviewBE;
import garberia.xpress.utils.Utility;
import garberia.xpress.view.customviews.CircleImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BusinessReviewRatingAdapter extends RecyclerView.Adapter<BusinessReviewRatingAdapter.ReviewHolder> {
    Context context;
    public ArrayList<RatingReviewBE> mList;
    // true: the full list of all reviews; false: the first reviews side by side on the profile
    boolean isAllReviews;

    public BusinessReviewRatingAdapter(Context context, ArrayList<RatingReviewBE> arrayList, boolean isAllReviews) {
        this.context = context;
        this.mList = arrayList;
        this.isAllReviews = isAllReviews;
    }

    @NonNull
    @Override
    public ReviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_business_review, parent, false);
        if (!isAllReviews) {
            // Converts 260 dp to pixels for the current screen density and overrides the inflated
            // width, so every card in the row has the same fixed width.
            view.getLayoutParams().width = (int) Utility.convertDpToPixel(260, context);
        }
        return new ReviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReviewHolder holder, int position) {
        RatingReviewBE review = mList.get(position);
        holder.mName.setText(review.getName());
        holder.mRating.setRating(review.getRating());
        holder.mReview.setText(review.getReview());
        holder.mDate.setText(review.getCreated_at());
        // Null and empty addresses both take the placeholder branch.
        if (review.getAvatar_address() != null && review.getAvatar_address().length() > 0) {
            Picasso.with(context).load(review.getAvatar_address()).placeholder(R.mipmap.ic_avatar_placeholder).into(holder.mImage);
        } else {
            // On a recycled row, cancelling stops a still-pending load of the previous review's
            // avatar from replacing the placeholder.
            Picasso.with(context).cancelRequest(holder.mImage);
            holder.mImage.setImageResource(R.mipmap.ic_avatar_placeholder);
        }
    }

    /**
     * With 8 reviews this gives 8 rows in full mode and 5 otherwise; with 3 reviews it gives 3 in
     * both; an empty list gives 0.
     */
    @Override
    public int getItemCount() {
        // the profile shows five, the rest are under "all reviews"
        return isAllReviews ? mList.size() : Math.min(mList.size(), 5);
    }

    /**
     * Display-only holder with no click handling.
     */
    public class ReviewHolder extends RecyclerView.ViewHolder {
        CircleImageView mImage;
        TextView mName, mReview, mDate;
        RatingBar mRating;

        public ReviewHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.user_img);
            mName = itemView.findViewById(R.id.name);
            mRating = itemView.findViewById(R.id.rating);
            mReview = itemView.findViewById(R.id.review);
            mDate = itemView.findViewById(R.id.date_text);
        }
    }
}
