/*
 * Re-exports the secondary text colour id from R.
 */
package y9;

import com.qualaro.robin.R;

public final class ColorRes {
    public static int secondary_text_color = R.color.secondary_text_color;
}
