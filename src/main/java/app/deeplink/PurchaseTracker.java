package app.deeplink;

import android.app.Activity;
import android.util.Log;

import com.qualaro.model.AppConstants;
import com.qualaro.model.Order;

/**
 * Plain stand-in for the purchase analytics service: one log line per purchase.
 */
public class PurchaseTracker {
    public static void track(Order order, Activity activity, String from) {
        Log.i("PurchaseTracker", AppConstants.EVENT + " order=" + order.finalOrderId + " total=" + order.totalPrice + " from=" + from);
    }
}
