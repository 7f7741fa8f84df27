/*
 * Re-exports four colour resource ids from R as static ints; the fields are not final, so they can
 * be reassigned.
 */
package res;

import com.qualaro.robin.R;

public final class ColorRes {
    public static int black = R.color.black;

    public static int grey = R.color.grey;

    public static int zapiet_green_color = R.color.zapiet_green_color;

    public static int zapiet_red_color = R.color.zapiet_red_color;
}
