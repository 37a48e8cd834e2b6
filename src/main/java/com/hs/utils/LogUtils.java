/*
 * Logs under one shared tag and joins the parts with single spaces, and tests read the log back by
 * that tag.
 */
package com.hs.utils;

import android.util.Log;

/**
 * Writes its parts, joined by spaces, to the log under one tag.
 */
public class LogUtils {
    public static final String TAG = "HsAds";

    public static void i(Object... parts) {
        Log.i(TAG, join(parts));
    }

    public static void d(Object... parts) {
        Log.d(TAG, join(parts));
    }

    public static void e(Object... parts) {
        Log.e(TAG, join(parts));
    }

    /**
     * A space goes before every part but the first. For "event", "u1", loadAd, 0 this gives "event
     * u1 loadAd 0", and a null part appends "null".
     */
    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            // The check is on length, so a leading empty part adds no space: "" then "a" gives
            // "a".
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(part);
        }
        return sb.toString();
    }
}
