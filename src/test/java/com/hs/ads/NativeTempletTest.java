/*
 * Drives NativeTemplet by calling the SDK listener by hand. It checks what the ad asks for, what
 * lands in the activity's native container and what gets reported. Each test builds the real start
 * activity, so the container comes from its layout, and clears NativeTempletAd.last so that only
 * ads made in that test count. tearDown restores the shared id list that one test replaces.
 */
package com.hs.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.ad.NativeTempletAd;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.hs.Global;
import com.hs.enums.AdState;
import com.unity3d.player.R;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeTempletTest {
    /**
     * Saved so that tearDown can put back the list a test swaps in.
     */
    private final List<String> ids = Global.AD_NATIVE_TEMPLET_ID;
    private final List<AdState> states = new ArrayList<>();
    private FrameLayout container;
    private NativeTemplet templet;

    /** One loaded template ad, as the network hands it over. */
    private class AdView implements INativeTempletAdView {
        /**
         * Built only after setUp, because it needs the container's context. The flags record
         * whether NativeTemplet rendered or destroyed this view.
         */
        final View view = new View(container.getContext());
        boolean rendered;
        boolean destroyed;

        @Override
        public View getAdView() {
            return view;
        }

        @Override
        public void render() {
            rendered = true;
        }

        @Override
        public void destroy() {
            destroyed = true;
        }
    }

    @Before
    public void setUp() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        container = activity.findViewById(R.id.nativeTemContainer);
        templet = new NativeTemplet(activity);
        // Cleared after the activity is built, so that any ad seen later was made by this test's
        // show call.
        NativeTempletAd.last = null;
    }

    @After
    public void tearDown() {
        Global.AD_NATIVE_TEMPLET_ID = ids;
    }

    @Test
    public void loadedAdIsShownAgainHiddenAndDestroyed() {
        // The width and height reach the SDK as dp, as the size checks below show.
        templet.show(300, 200, states::add);
        NativeTempletAd ad = NativeTempletAd.last;
        assertEquals(ids.get(0), ad.posId);
        assertEquals(300, ad.size.widthInDp);
        assertEquals(200, ad.size.heightInDp);
        assertTrue(ad.loaded);

        AdView adView = new AdView();
        // Two views arrive but only the first is used, so the container ends up with exactly one
        // child, rendered and visible.
        ad.listener.onAdSuccess(Arrays.asList(adView, new AdView()));
        assertSame(adView.view, container.getChildAt(0));
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(adView.rendered);
        ad.listener.onAdShow(adView);

        // Hiding only sets the container to GONE. Showing again reuses the loaded ad instead of
        // building a new one, which the assertSame proves.
        templet.hide();
        assertEquals(View.GONE, container.getVisibility());
        templet.show(300, 200, states::add);
        assertSame(ad, NativeTempletAd.last);
        assertEquals(View.VISIBLE, container.getVisibility());
        // Closing reports CLOSE. destroy then releases both the SDK ad and its view and empties
        // the container.
        ad.listener.onAdClose(adView);
        templet.destroy();

        assertEquals(Arrays.asList(AdState.SHOW, AdState.SHOW, AdState.CLOSE), states);
        assertTrue(ad.destroyed);
        assertTrue(adView.destroyed);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void failuresFallThroughTheIdsToError() {
        // The empty first id is skipped, so the first request goes to "first".
        Global.AD_NATIVE_TEMPLET_ID = Arrays.asList("", "first", "second");
        templet.show(300, 200, states::add);

        NativeTempletAd first = NativeTempletAd.last;
        assertEquals("first", first.posId);
        // A load failure destroys that ad and moves on to the next id, reporting nothing yet.
        first.listener.onAdFailed(new NativeAdError(1, "no fill"));
        NativeTempletAd second = NativeTempletAd.last;
        assertEquals("second", second.posId);
        assertTrue(first.destroyed);
        assertTrue(states.isEmpty());

        AdView adView = new AdView();
        second.listener.onAdSuccess(Collections.singletonList(adView));
        // With "second" as the last id, a render failure builds no new ad, leaves the container
        // empty and reports a single ERROR.
        second.listener.onRenderFailed(new NativeAdError(2, "render"), adView);
        assertSame(second, NativeTempletAd.last);
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList(AdState.ERROR), states);
    }
}
