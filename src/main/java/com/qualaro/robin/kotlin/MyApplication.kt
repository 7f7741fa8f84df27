/*
 * Plain stand-ins for the crash-reporting service: every report is one log line through
 * recordException.
 */
package com.qualaro.robin.kotlin

import android.util.Log

fun recordException(e: Throwable, fatal: Boolean) {
    Log.e("CrashReporter", "recorded exception (fatal=$fatal)", e)
}

class CrashReporter {
    fun report(e: Throwable, fatal: Boolean) = recordException(e, fatal)
}

class ExceptionLogger {
    fun logException(e: Throwable, fatal: Boolean) = recordException(e, fatal)
}

val crashReporter = CrashReporter()

val appLogger = ExceptionLogger()
