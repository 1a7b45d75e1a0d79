package com.qq.e.comm.plugin.splash;

import android.util.Log;

/** Logs when a splash's views are being made. */
public class SplashLifecycleHelper {
    public static void onBeforeCreateView(SplashParams params) {
        Log.d("SplashLifecycleHelper", "creating splash views");
    }

    public static void onAfterCreateView(SplashParams params) {
        Log.d("SplashLifecycleHelper", "splash views created");
    }
}
