package com.vivo.mobilead.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Network state of the device: 0 when offline, else the ConnectivityManager type plus one. */
public class NetworkUtils {

    public static int getNetworkType(Context context) {
        if (context == null) {
            return 0;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() + 1 : 0;
    }

    public static boolean isOffline(Context context) {
        return getNetworkType(context) == 0;
    }

    public static boolean isNetworkRestricted(Context context) {
        return isOffline(context);
    }

    /** The state is read fresh on every call, so there is nothing kept to clear. */
    public static void clearCache() {
    }
}
