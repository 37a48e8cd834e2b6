/*
 * Checks Splash against the splash listener: the id, timeout and title it asks with, the portrait
 * or landscape ad it picks, and what it reports and logs. It also holds assertEvents, which
 * RewardVideoTest shares, to match the lines TDUtils writes. setUp clears both last fields after
 * the activity is built, so only ads made by a test count. tearDown restores the shared id list
 * and flag.
 */
package com.hs.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.heytap.msp.mobad.api.ad.LandSplashAd;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.hs.Global;
import com.hs.enums.AdState;
import com.hs.utils.LogUtils;
import com.unity3d.player.R;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final List<String> ids = Global.AD_SPLASH_ID;
    private final List<AdState> states = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        SplashAd.last = null;
        LandSplashAd.last = null;
    }

    @After
    public void tearDown() {
        Global.AD_SPLASH_ID = ids;
        Global.isAdToBackGround = false;
    }

    /** Checks that TDUtils reported each event, with its code, for the ad unit. */
    static void assertEvents(String adunit, String... events) {
        // All lines under the shared tag are joined, each ending in a newline, so an expected
        // event must match the end of a line, such as "event second onAdFailed 5\n".
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(LogUtils.TAG)) {
            log.append(item.msg).append('\n');
        }
        for (String event : events) {
            // The event string doubles as the failure message, so a failed check names the missing
            // event.
            assertTrue(event, log.toString().contains("event " + adunit + " " + event + "\n"));
        }
    }

    @Test
    public void showReportsShowClickAndClose() {
        new Splash(activity).show(states::add);

        SplashAd ad = SplashAd.last;
        assertEquals(ids.get(0), ad.posId);
        // The request carries a fetch timeout of 3000 and the app label that BaseAd read as its
        // title.
        assertEquals(3000, ad.params.fetchTimeout);
        assertEquals(activity.getString(R.string.app_name), ad.params.title);
        ad.listener.onAdShow("exp");
        ad.listener.onAdClick();
        // A click marks the game as sent to the background but keeps the ad; only dismissal
        // destroys it.
        assertTrue(Global.isAdToBackGround);
        assertFalse(ad.destroyed);
        ad.listener.onAdDismissed();

        assertEquals(Arrays.asList(AdState.SHOW, AdState.CLICK, AdState.CLOSE), states);
        assertTrue(ad.destroyed);
        assertEvents(ad.posId, "loadAd 0", "onAdShow 0", "onAdClick 0", "onAdDismissed 0");
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeUsesTheLandscapeAdAndHideDestroysIt() {
        // Under the landscape qualifier, BaseAd reads landscape and Splash builds a LandSplashAd,
        // which hide then destroys.
        Splash splash = new Splash(activity);
        splash.show(states::add);

        assertEquals(ids.get(0), LandSplashAd.last.posId);
        splash.hide();
        assertTrue(LandSplashAd.last.destroyed);
    }

    @Test
    public void emptyIdIsSkippedAndFailureReportsError() {
        // The empty id is skipped, so the request goes to "second".
        Global.AD_SPLASH_ID = Arrays.asList("", "second");
        new Splash(activity).show(states::add);

        assertEquals("second", SplashAd.last.posId);
        // The failure code 5 shows up in the event log, and one ERROR is reported.
        SplashAd.last.listener.onAdFailed(5, "no fill");
        assertEquals(Arrays.asList(AdState.ERROR), states);
        assertEvents("second", "onAdFailed 5");
    }

    @Test
    public void noIdLeftReportsError() {
        // With no usable id, no splash ad is built and ERROR is reported at once.
        Global.AD_SPLASH_ID = Arrays.asList("");
        new Splash(activity).show(states::add);

        assertNull(SplashAd.last);
        assertEquals(Arrays.asList(AdState.ERROR), states);
    }
}
