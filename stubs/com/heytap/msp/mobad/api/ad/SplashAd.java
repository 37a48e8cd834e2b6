/*
 * Stand-in for the ad network's SDK, which can't be had here. It answers nothing by itself: whoever
 * plays the network answers through the listener that the app handed in.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

public class SplashAd {
    public static SplashAd last;
    public final String posId;
    public final ISplashAdListener listener;
    public final SplashAdParams params;
    public boolean destroyed;

    public SplashAd(Activity activity, String posId, ISplashAdListener listener, SplashAdParams params) {
        this.posId = posId;
        this.listener = listener;
        this.params = params;
        last = this;
    }

    /**
     * Only sets a flag; the SDK's destroyAd releases the ad.
     */
    public void destroyAd() {
        destroyed = true;
    }
}
