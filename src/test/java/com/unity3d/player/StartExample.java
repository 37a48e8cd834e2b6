/*
 * Runs the app's start path end to end and prints each step. The steps are the consent dialog and
 * the user's agreement, the splash ad, a five-star request that opens the store, a reward video
 * played through, and a native template ad placed in its container. Wherever the network must
 * answer, the test calls the listener the app handed in.
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.heytap.msp.mobad.api.ad.NativeTempletAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.hs.ads.NativeTemplet;
import com.hs.ads.RewardVideo;
import com.hs.utils.LogUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

import sdk.maneger.AdsManager;

/**
 * The start example: Android launches the activity, a new user agrees, and the game asks for ads.
 * Where the ad network must answer, it answers through the stand-in SDK's listeners.
 * Run it with: mvn -B -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void run() {
        // A fresh run has no stored consent, so the dialog shows and no ad has started yet.
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Dialog: " + ((TextView) dialog.findViewById(R.id.uniform_dialog_title)).getText());
        String text = ((TextView) dialog.findViewById(R.id.protocol_center_content)).getText().toString();
        // Prints the text up to its first newline. The text must contain one, since an indexOf of
        // -1 makes substring throw.
        System.out.println("  " + text.substring(0, text.indexOf('\n')) + " ...");
        Button ok = dialog.findViewById(R.id.base_okBtn);
        System.out.println("  buttons: " + ((Button) dialog.findViewById(R.id.base_cancelBtn)).getText()
                + " / " + ok.getText() + "; the user taps " + ok.getText());
        // Agreeing stores consent and starts the ads, so the splash ad exists right after this.
        ok.performClick();

        SplashAd splash = SplashAd.last;
        System.out.println("Splash ad asked for " + splash.posId + ", titled " + splash.params.title);
        splash.listener.onAdShow("1");
        splash.listener.onAdDismissed();
        // The splash callback only logs, so its states are read back from the log lines that start
        // with "splash ".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(LogUtils.TAG)) {
            if (item.msg.startsWith("splash ")) {
                System.out.println("Splash: " + item.msg.substring("splash ".length()));
            }
        }

        // sendAds takes the enum's ordinal. The request is handled on the main looper, which idle
        // drains before the started intent is read.
        AdsManager.sendAds(AdsManager.ADS_TYPE.ADS_FIVESTAR.ordinal(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent market = shadowOf(activity).getNextStartedActivity();
        System.out.println("Five-star request opened " + market.getDataString());

        new RewardVideo(activity).show(state -> System.out.println("RewardVideo: " + state));
        RewardVideoAd video = RewardVideoAd.last;
        System.out.println("Reward video asked for " + video.posId);
        // ready is set before onAdSuccess, so the video plays instead of failing.
        video.ready = true;
        video.listener.onAdSuccess();
        video.listener.onVideoPlayStart();
        video.listener.onReward();
        video.listener.onVideoPlayClose(0);

        new NativeTemplet(activity).show(320, 100, state -> System.out.println("NativeTemplet: " + state));
        NativeTempletAd nativeAd = NativeTempletAd.last;
        View adView = new TextView(activity);
        // A loaded ad whose render and destroy do nothing; only its view matters here.
        INativeTempletAdView loaded = new INativeTempletAdView() {
            @Override
            public View getAdView() {
                return adView;
            }

            @Override
            public void render() {
            }

            @Override
            public void destroy() {
            }
        };
        nativeAd.listener.onAdSuccess(Collections.singletonList(loaded));
        nativeAd.listener.onAdShow(loaded);
        View container = activity.findViewById(R.id.nativeTemContainer);
        // Reports whether the view is on screen and whether it was placed directly in the native
        // container.
        System.out.println("Native ad " + nativeAd.posId + " at " + nativeAd.size.widthInDp + "x"
                + nativeAd.size.heightInDp + " dp, on screen: " + adView.isShown()
                + ", in the container: " + (adView.getParent() == container));
    }
}
