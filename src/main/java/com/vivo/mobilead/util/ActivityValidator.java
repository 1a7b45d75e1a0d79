package com.vivo.mobilead.util;

import android.app.Activity;
import android.content.Context;

/** An activity is valid while it is neither finishing nor destroyed. */
public class ActivityValidator {
    public static boolean isValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** A context is valid when it is an activity that is neither finishing nor destroyed. */
    public static boolean isValid(Context context) {
        return context instanceof Activity && isValid((Activity) context);
    }

    /** A context is invalid when it is an activity that is finishing or destroyed. */
    public static boolean isInvalid(Context context) {
        return context instanceof Activity && !isValid((Activity) context);
    }

    /** Runs the task unless the context is invalid; a failure of the task is logged. */
    public static void runSafely(UiTask task, Context context) {
        try {
            if (!isInvalid(context)) {
                task.show();
            }
        } catch (Throwable e) {
            LogUtil.error("ActivityValidator", String.valueOf(e.getMessage()));
        }
    }
}
