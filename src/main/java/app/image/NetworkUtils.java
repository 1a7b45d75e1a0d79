/*
 * Reports connectivity, classifies the active network as Wi-Fi, 2G, 3G, 4G or unknown, and holds a
 * few HTTP connection helpers. On API 24 and later the class initializer stores a first reading in
 * cachedNetType and registers a default-network callback that recomputes it whenever a network
 * appears or is lost, so currentNetworkType can return the cached value. Before API 24 the type is
 * recomputed on every call. Redirect handling and request reporting are handed to gdtadv.
 */
package app.image;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.util.Pair;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Pattern;

import app.network.NetworkType;

import app.context.AppContextHolder;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import yaq.gdtadv;

public class NetworkUtils {

    /**
     * registerDefaultNetworkCallback needs API 24, which is why the callback is registered only
     * when this is false.
     */
    public static final boolean isPreNougat = android.os.Build.VERSION.SDK_INT < 24;
    public static volatile NetworkType cachedNetType;

    public static volatile boolean initDone = false;
    public static volatile int maxRetries = 2;
    public static volatile String urlRegex = "";
    public static volatile String hostRegex = "";

    public static volatile Pattern hostPattern = Pattern.compile(hostRegex, Pattern.CASE_INSENSITIVE);
    public static volatile Pattern urlPattern = Pattern.compile(urlRegex, Pattern.CASE_INSENSITIVE);

    static {
        // from Nougat on, the type is kept up to date by a default-network callback
        ConnectivityManager cm = (ConnectivityManager) AppContextHolder.getInstance().init()
                .getSystemService(StringDecoder.decode(new byte[]{}, 50));
        // Taken before registration so currentNetworkType has a value before the first callback
        // fires.
        cachedNetType = detectNetworkType();
        if (cm != null && !isPreNougat) {
            cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    cachedNetType = detectNetworkType();
                }

                @Override
                public void onLost(Network network) {
                    cachedNetType = detectNetworkType();
                }
            });
        }
    }

    /**
     * Only 301, 302 and 303 count; other 3xx codes such as 304 return false.
     */
    public static boolean isRedirectCode(int code) {
        return code == 302 || code == 301 || code == 303;
    }

    public static HttpURLConnection prepareConnection(HttpURLConnection conn) throws IOException {
        return prepareConnectionForNetwork(conn, null);
    }

    /**
     * Returns the same connection unchanged and does not use network; a null connection gives
     * null.
     */
    public static HttpURLConnection prepareConnectionForNetwork(HttpURLConnection conn, Network network)
            throws IOException {
        if (conn != null) {
            AppContextHolder.getInstance().init();
            StringDecoder.decode(new byte[]{}, 243);
            return conn;
        }
        return null;
    }

    public static NetworkType networkTypeOf(ConnectivityManager cm) {
        AppContextHolder.getInstance().check();

        int subtype;
        // No active network, or any failure while reading it, leaves subtype 0, which falls to
        // UNKNOWN.
        try {
            NetworkInfo info = cm.getActiveNetworkInfo();
            subtype = info != null ? info.getSubtype() : 0;
        } catch (Throwable t) {
            subtype = 0;
        }

        // Subtypes are the mobile network type constants; for example subtype 2 returns NET_2G and
        // subtype 13 returns NET_4G, while unlisted values map to UNKNOWN.
        switch (subtype) {
            case 1: case 2: case 16:
                return NetworkType.NET_2G;
            case 3: case 4: case 5: case 6:
            case 7: case 8: case 9: case 10:
            case 11: case 12: case 14: case 17:
                return NetworkType.NET_3G;
            case 13: case 15: case 18: case 19: case 20:
                return NetworkType.NET_4G;
            default:
                return NetworkType.UNKNOWN;
        }
    }

    public static boolean isNetworkConnected() {
        Context ctx = AppContextHolder.getInstance().getAppContext();

        try {
            ConnectivityManager mgr = (ConnectivityManager) ctx.getSystemService(StringDecryptor.decryptBase64(new byte[]{}, 94));
            if (mgr != null) {
                NetworkInfo info = mgr.getActiveNetworkInfo();
                // All three checks must pass; a null manager or any exception yields false.
                return info != null
                        && info.isConnected()
                        && info.getState() == NetworkInfo.State.CONNECTED;
            }
        } catch (Throwable t) { }
        return false;
    }

    public static Pair<HttpURLConnection, Boolean> requestRedirect(HttpURLConnection conn, URL fallbackUrl) {
        return (Pair) gdtadv.getobjresult(437, 1, conn, fallbackUrl);
    }

    public static void reportRequest(HttpURLConnection connection, URL currentUrl) {
        gdtadv.getVresult(435, 1, connection, currentUrl);
    }

    public static NetworkType currentNetworkType() {
        // Before API 24 no callback keeps the cache current, so the type is detected fresh each
        // time.
        if (isPreNougat) {
            return detectNetworkType();
        }
        return cachedNetType;
    }

    public static NetworkType detectNetworkType() {
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    AppContextHolder.getInstance().getAppContext()
                            .getSystemService(StringDecoder.decode(new byte[]{}, 203));
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null) {
                return NetworkType.UNKNOWN;
            }

            // Only mobile and Wi-Fi are classified; other transport types, a null manager or any
            // exception end at UNKNOWN.
            switch (info.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    return networkTypeOf(cm);
                case ConnectivityManager.TYPE_WIFI:
                    return NetworkType.WIFI;
            }
        } catch (Exception e) { }

        return NetworkType.UNKNOWN;
    }
}
