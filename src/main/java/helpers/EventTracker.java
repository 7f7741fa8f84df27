package helpers;

import android.util.Log;

/**
 * Plain stand-in for the analytics service: one log line per event.
 */
public class EventTracker {
    public static void logEvent(String name) {
        Log.i("EventTracker", "event " + name);
    }
}
