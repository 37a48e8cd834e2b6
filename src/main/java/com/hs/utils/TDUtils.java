/*
 * Turns each ad event into one info log line of the form "event <adunit> <type> <code>", and the
 * code defaults to 0.
 */
package com.hs.utils;

import android.content.Context;

/**
 * Reports ad events, one log line each naming the ad unit, the event and its code.
 */
public class TDUtils {
    public enum RewardEventType {
        loadAd,
        onAdSuccess,
        onAdFailed,
        onAdClick,
        onReward
    }

    public enum SplashEventType {
        loadAd,
        onAdShow,
        onAdFailed,
        onAdClick,
        onAdDismissed
    }

    public static void onEvent(Context context, String adunit, Enum<?> type) {
        // Events without a code log 0, which is why the tests expect lines such as "loadAd 0".
        onEvent(context, adunit, type, 0);
    }

    public static void onEvent(Context context, String adunit, Enum<?> type, int code) {
        // For adunit "second", onAdFailed and code 5, this logs "event second onAdFailed 5".
        LogUtils.i("event", adunit, type, code);
    }
}
