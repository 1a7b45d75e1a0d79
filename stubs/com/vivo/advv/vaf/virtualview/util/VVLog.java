package com.vivo.advv.vaf.virtualview.util;

import android.util.Log;

/** Stand-in for the log of the maker's VirtualView build (not in the library): writes to the Android log. */
public final class VVLog {
    private VVLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
