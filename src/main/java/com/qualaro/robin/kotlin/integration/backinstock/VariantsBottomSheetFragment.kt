/*
 * A bottom sheet that takes the product, a context and an activity in its constructor. Its
 * onCreateView shows only a TextView with the product's name, built in code rather than inflated.
 */
package com.qualaro.robin.kotlin.integration.backinstock

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.qualaro.model.Product

/** The sheet in which the shopper picks a variant of the product. */
class VariantsBottomSheetFragment(
    private val product: Product,
    private val mContext: Context,
    private val mActivity: FragmentActivity
) : BottomSheetDialogFragment() {

    /**
     * product.name calls Product.getName(), which can return null; a null name leaves the text
     * empty.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(mContext).apply { text = product.name }
}
