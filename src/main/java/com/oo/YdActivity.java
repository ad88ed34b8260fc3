/*
 * Hosts the Unity player and relays string commands to the ad helpers in M233Utils. onCreate
 * starts the timed reward loop in M233Utils, passes this activity to native code through
 * registerCallBack, and calls registerUnityHook one second later on the UI thread. onJniCall may
 * be called from any thread: it queues the command on the main-looper handler, which hands it to
 * callJava, where the command name picks the ad.
 */
package com.oo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Window;

import com.oo.sdk.m233_hezuo.M233Utils;
import com.unity3d.player.UnityPlayerActivity;

public class YdActivity extends UnityPlayerActivity
{
    static final int HANDLER_MSG_CALLJAVA = 1000;

    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            switch (message.what)
            {
                case HANDLER_MSG_CALLJAVA:
                    callJava((String) message.obj);
                default:
                    break;
            }
            super.handleMessage(message);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Window features must be requested before any content view is set, so this has to precede
        // super.onCreate, which sets up the player's view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        M233Utils.init(this);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                registerUnityHook();
            }
        }, 1000);
        registerCallBack(this);
    }

    public void onJniCall(String msg) {
        // Posting through handler moves callJava onto the main thread, in arrival order, whatever
        // thread called onJniCall.
        Message message = new Message();
        message.what = HANDLER_MSG_CALLJAVA;
        message.obj = msg;
        handler.sendMessage(message);
    }

    private void callJava(String msg) {
        // msg must not be null, since equals is called on it before anything else.
        if (!msg.equals("OnTick"))
            Log.i(M233Utils.TAG, "callJava: " + msg);

        // Unlisted commands and the empty cases do nothing. Reward, full-screen and interstitial
        // ads get no listener, so their results only reach the log.
        switch (msg) {
            case "ShowBanner":
                break;
            case "ShowInsert":
                M233Utils.showInsert(null);
                break;
            case "ShowRewarVideoAd":
                M233Utils.showReward(null);
                break;
            case "ShowFullScreen":
                M233Utils.showFull(null);
                break;
            case "ShowMistakeRewardAd":
                break;
        }
    }

    public native String registerUnityHook();
    public native void registerCallBack(Object callback);
    private native void Init();
}
