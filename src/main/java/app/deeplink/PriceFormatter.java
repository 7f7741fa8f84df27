package app.deeplink;

import com.qualaro.model.AppSettings;

import java.util.Locale;

public class PriceFormatter {
    /** The chosen currency, then the price with two decimals. */
    public static String format(double price) {
        return AppSettings.currency + String.format(Locale.US, "%.2f", price);
    }
}
