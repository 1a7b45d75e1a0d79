package com.vivo.ic;

import android.util.Log;

/** Stand-in for the logger of the maker's common library (not in the source): writes to logcat. */
public class VLog {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
