/*
 * Receives success and message through ResultCallback.onResult, handled natively; it carries no
 * fields of its own.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

import com.AlreNex.nativebridge.ResultCallback;

public class ResultCallbackD implements ResultCallback {

    static {
        jaIm3Y.classes2Init0(34);
    }

    @Override
    public native void onResult(boolean success, String message);
}
