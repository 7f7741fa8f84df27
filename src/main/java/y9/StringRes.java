/*
 * Re-exports the add-to-cart string id from R.
 */
package y9;

import com.qualaro.robin.R;

public final class StringRes {
    public static int add_to_cart = R.string.add_to_cart;
}
