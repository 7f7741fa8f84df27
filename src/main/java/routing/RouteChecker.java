/*
 * Decides access for one path from the store's locked-route JSON and the signed-in user; it also
 * logs route accesses.
 */
package routing;

import android.content.Context;
import android.util.Log;

import com.qualaro.model.AppSettings;
import com.qualaro.model.UserManager;

import org.json.JSONObject;

/**
 * Checks a path against the store's locked routes (AppSettings.lockedRoutes: path -> rule).
 */
public class RouteChecker {

    /**
     * Checks run in this order. No lock table gives PENDING, and no rule for the exact path gives
     * ALLOWED. A customers_only rule gives LOGIN without a user and a bypassable DENIED with one.
     * Any other rule gives DENIED with its denied_text. For example, path "/pages/vip" under
     * {"id":"vip","denied_text":"x"} yields DENIED with route id "vip" and text "x".
     */
    public AccessResult checkRoute(Context context, String path) {
        JSONObject lockedRoutes = AppSettings.lockedRoutes;
        if (lockedRoutes == null) {
            return new AccessResult(AccessResult.PENDING, path, "", false);
        }
        JSONObject rule = lockedRoutes.optJSONObject(path);
        if (rule == null) {
            return new AccessResult(AccessResult.ALLOWED, path, "", false);
        }
        // A rule without an id falls back to the path as its route id.
        String routeId = rule.optString("id", path);
        if (rule.optBoolean("customers_only", false)) {
            if (UserManager.getCurrentUser() == null) {
                return new AccessResult(AccessResult.LOGIN, routeId, "", false);
            }
            return new AccessResult(AccessResult.DENIED, routeId, "", true);
        }
        return new AccessResult(AccessResult.DENIED, routeId, rule.optString("denied_text", ""), false);
    }

    /** Plain stand-in for the access-log service: one log line. */
    public void logRouteAccess(Context context, String source, String url, String path, String title, String routeId, String productId) {
        Log.i("RouteChecker", "route access source=" + source + " url=" + url + " path=" + path + " title=" + title + " routeId=" + routeId + " productId=" + productId);
    }
}
