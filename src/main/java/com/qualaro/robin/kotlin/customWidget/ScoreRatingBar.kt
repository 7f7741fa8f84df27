/*
 * A rating bar whose setScore sets the shown rating directly.
 */
package com.qualaro.robin.kotlin.customWidget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/** Shows a review's score in stars. */
class ScoreRatingBar(context: Context, attrs: AttributeSet?) : AppCompatRatingBar(context, attrs) {
    fun setScore(score: Float) {
        // The score is passed on as is; the bar's star count and step decide how it is drawn.
        rating = score
    }
}
