/*
 * A MaterialButton with nothing added; ReelPageBinding uses it for the add-to-cart button.
 */
package com.qualaro.robin.kotlin.customWidget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

class CustomMaterialButton(context: Context, attrs: AttributeSet?) : MaterialButton(context, attrs)
