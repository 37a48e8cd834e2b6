/*
 * Checks the start activity's launch. It covers the static app field and the visible native
 * container, the consent dialog's text and styled ranges on a first launch, and what agreeing and
 * cancelling do. It also checks that stored consent skips the dialog and starts the splash, and
 * that the dialog can hide its cancel button. setUp clears SplashAd.last so a test can tell
 * whether launch asked for a splash.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.heytap.msp.mobad.api.ad.SplashAd;
import com.hs.Global;
import com.widget.PrivacyText;
import com.widget.dialogs.AdsConstant;
import com.widget.dialogs.ProtocolDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import sdk.maneger.AdsManager;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    @Before
    public void setUp() {
        SplashAd.last = null;
    }

    /**
     * The same preferences file that the activity reads its consent from.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences(AdsConstant.SP_NAME, Context.MODE_PRIVATE);
    }

    private static UnityPlayerActivity launch() {
        return Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    @Test
    public void startSetsAppAndShowsTheNativeContainer() {
        UnityPlayerActivity activity = launch();

        assertSame(activity, UnityPlayerActivity.app);
        View container = activity.findViewById(R.id.nativeTemContainer);
        assertTrue(container instanceof FrameLayout);
        // isShown requires the view and all its parents to be visible, so the layout shows the
        // container from the start.
        assertTrue(container.isShown());
    }

    @Test
    public void firstLaunchShowsTheConsentDialogWithItsRanges() {
        UnityPlayerActivity activity = launch();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.protocol_title),
                ((TextView) dialog.findViewById(R.id.uniform_dialog_title)).getText().toString());
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.protocol_center_content)).getText();
        assertEquals(PrivacyText.tipStr, text.toString());
        // Only the first span of each kind is checked; the bold range must cover exactly the given
        // text.
        StyleSpan bold = text.getSpans(0, text.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals("《隐私政策《应用权限说明》", spanned(text, bold));
        ForegroundColorSpan blue = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals(Color.BLUE, blue.getForegroundColor());
        // The blue range and the clickable range cover the same text.
        assertEquals("《用户协议》和《产品隐私说明》", spanned(text, blue));
        assertEquals("《用户协议》和《产品隐私说明》",
                spanned(text, text.getSpans(0, text.length(), ClickableSpan.class)[0]));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.base_cancelBtn).getVisibility());
        // No splash is asked for until the user agrees.
        assertNull(SplashAd.last);
    }

    private static String spanned(Spanned text, Object span) {
        // Cuts out the text a span covers, from its start offset to its end offset.
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }

    @Test
    public void agreeStoresConsentAndStartsTheAds() {
        UnityPlayerActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.base_okBtn).performClick();

        assertFalse(dialog.isShowing());
        // Agreeing stores 1, which differs from the default, so the next launch skips the dialog.
        assertEquals(1, prefs().getInt(AdsConstant.SP_PROTOCOL_KEY, AdsConstant.DEFAULT_SP_PROTOCOL_VALUE));
        // After agreeing, AdsManager.context is this activity and a splash was asked for with the
        // first id.
        assertSame(activity, AdsManager.context);
        assertEquals(Global.AD_SPLASH_ID.get(0), SplashAd.last.posId);
    }

    @Test
    public void cancelClosesTheDialogAndFinishes() {
        UnityPlayerActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.base_cancelBtn).performClick();

        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertNull(SplashAd.last);
    }

    @Test
    public void storedConsentSkipsTheDialog() {
        // 2 is not what agreeing stores, which shows that the check compares only against the
        // default.
        prefs().edit().putInt(AdsConstant.SP_PROTOCOL_KEY, 2).apply();

        UnityPlayerActivity activity = launch();

        // null because no dialog was shown during this test.
        assertNull(ShadowDialog.getLatestDialog());
        assertSame(activity, AdsManager.context);
        assertEquals(Global.AD_SPLASH_ID.get(0), SplashAd.last.posId);
    }

    @Test
    public void dialogWithoutCancelHidesTheButton() {
        // false hides the cancel button, leaving only agree.
        ProtocolDialog dialog = new ProtocolDialog(launch(), PrivacyText.tipStr, false);
        dialog.show();

        assertEquals(View.GONE, dialog.findViewById(R.id.base_cancelBtn).getVisibility());
    }
}
