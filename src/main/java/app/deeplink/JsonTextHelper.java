/*
 * Holds the store's localized texts and the shopper's language code in static fields, and shows
 * the language picker. getLocalizedText reads localizedTexts and falls back when a key has no
 * text. The three open methods all lead to showLanguages. It builds a dialog from the onboarding
 * config's supported languages. When the shopper picks one, it writes languageCode and recreates
 * the activity.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.qualaro.model.AppSettings;
import com.qualaro.robin.fragment.SuperFragment;
import com.qualaro.robin.kotlin.ui.home.fragment.HomeFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import onboarding.Language;

/**
 * The store's localized texts and the shopper's language.
 */
public class JsonTextHelper {
    /** Key to localized text; empty until the store's texts are loaded. */
    public static JSONObject localizedTexts = new JSONObject();
    /**
     * Stays "en" until a choice in showLanguages overwrites it; getLanguageCode reads this same
     * field.
     */
    public static String languageCode = "en";

    public static String getLocalizedText(String key, String fallback) {
        // A missing key and a key with empty text both give the fallback: before any texts are
        // loaded, getLocalizedText("cart", "Cart") returns "Cart".
        String text = localizedTexts.optString(key, "");
        return text.isEmpty() ? fallback : text;
    }

    public static String formatScreenName(String title, String fallback) {
        // A null or empty title gives the fallback.
        return title == null || title.isEmpty() ? fallback : title;
    }

    public static String text(JSONObject titleJson) {
        // Gives the "name" member, or an empty string when it is absent.
        return titleJson.optString("name", "");
    }

    public static String getLanguageCode() {
        return languageCode;
    }

    public static void openLanguageDialog(Context context, Activity activity, HomeFragment homeFragment) {
        showLanguages(activity);
    }

    public static void openLanguageSelection(Context context, Activity activity) {
        showLanguages(activity);
    }

    public static void openLanguageFragment(Context context, Activity activity, SuperFragment superFragment) {
        showLanguages(activity);
    }

    /** Lists the supported languages; choosing one stores its code and recreates the activity. */
    private static void showLanguages(Activity activity) {
        AppSettings.OnboardingConfig config = AppSettings.onboardingPageModel.getOnboardingConfig();
        // Without an onboarding config the list is empty, so the dialog opens with no rows.
        List<Language> languages = config == null ? new ArrayList<>() : config.getSupportedLanguages();
        String[] names = new String[languages.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = languages.get(i).getName();
        }
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> {
                    // which is the tapped row's index, and it lines up with languages because
                    // names was filled in the same order.
                    languageCode = languages.get(which).getLanguageCode();
                    // The code is stored before recreating, so the rebuilt activity sees the new
                    // value.
                    activity.recreate();
                })
                .show();
    }
}
