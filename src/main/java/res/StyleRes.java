/*
 * Re-exports the dialog theme style id from R.
 */
package res;

import com.qualaro.robin.R;

public final class StyleRes {
    public static int MyDialogTheme = R.style.MyDialogTheme;
}
