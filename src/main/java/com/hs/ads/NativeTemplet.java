/*
 * Shows a native template ad inside a fixed container view of the host Activity, trying the
 * configured ad unit ids in order until one loads and renders. show() either reveals an ad still
 * held in the container or starts create() at index 0. create() and its listener call each other
 * with the next index on every failure, empty id or empty result, and report ERROR once the list
 * runs out. The container, the loaded ad and its view are shared by all calls, and hide() only
 * hides the container, so a later show() reuses the ad.
 */
package com.hs.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.ad.NativeTempletAd;
import com.heytap.msp.mobad.api.listener.INativeTempletAdListener;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.NativeAdSize;
import com.hs.Global;
import com.hs.enums.AdState;
import com.hs.utils.LogUtils;
import com.unity3d.player.R;

import java.util.List;

public class NativeTemplet extends BaseAd {

    private NativeTempletAd mNativeTempletAd = null;
    private FrameLayout mTemplateContainer;
    private INativeTempletAdView mINativeTempletAdView;

    /**
     * The context must be an Activity whose layout holds nativeTemContainer, since it is cast and
     * searched here.
     */
    public NativeTemplet(Context context) {
        super(context);
        this.mContext = context;
        mTemplateContainer = ((Activity) mContext).findViewById(R.id.nativeTemContainer);
    }


    /**
     * 创建广告
     */
    private void create(int w, int h, int index) {
        // Every attempt, including each retry from the listener, first releases the previous ad
        // and view and empties and hides the container, so only one ad is held at a time.
        destroy();
        // Ends the chain: with ids ["", "a", "b"], index 0 is skipped, "a" and then "b" are tried,
        // and index 3 reaches size 3 and reports ERROR.
        if (Global.AD_NATIVE_TEMPLET_ID.isEmpty() || index >= Global.AD_NATIVE_TEMPLET_ID.size()) {
            if (onResult != null) {
                onResult.onReceiveValue(AdState.ERROR);
            }

            return;
        }
        String adunit = Global.AD_NATIVE_TEMPLET_ID.get(index);
        if (TextUtils.isEmpty(adunit)) {
            create(w, h, index + 1);
            return;
        }
        // Width and height are passed through in dp exactly as given to show().
        NativeAdSize nativeAdSize
                = new NativeAdSize.Builder()
                .setWidthInDp(w)
                .setHeightInDp(h)
                .build();
        mNativeTempletAd =
                new NativeTempletAd(mContext, adunit, nativeAdSize, new INativeTempletAdListener() {
                    @Override
                    public void onAdSuccess(List<INativeTempletAdView> list) {
                        // An empty result moves on to the next id, as a failure does.
                        if (list == null || list.size() <= 0) {
                            create(w, h, index + 1);
                            return;
                        }
                        // The container was hidden by destroy() at the start of create(), so it is
                        // shown again before the new view is added.
                        if (mTemplateContainer.getVisibility() != View.VISIBLE)
                            mTemplateContainer.setVisibility(View.VISIBLE);
                        if (mTemplateContainer.getChildCount()>0){
                            mTemplateContainer.removeAllViews();
                        }
                        // Only the first view of the result is used.
                        mINativeTempletAdView = list.get(0);
                        View adView = mINativeTempletAdView.getAdView();
                        if (null != adView) {
                            mTemplateContainer.addView(adView);
                            mINativeTempletAdView.render();
                        } else {
                            create(w, h, index + 1);
                        }
                    }

                    @Override
                    public void onAdFailed(NativeAdError adError) {
                        LogUtils.e("原生模板展示失败", adError.msg);
                        create(w, h, index + 1);
                    }

                    @Override
                    public void onRenderSuccess(INativeTempletAdView iNativeTempletAdView) {
                    }

                    @Override
                    public void onRenderFailed(NativeAdError adError, INativeTempletAdView iNativeTempletAdView) {
                        LogUtils.e("原生模板展示失败", adError.msg);
                        // A render failure after the view was added also moves on; the next
                        // create() removes that view through destroy().
                        create(w, h, index + 1);
                    }

                    @Override
                    public void onAdShow(INativeTempletAdView iNativeTempletAdView) {
                        LogUtils.i("原生模板展示成功");
                        if (onResult != null) {
                            onResult.onReceiveValue(AdState.SHOW);
                        }
                    }

                    @Override
                    public void onAdClose(INativeTempletAdView iNativeTempletAdView) {
                        LogUtils.i("关闭原生模板");
                        if (onResult != null) {
                            onResult.onReceiveValue(AdState.CLOSE);
                        }
                    }

                    @Override
                    public void onAdClick(INativeTempletAdView iNativeTempletAdView) {

                    }
                });
        mNativeTempletAd.loadAd();
    }

    public void show(int w, int h, ValueCallback<AdState> callback) {

        this.onResult = callback;
        // A non-empty container means an ad from an earlier call is still held, for example after
        // hide(), so it is shown again with no new load.
        if (mTemplateContainer.getChildCount() > 0) {
            mTemplateContainer.setVisibility(View.VISIBLE);
            if (onResult != null) {
                onResult.onReceiveValue(AdState.SHOW);
            }
        } else {
            curAdunit = null;
            // With nothing held, the chain starts over from the first id.
            create(w, h, 0);
        }
    }

    @Override
    public void hide() {
        if (mTemplateContainer != null) {
            // Views and ad objects are kept, unlike destroy(), which is what lets show() reuse
            // them.
            mTemplateContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void destroy() {
        if (mNativeTempletAd != null) {
            mNativeTempletAd.destroyAd();
        }
        if (mINativeTempletAdView != null) {
            mINativeTempletAdView.destroy();
        }
        if (mTemplateContainer != null) {
            mTemplateContainer.removeAllViews();
            mTemplateContainer.setVisibility(View.GONE);
        }
    }
}
