/*
 * Forwards each activity lifecycle callback of the Application to a native handler and holds the
 * AdController passed at construction in a final field, so the handlers can reach it. Android
 * calls these methods only after the instance is registered with
 * Application.registerActivityLifecycleCallbacks.
 */
package com.adsdk.core.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.util.jaIm3Y;

public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    public final AdController host;

    static {
        // Runs once, when the class is first initialized, ahead of any constructor call or
        // lifecycle callback.
        jaIm3Y.classes2Init0(71);
    }

    public ActivityLifecycleListener(AdController host) {
        this.host = host;
    }

    @Override
    public native void onActivityCreated(Activity activity, Bundle bundle);

    @Override
    public native void onActivityDestroyed(Activity activity);

    @Override
    public native void onActivityPaused(Activity activity);

    @Override
    public native void onActivityResumed(Activity activity);

    @Override
    public native void onActivitySaveInstanceState(Activity activity, Bundle bundle);

    @Override
    public native void onActivityStarted(Activity activity);

    @Override
    public native void onActivityStopped(Activity activity);
}
