/*
 * An AppCompatTextView with nothing added; it sets no font itself.
 */
package com.qualaro.widget.other

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class FontTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
