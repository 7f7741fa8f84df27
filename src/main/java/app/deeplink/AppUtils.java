package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.qualaro.model.AppConstants;

import helpers.EventTracker;

public class AppUtils {

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openExternalLink(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * "gid://shopify/Order/123?key=x" gives "123"; a plain id is returned as it is.
     */
    public static String getIdFromGraphQLId(String graphQLId) {
        String id = graphQLId.substring(graphQLId.lastIndexOf('/') + 1);
        int query = id.indexOf('?');
        return query >= 0 ? id.substring(0, query) : id;
    }

    /**
     * A relative link, or one whose host is the store's own (STORE_URL, SHOPIFY_DOMAIN or any
     * *.myshopify.com host).
     */
    public static boolean isShopifyLink(String url) {
        if (url.startsWith("/")) {
            return true;
        }
        String host = Uri.parse(url).getHost();
        if (host == null || host.isEmpty()) {
            return false;
        }
        host = host.replace("www.", "");
        return AppConstants.STORE_URL.replace("www.", "").contains(host)
                || AppConstants.SHOPIFY_DOMAIN.replace("www.", "").contains(host)
                || host.endsWith(".myshopify.com");
    }

    /**
     * Starts the intent and tracks the rewards rule that the action earns.
     */
    public static void launchWithTracking(Context context, Intent intent, String ruleType) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        EventTracker.logEvent(ruleType);
    }
}
