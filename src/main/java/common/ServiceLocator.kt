package common

import android.util.Log
import com.qualaro.model.UserManager
import logging.Severity
import metrics.MetricCategory

class ServiceLocator {
    companion object {
        private val storeSections = setOf("products", "collections", "blogs", "pages", "search", "cart")

        fun isLoggedIn(): Boolean = UserManager.getCurrentUser() != null

        fun isValidSource(source: String?): Boolean =
            source.equals("Deeplink", true) || source.equals("Notification", true)

        /** True when the link's first segment is a store section that the router opens. */
        fun isValidPathSegments(segments: List<String>): Boolean =
            segments.isNotEmpty() && segments[0] in storeSections

        /** A relative value ("/pages/x") is put on the store's domain; anything else stays. */
        fun resolveUrl(value: String, accessToken: String, domain: String): String =
            if (value.startsWith("/")) "https://$domain$value" else value

        /** Plain stand-in for the metrics service: one log line. */
        fun sendMetric(
            name: String, url: String, responseTime: Int, isError: Boolean, message: String?,
            screen: String, productId: String?, variantId: String, collectionId: String, extra: String,
            severity: Severity, category: MetricCategory
        ) {
            Log.i("ServiceLocator", "metric $name url=$url error=$isError message=$message product=$productId $severity $category")
        }
    }
}
