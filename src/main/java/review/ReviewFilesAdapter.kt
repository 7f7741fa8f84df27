/*
 * Shows at most three thumbnails of a review's files in a RecyclerView, using the video thumbnail
 * when the file has a video source and the image source otherwise. Each thumbnail loads through
 * Glide with a placeholder and center crop, shows a play icon when a video thumbnail exists, and
 * reports the tapped holder's position to callback.
 */
package review

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import databinding.ReviewFileItemBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.qualaro.robin.kotlin.data.model.response.ReviewFile

import app.deeplink.PlaceholderUtils

class ReviewFilesAdapter(
    private val context: Context,
    private val reviewFilesList: ArrayList<ReviewFile>,
    private val callback: (Int) -> Unit
) : RecyclerView.Adapter<ReviewFilesAdapter.ReviewFileViewHolder>() {

    /**
     * The position is read at tap time, so it follows later moves of the holder and is NO_POSITION
     * (-1) if the holder is no longer bound.
     */
    private fun onFileClicked(viewHolder: RecyclerView.ViewHolder, view: View) {
        callback(viewHolder.absoluteAdapterPosition)
    }

    override fun onBindViewHolder(holder: ReviewFileViewHolder, position: Int) {
        try {
            val binding = holder.binding
            val placeHolder = PlaceholderUtils.getPlaceholderImage()
            val options = RequestOptions()
                .placeholder(placeHolder)
            val reviewFile = reviewFilesList[position]
            // A file with a non-empty videoSrc loads its videoThumbnail, which may be null; any
            // other file loads imageSrc.
            val url = if (reviewFile.videoSrc?.isNotEmpty() == true) {
                reviewFile.videoThumbnail
            } else {
                reviewFile.imageSrc
            }
            Glide.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .centerCrop()
                .into(binding.ivReviewFile)
            // The icon depends on videoThumbnail, not on videoSrc.
            binding.ivPlayVideo.visibility = if (reviewFile.videoThumbnail?.isNotEmpty() == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.ivReviewFile.setOnClickListener { view ->
                onFileClicked(
                    holder,
                    view
                )
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewFileViewHolder {
        val binding =
            ReviewFileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReviewFileViewHolder(binding)
    }

    // At most three files are shown
    override fun getItemCount(): Int {
        // A list of 5 files reports 3, so only positions 0 to 2 are bound while the list itself
        // stays whole.
        return if (reviewFilesList.size <= 3) {
            reviewFilesList.size
        } else {
            3
        }
    }

    /**
     * A nested class that keeps the binding so onBindViewHolder can reach its views directly.
     */
    class ReviewFileViewHolder internal constructor(val binding: ReviewFileItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
