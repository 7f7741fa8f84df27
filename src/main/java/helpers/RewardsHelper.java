/*
 * Starts the in-app browser on the rewards URL from the app settings, titled "Rewards", and
 * records in a shared static flag that this has happened.
 */
package helpers;

import android.content.Context;
import android.content.Intent;

import com.qualaro.model.AppSettings;
import com.qualaro.robin.activity.BrowserActivity;

/**
 * Opens the store's rewards page in the in-app browser.
 */
public class RewardsHelper {
    public static boolean isRewardsVisible;

    public static void openRewards(Context context) {
        isRewardsVisible = true;
        Intent i = new Intent(context, BrowserActivity.class);
        // NEW_TASK allows the start from a context that is not an activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("url", AppSettings.rewardsUrl);
        i.putExtra("screenName", "Rewards");
        context.startActivity(i);
    }
}
