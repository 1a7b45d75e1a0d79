/*
 * Forwards every debug, info, warning and error call straight to the matching android.util.Log
 * method, passing the tag, the message and any Throwable unchanged. LopPrefix names which side of
 * the SDK writes the log and is set through init.
 */
package com.vivo.unionsdk.utils;

import android.util.Log;

/** The union SDK's log: tag and message to android.util.Log. */
public class LOG {
    public static boolean DEBUG = false;
    private static LopPrefix prefix;

    /** Which side of the SDK writes the log. */
    public enum LopPrefix {
        SDKTOAPK
    }

    public static void init(LopPrefix lopPrefix) {
        prefix = lopPrefix;
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * The Throwable overloads let Log print the stack trace after the message.
     */
    public static void d(String tag, String msg, Throwable t) {
        Log.d(tag, msg, t);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void i(String tag, String msg, Throwable t) {
        Log.i(tag, msg, t);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
