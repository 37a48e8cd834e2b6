/*
 * Stand-in for the ad network's SDK, which can't be had here. It answers nothing by itself: whoever
 * plays the network answers through the listener that the app handed in.
 */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;

public class RewardVideoAd {
    public static RewardVideoAd last;
    public final String posId;
    public final IRewardVideoAdListener listener;
    public boolean loaded;
    public boolean shown;
    public boolean destroyed;
    /** Set by the network side once the loaded video can play. */
    public boolean ready;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
        last = this;
    }

    /**
     * Only sets a flag; the SDK's loadAd requests a video.
     */
    public void loadAd() {
        loaded = true;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Only sets a flag; the SDK's showAd plays the video.
     */
    public void showAd() {
        shown = true;
    }

    public void destroyAd() {
        destroyed = true;
    }
}
