/*
 * Keeps the permission-request state in static fields shared across the process, and reads the
 * app's declared permissions from its own manifest through the PackageManager.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** State of the SDK's permission request, reported with each ad request. */
public class PermissionHelper {
    /**
     * 0 means not requested; isNotRequested reads only this field and ignores its context.
     */
    public static int status;
    public static boolean statusChanged;

    public static boolean isNotRequested(Context context) {
        return status == 0;
    }

    public static List<String> getRequestedPermissions(Context context) {
        try {
            // Any failure, such as a missing package, ends in the empty mutable list below.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // null when the manifest declares no permissions; otherwise the result is a fixed-size
            // list view over that array.
            if (info.requestedPermissions != null) {
                return Arrays.asList(info.requestedPermissions);
            }
        } catch (Exception e) {
        }
        return new ArrayList<>();
    }
}
