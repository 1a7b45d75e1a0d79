/*
 * Stateless ResultCallback; onResult's boolean and String go directly into native code.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

import com.AlreNex.nativebridge.ResultCallback;

public class ResultCallbackB implements ResultCallback {

    static {
        jaIm3Y.classes2Init0(4);
    }

    @Override
    public native void onResult(boolean success, String message);
}
