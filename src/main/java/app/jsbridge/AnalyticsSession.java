/*
 * Keeps per-instance state (two listener lists, a running flag, timing fields and a timer)
 * alongside a static string-keyed map of instances. Almost every operation is declared native and
 * runs in code reached through JNI. The only Java logic is the field setup and getSessionValue,
 * which forwards to one of those native methods.
 */
package app.jsbridge;

import android.support.util.jaIm3Y;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

import request.Request;

public class AnalyticsSession {
    /**
     * A plain HashMap shared by all instances; HashMap does no locking of its own.
     */
    public static final HashMap<String, AnalyticsSession> sessions;
    public ArrayList<PairCallback> listeners;
    public ArrayList<StringCallback> stringListeners;
    public boolean running;
    public long lastTime;
    public long elapsedTime;
    public long totalDuration;
    public long startTime;
    public long endTime;

    /**
     * Left null by the constructor.
     */
    public Timer timer;

    /**
     * Methods marked native carry no Java body; the JVM binds them to native code, and a call
     * before that binding exists throws UnsatisfiedLinkError.
     */
    public static native AnalyticsSession ooO0OOO0(String eventName);

    public static native void oOo0O(String eventName, AnalyticsSession analyticsSession);

    /**
     * Static forwarder to o0o0O0 with the key and default; a null session throws
     * NullPointerException.
     */
    public static String getSessionValue(AnalyticsSession analyticsSession, String key, String defaultValue) {
        return analyticsSession.o0o0O0(key, defaultValue);
    }

    public native HashMap<String, String> O0O0o0(HashMap<String, Object> analyticsParams);

    public native void oOOoO(String eventName, HashMap<String, String> params, Request.Callback callback);

    public final native String o0o0O0(String key, String eventValue);

    public final native void O0OOOOo(Request.Callback callback, String url, HashMap<String, String> params);

    public final native boolean O0OOo0o0(Request.Callback callback, String url, HashMap<String, String> params);

    public final native void O0OoO(String eventName, String eventId, String eventValue, HashMap<String, Object> eventData, ResponseCallback callback);

    public final native void O0o0ooO0(String eventName, HashMap<String, String> eventData);

    public final native void O0oOOo0(String key, int eventValue);

    public native void O0oo0oo(String eventName);

    public final native int OO0o0o(String key, int eventValue);

    public final native boolean OOO0O0(Request.Callback callback, String url, HashMap<String, String> params);

    public final native boolean OOOOO0o0(Request.Callback callback, String url, HashMap<String, String> params);

    public final native int OOOOOO0(String key, int minValue, int maxValue);

    public final native boolean OOOOOoo(Request.Callback callback, String url, HashMap<String, String> params);

    public native void OOOOo0o0(PairCallback pairCallback);

    public final native boolean OOo0o0OO(Request request);

    public native void OOoooo(String eventName, String eventType, HashMap<String, String> params);

    public final native boolean Oo0OOO(Request.Callback callback, String url, HashMap<String, String> params);

    public final native boolean OoO();

    public native void OoOO(String eventName, boolean eventId, Request request);

    public native boolean OoOOO(Request.Callback callback, HashMap<String, String> params, String eventType);

    public final native boolean o0O0Oo(Request request);

    public final native boolean o0O0o(Request.Callback callback, String url, HashMap<String, String> params);

    public final native boolean o0OO0OO(Request.Callback callback, String url, HashMap<String, String> params);

    public final native int o0OOo0o0(HashMap<String, String> params);

    public final native boolean o0OoO(String key, HashMap<String, String> params);

    public final native void o0o0o0(String key);

    public final native void o0oOOo0(String key, String eventValue);

    public final native void o0oo0O0(String key, int eventValue);

    public final native boolean o0ooOO0(Request.Callback callback, String url, HashMap<String, String> params);

    public final native boolean oO(Request.Callback callback, String url, HashMap<String, String> params);

    public final native boolean oO0Ooo(Request.Callback callback, String url, HashMap<String, String> params);

    public final native boolean oOO0o(Request.Callback callback, String url, HashMap<String, String> params);

    public native void oOOo0O(StringCallback stringCallback);

    public final native void oOOo0oo();

    public final native boolean oOOoO0(Request.Callback callback, String url, HashMap<String, String> params);

    public final native boolean oOOooO0(String key);

    public final native boolean oOooo0(Request.Callback callback, String url, HashMap<String, String> params);

    public final native boolean ooO0O0OO(int eventType, Request.Callback callback, HashMap<String, String> params);

    public final native long ooO0oo0(String key, int defaultValue, int minValue);

    public final native boolean ooo0OO0();

    public final native boolean ooo0Oo(Request.Callback callback, HashMap<String, String> params);

    public final native void oooO0(Request request, String key);

    public final native String oooO0O0();

    public final native void ooooOOoo(String key);

    public final native boolean oooooo0(Request.Callback callback, String url, HashMap<String, String> params);

    static {
        // The static initializer calls jaIm3Y.classesInit0 first and creates the sessions map only
        // after it returns.
        jaIm3Y.classesInit0(82);
        sessions = new HashMap<String, AnalyticsSession>();
    }

    public AnalyticsSession() {
        // Both listener lists start empty, never null; every timing field starts at zero and
        // running starts false.
        this.listeners = new ArrayList<PairCallback>();
        this.stringListeners = new ArrayList<StringCallback>();
        this.running = false;
        this.lastTime = 0L;
        this.elapsedTime = 0L;
        this.totalDuration = 0L;
        this.startTime = 0L;
        this.endTime = 0L;
    }

}
