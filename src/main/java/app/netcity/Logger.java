package app.netcity;

import android.util.Log;

/** Debug log of the app's helpers. */
public class Logger {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
