/*
 * Re-exports the two truck drawable resource ids from R as static ints.
 */
package res;

import com.qualaro.robin.R;

public final class DrawableRes {
    public static int ic_truck_green = R.drawable.ic_truck_green;

    public static int ic_truck_red = R.drawable.ic_truck_red;
}
