/*
 * Tests replace these static lists and put the old ones back afterwards, so code reading them sees
 * whatever list was set last.
 */
package com.hs;

import java.util.Arrays;
import java.util.List;

/**
 * The app's ad unit ids, in order of preference. Each list holds one placeholder until the real ids
 * are filled in.
 */
public class Global {
    /**
     * Arrays.asList gives a fixed-size list, so a caller replaces the whole list rather than
     * adding to it.
     */
    public static List<String> AD_SPLASH_ID = Arrays.asList("splash-ad-unit");
    public static List<String> AD_VIDEO_ID = Arrays.asList("video-ad-unit");
    public static List<String> AD_NATIVE_TEMPLET_ID = Arrays.asList("native-templet-ad-unit");

    /** Set when an ad takes the player out of the game, such as a click or a video. */
    public static boolean isAdToBackGround = false;
}
