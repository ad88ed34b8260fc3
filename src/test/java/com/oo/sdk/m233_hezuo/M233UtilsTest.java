/*
 * Checks M233Utils's show methods against the stub ad SDK, once ready and once not ready, by
 * passing listeners that record each call. It also checks the full-screen cooldown by moving
 * START_GAME_TIME. YdActivityTest uses makeSdkNotReady to make its later shows fail.
 */
package com.oo.sdk.m233_hezuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.InitCallback;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class M233UtilsTest {

    private final List<String> events = new ArrayList<>();

    /** A listener of the given type that writes each call, with its message if any, to events. */
    private <T> T recorder(Class<T> type) {
        // Works for any interface: every call is recorded and returns null. A two-argument call
        // such as onAdShowFailed(code, msg) also adds its message, giving "onAdShowFailed
        // uninitialized verification".
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            events.add(method.getName() + (args != null && args.length == 2 ? " " + args[1] : ""));
            return null;
        }));
    }

    /** Inits the ad SDK with an empty key, which leaves it not ready. */
    public static void makeSdkNotReady() {
        // The stub SDK is one shared instance, so every show after this call fails until init runs
        // again with a key.
        MetaAdApi.get().init(RuntimeEnvironment.getApplication(), "", new M233UtilsTest().recorder(InitCallback.class));
    }

    @Test
    public void readySdkEventsReachListeners() {
        M233Utils.showReward(recorder(M233Utils.IRewardProxyListener.class));
        M233Utils.showFull(recorder(M233Utils.IFullVideoProxyListener.class));
        M233Utils.showInsert(recorder(M233Utils.IInsertProxyListener.class));
        // The reward and full-screen videos each give show, reward, close; the interstitial gives
        // show then close, under the insert listener's own names.
        assertEquals(List.of("onAdShow", "onAdReward", "onAdClose", "onAdShow", "onAdReward", "onAdClose",
                "onInsertShow", "onInsertClose"), events);
        // Null listeners must be accepted without throwing.
        M233Utils.showReward(null);
        M233Utils.showFull(null);
        M233Utils.showInsert(null);
    }

    @Test
    public void notReadySdkFailureReachesListeners() {
        makeSdkNotReady();
        M233Utils.showReward(recorder(M233Utils.IRewardProxyListener.class));
        M233Utils.showFull(recorder(M233Utils.IFullVideoProxyListener.class));
        M233Utils.showInsert(recorder(M233Utils.IInsertProxyListener.class));
        assertEquals(List.of("onAdShowFailed uninitialized verification", "onAdShowFailed uninitialized verification",
                "onInsertShowFailed uninitialized verification"), events);
        M233Utils.showReward(null);
        M233Utils.showFull(null);
        M233Utils.showInsert(null);
    }

    @Test
    public void fullScreenCoolsDownTwoMinutesFromInit() {
        // Before init, full screen is refused even with a start time of 0.
        M233Utils.START_GAME_TIME = 0;
        assertFalse(new M233Utils().isCanPlayFullScreen());
        M233Utils.init(Robolectric.buildActivity(Activity.class).get());
        assertFalse(new M233Utils().isCanPlayFullScreen());
        // Moving START_GAME_TIME back by two INTERVAL_TIME spans plus 1000 ends the cooldown that
        // init started.
        M233Utils.START_GAME_TIME -= 2 * M233Utils.INTERVAL_TIME + 1000;
        assertTrue(new M233Utils().isCanPlayFullScreen());
    }
}
