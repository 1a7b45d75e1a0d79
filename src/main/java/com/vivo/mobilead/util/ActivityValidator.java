package com.vivo.mobilead.util;

import android.app.Activity;

/** An activity is valid while it is neither finishing nor destroyed. */
public class ActivityValidator {
    public static boolean isValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
