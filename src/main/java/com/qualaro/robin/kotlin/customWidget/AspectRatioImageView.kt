/*
 * An image view whose two setters store the flag and the ratio and then request a new layout.
 * onMeasure then replaces the measured height.
 */
package com.qualaro.robin.kotlin.customWidget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** When enabled, its height is its width times the aspect ratio. */
class AspectRatioImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private var aspectRatioEnabled = false
    private var aspectRatio = 1f

    fun setAspectRatioEnabled(enabled: Boolean) {
        aspectRatioEnabled = enabled
        // Requesting a layout makes the next onMeasure apply the new setting.
        requestLayout()
    }

    fun setAspectRatio(ratio: Float) {
        aspectRatio = ratio
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (aspectRatioEnabled) {
            // The width comes from the normal measure pass, heightMeasureSpec is then ignored, and
            // the product is truncated: width 301 at ratio 0.5 gives height 150.
            setMeasuredDimension(measuredWidth, (measuredWidth * aspectRatio).toInt())
        }
    }
}
