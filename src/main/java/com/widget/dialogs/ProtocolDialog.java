/*
 * Shows a themed consent dialog that displays a privacy message supplied by the caller, with two
 * character ranges from resources styled: one bold, and one blue and tappable. onCreate builds the
 * view once, styles the text through initClickableSpan, and wires the buttons through
 * initButtonBar. Confirming stores 1 under the protocol key, dismisses the dialog and then calls
 * agree on the callback. Cancelling only dismisses the dialog and calls cancel.
 */
package com.widget.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.unity3d.player.R;

public class ProtocolDialog extends Dialog {
    /**
     * 华为个性化隐私授权页面的action
     */
    private static final String ACTION_SIMPLE_PRIVACY = "com.huawei.hms.ppskit.ACTION.SIMPLE_PRIVACY";

    /**
     * 个性开发者广告推荐隐私设置的action
     */
    private static final String ACTION_OAID_SETTING = "com.huawei.hms.action.OAID_SETTING";

    private Context mContext; // 上下文

    private ProtocolDialogCallback mCallback;
    /**
     * Read only in onCreate, which runs once when the dialog is first shown, so a later assignment
     * does not change the displayed text.
     */
    public String privacyMsg;
    public boolean isShowCBtn;

    private LayoutInflater inflater; // 页面填充器
    private TextView titleTv; // 标题
    private TextView protocolTv; // 协议内容

    private Button confirmButton; // 确认按钮
    private Button cancelButton; // 取消按钮

    /**
     * If no callback is set, both buttons just dismiss the dialog.
     */
    public void setCallback(ProtocolDialogCallback callback) {
        mCallback = callback;
    }

    /**
     * 回调方法
     */
    public interface ProtocolDialogCallback {
        void agree(); // 同意

        void cancel(); // 不同意
    }

    public ProtocolDialog(@NonNull Context context, String _privacyMsg, boolean _isShowCBtn) {
        super(context, R.style.dialog);

        mContext = context;
        privacyMsg = _privacyMsg;
        isShowCBtn = _isShowCBtn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView below, because requesting a window feature after content
        // is set throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // 加载页面布局
        inflater = LayoutInflater.from(mContext);
        // Inflated with a null parent; the same root view is handed to initButtonBar for its
        // button lookups.
        LinearLayout dialogView = (LinearLayout) inflater.inflate(R.layout.dialog_protocol_landscape, null);
        setContentView(dialogView);

        // 标题
        titleTv = findViewById(R.id.uniform_dialog_title);
        titleTv.setText(mContext.getString(R.string.protocol_title));

        // 内容
        protocolTv = findViewById(R.id.protocol_center_content);
        initClickableSpan();

        // 按钮
        initButtonBar(dialogView);
    }
    private void initButtonBar(LinearLayout dialogView) {
        // 确认按钮
        confirmButton = dialogView.findViewById(R.id.base_okBtn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sp = mContext.getSharedPreferences(AdsConstant.SP_NAME, Context.MODE_PRIVATE);
                // apply updates the in-memory preferences at once and writes to disk later, so
                // agree() can already read 1 here instead of the default 0.
                sp.edit().putInt(AdsConstant.SP_PROTOCOL_KEY, 1).apply();

                dismiss();

                if (mCallback != null) {
                    mCallback.agree(); // 回调方法
                }
            }
        });

        // 取消按钮
        cancelButton = dialogView.findViewById(R.id.base_cancelBtn);
        if (isShowCBtn) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling writes nothing, so the stored protocol value stays as it was, which
                // is 0 by default.
                dismiss();

                if (mCallback != null) {
                    mCallback.cancel(); // 回调方法
                }
            }
        });
    }

    /**
     * 初始化华为隐私设置的点击效果
     */
    private void initClickableSpan() {
        protocolTv.setMovementMethod(ScrollingMovementMethod.getInstance()); // 添加滚动功能

        SpannableStringBuilder style = new SpannableStringBuilder(privacyMsg);
        // “个性化广告推荐”文字的点击区域，点击时不做处理
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }
        };

        // 协议文字加粗
        int privacyStart = mContext.getResources().getInteger(R.integer.privacy_start);
        int privacyEnd = mContext.getResources().getInteger(R.integer.privacy_end);
        style.setSpan(new StyleSpan(Typeface.BOLD), privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 个性化广告协议文字变色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLUE);
        int privacySettingStart = mContext.getResources().getInteger(R.integer.personalized_start);
        int privacySettingEnd = mContext.getResources().getInteger(R.integer.personalized_end);
        // The clickable span's onClick is empty, so tapping this range does nothing; the blue
        // color span covers the same range.
        style.setSpan(clickableSpan, privacySettingStart, privacySettingEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(colorSpan, privacySettingStart, privacySettingEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        protocolTv.setText(style);
        // Replaces the method set at the start of this method. LinkMovementMethod extends
        // ScrollingMovementMethod, so the text still scrolls and the clickable span now gets taps.
        protocolTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 跳转对应action的页面
     *
     * @param action - 动作
     */
    private void startActivity(String action) {
        // 设置界面
        Intent settingIntent = new Intent(action);
        PackageManager pm = mContext.getPackageManager();
        // Checks that some installed activity handles the action before narrowing the intent to
        // one package. With no match, it shows an alert instead, so startActivity cannot throw
        // ActivityNotFoundException.
        if (null != pm) {
            if (!pm.queryIntentActivities(settingIntent, 0).isEmpty()) {
                // 设置Intent的包名，限定由 com.huawei.hwid 处理
                settingIntent.setPackage("com.huawei.hwid");
                mContext.startActivity(settingIntent);
            } else {
                // 跳转弹屏提示
                addAlertView();
            }
        }
    }

    /**
     * 提示信息框
     */
    private void addAlertView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext); // 定义构建器对象
        builder.setTitle(mContext.getString(R.string.alert_title)); // 设置标题
        builder.setMessage(mContext.getString(R.string.alert_content)); // 设置提示内容
        // A null listener means tapping the button only closes the alert.
        builder.setPositiveButton(mContext.getString(R.string.alert_confirm), null); // 设置确认按钮
        builder.show();
    }
}
