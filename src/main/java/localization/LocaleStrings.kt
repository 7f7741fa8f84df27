package localization

import app.deeplink.JsonTextHelper
import textkeys.ButtonKeys

class LocaleStrings {
    companion object {
        /** The store's localized checkout title, or null when it has none. */
        fun getCheckoutTitle(): String? = JsonTextHelper.getLocalizedText(ButtonKeys.checkoutButtonTitle(), null)
    }
}
