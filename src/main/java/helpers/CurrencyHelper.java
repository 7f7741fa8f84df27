package helpers;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.qualaro.model.AppSettings;

/**
 * Lets the shopper pick one of the store's currencies; prices are then shown in it.
 */
public class CurrencyHelper {
    public static void openCurrencyPicker(Context context, Activity activity) {
        String[] currencies = AppSettings.currencies.toArray(new String[0]);
        new AlertDialog.Builder(activity)
                .setItems(currencies, (dialog, which) -> AppSettings.currency = currencies[which])
                .show();
    }
}
