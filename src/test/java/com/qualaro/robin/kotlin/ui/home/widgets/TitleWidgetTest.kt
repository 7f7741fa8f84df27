/*
 * Tests how TitleWidget.updateTitle lays out its title from two JSON objects: the title settings
 * and a style object that carries margin. The widget is placed as the content of a Robolectric
 * HomeActivity. Each test then reads the bound titleText and container views and their
 * ConstraintLayout params.
 */
package com.qualaro.robin.kotlin.ui.home.widgets

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.deeplink.PlaceholderUtils
import com.qualaro.robin.R
import com.qualaro.robin.activity.HomeActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TitleWidgetTest {
    private lateinit var widget: TitleWidget

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        widget = TitleWidget(activity, null)
        activity.setContentView(widget)
    }

    private fun titleParams() = widget.binding.titleText.layoutParams as ConstraintLayout.LayoutParams

    @Test
    fun leftTitleWithColourAndMargin() {
        // "#ff0000" is expected to parse to Color.RED. A left header keeps only the start
        // constraint, so endToEnd stays UNSET.
        widget.updateTitle(JSONObject("""{"name":"Sale","headerType":"left","textColor":"#ff0000"}"""), JSONObject("""{"margin":8}"""), true)

        assertEquals(View.VISIBLE, widget.visibility)
        assertEquals("Sale", widget.binding.titleText.text.toString())
        assertEquals(Color.RED, widget.binding.titleText.currentTextColor)
        assertEquals(ConstraintLayout.LayoutParams.UNSET, titleParams().endToEnd)
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, titleParams().startToStart)
        val margins = widget.binding.container.layoutParams as ConstraintLayout.LayoutParams
        // The margin is in dp. The expected pixels come from dpToPx(8), and the check that they
        // are above 0 keeps the comparison meaningful; the bottom margin is expected to stay 0.
        val px = PlaceholderUtils.dpToPx(8)
        assertTrue(px > 0)
        assertEquals(listOf(px, px, px, 0), listOf(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin))
    }

    @Test
    fun centredBoldTitleFallsBackToSecondaryColourWithoutMargin() {
        // The container's params object is captured before both calls, to check later that neither
        // replaced it.
        val before = widget.binding.container.layoutParams
        // A left title is applied first, so the second call has to move the title to centre over
        // that earlier state.
        widget.updateTitle(JSONObject("""{"name":"Sale","headerType":"left"}"""), JSONObject(), true)
        // "red" is not in the "#rrggbb" form of the first test; the secondary text colour is
        // expected instead. Margin 0, like a missing margin, must leave the params instance
        // untouched.
        widget.updateTitle(JSONObject("""{"name":"New","headerType":"centre","textColor":"red","fontType":"bold"}"""), JSONObject("""{"margin":0}"""), true)

        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, titleParams().startToStart)
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, titleParams().endToEnd)
        assertEquals(ContextCompat.getColor(widget.context, R.color.secondary_text_color), widget.binding.titleText.currentTextColor)
        assertEquals(Typeface.DEFAULT_BOLD, widget.binding.titleText.typeface)
        assertTrue(before === widget.binding.container.layoutParams)
    }

    @Test
    fun titleWithoutNameIsHidden() {
        // With no name, the whole widget is expected to be GONE.
        widget.updateTitle(JSONObject("""{"headerType":"left"}"""), JSONObject(), true)
        assertEquals(View.GONE, widget.visibility)
    }
}
