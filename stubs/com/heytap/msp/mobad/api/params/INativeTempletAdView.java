/*
 * Stand-in for the ad network's SDK, which can't be had here. It answers nothing by itself: whoever
 * plays the network answers through the listener that the app handed in.
 */
package com.heytap.msp.mobad.api.params;

import android.view.View;

/** One loaded template ad, made by the network side. */
public interface INativeTempletAdView {
    View getAdView();

    void render();

    void destroy();
}
