/*
 * Stand-in for the ad network's SDK, which can't be had here. It answers nothing by itself: whoever
 * plays the network answers through the listener that the app handed in.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

/** The splash ad for landscape screens; it is made as the last SplashAd too. */
public class LandSplashAd extends SplashAd {
    /**
     * Test hook only; the SDK class has no such field.
     */
    public static LandSplashAd last;

    public LandSplashAd(Activity activity, String posId, ISplashAdListener listener, SplashAdParams params) {
        super(activity, posId, listener, params);
        last = this;
    }
}
