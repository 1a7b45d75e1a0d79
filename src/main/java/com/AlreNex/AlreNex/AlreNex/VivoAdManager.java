/*
 * Entry point for ad operations. It holds one reference for each ad agent type (banner, float
 * icon, ClickTargetHost, reward video, two native handlers and splash), a map of AdUnit by String
 * key and a splash AdUnit. Every method, including getInstance and the activity lifecycle and
 * touch hooks, is native, so all work on these fields runs outside Java.
 */
package com.AlreNex.AlreNex.AlreNex;

import android.support.util.jaIm3Y;
import android.view.MotionEvent;

import com.adsdk.core.ads.AdHost;
import com.adsdk.core.ads.AdParams2;
import com.adsdk.core.ads.AdUnit;

import java.util.HashMap;
import java.util.Map;

import app.crypto.StringDecoder;

public class VivoAdManager {
    
    /**
     * Set in the static block from StringDecoder.decode after classesInit0, so it stays null until
     * class initialization finishes.
     */
    public static String TAG;

    /**
     * Private static slot of this class's own type; no Java code here assigns it, so any value
     * comes through the native methods.
     */
    private static VivoAdManager mInstance;
    /**
     * Constant 1, declared as an instance field rather than static, so each instance carries its
     * own copy.
     */
    private final int RESUME = 1;
    private BannerAdManager mVivoAgent;
    private FloatIconAdManager mVivoIconAgent;
    private ClickTargetHost mVivoPlaqueAgent;
    private RewardVideoController mVivoVideoAgent;
    private NativeAdManager mVivoNativeAgent;
    private NativeAdHandler mVivoNativeMAgent;
    private SplashAgent mVivoSplashAgent;
    private AdUnit splashParam;
    /**
     * Starts empty; putting an existing key into a HashMap replaces the earlier AdUnit.
     */
    private Map<String, AdUnit> adParamMap = new HashMap<String, AdUnit>();
    /**
     * Starts true for every new instance.
     */
    private boolean isFirstSplash = true;
    
    static {
        jaIm3Y.classesInit0(26);
        TAG = StringDecoder.decode(
                new byte[] {88, 49, 71, 40, 105, 13, 64, 33, 79, 46, 73, 44, 94}, 14);
    }

    /**
     * Public, so instances can also be created without going through getInstance.
     */
    public VivoAdManager() {
    }

    public native static VivoAdManager getInstance();

    /**
     * 在调用相关广告接口前调用
     */
    public native void initSDK(AdParams2 params);

    /**
     * 调用广告接口
     */
    public native void openAD(final AdUnit params, final AdHost adWrapperView);

    /**
     * 调用广告接口
     */
    public native void openSplash(final AdUnit params, final String adName);

    /**
     * 调用广告接口
     */
    public native void openSplash(String adID, String adType, String adName, String tjj);

    /**
     * 关闭广告
     */
    public native void closeAD(final AdUnit adParams);
    
    /**
     * 预加载接口
     */
    public native void loadAD(final AdUnit adParams);

    public native boolean init();

    public native void onResume();

    public native void onPause();

    public native void onDestroy();

    /**
     * Returns a boolean, unlike the other lifecycle hooks here, which return void.
     */
    public native boolean onBackPressed();

    public native void dispatchTouchEvent(MotionEvent mv);

    public native void clearTimeOutAd(final AdUnit adParams);
}
