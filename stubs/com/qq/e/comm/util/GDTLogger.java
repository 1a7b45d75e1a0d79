package com.qq.e.comm.util;

import android.util.Log;

/** Stand-in for the ad network SDK's logger: writes to the Android log. */
public class GDTLogger {
    public static void e(String msg) {
        Log.e("GDTLogger", msg);
    }
}
