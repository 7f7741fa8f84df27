/*
 * Tests ReviewAdapter and ReviewFilesAdapter by showing them in a RecyclerView set as the content
 * of a Robolectric HomeActivity, then reading and clicking views of the bound rows. The adapters'
 * callbacks record into votes, mediaOpened or a local list. Started activities are read from the
 * activity's shadow. show has to run before any row is looked up, because it forces the measure
 * and layout that bind the rows.
 */
package review

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualaro.robin.R
import com.qualaro.robin.activity.HomeActivity
import com.qualaro.robin.kotlin.data.model.response.Review
import com.qualaro.robin.kotlin.data.model.response.ReviewFile
import com.qualaro.robin.kotlin.data.model.response.ReviewVideo
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReviewAdaptersTest {
    private lateinit var activity: HomeActivity
    private lateinit var recycler: RecyclerView
    private val votes = mutableListOf<String>()
    private val mediaOpened = mutableListOf<Pair<List<String>, List<ReviewVideo>>>()

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        recycler = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(recycler)
    }

    private fun show(adapter: RecyclerView.Adapter<*>) {
        recycler.adapter = adapter
        // Measuring and laying out by hand at 1080 by 20000 px binds the rows now. The tall height
        // leaves room for every row, since findViewHolderForAdapterPosition finds only rows that
        // are laid out.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 20000)
    }

    private fun showReviews(vararg reviews: Review) {
        // The vote callback's third argument is ignored, and each vote is recorded as "id:type".
        // "p1" is the product id expected later in the detail screen's extras.
        val adapter = ReviewAdapter(activity, { images, videos -> mediaOpened.add(images to videos) }, { id, type, _ -> votes.add("$id:$type") }, "p1")
        adapter.setReviewList(reviews.toList())
        show(adapter)
    }

    /**
     * The !! fails the test if the row is not bound or lacks the view.
     */
    private fun view(position: Int, id: Int): View = recycler.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id)!!

    private fun text(position: Int, id: Int) = (view(position, id) as TextView).text.toString()

    @Test
    fun reviewsBindTheirTextsAndReactToTaps() {
        showReviews(
            Review(id = "r1", images = listOf("a", "b", "c", "d"), content = "Great", customerName = "Ann", location = "Pune", rating = 4f, read_more = true),
            Review(id = "r2", images = listOf("e"), content = "Fine", customerName = "Bob", location = "", rating = 3f, read_more = false)
        )
        // Four images are expected to show "+3 more", the images beyond the first: 4 - 1 = 3.
        assertEquals(listOf("Great", "Ann", "Pune", "+3 more"), listOf(text(0, R.id.tvContent), text(0, R.id.tvCustomerName), text(0, R.id.tvLocation), text(0, R.id.tvImageCount)))
        assertEquals(listOf("Fine", "Bob"), listOf(text(1, R.id.tvContent), text(1, R.id.tvCustomerName)))
        assertEquals(View.GONE, view(1, R.id.cvLayout).visibility)

        view(1, R.id.llUpvote).performClick()
        assertEquals(listOf("r2:upvote"), votes)

        // The view-more tap on r1, whose read_more is true, is expected to start
        // ReviewDetailActivity; only the simple class name is compared.
        view(0, R.id.tvViewMore).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals("ReviewDetailActivity", detail.component?.className?.substringAfterLast('.'))
        assertEquals(listOf("p1", "r1"), listOf(detail.getStringExtra("productId"), detail.getStringExtra("reviewId")))
    }

    @Test
    fun voteTypesFollowTheCurrentVote() {
        showReviews(Review(id = "u", isUpVoted = true), Review(id = "d", isDownVoted = true))
        view(0, R.id.llUpvote).performClick()
        view(0, R.id.llDownvote).performClick()
        view(1, R.id.llUpvote).performClick()
        view(1, R.id.llDownvote).performClick()
        // Nothing updates the reviews between clicks, so each review's own flag decides both
        // clicks. For an upvoted review, upvote cancels and downvote swaps; a downvoted review
        // gives the mirror image.
        assertEquals(listOf("u:upvote-cancel", "u:swap-to-downvote", "d:swap-to-upvote", "d:downvote-cancel"), votes)
    }

    @Test
    fun mediaBlockFollowsImagesAndVideos() {
        val video = ReviewVideo("thumb")
        showReviews(
            Review(id = "none", images = emptyList(), content = "", location = "", rating = 1f, read_more = false),
            Review(id = "video", images = emptyList(), videos = listOf(video), content = "", location = "", rating = 1f, read_more = false, aspectRatio = 1.5f)
        )
        // A review with neither images nor videos hides rlLayout, and tapping its image is
        // expected to report nothing.
        assertEquals(View.GONE, view(0, R.id.rlLayout).visibility)
        view(0, R.id.ivReviewImage).performClick()
        assertEquals(emptyList<Any>(), mediaOpened)

        assertEquals(View.VISIBLE, view(1, R.id.ivPlayVideo).visibility)
        // A video-only review shows the play icon, and its tap reports empty images together with
        // its videos.
        view(1, R.id.ivReviewImage).performClick()
        assertEquals(listOf(emptyList<String>() to listOf(video)), mediaOpened)
    }

    @Test
    fun reviewFilesShowThreeAndReportTaps() {
        val taps = mutableListOf<Int>()
        // Five files: an image, a video, then the images i2, i3 and i4; the adapter is expected to
        // show only three.
        val files = arrayListOf(ReviewFile(imageSrc = "i0"), ReviewFile(videoSrc = "v1", videoThumbnail = "t1")) +
            (2..4).map { ReviewFile(imageSrc = "i$it") }
        show(ReviewFilesAdapter(activity, ArrayList(files)) { taps.add(it) })

        assertEquals(3, recycler.adapter!!.itemCount)
        // Row 0 has only imageSrc, so no play icon; row 1 has videoSrc and shows it.
        assertEquals(View.GONE, view(0, R.id.ivPlayVideo).visibility)
        assertEquals(View.VISIBLE, view(1, R.id.ivPlayVideo).visibility)
        view(2, R.id.ivReviewFile).performClick()
        // The tap reports the adapter position, here 2.
        assertEquals(listOf(2), taps)
    }
}
