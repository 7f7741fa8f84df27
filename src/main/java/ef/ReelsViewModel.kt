package ef

import androidx.lifecycle.ViewModel

/** The reels that every page of the reels screen reads. */
class ReelsViewModel : ViewModel() {
    var reels: List<Reel> = emptyList()

    class Reel(val video_url: String, val productDetails: String)
}
