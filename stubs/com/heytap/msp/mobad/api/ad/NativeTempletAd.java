/*
 * Stand-in for the ad network's SDK, which can't be had here. It answers nothing by itself: whoever
 * plays the network answers through the listener that the app handed in.
 */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.INativeTempletAdListener;
import com.heytap.msp.mobad.api.params.NativeAdSize;

public class NativeTempletAd {
    public static NativeTempletAd last;
    public final String posId;
    public final NativeAdSize size;
    public final INativeTempletAdListener listener;
    public boolean loaded;
    public boolean destroyed;

    public NativeTempletAd(Context context, String posId, NativeAdSize size, INativeTempletAdListener listener) {
        this.posId = posId;
        this.size = size;
        this.listener = listener;
        last = this;
    }

    /**
     * Only sets a flag; the SDK's loadAd requests an ad.
     */
    public void loadAd() {
        loaded = true;
    }

    public void destroyAd() {
        destroyed = true;
    }
}
