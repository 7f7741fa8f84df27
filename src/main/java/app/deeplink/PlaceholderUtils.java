/*
 * Static UI and connectivity helpers: a grey placeholder drawable, a network check, a retry
 * dialog, zipcode storage, toasts and a bordered drawable. startFlow and showFlow show the same
 * "No internet connection" dialog. When Retry is tapped, each calls back into the given
 * FlowListener with the flow name. Neither checks the connection itself.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

public class PlaceholderUtils {

    /**
     * Told when the shopper retries a flow that stopped for want of a connection.
     */
    public interface FlowListener {
        /**
         * Both callbacks default to doing nothing, so a listener overrides only the one it needs.
         */
        default void onFlowStarted(String flow) {
        }

        default void playCurrentVideo(String flow) {
        }
    }

    public static Drawable getPlaceholderImage() {
        return new ColorDrawable(Color.LTGRAY);
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as offline
        // here.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static boolean canProceed(Context context) {
        return isOnline(context);
    }

    public static void startFlow(Activity activity, FlowListener listener, String flow) {
        // The flow name is captured by the lambda and reaches onFlowStarted only when Retry is
        // tapped; dismissing the dialog calls nothing.
        showRetryDialog(activity, () -> listener.onFlowStarted(flow));
    }

    public static void showFlow(Activity activity, FlowListener listener, String flow) {
        // Same dialog as startFlow, but Retry calls playCurrentVideo instead.
        showRetryDialog(activity, () -> listener.playCurrentVideo(flow));
    }

    private static void showRetryDialog(Activity activity, Runnable retry) {
        new AlertDialog.Builder(activity)
                .setMessage("No internet connection")
                .setPositiveButton("Retry", (dialog, which) -> retry.run())
                .show();
    }

    public static void saveZipcode(Context context, String zipcode) {
        // Stored in the private "app_settings" preferences under "zipcode"; apply() writes
        // asynchronously, so the method returns before the value reaches disk.
        context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putString("zipcode", zipcode).apply();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static Drawable borderDrawable(Context context) {
        GradientDrawable border = new GradientDrawable();
        // The stroke is 1dp converted to pixels, so at density 2.0 it is 2px wide.
        border.setStroke(dpToPx(1), Color.LTGRAY);
        return border;
    }

    public static int dpToPx(int dp) {
        // Uses the system display density and rounds to the nearest pixel: 3dp at density 1.5 is
        // 4.5, which rounds to 5.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
