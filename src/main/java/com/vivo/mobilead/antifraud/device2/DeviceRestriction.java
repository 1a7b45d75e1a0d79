/*
 * Reports whether the system has put the app under background restrictions, and answers false
 * whenever no context or manager is available to ask.
 */
package com.vivo.mobilead.antifraud.device2;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.vivo.mobilead.antifraud.report.AppContextHolder;

/** Whether the system restricts the app's background work. */
public final class DeviceRestriction {
    public static boolean isBlocked() {
        Context context = AppContextHolder.context;
        // ActivityManager.isBackgroundRestricted exists only from API level 28.
        if (context == null || Build.VERSION.SDK_INT < 28) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && manager.isBackgroundRestricted();
    }
}
