/*
 * A fragment with no members; all its behavior comes from Fragment.
 */
package com.qualaro.robin.fragment;

import androidx.fragment.app.Fragment;

public class SuperFragment extends Fragment {
}
