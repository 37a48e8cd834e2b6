/*
 * Stand-in for the ad network's SDK, which can't be had here. It answers nothing by itself: whoever
 * plays the network answers through the listener that the app handed in.
 */
package com.heytap.msp.mobad.api.listener;

import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.util.List;

public interface INativeTempletAdListener {
    void onAdSuccess(List<INativeTempletAdView> list);

    void onAdFailed(NativeAdError adError);

    void onRenderSuccess(INativeTempletAdView view);

    void onRenderFailed(NativeAdError adError, INativeTempletAdView view);

    void onAdShow(INativeTempletAdView view);

    void onAdClose(INativeTempletAdView view);

    void onAdClick(INativeTempletAdView view);
}
