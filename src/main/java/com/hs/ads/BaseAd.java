/*
 * Holds the state every ad shares: the caller's callback, the current ad unit, and the app's label
 * and orientation, which are read once when the ad is built.
 */
package com.hs.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.webkit.ValueCallback;

import com.hs.enums.AdState;

/**
 * What every ad shares: the context it shows in, the caller's callback and the app's details.
 */
public abstract class BaseAd {
    protected Context mContext;
    protected ValueCallback<AdState> onResult;
    protected String curAdunit;
    protected String mAppName;
    protected boolean isLandScape;

    public BaseAd(Context context) {
        mContext = context;
        // The app's launcher label; SplashTest expects it as the splash title.
        mAppName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        // The orientation is read only here, so an ad built in portrait keeps its portrait choice
        // after a rotation.
        isLandScape = context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Stores the callback that later events go to; a second show replaces it.
     */
    public void show(ValueCallback<AdState> callback) {
        this.onResult = callback;
    }

    public abstract void hide();

    public abstract void destroy();
}
