/*
 * Re-exports one view id, the loading text view, from R.
 */
package res;

import com.qualaro.robin.R;

public final class IdRes {
    public static int loading_textview = R.id.loading_textview;
}
