/*
 * A fragment with no members; all its behavior comes from Fragment.
 */
package com.qualaro.robin.kotlin.ui.home.fragment

import androidx.fragment.app.Fragment

class HomeFragment : Fragment()
