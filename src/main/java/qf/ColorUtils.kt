/*
 * Checks colour strings with one shared validator: the whole string must match, so "#ff0000"
 * passes but "#f00" fails.
 */
package qf

object ColorUtils {
    val validator = HexColorValidator()

    /** Accepts "#rrggbb" and "#aarrggbb". */
    class HexColorValidator {
        private val pattern = Regex("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})")

        fun isValid(color: String): Boolean = pattern.matches(color)
    }
}
