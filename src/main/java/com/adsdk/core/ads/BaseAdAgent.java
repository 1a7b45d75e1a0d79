/*
 * An abstract base for an ad agent. Subclasses must supply getName and checkAD, while the hooks
 * for the Application and Activity lifecycle, loading, showing, closing, back-press and touch
 * handling are native. The constructor fills TAG by calling getLogTag, so that call happens before
 * any subclass constructor body runs. The six public sink fields start null, because the
 * constructor never assigns them.
 */
package com.adsdk.core.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.util.jaIm3Y;
import android.view.MotionEvent;

import com.adsdk.ads.nativead.NativeAd;

import agent.FileLogSink;
import agent.ConsoleLogSink;
import agent.LogTarget;
import agent.NetworkLogSink;
import agent.DatabaseLogSink;
import agent.RemoteLogSink;

public abstract class BaseAdAgent {
    public String TAG;
    public RemoteLogSink baseBannerAgent;
    public LogTarget baseInitAgent;
    public ConsoleLogSink baseIntersitialAgent;
    public DatabaseLogSink baseMsgAgent;
    public FileLogSink baseRewardVideoAgent;
    public NetworkLogSink baseSplashAgent;
    /**
     * Private and starting at 0, this value can be read or changed only through the native setter
     * and getter.
     */
    private int delayLoadAdTime;

    static {
        jaIm3Y.classes2Init0(542);
    }

    public BaseAdAgent() {
        // getLogTag is not final, so a subclass override runs here before the subclass's own
        // fields are initialized and sees only their default values.
        this.TAG = getLogTag();
        this.delayLoadAdTime = 0;
    }

    public native String getLogTag();
    public native void setDelayLoadAdTime(int time);
    public native int getDelayLoadAdTime();
    public native void applicationAttachBaseContext(Application application, Context context);
    public native void applicationOnCreate(Application application);
    public native boolean init(Activity activity);
    public native void onPause();
    public native void onDestroy();
    public native void loadAD(AdUnit adUnit);
    public native void loadAndShowAD(AdUnit adUnit);
    public native void closeAD(AdUnit adUnit);
    public native void clearTimeOutAd(AdUnit adUnit);
    public native void onResume();
    public native boolean onBackPressed();
    public native void dispatchTouchEvent(MotionEvent motionEvent);
    public native NativeAd getNativeAd(AdUnit adUnit);
    public native void loadAdSource(AdParams2 params);
    public native void openAD(AdUnit adUnit, AdHost host);
    public native void openSplash(String s1, String s2, String s3, String s4);
    private native void a(String s, AdUnit adUnit);
    public abstract String getName();
    public abstract void checkAD(AdUnit adUnit);
}
