package com.meta.android.mpg.cm;

import android.app.Application;

import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

/**
 * Stand-in for the ad SDK, with no network: init with a non-empty app key makes it ready; a ready
 * SDK shows every ad at once, and one not ready fails it with "uninitialized verification".
 */
public class MetaAdApi {
    public static final int NOT_INITIALIZED = 1001;
    private static final MetaAdApi INSTANCE = new MetaAdApi();
    private boolean ready;

    public static MetaAdApi get() {
        return INSTANCE;
    }

    public void init(Application context, String appKey, InitCallback callback) {
        ready = appKey != null && !appKey.isEmpty();
        if (ready) {
            callback.onInitSuccess();
        } else {
            callback.onInitFailed(NOT_INITIALIZED, "empty app key");
        }
    }

    public void showVideoAd(int adId, IAdCallback.IVideoIAdCallback callback) {
        if (show(callback)) {
            callback.onAdReward();
            callback.onAdClose();
        }
    }

    public void showInterstitialAd(int adId, IAdCallback callback) {
        if (show(callback)) {
            callback.onAdClose();
        }
    }

    private boolean show(IAdCallback callback) {
        if (!ready) {
            callback.onAdShowFailed(NOT_INITIALIZED, "uninitialized verification");
            return false;
        }
        callback.onAdShow();
        return true;
    }
}
