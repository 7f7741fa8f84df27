/*
 * Shared text keys; the loading key matches the loading_details_text string resource.
 */
package textkeys

object CommonKeys {
    fun loadingDetailsText() = "loading_details_text"
}
