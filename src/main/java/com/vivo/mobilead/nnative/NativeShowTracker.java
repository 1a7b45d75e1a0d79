package com.vivo.mobilead.nnative;

/** Counts the ads shown in this process. */
public class NativeShowTracker {
    private static int showCount;

    public static void onShow() {
        showCount++;
    }

    public static int getShowCount() {
        return showCount;
    }
}
