/*
 * Runs the game activity under Robolectric the way a real launch does, through the intent the
 * splash screen starts. Every check reads the log lines tagged M233Utils.TAG. Native commands are
 * sent from a background thread and only take effect once the main looper runs. The timed reward
 * video is checked by moving the looper clock forward.
 */
package com.oo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Window;

import com.oo.sdk.m233_hezuo.M233Utils;
import com.oo.sdk.m233_hezuo.M233UtilsTest;
import com.oo.sdk.m233_hezuo.NoticeSplashActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class YdActivityTest {

    private YdActivity activity;

    @Before
    public void startGame() {
        NoticeSplashActivity splash = Robolectric.buildActivity(NoticeSplashActivity.class).setup().get();
        // Builds the game from the intent the splash started, so it starts from the same intent as
        // on a device.
        activity = Robolectric.buildActivity(YdActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    private static List<String> log() {
        // Only the messages are kept, in the order they were logged; every check compares a slice
        // or a count of this list.
        return ShadowLog.getLogsForTag(M233Utils.TAG).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static long timedRewardAds() {
        return log().stream().filter("播放定时激励视频"::equals).count();
    }

    /** What onJniCall(msg) from a background thread logs once the main looper idles. */
    private List<String> jniCall(String msg) throws InterruptedException {
        int before = log().size();
        Thread nativeThread = new Thread(() -> activity.onJniCall(msg));
        nativeThread.start();
        nativeThread.join();
        // Nothing may be logged on the native thread itself, since onJniCall has to hand its work
        // to the main thread.
        assertEquals(before, log().size());
        ShadowLooper.idleMainLooper();
        // Only the lines added by this call are returned, so earlier startup logs do not affect
        // the comparison.
        return log().subList(before, log().size());
    }

    @Test
    public void appStartInitialisesAdSdk() {
        assertTrue(log().contains("MyMetaAd onInitSuccess"));
        assertEquals(M233Utils.UM_ID, com.umeng.commonsdk.UMConfigure.appKey);
        // The listener is null, so the show must still run and log even with no one to notify.
        M233Utils.showReward(null);
        assertTrue(log().contains("onAdShow"));
    }

    @Test
    public void nativeCommandsShowTheirAds() throws InterruptedException {
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // registerUnityHook resolves
        assertEquals(List.of("callJava: ShowRewarVideoAd", "onAdShow", "onAdReward", "onAdClose"), jniCall("ShowRewarVideoAd"));
        assertEquals(List.of("callJava: ShowFullScreen", "MetaAdApi FullVideo onAdShow", "MetaAdApi FullVideo onAdReward"), jniCall("ShowFullScreen"));
        assertEquals(List.of("callJava: ShowInsert", "233插屏广告展示", "233插屏广告被关闭"), jniCall("ShowInsert"));
        assertEquals(List.of("callJava: ShowBanner"), jniCall("ShowBanner"));
        assertEquals(List.of("callJava: Unknown"), jniCall("Unknown"));
        // OnTick logs nothing at all, not even the callJava line that every other command writes.
        assertEquals(List.of(), jniCall("OnTick"));
    }

    @Test
    public void rewardVideoShowsEveryNinetySecondsAfterCloseOrFailure() {
        // The first timed video comes at 90 seconds: none at 89, and one after one more second.
        ShadowLooper.idleMainLooper(89, TimeUnit.SECONDS);
        assertEquals(0, timedRewardAds());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, timedRewardAds());

        // From here on every show fails, and the timer must restart after a failure too. So the
        // second video comes 90 seconds later, at 180, and the third at 270.
        M233UtilsTest.makeSdkNotReady();
        ShadowLooper.idleMainLooper(90, TimeUnit.SECONDS);
        assertEquals(2, timedRewardAds());
        assertTrue(log().contains("onAdShowFailed： uninitialized verification"));
        ShadowLooper.idleMainLooper(89, TimeUnit.SECONDS);
        assertEquals(2, timedRewardAds());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(3, timedRewardAds());
    }
}
