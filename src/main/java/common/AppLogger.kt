package common

import android.util.Log

/** Plain stand-in for the remote error log: one log line. */
class AppLogger {
    companion object {
        fun logError(tag: String, where: String, e: Exception) {
            Log.e(tag, where, e)
        }
    }
}
