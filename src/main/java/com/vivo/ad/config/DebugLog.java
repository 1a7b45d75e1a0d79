/*
 * Writes Android info and error logs with a fixed prefix added to each tag. Nothing is logged
 * unless the static enabled flag has been set to true.
 */
package com.vivo.ad.config;

import android.util.Log;

import app.crypto.StringDecoder;

class DebugLog {
    static boolean enabled = false;

    public static void info(String tag, String message) {
        if (enabled) {
            Log.i(StringDecoder.decode(new byte[]{}, 85) + tag, message);
        }
    }

    public static void error(String tag, String message, Throwable ex) {
        if (enabled) {
            Log.e(StringDecoder.decode(new byte[]{}, 112) + tag, message, ex);
        }
    }
}
