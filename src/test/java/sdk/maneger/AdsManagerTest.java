/*
 * Checks AdsManager's request path: sendAds takes an ADS_TYPE ordinal, the request runs on the
 * main looper, and each type reaches its own action. setUp launches the start activity and calls
 * adsInit before every test.
 */
package sdk.maneger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    private UnityPlayerActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        AdsManager.adsInit();
    }

    @Test
    public void requestsReachTheirHooksInOrder() {
        // Read first, so the check is made relative to the counter's earlier value.
        int videos = AdsManager.showRewardVideo;

        AdsManager.sendAds(AdsManager.ADS_TYPE.ADS_FIVESTAR.ordinal(), 0);
        AdsManager.sendAds(AdsManager.ADS_TYPE.ADS_VIDEO.ordinal(), 0);
        // Both requests wait on the main looper until idle runs them.
        shadowOf(Looper.getMainLooper()).idle();

        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.td.jehb.nearme.gamecenter", market.getDataString());
        assertEquals(videos + 1, AdsManager.showRewardVideo);
    }

    @Test
    public void typeOutsideTheEnumThrowsWithNothingQueued() {
        int outside = AdsManager.ADS_TYPE.values().length;
        // An ordinal past the last type throws during lookup, and no message is left queued under
        // that number.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> AdsManager.sendAds(outside, 0));

        assertFalse(AdsManager.handler.hasMessages(outside));
    }
}
