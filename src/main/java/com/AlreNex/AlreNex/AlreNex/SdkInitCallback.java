/*
 * SdkInitHelper.InitListener whose native onInit is the callback SdkInitHelper invokes; it keeps
 * the VivoAdManager handed to it.
 */
package com.AlreNex.AlreNex.AlreNex;

import android.support.util.jaIm3Y;

import adinit.SdkInitHelper;

public class SdkInitCallback implements SdkInitHelper.InitListener {
   
    static {
        jaIm3Y.classesInit0(25);
    }
    
    public final VivoAdManager adManager;
    
    public SdkInitCallback(VivoAdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public native void onInit();
}
