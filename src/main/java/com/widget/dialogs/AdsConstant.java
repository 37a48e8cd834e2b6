/*
 * Holds the shared preferences file name, the keys for the consent and protocol entries, and their
 * default values; the dialog writes 1 under the protocol key when the user agrees.
 */
package com.widget.dialogs;

public class AdsConstant {

    /**
     * 保存数据的文件名
     */
    public static final String SP_NAME = "HuaweiAdsSdkSharedPreferences";

    /**
     * 选择个性化推荐用户同意返回的值的key
     */
    public static final String SP_CONSENT_KEY = "consent";

    /**
     * 是否显示开发者隐私协议的key
     */
    public static final String SP_PROTOCOL_KEY = "protocol";

    /**
     * 默认的同意的值
     */
    public static final int DEFAULT_SP_CONSENT_VALUE = -1;

    /**
     * 默认的是否同意隐私协议的值
     */
    public static final int DEFAULT_SP_PROTOCOL_VALUE = 0;
}
