/*
 * A ConstraintLayout that inflates the title template into itself and styles its text from a JSON
 * title object. updateTitle is the entry point: it sets visibility, realigns the title text with a
 * ConstraintSet, then hands off to setConfigureTitle for text, size, border, colour and weight.
 * Last, it applies a margin from addOnConfig through setContainerMargin. Styling runs whenever
 * title is non-null, even when the widget ends up GONE.
 */
package com.qualaro.robin.kotlin.ui.home.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import ba.TemplateTitleWidgetBinding
import com.qualaro.model.AppConstants
import org.json.JSONObject
import qf.ColorUtils
import app.deeplink.JsonTextHelper
import app.deeplink.PlaceholderUtils
import y9.ColorRes
import y9.LayoutRes

class TitleWidget(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    val binding: TemplateTitleWidgetBinding

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutRes.template_title_widget, this, true)
    }
    fun updateTitle(title: JSONObject?, addOnConfig: JSONObject, showTitle: Boolean) {
        // Visible only when all three hold: title is non-null, its "name" is non-empty, and
        // showTitle is true. A title such as {"name":""} stays GONE but is still styled below.
        this.visibility = if (title != null && title.optString("name","").isNotEmpty() && showTitle) VISIBLE else GONE
        title?.let {
            val constraintSet = ConstraintSet()
            // The clone starts from the container's current constraints, so only the title text's
            // edges touched below change. Any headerType other than the three handled values
            // leaves the layout as it was.
            constraintSet.clone(binding.container)

            when {
                title.has("headerType") && (title.getString("headerType") == "left") -> {
                    // Clearing END before pinning START left-aligns the text; keeping both edges
                    // would centre it.
                    constraintSet.clear(binding.titleText.id, ConstraintSet.END)
                    constraintSet.connect(binding.titleText.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                }

                (title.has("headerType") && (title.getString("headerType") == "centre") ||
                        (title.has("headerType") && (title.getString("headerType") == "center"))) -> {
                    // "centre" and "center" are both accepted. Each gets the same start-and-end
                    // pinning as "default" below, which centres the text.
                    constraintSet.connect(binding.titleText.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                    constraintSet.connect(binding.titleText.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
                }

                title.has("headerType") && (title.getString("headerType") == "default") -> {
                    constraintSet.connect(binding.titleText.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                    constraintSet.connect(binding.titleText.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
                }
            }

            // Apply the changes back to the ConstraintLayout
            constraintSet.applyTo(binding.container)
            setConfigureTitle(title)
        }


        // A margin of 0 or less is ignored by setContainerMargin.
        if (addOnConfig.has("margin")) {
            setContainerMargin(addOnConfig.getInt("margin"))
        }

    }


    fun setConfigureTitle(title: JSONObject) {
        binding.titleText.text = JsonTextHelper.text(title)

        if (title.has("fontSize")) {
            // Applied in sp, so a value of "16" scales with the user's font setting. A non-numeric
            // string makes toFloat throw.
            binding.titleText.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                title.getString("fontSize").toFloat()
            )
        }

        if (title.has("border_enabled")) {
            if (title.has("border_enabled") && title.getBoolean("border_enabled")) {
                // Only a true value sets the border. False or a missing key leaves whatever
                // background the container already has.
                binding.container.background = PlaceholderUtils.borderDrawable(context)
            }
        }

        // Resetting to the default typeface first means a widget restyled with a non-bold title
        // loses an earlier bold setting.
        binding.titleText.typeface = AppConstants.TYPEFACE_DEFAULT
        // A colour that fails the validator, or is absent, falls back to the secondary text colour
        // resource.
        binding.titleText.setTextColor(if (title.has("textColor") && ColorUtils.validator.isValid(title.getString("textColor"))) Color.parseColor(title.getString("textColor")) else ContextCompat.getColor(context, ColorRes.secondary_text_color))
        if (title.has("fontType") && title.getString("fontType") == "bold") {
            binding.titleText.typeface = AppConstants.TYPEFACE_BOLD
        }
    }

    fun setContainerMargin(margin: Int?) {
        if (margin != null && margin > 0) {
            val marginPx = PlaceholderUtils.dpToPx(margin)
            // Replaces the container's layout params with new MATCH_PARENT by WRAP_CONTENT ones.
            // Only left, top and right get the margin; bottom is always 0. For example, margin 8
            // becomes dpToPx(8) on three sides.
            val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(marginPx, marginPx, marginPx, 0)
            binding.container.layoutParams = layoutParams
        }
    }
}
