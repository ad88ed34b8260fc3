/*
 * Tests the launch screen. When it is the task root, it shows its layout and, once its one-second
 * animation has run, starts YdActivity and finishes. Otherwise it finishes without starting
 * anything. Frames run 15 ms at a time so the animation moves with the looper clock.
 * IdentifierGetter is checked to find resources by name and to give 0 when none exists.
 */
package com.oo.sdk.m233_hezuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import com.oo.YdActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NoticeSplashActivityTest {

    @Before
    public void framesFollowClock() {
        // Frames, and so the splash's one-second animation, follow the clock as on a device.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void launchShowsNoticeThenStartsGameOnce() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // A launcher intent, as when the app is opened from the home screen.
        NoticeSplashActivity splash = Robolectric.buildActivity(NoticeSplashActivity.class, launch).setup().get();
        assertTrue(splash.findViewById(NoticeSplashActivity.IdentifierGetter.getIDIdentifier(splash, "activity_splash")) instanceof LinearLayout);
        // 990 ms is 66 frames, still short of the animation's end, so nothing has been started
        // yet.
        runFrames(990);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Four more frames bring the total to 1050 ms, past one second, and the game starts.
        runFrames(60);
        Intent game = shadowOf(splash).getNextStartedActivity();
        assertEquals("com.oo.YdActivity", game.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A second call after finishing must start nothing, so the game opens only once.
        splash.startMainActivity();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(splash).getNextStartedActivity());
        // As Android would, the game screen starts from that intent.
        Robolectric.buildActivity(YdActivity.class, game).setup();
    }

    @Test
    public void notTaskRootFinishesAtOnce() {
        ActivityController<NoticeSplashActivity> controller = Robolectric.buildActivity(NoticeSplashActivity.class);
        // Set before setup, so onCreate already sees that the activity is not the task root.
        shadowOf(controller.get()).setIsTaskRoot(false);
        NoticeSplashActivity splash = controller.setup().get();
        assertTrue(splash.isFinishing());
        runFrames(1050);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** Idles the main looper frame by frame, since a paused Choreographer runs one frame an idle. */
    private static void runFrames(long millis) {
        // Runs floor(millis / 15) frames: 990 gives 66 and 60 gives 4, and any remainder under 15
        // ms is dropped.
        for (long frame = 15; frame <= millis; frame += 15) {
            ShadowLooper.idleMainLooper(15, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void identifierGetterFindsResourcesByName() {
        NoticeSplashActivity splash = Robolectric.buildActivity(NoticeSplashActivity.class).get();
        assertNotEquals(0, NoticeSplashActivity.IdentifierGetter.getLayoutIdentifier(splash, "activity_notice"));
        assertNotEquals(0, NoticeSplashActivity.IdentifierGetter.getIDIdentifier(splash, "activity_splash"));
        // There is no drawable named activity_notice, so the lookup gives 0.
        assertEquals(0, NoticeSplashActivity.IdentifierGetter.getDrawableIdentifier(splash, "activity_notice"));
    }
}
