package handler;

import android.os.Handler;
import android.os.Looper;

import app.image.MainThreadPoster;

/**
 * The main thread's handler, and the action a dynamic view runs when it first attaches.
 */
public class MainHandler {
    public static final String ON_ATTACH = "onAttach";

    public static Handler get() {
        return MainThreadPoster.getHandler();
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
