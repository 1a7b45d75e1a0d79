/*
 * Answers connection questions from the active network that ConnectivityManager reports; each
 * method treats a missing service or a missing network as no connection.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The device's network state. */
public class NetworkUnit {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without the service there is no network info, and the callers read that as disconnected.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only a connected Wi-Fi network counts; a connected mobile network gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The connection's type name, or null without a connection. */
    public static String getConnectionType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // NetworkInfo.getTypeName gives names such as "WIFI" or "MOBILE".
        return info == null || !info.isConnected() ? null : info.getTypeName();
    }
}
