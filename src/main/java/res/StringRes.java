/*
 * Re-exports seven string resource ids from R as static ints. Several names equal the text keys
 * returned by CartPageKeys, CommonKeys and ButtonKeys, such as
 * cart_page_zipcode_validator_button_check, so a key and its bundled string share one name.
 */
package res;

import com.qualaro.robin.R;

public final class StringRes {
    public static int cart_page_toast_enter_zipcode = R.string.cart_page_toast_enter_zipcode;

    public static int cart_page_zipcode_validator_button_check = R.string.cart_page_zipcode_validator_button_check;

    public static int cart_page_zipcode_validator_button_recheck = R.string.cart_page_zipcode_validator_button_recheck;

    public static int enter_pincode_hint = R.string.enter_pincode_hint;

    public static int generic_error_message = R.string.generic_error_message;

    public static int loading_details_text = R.string.loading_details_text;

    public static int remove_button_title = R.string.remove_button_title;
}
