/*
 * Wraps the MetaAdApi ad SDK and Umeng analytics setup behind static helpers. applicationInit
 * initializes both SDKs from the Application; init records the game start time and starts a loop
 * on the main-looper handler that shows a reward video 90 seconds later and again 90 seconds after
 * each close or failed show. showReward, showFull and showInsert log each SDK callback and forward
 * it to an optional proxy listener, so a null listener means logging only. isCanPlayFullScreen
 * gates full-screen videos on START_GAME_TIME and the INTERVAL_TIME cooldown.
 */
package com.oo.sdk.m233_hezuo;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Date;

public class M233Utils {
    public static final String APP_KEY = "YOUR_META_APP_KEY";// your app key
    /**
     * Placement ids passed to MetaAdApi: REWARD_ID by showReward, FULL_ID by showFull, INSERT_ID
     * by showInsert.
     */
    public static final int REWARD_ID = 999113300;
    public static final int FULL_ID = 999113301;
    public static final int INSERT_ID = 999113303;

    public static final String UM_ID = "YOUR_UMENG_APP_KEY";
    public static final String TAG = "ydgame";
    /**
     * Stays 0 until init runs; isCanPlayFullScreen treats 0 as not started.
     */
    public static long START_GAME_TIME = 0; //游戏开始时间
    /**
     * 90 * 1000 = 90000 ms, the delay before the first timed reward video and after each close or
     * failed show before the next.
     */
    public static final long TIMING_TIME = 90 * 1000; //定时奖励时间
    /**
     * 60000 ms; isCanPlayFullScreen requires twice this (120 s) since START_GAME_TIME and once
     * this since lastShowFullVideoTime.
     */
    public static final long INTERVAL_TIME = 60 * 1000; //刷视频时间

    private long lastShowFullVideoTime = 0; //上次展示全局视频时间

    public static void applicationInit(Application context){
        UMConfigure.init(context, UM_ID, "233", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(false); //设置打印
        // Success or failure is only logged; nothing records it, and the show methods do not check
        // it.
        MetaAdApi.get().init(context, APP_KEY, new InitCallback() {
            @Override
            public void onInitSuccess() {
                Log.d(TAG, "MyMetaAd onInitSuccess");
            }
            @Override
            public void onInitFailed(int code, String msg) {
                Log.d(TAG, String.format("onInitFailed: code: %1d,  msg: %2s", code, msg));
            }
        });
    }

    public static void init(Activity context){
        // START_GAME_TIME is reset on every call, and each call posts another copy of runnable, so
        // calling init twice leaves two independent 90 s reward loops running.
        START_GAME_TIME = System.currentTimeMillis();
        handler.postDelayed(runnable, TIMING_TIME);
        Log.d(TAG, "定时开启");
    }

    //是否可以播放全局视频
    public boolean isCanPlayFullScreen(){
        // With the game started at T and lastShowFullVideoTime at 0, a check at T+100 s fails
        // since 100 s < 120 s, while one at T+130 s passes; if lastShowFullVideoTime were T+130 s,
        // a check at T+170 s would fail since 40 s < 60 s.
        long curTime = new Date().getTime();
        if (START_GAME_TIME == 0 || curTime - START_GAME_TIME < INTERVAL_TIME * 2 || curTime - lastShowFullVideoTime < INTERVAL_TIME){
            Log.e(TAG,"全屏视频冷却中");
            return false;
        }
        Log.e(TAG,"全屏视频条件达到，可以播放全屏视频");
        return true;
    }

    /**
     * Reads handler only when run, after class initialization has set it, so the field order does
     * not matter. It reposts itself only from the listener's onAdShowFailed and no-argument
     * onAdClose; a show that reaches neither ends the loop.
     */
    private static final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Log.e(TAG,"播放定时激励视频");
            M233Utils.showReward(new IRewardProxyListener(){
                @Override
                public void onAdShow() {
                }
                @Override
                public void onAdShowFailed(int errCode, String errMsg) {
                    handler.postDelayed(runnable, TIMING_TIME);
                }
                @Override
                public void onAdClick() {
                }
                @Override
                public void onAdClose() {
                    handler.postDelayed(runnable, TIMING_TIME);
                }
                @Override
                public void onAdReward() {
                }
                @Override
                public void onAdClickSkip() {
                }
            });
        }
    };

    static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
        }
    };


    /**
     * Callbacks forwarded by showReward, each mirroring the SDK callback of the same name.
     */
    public interface IRewardProxyListener {

        void onAdShow();

        void onAdShowFailed(int errCode, String errMsg);

        void onAdClick();

        //关闭事件
        void onAdClose();

        void onAdReward();

        void onAdClickSkip();
    }

    public interface IFullVideoProxyListener{
        void onAdShow();

        void onAdShowFailed(int errCode, String errMsg);

        void onAdClick();

        //关闭事件
        void onAdClose();

        void onAdReward();

        void onAdClickSkip();
    }

    public interface IInsertProxyListener{
        void onInsertShow();
        void onInsertShowFailed(int errCode, String errMsg);
        void onInsertClick();
        void onInsertClose();
    }

    /**
     * Each callback is logged, then forwarded when rewardProxyListener is not null; only the
     * Boolean onAdClose overload logs without forwarding, so listener close handling, including
     * the timed loop's repost, depends on the no-argument onAdClose.
     */
    public static void showReward(IRewardProxyListener rewardProxyListener){
        MetaAdApi.get().showVideoAd(REWARD_ID, new IAdCallback.IVideoIAdCallback() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow");
                if(rewardProxyListener!=null) rewardProxyListener.onAdShow();
            }
            @Override
            public void onAdShowFailed(int code, String msg) {
                Log.d(TAG, "onAdShowFailed： " + msg);
                if(rewardProxyListener!=null) rewardProxyListener.onAdShowFailed(code,msg);
                if ("uninitialized verification".equals(msg) ||
                        "version not support".equals(msg)) {
                } else if ("ad load timeout".equals(msg)) {
                }
            }
            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick");
                if(rewardProxyListener!=null) rewardProxyListener.onAdClick();
            }
            @Override
            public void onAdClose() {
                Log.d(TAG, "onAdClose");
                if(rewardProxyListener!=null) rewardProxyListener.onAdClose();
            }
            @Override
            public void onAdReward() {
                Log.d(TAG, "onAdReward");
                if(rewardProxyListener!=null) rewardProxyListener.onAdReward();
            }
            @Override
            public void onAdClickSkip() {
                Log.d(TAG, "onAdClickSkip");
                if(rewardProxyListener!=null) rewardProxyListener.onAdClickSkip();
            }
            @Override
            public void onAdClose(Boolean hasReward) {
                Log.d(TAG, "onAdClose");
            }
        });
    }

    /**
     * Same video API, but with FULL_ID. Show, failure, click, close, reward and skip reach the
     * listener when it is not null.
     */
    public static void showFull(IFullVideoProxyListener fullVideoProxyListener){
        MetaAdApi.get().showVideoAd(FULL_ID, new IAdCallback.IVideoIAdCallback() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "MetaAdApi FullVideo onAdShow");
                if(fullVideoProxyListener!=null) fullVideoProxyListener.onAdShow();
            }
            @Override
            public void onAdShowFailed(int code, String msg) {
                // Unlike showReward, failure is forwarded before it is logged, and the no-argument
                // onAdClose forwards without logging.
                if(fullVideoProxyListener!=null) fullVideoProxyListener.onAdShowFailed(code,msg);
                Log.d(TAG, "MetaAdApi FullVideo onAdShowFailed： " + msg);
                if ("uninitialized verification".equals(msg)) {
                } else if ("version not support".equals(msg)) {
                } else if ("ad load timeout".equals(msg)) {
                }
            }
            @Override
            public void onAdClick() {
                Log.d(TAG, "MetaAdApi FullVideo onAdClick");
                if(fullVideoProxyListener!=null) fullVideoProxyListener.onAdClick();
            }
            @Override
            public void onAdClose() {
                if(fullVideoProxyListener!=null) fullVideoProxyListener.onAdClose();
            }
            @Override
            public void onAdReward() {
                Log.d(TAG, "MetaAdApi FullVideo onAdReward");
                if(fullVideoProxyListener!=null) fullVideoProxyListener.onAdReward();
            }
            @Override
            public void onAdClickSkip() {
                Log.d(TAG, "MetaAdApi FullVideo onAdClickSkip");
                if(fullVideoProxyListener!=null) fullVideoProxyListener.onAdClickSkip();
            }
            @Override
            public void onAdClose(Boolean hasReward) {
                Log.d(TAG, "MetaAdApi FullVideo onAdClose");
            }
        });
    }

    public static void showInsert(IInsertProxyListener insertProxyListener){
        // Only show, failure, click and close are overridden here, matching the four
        // IInsertProxyListener methods.
        MetaAdApi.get().showInterstitialAd(INSERT_ID, new IAdCallback() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "233插屏广告展示");
                if(insertProxyListener!=null) insertProxyListener.onInsertShow();
            }
            @Override
            public void onAdShowFailed(int code, String msg) {
                Log.d(TAG, String.format("MetaApi insertAd onAdShowFailed: code: %1d,  msg: %2s", code, msg));
                if(insertProxyListener!=null) insertProxyListener.onInsertShowFailed(code,msg);

            }
            @Override
            public void onAdClick() {
                Log.d(TAG, "233插屏广告被点击");
                if(insertProxyListener!=null) insertProxyListener.onInsertClick();
            }
            @Override
            public void onAdClose() {
                Log.d(TAG, "233插屏广告被关闭");
                if(insertProxyListener!=null) insertProxyListener.onInsertClose();
            }
        });
    }
}
