package com.qualaro.robin.kotlin.ui.reels

import android.content.DialogInterface
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.qualaro.model.AppSettings
import com.qualaro.robin.R
import com.qualaro.robin.activity.HomeActivity
import com.qualaro.robin.kotlin.integration.backinstock.VariantsBottomSheetFragment
import ef.ReelsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ReelPageFragmentTest {
    private lateinit var controller: ActivityController<HomeActivity>
    private lateinit var activity: HomeActivity

    @Before
    fun setUp() {
        // The currency is global state. It is set so 12.5 is expected as "$12.50" and reset in
        // tearDown so other tests don't inherit it.
        AppSettings.currency = "$"
        controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        activity = controller.get()
        // Filled through the activity's ViewModelProvider before any page is added, so pages find
        // this one-reel list.
        ViewModelProvider(activity).get(ReelsViewModel::class.java).reels =
            listOf(ReelsViewModel.Reel("http://127.0.0.1:9/reel.mp4", """{"productID":"42","name":"Red shirt","sellingPrice":12.5}"""))
    }

    @After
    fun tearDown() {
        AppSettings.currency = ""
        controller.pause()
    }

    private fun page(position: Int): ReelPageFragment {
        // commitNow adds the page at once, so its view exists when page returns.
        val fragment = ReelPageFragment.newInstance(position) as ReelPageFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun ReelPageFragment.text(id: Int) = requireView().findViewById<TextView>(id)!!.text.toString()

    @Test
    fun reelShowsItsProductAndOpensTheVariantsSheet() {
        val fragment = page(0)
        assertEquals(listOf("Red shirt", "$12.50", "Add to cart"), listOf(fragment.text(R.id.titleText), fragment.text(R.id.priceText), fragment.text(R.id.addToCartButton)))
        assertNotNull(fragment.requireView().findViewById<StyledPlayerView>(R.id.playerView)!!.player)

        fragment.requireView().findViewById<View>(R.id.addToCartButton)!!.performClick()
        // Idling the main looper runs the work the click posted, so the sheet can be found under
        // the tag "Reels" in the child fragment manager.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = fragment.childFragmentManager.findFragmentByTag("Reels") as VariantsBottomSheetFragment
        assertEquals("Red shirt", (sheet.requireView() as TextView).text.toString())
    }

    @Test
    fun offlineReelOffersRetry() {
        val manager = activity.getSystemService(ConnectivityManager::class.java)!!
        // The current network info is kept so the retry step can restore it.
        val online = manager.activeNetworkInfo
        val connectivity = shadowOf(manager)
        // With no active network, the page is expected to leave the player unset and show an
        // AlertDialog.
        connectivity.setActiveNetworkInfo(null)
        val fragment = page(0)
        val playerView = fragment.requireView().findViewById<StyledPlayerView>(R.id.playerView)!!
        assertNull(playerView.player)

        // Going back online before tapping the dialog's positive button lets the retry set the
        // player.
        connectivity.setActiveNetworkInfo(online)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(playerView.player)
    }

    @Test
    fun positionPastTheReelsShowsNoProduct() {
        // Only one reel exists, so position 3 is past the list. The page still builds, with
        // emptyView hidden and an empty title.
        val fragment = page(3)
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.emptyView)!!.visibility)
        assertEquals("", fragment.text(R.id.titleText))
    }
}
