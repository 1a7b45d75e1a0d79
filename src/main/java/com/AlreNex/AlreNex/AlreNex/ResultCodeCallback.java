/*
 * ResultCodeListener bound to a ClickTargetHost, shaped like ErrorCodeCallback, with a native
 * onResultCode that receives the int code.
 */
package com.AlreNex.AlreNex.AlreNex;

import callback.ResultCodeListener;

import android.support.util.jaIm3Y;

public class ResultCodeCallback implements ResultCodeListener {
  
    static {
        jaIm3Y.classesInit0(153);
    }
    
    public final ClickTargetHost splashHandler;

    public ResultCodeCallback(ClickTargetHost splashHandler) {
        this.splashHandler = splashHandler;
    }

    @Override
    public native void onResultCode(final int resultCode);
}
