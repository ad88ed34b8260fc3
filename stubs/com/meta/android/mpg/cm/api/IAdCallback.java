package com.meta.android.mpg.cm.api;

/** Stand-in for the ad SDK's ad callbacks: interstitial events, and a video's on top of them. */
public interface IAdCallback {
    void onAdShow();

    void onAdShowFailed(int code, String msg);

    void onAdClick();

    void onAdClose();

    interface IVideoIAdCallback extends IAdCallback {
        void onAdReward();

        void onAdClickSkip();

        void onAdClose(Boolean hasReward);
    }
}
