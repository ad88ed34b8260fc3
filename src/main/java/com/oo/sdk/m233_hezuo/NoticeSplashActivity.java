/*
 * Splash screen that waits about one second, then starts the game's main activity and closes
 * itself. The layout and view are found by resource name through IdentifierGetter. An alpha
 * animation that keeps full opacity serves as the timer, and its end calls startMainActivity,
 * which reads the target class name from the manifest meta-data key game_main.
 */
package com.oo.sdk.m233_hezuo;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

public class NoticeSplashActivity extends Activity {

    /**
     * Set only after a successful launch, so any later startMainActivity call returns at once.
     */
    boolean hasEnterGame;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //禁止游戏启动器在多个任务栈重复启动
        if (!isTaskRoot()) {
            finish();
            return;
        }
        initSplash();
    }

    private void initSplash() {
        setContentView(IdentifierGetter.getLayoutIdentifier(this, "activity_notice"));
        LinearLayout linearLayout = findViewById(IdentifierGetter.getIDIdentifier(this, "activity_splash"));
        // Running from alpha 1 to alpha 1 leaves the view fully opaque; only the 1000 ms duration
        // matters, since its end triggers the launch.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 1);
        alphaAnimation.setDuration(1000);
        linearLayout.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.d(M233Utils.TAG,"animationEnd");
                startMainActivity();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public void startMainActivity() {
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    if (hasEnterGame) {
                        return;
                    }
                    // GET_META_DATA is required for info.metaData to be filled from the manifest.
                    ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);

                    if (info == null) {
                        return;
                    }
                    // A missing meta-data bundle makes getString throw, and a missing game_main
                    // key becomes the class name "null", so startActivity throws. Both end in the
                    // catch, which only prints the trace and leaves the splash open with
                    // hasEnterGame still false.
                    String mainActivity = String.valueOf(info.metaData.getString("game_main"));
                    ComponentName componentName = new ComponentName(getPackageName(), mainActivity);
                    Intent mainIntent = new Intent();
                    mainIntent.setAction(Intent.ACTION_MAIN);
                    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    mainIntent.setComponent(componentName);
                    startActivity(mainIntent);
                    // Finishing after startActivity keeps Back in the game from returning to the
                    // splash.
                    finish();
                    hasEnterGame = true;
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    public static class IdentifierGetter {

        /**
         * Searches only this app's own resources of the given type; Resources.getIdentifier
         * returns 0 when nothing matches, and the wrappers below only fix the type string.
         */
        public static int getIdentifier(Context context, String name, String type) {
            return context.getResources().getIdentifier(name, type, context.getPackageName());
        }

        public static int getLayoutIdentifier(Context context, String name) {
            return getIdentifier(context, name, "layout");
        }

        public static int getIDIdentifier(Context context, String name) {
            return getIdentifier(context, name, "id");
        }

        public static int getStyleIdentifier(Context context, String name) {
            return getIdentifier(context, name, "style");
        }


        public static int getDrawableIdentifier(Context context, String name) {
            return getIdentifier(context, name, "drawable");
        }

        public static int getStringIdentifier(Context context, String name) {
            return getIdentifier(context, name, "string");
        }


        public static int getColorIdentifier(Context context, String name) {
            return getIdentifier(context, name, "color");
        }

    }
}
