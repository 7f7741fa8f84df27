/*
 * Shows a list of Review objects as RecyclerView rows, each with its text fields, rating, vote
 * counts, an optional merchant comment and a preview of the first image or video thumbnail loaded
 * through Glide. The host supplies the data through setReviewList and receives events through
 * three routes: detail taps start ReviewDetailActivity with productId and reviewId extras, media
 * taps pass the review's image and video lists to onLoadImages, and vote taps pass an action
 * string to voteReview. The action string is first written to the row's holder.voteType and then
 * read back for the callback.
 */
package review

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import databinding.ReviewItemBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.qualaro.robin.kotlin.data.model.response.Review
import com.qualaro.robin.kotlin.data.model.response.ReviewVideo
import com.qualaro.robin.kotlin.ui.reviewdetail.activity.ReviewDetailActivity

import app.deeplink.PlaceholderUtils

import resources.StringRes

/**
 * onLoadImages receives a review's images and videos, voteReview receives the review id, the vote
 * action string and the review itself, and productId is added to every detail intent.
 */
class ReviewAdapter internal constructor(
    private val mContext: Context,
    private val onLoadImages: (List<String>, List<ReviewVideo>) -> Unit,
    private val voteReview: (String, String, Review) -> Unit,
    private val productId: String
) : RecyclerView.Adapter<ReviewAdapter.ReviewViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until setReviewList is called; only this class can
     * replace it.
     */
    var reviews: List<Review> = ArrayList()
        private set

    /**
     * The given list is stored as is, not copied, and a full dataset change makes every visible
     * row rebind.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setReviewList(reviewList: List<Review>) {
        reviews = reviewList
        notifyDataSetChanged()
    }

    /**
     * Builds an explicit intent to ReviewDetailActivity carrying this adapter's productId and the
     * review's id, which may be null.
     */
    private fun openReviewDetail(review: Review, view: View) {
        val intent = Intent(mContext, ReviewDetailActivity::class.java)
        intent.putExtra("productId", productId)
        intent.putExtra("reviewId", review.id)
        mContext.startActivity(intent)
    }

    /**
     * Sends the same two extras as openReviewDetail, so a comment's view-more tap opens the same
     * detail screen.
     */
    private fun openReviewDetailFromComment(review: Review, view: View) {
        val intent = Intent(mContext, ReviewDetailActivity::class.java)
        intent.putExtra("productId", productId)
        intent.putExtra("reviewId", review.id)
        mContext.startActivity(intent)
    }

    private fun openMedia(review: Review, view: View) {
        // Returns without calling onLoadImages when there is no media; the !! operators throw if
        // either list is null.
        if(review.images!!.isEmpty() && review.videos!!.isEmpty())
            return
        onLoadImages(
            review.images,
            review.videos
        )
    }

    /**
     * Picks the action from the current vote state: an upvoted review gives "upvote-cancel", a
     * downvoted one gives "swap-to-upvote", and any other gives "upvote".
     */
    private fun upvoteReview(review: Review, holder: ReviewViewHolder, view: View) {
        if (review.isUpVoted) {
            holder.voteType = "upvote-cancel"
            review.isUpVoted = true
        } else if (review.isDownVoted) {
            holder.voteType = "swap-to-upvote"
        } else {
            holder.voteType = "upvote"
        }
        // A review without an id never reaches voteReview, though holder.voteType is still set.
        review.id?.let {
            voteReview(
                it,
                holder.voteType,
                review
            )
        }
    }

    /**
     * Mirrors upvoteReview: a downvoted review gives "downvote-cancel", an upvoted one gives
     * "swap-to-downvote", and any other gives "downvote".
     */
    private fun downvoteReview(review: Review, holder: ReviewViewHolder, view: View) {

        if (review.isDownVoted) {
            holder.voteType = "downvote-cancel"
        } else if (review.isUpVoted) {
            holder.voteType = "swap-to-downvote"
        } else {
            holder.voteType = "downvote"
        }

        review.id?.let {
            voteReview(
                it,
                holder.voteType,
                review
            )
        }
    }

    override fun getItemCount(): Int {
        return reviews.size
    }

    // Every position gets its own view type
    override fun getItemViewType(position: Int): Int {
        return position
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        // Every bind replaces the row's click listeners, so each lambda captures the review at
        // this position.
        val review = reviews[position]
        holder.viewMoreText.setOnClickListener { view -> openReviewDetail(review, view) }
        holder.commentViewMoreText.setOnClickListener { view ->
            openReviewDetailFromComment(
                review, view
            )
        }
        // An exception here, such as a !! on a null read_more, content, location or rating, is
        // printed and skips the remaining fields, but the listeners set after the try block are
        // still attached.
        try {
            if (review.read_more!!) {
                holder.viewMoreText.visibility = View.VISIBLE
            }
            holder.dateText.text = review.date
            if (review.content!!.isEmpty()) {
                holder.contentText.visibility = View.GONE
            } else {
                holder.contentText.text = review.content
                holder.contentText.visibility = View.VISIBLE
            }
            if (review.location!!.isEmpty()) {
                holder.locationText.visibility = View.GONE
            } else {
                holder.locationText.text = review.location
                holder.locationText.visibility = View.VISIBLE
            }
            holder.customerNameText.text = review.customerName
            holder.ratingBar.setScore(review.rating!!)
            // Only the last row shows the loader; with 10 reviews that is position 9.
            if (position == reviews.size - 1) {
                holder.loader.visibility = View.VISIBLE
            } else {
                holder.loader.visibility = View.GONE
            }

            // The votes row appears only when votesUp is non-null.
            if (review.votesUp != null) {
                holder.votesContainer.visibility = View.VISIBLE
                holder.votesUpText.text = review.votesUp.toString()
                holder.votesDownText.text = review.votesDown.toString()
            }

            if (review.comment != null) {
                holder.commentContainer.visibility = View.VISIBLE
                holder.commentContentText.text = review.comment.content
                holder.commentCustomerNameText.text = review.comment.customer_name
                if (review.comment.read_more) {
                    holder.commentViewMoreText.visibility = View.VISIBLE
                }
            }
            // Comparing with true treats a null isVerifiedBuyer as not verified.
            if (review.isVerifiedBuyer == true) {
                holder.verifiedBuyerIcon.visibility = View.VISIBLE
            }

            // If media setup fails, the catch below hides the whole media layout rather than
            // leaving a half-bound image.
            try {
                if (review.images!!.isEmpty() && review.videos!!.isEmpty()) {
                    holder.rootLayout.visibility = View.GONE
                } else {
                    try {
                        // The review's aspect ratio applies only when it is set, and a review with
                        // videos has it replaced at once by 0.8f and shows the play icon.
                        if (review.aspectRatio != null) {
                            holder.reviewImage.setAspectRatioEnabled(true)
                            holder.reviewImage.setAspectRatio(review.aspectRatio)
                            if (review.videos.isNullOrEmpty()) {
                                holder.playIcon.visibility = View.GONE
                            } else {
                                holder.reviewImage.setAspectRatio(0.8f)
                                holder.playIcon.visibility = View.VISIBLE
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    // Disk cache ALL keeps both the source and the transformed image, and HIGH
                    // priority moves this load ahead of lower-priority requests.
                    val placeHolder = PlaceholderUtils.getPlaceholderImage()
                    val options = RequestOptions()
                        .placeholder(placeHolder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                    // Without images, the first video's thumbnail is shown
                    val url = if (review.images.isEmpty()) {
                        // Here images is empty, and the earlier check sent reviews with both lists
                        // empty to the other branch, so videos has at least one element.
                        review.videos?.get(0)?.thumbnail
                    } else {
                        review.images[0]
                    }
                    Glide.with(mContext)
                        .load(url)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(options)
                        .into(holder.reviewImage)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                holder.rootLayout.visibility = View.GONE
            }
            // With 4 images the label reads "+3" followed by the str_more text; with 0 or 1 image
            // the card is hidden.
            if (review.images!!.size > 1) {
                holder.imageCountText.text =
                    "+" + (review.images.size - 1) + mContext.resources.getString(StringRes.str_more)
            } else {
                holder.cardLayout.visibility = View.GONE
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        holder.reviewImage.setOnClickListener { view -> openMedia(review, view) }

        holder.upvoteLayout.setOnClickListener { view ->
            upvoteReview(
                review, holder, view
            )
        }
        holder.downvoteLayout.setOnClickListener { view ->
            downvoteReview(
                review, holder, view
            )
        }
    }

    /**
     * viewType is ignored, so every row inflates the same ReviewItemBinding layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        val reviewBinding =
            ReviewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReviewViewHolder(reviewBinding)
    }

    /**
     * Looks up each view once per holder; the !! fields throw while the holder is built if the
     * binding has no such view.
     */
    inner class ReviewViewHolder internal constructor(binding: ReviewItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val contentText = binding.tvContent
        val viewMoreText = binding.tvViewMore
        val commentViewMoreText = binding.tvCommentViewMore
        val locationText = binding.tvLocation
        val imageCountText = binding.tvImageCount
        val customerNameText = binding.tvCustomerName
        val dateText = binding.tvDate
        val ratingBar = binding.ratingBar
        val rootLayout = binding.rlLayout
        val reviewImage = binding.ivReviewImage
        val verifiedBuyerIcon: ImageView = binding.ivVerifiedBuyer
        val cardLayout = binding.cvLayout
        val loader = binding.reviewListLoader
        var votesUpText = binding.tvVotesUp!!
        var votesDownText = binding.tvVotesDown!!
        var upvoteLayout = binding.llUpvote!!
        var downvoteLayout = binding.llDownvote!!
        val commentContentText = binding.tvCommentContent!!
        val commentCustomerNameText = binding.tvCommentCustomerName!!
        val commentContainer = binding.llComment!!
        val votesContainer = binding.llVotes!!
        val playIcon = binding.ivPlayVideo!!
        /**
         * Assigned by upvoteReview or downvoteReview just before it is read, so it is never read
         * uninitialised there.
         */
        lateinit var voteType: String
    }
}
