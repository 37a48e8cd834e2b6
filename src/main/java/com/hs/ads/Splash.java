/*
 * Shows a splash ad in portrait or landscape form and reports its progress through a callback and
 * a stats channel. show() stores the callback, releases any earlier ad and calls create(0), which
 * takes the first non-empty id and builds the splash ad object with the shared parameters; no
 * separate load call is made. The listener forwards SHOW, CLICK, CLOSE or ERROR, and releases the
 * ad when it is dismissed.
 */
package com.hs.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.heytap.msp.mobad.api.ad.LandSplashAd;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.hs.Global;
import com.hs.enums.AdState;
import com.hs.utils.LogUtils;
import com.hs.utils.TDUtils;

public class Splash extends BaseAd {
    /**
     * Held as Object because it is either a LandSplashAd or a SplashAd, chosen by isLandScape;
     * destroy() casts it back by the same flag, so the flag must not change between create and
     * destroy.
     */
    private Object mSplashAd = null;
    private SplashAdParams mSplashAdParams = null;

    public Splash(Context context) {
        super(context);
        // Built once per instance and reused for every ad it creates, with the app name as title
        // and an empty description.
        mSplashAdParams = new SplashAdParams.Builder()
                .setFetchTimeout(3000)
                .setTitle(mAppName)
                .setDesc("")
                .build();
    }

    private void create(int index) {
        // With ids ["", "s1"], index 0 is skipped and "s1" is used; only empty ids move on to the
        // next index.
        if (Global.AD_SPLASH_ID.isEmpty() || index >= Global.AD_SPLASH_ID.size()) {
            if (onResult != null) {
                onResult.onReceiveValue(AdState.ERROR);
            }
            return;
        }
        String adunit = Global.AD_SPLASH_ID.get(index);
        if (TextUtils.isEmpty(adunit)) {
            create(index + 1);
            return;
        }

        ISplashAdListener listener = new ISplashAdListener() {

            @Override
            public void onAdDismissed() {
                LogUtils.i("showSplashAd onAdDismissed");
                //广告统计:广告链路被关闭
                TDUtils.onEvent(mContext, adunit, TDUtils.SplashEventType.onAdDismissed);

                if (onResult != null) {
                    onResult.onReceiveValue(AdState.CLOSE);
                }
                destroy();
            }

            @Override
            public void onAdShow(String expId) {
                LogUtils.i("showSplashAd onAdShow");
                if (onResult != null) {
                    onResult.onReceiveValue(AdState.SHOW);
                }
                //广告统计:广告展示成功
                TDUtils.onEvent(mContext, adunit, TDUtils.SplashEventType.onAdShow);
            }

            @Override
            public void onAdShow() {
                // This variant sends SHOW but no stats event, unlike the one taking expId.
                LogUtils.i("showSplashAd onAdShow");
                if (onResult != null) {
                    onResult.onReceiveValue(AdState.SHOW);
                }
            }


            @Override
            public void onAdFailed(String msg) {
                LogUtils.e("showSplashAd onAdFailed " + msg);
            }

            @Override
            public void onAdFailed(int errCode, String msg) {
                LogUtils.e("showSplashAd onAdFailed errCode =", errCode, "errMsg =", msg);
                //广告统计:广告展示失败
                TDUtils.onEvent(mContext, adunit, TDUtils.SplashEventType.onAdFailed, errCode);

                if (onResult != null) {
                    // A failure reports ERROR and does not try the next id. The ad object stays
                    // until hide(), destroy() or the next show().
                    onResult.onReceiveValue(AdState.ERROR);
                }
            }

            @Override
            public void onAdClick() {
                LogUtils.i("showSplashAd onAdClick");
                if (onResult != null) {
                    onResult.onReceiveValue(AdState.CLICK);
                }

                //广告统计:广告被点击
                TDUtils.onEvent(mContext, adunit, TDUtils.SplashEventType.onAdClick);
                // A click sets the same global flag that playback start sets in RewardVideo.
                Global.isAdToBackGround=true;
            }

        };

        //开启广告统计:加载广告
        TDUtils.onEvent(mContext, adunit, TDUtils.SplashEventType.loadAd);
        // The context is cast to Activity for both forms, so it must be one.
        if (isLandScape) {
            mSplashAd = new LandSplashAd((Activity) mContext, adunit, listener, mSplashAdParams);
        } else {
            mSplashAd = new SplashAd((Activity) mContext, adunit, listener, mSplashAdParams);
        }
    }

    @Override
    public void show(ValueCallback<AdState> callback) {
        // The callback is set before destroy(), which does not touch onResult, so the new callback
        // stays in place for create().
        this.onResult = callback;
        destroy();
        create(0);
    }


    @Override
    public void hide() {
        destroy();
    }

    @Override
    public void destroy() {
        if (mSplashAd != null) {
            if (isLandScape) {
                ((LandSplashAd) mSplashAd).destroyAd();
            } else {
                ((SplashAd) mSplashAd).destroyAd();
            }
            // Clearing the reference keeps a second destroy(), for example from hide() after
            // dismissal, from releasing the ad again.
            mSplashAd = null;
        }
    }
}
