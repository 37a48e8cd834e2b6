/*
 * Plays the ad network's side against RewardVideo by calling its listener by hand. It checks the
 * reported states, whether the SDK ad is shown or destroyed, and the log lines TDUtils writes.
 * setUp clears RewardVideoAd.last so a test can tell whether show built an ad at all. tearDown
 * restores the shared id list and background flag that tests change.
 */
package com.hs.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.hs.Global;
import com.hs.enums.AdState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {
    private final List<String> ids = Global.AD_VIDEO_ID;
    private final List<AdState> states = new ArrayList<>();
    private RewardVideo video;

    @Before
    public void setUp() {
        // Built on the application context, since no activity is needed here.
        video = new RewardVideo(RuntimeEnvironment.getApplication());
        RewardVideoAd.last = null;
    }

    @After
    public void tearDown() {
        Global.AD_VIDEO_ID = ids;
        Global.isAdToBackGround = false;
    }

    @Test
    public void readyVideoPlaysAndRewards() {
        video.show(states::add);

        RewardVideoAd ad = RewardVideoAd.last;
        assertEquals(ids.get(0), ad.posId);
        assertTrue(ad.loaded);
        // ready has to be set before onAdSuccess. A video that is not ready at that point is never
        // shown, as the next test proves.
        ad.ready = true;
        ad.listener.onAdSuccess();
        assertTrue(ad.shown);
        ad.listener.onVideoPlayStart();
        // The start of playback marks the game as sent to the background.
        assertTrue(Global.isAdToBackGround);
        ad.listener.onAdClick(0);
        ad.listener.onReward();
        // Closing the video reports CLOSE and destroys the ad.
        ad.listener.onVideoPlayClose(0);

        assertEquals(Arrays.asList(AdState.SHOW, AdState.CLICK, AdState.SUCC, AdState.CLOSE), states);
        assertTrue(ad.destroyed);
        // Events without a code are logged with 0.
        SplashTest.assertEvents(ad.posId, "loadAd 0", "onAdSuccess 0", "onAdClick 0", "onReward 0");
    }

    @Test
    public void videoNotReadyReportsErrorAndAnotherShowLoadsAgain() {
        video.show(states::add);
        RewardVideoAd first = RewardVideoAd.last;

        // If the video loads but is not ready, it is logged as a failure with code -1, ERROR is
        // reported and the ad is destroyed.
        first.listener.onAdSuccess();
        assertFalse(first.shown);
        assertEquals(Arrays.asList(AdState.ERROR), states);
        assertTrue(first.destroyed);
        SplashTest.assertEvents(first.posId, "onAdFailed -1");

        // A later show builds and loads a fresh ad rather than reusing the destroyed one.
        video.show(states::add);
        assertNotSame(first, RewardVideoAd.last);
        assertTrue(RewardVideoAd.last.loaded);
    }

    @Test
    public void loadErrorReportsErrorAndDestroys() {
        Global.AD_VIDEO_ID = Arrays.asList("", "second");
        video.show(states::add);

        RewardVideoAd ad = RewardVideoAd.last;
        assertEquals("second", ad.posId);
        // The SDK's code 7 reaches the event log unchanged.
        ad.listener.onAdFailed(7, "no fill");
        assertEquals(Arrays.asList(AdState.ERROR), states);
        assertTrue(ad.destroyed);
        SplashTest.assertEvents("second", "onAdFailed 7");
    }

    @Test
    public void noIdLeftReportsError() {
        // With only an empty id, no SDK ad is built and ERROR is reported at once.
        Global.AD_VIDEO_ID = Arrays.asList("");
        video.show(states::add);

        assertNull(RewardVideoAd.last);
        assertEquals(Arrays.asList(AdState.ERROR), states);
    }
}
