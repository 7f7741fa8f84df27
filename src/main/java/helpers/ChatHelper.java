/*
 * Starts the in-app browser screen with the app settings' chat URL under the "url" extra and
 * "Chat" as its "screenName", the same extra pair RewardsHelper sends.
 */
package helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qualaro.model.AppSettings;
import com.qualaro.robin.activity.BrowserActivity;

/**
 * Opens the store's chat page in the in-app browser.
 */
public class ChatHelper {
    public static void openChat(Context context, Activity activity) {
        Intent i = new Intent(context, BrowserActivity.class);
        i.putExtra("url", AppSettings.chatUrl);
        i.putExtra("screenName", "Chat");
        context.startActivity(i);
    }
}
