/*
 * Runnable that wraps one InterstitialListener, fixed at construction, so the native run can be
 * handed to a thread or handler.
 */
package com.AlreNex.AlreNex.AlreNex;

import android.support.util.jaIm3Y;

public class InterstitialTask implements Runnable {
 
    static {
        jaIm3Y.classesInit0(14);
    }
    
    public final InterstitialListener interstitialListener;
    public InterstitialTask(InterstitialListener interstitialListener){
        this.interstitialListener=interstitialListener;
    }

    @Override
    public native void run();
}
