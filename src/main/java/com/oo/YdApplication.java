/*
 * Passes the new Application to M233Utils.applicationInit, which sets up the ad SDK and analytics
 * before any activity is created.
 */
package com.oo;

import android.app.Application;

import com.oo.sdk.m233_hezuo.M233Utils;

/**
 * The app's Application: sets up analytics and the ad SDK at startup.
 */
public class YdApplication extends Application
{
    @Override
    public void onCreate()
    {
        super.onCreate();
        M233Utils.applicationInit(this);
    }
}
