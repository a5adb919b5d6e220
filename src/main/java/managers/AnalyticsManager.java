package managers;

import android.content.Context;
import android.util.Log;

/**
 * Screen and event hits of the game. No analytics service is served here, so each hit is written
 * to the device log under the tag "AnalyticsManager" and nothing more.
 */
public final class AnalyticsManager {

    private static final String TAG = "AnalyticsManager";

    public static void sendScreenTracker(Context context, String screenName) {
        Log.i(TAG, "screen: " + screenName);
    }

    public static void sendEventTracker(Context context, String category, String action, String label) {
        Log.i(TAG, "event: " + category + " / " + action + " / " + label);
    }
}
