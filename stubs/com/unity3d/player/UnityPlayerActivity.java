package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's activity: a plain Activity, nothing of the engine. Like the
 * engine, it loads the game's native code, here the stand-in library built from stubs/yd.c.
 */
public class UnityPlayerActivity extends Activity {
    static {
        System.loadLibrary("yd");
    }
}
