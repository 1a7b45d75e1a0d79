package com.vivo.mobilead.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether an ad's app is on the device. */
public class AdLaunchUtils {
    /** Bit {@code bit} of an ad's flags, 0 or 1. */
    public static int checkFlag(int flags, int bit) {
        return (flags >> bit) & 1;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
