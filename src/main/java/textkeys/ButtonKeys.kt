/*
 * Text keys for localized button titles; each matches a string resource name.
 */
package textkeys

object ButtonKeys {
    fun removeButtonTitle() = "remove_button_title"

    fun checkoutButtonTitle() = "checkout_button_title"
}
