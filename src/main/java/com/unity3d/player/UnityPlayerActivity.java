/*
 * The start activity records itself in a static field on launch. If consent is already stored it
 * starts the ads at once; otherwise it shows a consent dialog, where agreeing starts the ads and
 * cancelling closes the activity.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.hs.ads.Splash;
import com.hs.utils.LogUtils;
import com.widget.PrivacyText;
import com.widget.dialogs.AdsConstant;
import com.widget.dialogs.ProtocolDialog;

import sdk.maneger.AdsManager;

/**
 * The game's start activity. It asks for consent on a first launch, then starts the ads.
 */
public class UnityPlayerActivity extends Activity {
    /**
     * Static reference to the most recently created activity, set in onCreate.
     */
    public static Activity app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        setContentView(R.layout.activity_main);

        SharedPreferences sp = getSharedPreferences(AdsConstant.SP_NAME, MODE_PRIVATE);
        // Any stored value other than the default counts as consent. UnityPlayerActivityTest
        // stores 2 and still skips the dialog, while agreeing stores 1.
        if (sp.getInt(AdsConstant.SP_PROTOCOL_KEY, AdsConstant.DEFAULT_SP_PROTOCOL_VALUE)
                != AdsConstant.DEFAULT_SP_PROTOCOL_VALUE) {
            startAds();
            // Returning here keeps the consent dialog from also being shown.
            return;
        }
        ProtocolDialog dialog = new ProtocolDialog(this, PrivacyText.tipStr, true);
        dialog.setCallback(new ProtocolDialog.ProtocolDialogCallback() {
            @Override
            public void agree() {
                startAds();
            }

            @Override
            public void cancel() {
                // Cancelling closes the activity without ever starting the ads.
                finish();
            }
        });
        dialog.show();
    }

    private void startAds() {
        AdsManager.adsInit();
        // The splash result is only logged, and StartExample reads these "splash" log lines back.
        new Splash(this).show(state -> LogUtils.i("splash", state));
    }
}
