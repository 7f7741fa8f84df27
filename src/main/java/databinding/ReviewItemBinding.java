/*
 * Holds direct references to every view of the review item layout so callers can fill a review row
 * without repeated lookups. The static inflate method creates the layout and passes its root to
 * the private constructor. The constructor resolves all twenty-two child views once by id, and
 * getRoot hands back the top-level LinearLayout for attaching. Every field is final, and the
 * binding does no data work itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qualaro.robin.R;
import com.qualaro.robin.kotlin.customWidget.AspectRatioImageView;
import com.qualaro.robin.kotlin.customWidget.ScoreRatingBar;

/** What view binding generates for res/layout/review_item.xml. */
public final class ReviewItemBinding implements ViewBinding {
    /**
     * The inflated layout root; callers reach it only through getRoot.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView tvContent;
    @NonNull public final TextView tvViewMore;
    @NonNull public final TextView tvCommentViewMore;
    @NonNull public final TextView tvLocation;
    @NonNull public final TextView tvImageCount;
    @NonNull public final TextView tvCustomerName;
    @NonNull public final TextView tvDate;
    @NonNull public final TextView tvVotesUp;
    @NonNull public final TextView tvVotesDown;
    @NonNull public final TextView tvCommentContent;
    @NonNull public final TextView tvCommentCustomerName;
    @NonNull public final ScoreRatingBar ratingBar;
    @NonNull public final FrameLayout rlLayout;
    @NonNull public final AspectRatioImageView ivReviewImage;
    @NonNull public final ImageView ivVerifiedBuyer;
    @NonNull public final ImageView ivPlayVideo;
    @NonNull public final FrameLayout cvLayout;
    @NonNull public final ProgressBar reviewListLoader;
    @NonNull public final LinearLayout llUpvote;
    @NonNull public final LinearLayout llDownvote;
    @NonNull public final LinearLayout llComment;
    @NonNull public final LinearLayout llVotes;

    /**
     * Called only from inflate, so the root is always the layout's own top-level view. Each
     * findViewById below searches that root's subtree, so renaming or removing an id in the layout
     * must be mirrored here.
     */
    private ReviewItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        tvContent = rootView.findViewById(R.id.tvContent);
        tvViewMore = rootView.findViewById(R.id.tvViewMore);
        tvCommentViewMore = rootView.findViewById(R.id.tvCommentViewMore);
        tvLocation = rootView.findViewById(R.id.tvLocation);
        tvImageCount = rootView.findViewById(R.id.tvImageCount);
        tvCustomerName = rootView.findViewById(R.id.tvCustomerName);
        tvDate = rootView.findViewById(R.id.tvDate);
        tvVotesUp = rootView.findViewById(R.id.tvVotesUp);
        tvVotesDown = rootView.findViewById(R.id.tvVotesDown);
        tvCommentContent = rootView.findViewById(R.id.tvCommentContent);
        tvCommentCustomerName = rootView.findViewById(R.id.tvCommentCustomerName);
        ratingBar = rootView.findViewById(R.id.ratingBar);
        rlLayout = rootView.findViewById(R.id.rlLayout);
        ivReviewImage = rootView.findViewById(R.id.ivReviewImage);
        ivVerifiedBuyer = rootView.findViewById(R.id.ivVerifiedBuyer);
        ivPlayVideo = rootView.findViewById(R.id.ivPlayVideo);
        cvLayout = rootView.findViewById(R.id.cvLayout);
        reviewListLoader = rootView.findViewById(R.id.reviewListLoader);
        llUpvote = rootView.findViewById(R.id.llUpvote);
        llDownvote = rootView.findViewById(R.id.llDownvote);
        llComment = rootView.findViewById(R.id.llComment);
        llVotes = rootView.findViewById(R.id.llVotes);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false and adds the root by hand when asked; passing parent anyway
     * lets the inflater build the root's layout params from it. When attachToParent is true,
     * parent must be non-null. The cast requires the layout's root element to be a LinearLayout.
     */
    @NonNull
    public static ReviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.review_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ReviewItemBinding((LinearLayout) root);
    }
}
