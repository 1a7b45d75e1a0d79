package com.vivo.unionsdk.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.view.WindowManager;

import com.vivo.unionsdk.dynamic.client.internal.ClientInternals;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientInternals;

import java.security.MessageDigest;

import app.crypto.StringDecoder;

public class Helpers {
    // the device maker's name, hidden like the SDK's other strings
    private static final String MAKER = StringDecoder.decode(new byte[]{}, 0);

    /** "true"/"false" as a boolean; any other text gives the default. */
    public static boolean stringToBoolean(String value, boolean defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        if (Boolean.TRUE.toString().equalsIgnoreCase(value.trim())) {
            return true;
        }
        if (Boolean.FALSE.toString().equalsIgnoreCase(value.trim())) {
            return false;
        }
        return defaultValue;
    }

    /** The text as an int; empty or other text gives the default. */
    public static int stringToInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /** Whether the device is the maker's own. */
    public static boolean isVivoMobile() {
        return MAKER.equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Whether the SDK runs inside a game, not inside one of the maker's own apps. */
    public static boolean isThirdApp() {
        return !DynamicClientInternals.getInstance().isStandalone();
    }

    /** Whether the client runs from a downloaded plugin module. */
    public static boolean isDynamicEnv() {
        return DynamicClientInternals.getInstance().isEnabled();
    }

    /** The installed app's version code, or -1 when it is not installed. */
    public static int getAppVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            return -1;
        }
    }

    public static String getAppVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    /** The app's package, version name and version code, as reports carry them. */
    public static String formatPackageVersion(Context context) {
        String pkg = context.getPackageName();
        return pkg + "_" + getAppVersionName(context, pkg) + "_" + getAppVersionCode(context, pkg);
    }

    public static String getCurrentProcessNameNew(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return info.processName;
            }
        }
        return null;
    }

    public static boolean isFullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /** The SHA-256 of the archive's signing certificate in hex, or null if it has none. */
    public static String getSignatureSha256(String apkPath) {
        try {
            Context context = ClientInternals.getContext();
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** Ends the app's process. */
    public static void killCurrentProcess() {
        Process.killProcess(Process.myPid());
    }

    /** Opens the address in a browser. */
    public static void openByBrowser(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            LOG.e("Helpers", url, e);
        }
    }
}
