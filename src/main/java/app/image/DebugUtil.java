/*
 * Caches whether the app's ApplicationInfo carries the debuggable flag, and offers a
 * startup-failure call that reports through the context holder and then always ends by throwing.
 */
package app.image;

import android.content.pm.ApplicationInfo;

import app.context.AppContextHolder;

import app.crypto.StringDecryptor;

public class DebugUtil {
    public static Boolean debuggable = null;

    public static boolean isDebuggable() {
        // The flag is read once; any failure to reach the context is cached as false.
        if (debuggable == null) {
            try {
                ApplicationInfo info = AppContextHolder.getInstance().getAppContext().getApplicationInfo();
                debuggable = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            } catch (Exception e) {
                debuggable = Boolean.FALSE;
            }
        }

        return debuggable;
    }

    public static boolean failStartup() {
        AppContextHolder.getInstance().reportStartupFailure();
        StringDecryptor.decryptBase64(new byte[] {}, 120);
        throw null;
    }
}
