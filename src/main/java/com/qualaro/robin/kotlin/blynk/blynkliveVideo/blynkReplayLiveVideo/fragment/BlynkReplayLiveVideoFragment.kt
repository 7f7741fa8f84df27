package com.qualaro.robin.kotlin.blynk.blynkliveVideo.blynkReplayLiveVideo.fragment

import androidx.fragment.app.Fragment

class BlynkReplayLiveVideoFragment : Fragment() {
    companion object {
        // The replay to show is handed over in these before the replay screen starts.
        @JvmField
        var videoId: String? = null

        @JvmField
        var viewerCount: String? = null

        @JvmField
        var liveVideoName: String? = null
    }
}
