/*
 * Loads and plays a rewarded video, reporting its progress through a callback and a stats channel.
 * show() releases any earlier ad, stores the callback and calls create(0), which picks the first
 * non-empty id from the configured list and starts the load. The listener then plays the video,
 * forwards SHOW, CLICK, SUCC, CLOSE or ERROR, and releases the ad on failure, reward or close. The
 * single ad reference is shared by create(), the listener and destroy().
 */
package com.hs.ads;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.hs.Global;
import com.hs.enums.AdState;
import com.hs.utils.LogUtils;
import com.hs.utils.TDUtils;

public class RewardVideo extends BaseAd {


    private RewardVideoAd mRewardVideoAd = null;
    public RewardVideo(Context context) {
        super(context);
    }


    /**
     * Only empty ids are skipped here; a load failure from the SDK does not try the next id but
     * ends with ERROR.
     */
    private void create(int index) {
        // With ids ["", "v1"], index 0 is skipped and "v1" is loaded; if both were empty, index 2
        // reaches size 2 and ERROR is sent.
        if (Global.AD_VIDEO_ID.isEmpty() || index >= Global.AD_VIDEO_ID.size()) {
            if (onResult != null) {
                onResult.onReceiveValue(AdState.ERROR);
            }

            return;
        }
        String adunit = Global.AD_VIDEO_ID.get(index);
        if(TextUtils.isEmpty(adunit)){
            create(index+1);
            return;
        }
            mRewardVideoAd = new RewardVideoAd(mContext, adunit, new IRewardVideoAdListener() {
                @Override
                public void onAdSuccess() {
                    LogUtils.i("showVideo onAdSuccess");
                    // The video plays as soon as it loads. If it is not ready, a stat event with
                    // code -1 is sent, ERROR is reported and the ad is released.
                    if(mRewardVideoAd!=null&&mRewardVideoAd.isReady()){
                        mRewardVideoAd.showAd();
                        //注册上报通道加载广告成功
                        TDUtils.onEvent(mContext,adunit,TDUtils.RewardEventType.onAdSuccess);
                    } else{
                        //注册上报通道广告未就绪
                        TDUtils.onEvent(mContext,adunit,TDUtils.RewardEventType.onAdFailed,-1);
                        if (onResult!=null){
                            onResult.onReceiveValue(AdState.ERROR);
                        }
                        destroy();
                    }
                }

                @Override
                public void onAdFailed(String message) {
                    // This one-argument variant only logs; ERROR is reported by the coded variant
                    // below.
                    LogUtils.e("showVideo onAdFailed message = " + message);
                }

                @Override
                public void onAdFailed(int code, String message) {
                    LogUtils.e("showVideo Failed code = " + code + " message = " + message,adunit);
                     //注册上报通道广告链路错误
                    TDUtils.onEvent(mContext,adunit,TDUtils.RewardEventType.onAdFailed,code);
                    // The failure code goes to the stats channel before ERROR is sent, and the ad
                    // is released so a new show() starts clean.
                    if (onResult!=null){
                        onResult.onReceiveValue(AdState.ERROR);
                    }
                    destroy();
                }

                @Override
                public void onAdClick(long couponsAmount) {
                    LogUtils.i("showVideo onAdClick");
                    if (onResult!=null){
                        onResult.onReceiveValue(AdState.CLICK);
                    }
                    //注册上报通道广告被点击
                    TDUtils.onEvent(mContext,adunit,TDUtils.RewardEventType.onAdClick);
                }

                @Override
                public void onVideoPlayStart() {
                    LogUtils.i("showVideo onVideoPlayStart");
                    if (onResult!=null){
                        onResult.onReceiveValue(AdState.SHOW);
                    }
                    LogUtils.d("##############激励视频展示");
                    // Set once playback starts; the flag is left for other code to read and is not
                    // cleared here.
                    Global.isAdToBackGround=true;
                }

                @Override
                public void onVideoPlayComplete() {
                    LogUtils.i("showVideo onVideoPlayComplete");
                }

                @Override
                public void onVideoPlayError(String message) {
                    LogUtils.e("showVideo onVideoPlayError message = " + message);
                }

                @Override
                public void onVideoPlayClose(long couponsAmount) {
                    LogUtils.i("showVideo onVideoPlayClose");
                    if (onResult!=null){
                        // CLOSE is sent whether or not onReward ran, so the callback must not
                        // treat CLOSE alone as a reward.
                        onResult.onReceiveValue(AdState.CLOSE);
                    }
                    destroy();
                }

                @Override
                public void onLandingPageOpen() {
                    LogUtils.i("showVideo onLandingPageOpen");
                }

                @Override
                public void onLandingPageClose() {
                    LogUtils.i("showVideo onLandingPageClose");
                }

                @Override
                public void onReward(Object... objects) {
                    LogUtils.i("showVideo onReward");
                    if (onResult!=null){
                        // SUCC is the reward signal, sent before the stats event; the ad is then
                        // released, so a later close finds the reference already null and
                        // destroy() does nothing.
                        onResult.onReceiveValue(AdState.SUCC);
                    }
                    //注册上报通道广告收益
                    TDUtils.onEvent(mContext,adunit,TDUtils.RewardEventType.onReward);
                    destroy();
                }
            });
        //通道上报视频开始加载
        TDUtils.onEvent(mContext,adunit, TDUtils.RewardEventType.loadAd);
        // The load event is sent before loadAd() so each attempt is counted even if it fails.
        mRewardVideoAd.loadAd();

    }

    @Override
    public void show(ValueCallback<AdState> callback) {
        // Releasing first means each show() loads a fresh ad; nothing is cached between calls.
        destroy();
        this.onResult = callback;
        create(0);
    }



    @Override
    public void hide() {
        // Hiding is the same as destroy(); the next show() loads again.
        destroy();
    }

    @Override
    public void destroy() {
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd();
        }
        // The reference is cleared even when it was already null, which the null check in
        // onAdSuccess relies on.
        mRewardVideoAd = null;
    }
}
