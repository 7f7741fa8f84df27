/*
 * A pager page that plays one reel video and shows its linked product, indexed by the "position"
 * argument from newInstance. onViewCreated reads that index and the activity-scoped
 * ReelsViewModel, then fills the title, price, image and add-to-cart button from the reel's
 * productDetails. onResume builds a new ExoPlayer for the reel's video_url, and onPause stops and
 * releases the player attached to the view. When offline, PlaceholderUtils.showFlow is shown with
 * this fragment as the FlowListener, whose playCurrentVideo repeats the same playback.
 */
package com.qualaro.robin.kotlin.ui.reels

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import ba.ReelPageBinding
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.qualaro.model.AppConstants
import com.qualaro.model.Product
import com.qualaro.robin.kotlin.crashReporter
import com.qualaro.robin.kotlin.customWidget.CustomMaterialButton
import com.qualaro.robin.kotlin.integration.backinstock.VariantsBottomSheetFragment
import ef.ReelsViewModel
import tf.ProductParser
import app.deeplink.PlaceholderUtils
import app.deeplink.PriceFormatter
import y9.StringRes

class ReelPageFragment : Fragment(), PlaceholderUtils.FlowListener {
    private lateinit var binding: ReelPageBinding
    private var player: ExoPlayer? = null
    /**
     * Stays -1 until onViewCreated. It is set before viewModel there, so any non-null viewModel
     * check implies a real index.
     */
    private var position: Int = -1
    private var viewModel: ReelsViewModel? = null

    /**
     * Each call builds a new player and attaches it to playerView, replacing the field. Exceptions
     * during setup are reported rather than thrown.
     */
    private fun playVideo(videoUrl: String) {
        try {
            context?.let { ctx ->
                if(PlaceholderUtils.isOnline(ctx)){
                    player = ExoPlayer.Builder(ctx).build().apply {
                        val mediaItem = MediaItem.fromUri(videoUrl)
                        setMediaItem(mediaItem)
                        seekTo(0)
                        playWhenReady = true
                        prepare()
                    }
                    binding.playerView.player = this@ReelPageFragment.player
                }else{
                    // If the fragment has no activity, nothing is shown and playback is simply
                    // skipped.
                    PlaceholderUtils.showFlow(activity ?: return , this, AppConstants.EMPTY_STRING)
                }
            }
        }catch (e: Exception){
            crashReporter.report(e, true)
            e.printStackTrace()
        }
    }

    /**
     * The sheet goes on the child fragment manager under tag "Reels", so it is scoped to this
     * page.
     */
    private fun showVariantsSheet(product: Product, button:CustomMaterialButton, activity: FragmentActivity, reelPageFragment: ReelPageFragment, view: View) {
        val variantsBottomSheetFragment = VariantsBottomSheetFragment(product,
            button.context, activity)
        variantsBottomSheetFragment.show(reelPageFragment.childFragmentManager, "Reels")
    }

    override fun playCurrentVideo(flow: String?) {
        viewModel?.let {
            // Guards against an index past the end of reels; a null viewModel skips playback
            // entirely.
            if(position < it.reels.size){
                playVideo(it.reels[position].video_url)
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ReelPageBinding.inflate(inflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        try {
            // The player is reached through playerView, so whichever one the last playVideo
            // attached is the one stopped and released.
            binding.playerView.player?.apply {
                playWhenReady = false
                release()
            }
        }catch (e: Exception) {
            crashReporter.report(e, true)
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // onViewCreated runs before onResume, so on first resume viewModel and position are
        // already set.
        viewModel?.let {
            if(position < it.reels.size){
                playVideo(it.reels[position].video_url)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // newInstance always supplies this key; without arguments, requireArguments throws.
        position = requireArguments().getInt("position")
        activity?.apply {
            // Using the activity as owner shares one ReelsViewModel, and its reels list, with
            // every page in the host.
            viewModel = ViewModelProvider(this).get(ReelsViewModel::class.java)
            viewModel?.let {
                // An out-of-range index hides emptyView and leaves the product views unfilled.
                if(position >= it.reels.size){
                    binding.emptyView.visibility = View.GONE
                    return
                }

                if(it.reels[position].productDetails.length > 0){
                    // A null result from the parser leaves the product views untouched.
                    val product = ProductParser.parse(it.reels[position].productDetails)

                    product?.let {
                        binding.titleText.text = product.name
                        binding.priceText.text = PriceFormatter.format(product.sellingPrice)
                        // Only the first extra image is loaded; an empty or null list shows none.
                        product.extraImages?.getOrNull(0)?.let { extraImage ->
                            Glide.with(binding.image.context).load(extraImage.url).into(binding.image)
                        }

                        (activity ?: return).apply {
                            val button = binding.addToCartButton
                            button.setBackgroundColor(Color.parseColor(AppConstants.BUY_BUTTON_COLOR))
                            button.text = this@ReelPageFragment.getString(StringRes.add_to_cart)
                            button.setOnClickListener {
                                // Inside apply, this is the FragmentActivity and it is the clicked
                                // view.
                                showVariantsSheet(product, button, this, this@ReelPageFragment, it)
                            }
                        }
                    }
                }else{
                    binding.emptyView.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        /**
         * Stores the index in arguments so it survives fragment recreation, unlike a constructor
         * parameter.
         */
        fun newInstance(position: Int) : Fragment {
            val reelsFragment = ReelPageFragment()
            val arguments = Bundle()
            arguments.putInt("position", position)
            reelsFragment.arguments = arguments
            return reelsFragment
        }
    }
}
