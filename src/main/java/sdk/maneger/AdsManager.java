/*
 * Routes ad requests onto a Handler and keeps the global ad state in static fields. adsInit must
 * run first: it stores the Unity activity as the context, creates the handler, and records a start
 * time. sendAds maps an int to an ADS_TYPE by ordinal, stores it together with the index, and
 * posts a message. JniAdsHandler then dispatches on the type. The video types increase their
 * counters, and the rating type opens an app-store page.
 */
package sdk.maneger;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.unity3d.player.UnityPlayerActivity;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class AdsManager {
    //广告处理类型
    public enum ADS_TYPE {
        ADS_OPEN_BANNER,
        ADS_CLOSE_BANNER,
        ADS_PLAQUE, //插屏
        ADS_VIDEO, //激励
        ADS_FIVESTAR, //五星
        ADS_NATIVE,
        ADS_CLOSE_NATIVE,
        ADS_INTER_VIDEO
    }

    private static String provider;
    public static ADS_TYPE AdsType = ADS_TYPE.ADS_OPEN_BANNER;
    public static Context context;

    public static int AdsIndex = -1;
    public static boolean isShowBanner = true; //是否显示轮训banner
    public static int isShowVideo = 1; //是否显示轮训广告
    public static boolean IsShowVideo = true; //是否显示广告总开关
    public static int SendTime = 100; //banner弹出时间
    public static boolean isshow233Video= true; //轮询激励视频


    public static int showFullVideo = 0; //全屏视频展示次数
    public static int showRewardVideo = 0; //轮训激励视频
    public static int showInterstitial = 0; //轮训插屏

    public static int pullNumber1 = 0;
    public static int pullNumber2 = 0;
    public static int pullNumber3 = 0;
    public static int pullNumber4 = 0;



    public static int size=2;
    /**
     * The length is fixed at the value size has when the class loads, which is 2, so changing size
     * later does not resize the array.
     */
    public static double myList[]=new double[size];
    public final static int MSG_TYPE_ADS = 0;
    public static Handler handler;
    public static int nativityShow = 0; //是否显示自定义全屏
    public static int autoJump = 0; //是否显示自定义全屏自动跳转时间
    public static int clickThrough = 0; //是否显示点击跳转

    public static int is_shen_he = 0; //审核状态  = 1 审核

    public static String ArrayCity = ""; //指定地区展示广告


    public static boolean showYuan = true; //是否展示广告'开屏 插屏 原生 长尾原生
    public static String city= ""; // 当前城市
    public static String region = ""; // 当前地区
    public static JSONObject data = null;
    private static Long playGameStartTime = 0L;

    //设置广告开关
    public static native void setAdsSwitch(int ads_type, int position, boolean is_open);
    //设置广告开关回调
    public static native void doAdsCallback(int is_show, int ads_type, boolean is_open);
    //设置广告原生广告位置
    public static native void setNativeAdsPos(int left, int top);
    //设置CP开关值
    public static native void setCPSwitchValue(String key);

    /**
     * 初始化广告参数
     */
    public static void adsInit() {
        context = UnityPlayerActivity.app;
        // The no-argument Handler binds to the looper of the thread running adsInit. That thread
        // needs a looper, and adsInit must run before any sendAds, which would otherwise use a
        // null handler.
        handler = new JniAdsHandler((UnityPlayerActivity) context);


        playGameStartTime = System.currentTimeMillis();

    }

    public static void playAds(){

    }



    public static void oppenADS_VIDEO() {
        Log.e("oppenADS_VIDEO", "1");
        // Incremented for each ADS_VIDEO message that is handled, and for any direct call.
        showRewardVideo ++;

    }

    public static void oppenADS_233Videoshow() {
    }

    public static void oppenADS_Full_VIDEO() {
        Log.e("oppenADS_VIDEO", "1");

        showFullVideo ++;

    }

    public static void oppenBanner(){

    }
    public static void oppenCLOSE_BANNER(){

    }
    public static void oppenADS_PLAQUE(){

    }
    public static void oppenADS_NATIVE(){

    }
    public static void oppenADS_CLOSE_NATIVE(){

    }

    public static void oppenADS_NATIVEBig(){

    }

    public static void oppenADS_NATIVEsmall(){

    }

    public static void oppenADS_JSfullVideo2(){

    }


    public static void sendAds(int adsType,int adsIndex) {
        Message message = new Message();
        message.what = adsType;
        // adsType is an ordinal: 0 is ADS_OPEN_BANNER, 4 is ADS_FIVESTAR and 7 is ADS_INTER_VIDEO.
        // A value outside 0 to 7 throws here, before any message is sent. Each call overwrites
        // AdsType and AdsIndex, even if an earlier message is still queued.
        AdsType = AdsManager.ADS_TYPE.values()[adsType];
        AdsIndex = adsIndex;
        handler.sendMessage(message);
    }

    public static class JniAdsHandler extends Handler {
        /**
         * Held weakly, so a queued message does not keep the activity alive.
         */
        WeakReference<UnityPlayerActivity> mActivity;

        JniAdsHandler(UnityPlayerActivity activity) {
            mActivity = new WeakReference<UnityPlayerActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Dispatches on msg.what rather than the static AdsType, so each message is handled as
            // the type it was sent with. ADS_INTER_VIDEO has no case, so its messages do nothing.
            switch (ADS_TYPE.values()[msg.what]) {
                case ADS_OPEN_BANNER: {
                      oppenBanner();
                }
                break;
                case ADS_CLOSE_BANNER: {
                   oppenCLOSE_BANNER();
                }
                break;

                case ADS_PLAQUE: {
                   oppenADS_PLAQUE();
                }
                break;
                case ADS_VIDEO: {
                   oppenADS_VIDEO();
                }
                break;
                case ADS_NATIVE: {
                    oppenADS_NATIVE();

                }
                break;
                case ADS_CLOSE_NATIVE: {
                   oppenADS_CLOSE_NATIVE();
                }
                break;
                case ADS_FIVESTAR: {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // context is the activity stored by adsInit, so starting the store page needs
                    // no new-task flag.
                    intent.setData(Uri.parse("market://details?id=" + "com.td.jehb.nearme.gamecenter"));
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.e("ADS_FIVESTAR", "no app store: " + e.getMessage());
                    }
                }
                break;
            }
        }
    }
}
