/*
 * A field-less ResultCallback whose onResult is native; the static block calls classes2Init0
 * before first use.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

import com.AlreNex.nativebridge.ResultCallback;

public class ResultCallbackC implements ResultCallback {

    static {
        jaIm3Y.classes2Init0(601);
    }

    @Override
    public native void onResult(boolean success, String message);
}
