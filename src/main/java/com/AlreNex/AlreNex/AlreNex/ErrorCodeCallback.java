/*
 * ResultCodeListener whose native onResultCode gets an int code; the only Java state is the
 * ClickTargetHost passed to the constructor.
 */
package com.AlreNex.AlreNex.AlreNex;

import callback.ResultCodeListener;

import android.support.util.jaIm3Y;

public class ErrorCodeCallback implements ResultCodeListener {
   
    static {
        jaIm3Y.classesInit0(127);
    }
    
    public final ClickTargetHost splashHandler;

    public ErrorCodeCallback(ClickTargetHost splashHandler) {
        this.splashHandler = splashHandler;
    }

    @Override
    public native void onResultCode(int errorCode);
}
