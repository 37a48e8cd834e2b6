/*
 * Stand-in for the ad network's SDK, which can't be had here. It answers nothing by itself: whoever
 * plays the network answers through the listener that the app handed in.
 */
package com.heytap.msp.mobad.api.listener;

public interface ISplashAdListener {
    void onAdDismissed();

    void onAdShow(String expId);

    void onAdShow();

    void onAdFailed(String msg);

    void onAdFailed(int errCode, String msg);

    void onAdClick();
}
