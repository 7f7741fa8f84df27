/*
 * Two enums whose value() returns the string each constant was built with.
 */
package common

class Analytics {
    enum class Param(private val key: String) {
        KEY("key");

        fun value(): String = key
    }

    enum class Event(private val key: String) {
        SIZECHART("sizechart");

        fun value(): String = key
    }
}
