/*
 * Text keys for the cart page's zipcode validator; each equals the name of a string resource in
 * res.StringRes.
 */
package textkeys

object CartPageKeys {
    fun zipcodeValidatorButtonCheck() = "cart_page_zipcode_validator_button_check"

    fun zipcodeValidatorButtonRecheck() = "cart_page_zipcode_validator_button_recheck"

    fun enterPincodeHint() = "enter_pincode_hint"

    fun toastEnterZipcode() = "cart_page_toast_enter_zipcode"
}
