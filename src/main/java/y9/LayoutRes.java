/*
 * Re-exports the title widget layout id from R.
 */
package y9;

import com.qualaro.robin.R;

public final class LayoutRes {
    public static int template_title_widget = R.layout.template_title_widget;
}
