package com.vivo.unionsdk.utils;

import android.os.Handler;
import android.os.Looper;

/** Runs the SDK's tasks on the main thread. */
public class ThreadUtils {
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(SafetyTask task) {
        UI_HANDLER.post(task);
    }
}
