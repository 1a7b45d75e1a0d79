package com.core;

/** Device facts for the app's helpers. */
public class NativeCore {

    /** The current time in milliseconds. */
    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
