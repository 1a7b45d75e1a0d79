/*
 * Implements ResultCallback with a native onResult taking a success flag and a message; it holds
 * no state.
 */
package com.game.platform;

import android.support.util.jaIm3Y;

import com.AlreNex.nativebridge.ResultCallback;

public class ResultCallbackA implements ResultCallback {

    static {
        jaIm3Y.classes2Init0(407);
    }

    @Override
    public native void onResult(boolean success, String message);
}
