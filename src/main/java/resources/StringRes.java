/*
 * Re-exports six more string resource ids from R; checkout_button_title matches the key that
 * ButtonKeys.checkoutButtonTitle returns.
 */
package resources;

import com.qualaro.robin.R;

public final class StringRes {
    public static int cancel_button_title = R.string.cancel_button_title;

    public static int checkout_button_title = R.string.checkout_button_title;

    public static int ok_button_title = R.string.ok_button_title;

    public static int share_via_text = R.string.share_via_text;

    public static int str_install_fb_msg = R.string.str_install_fb_msg;

    public static int str_more = R.string.str_more;
}
