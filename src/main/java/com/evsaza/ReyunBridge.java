/*
 * Connects the com.reyun.solar.engine SDK to the SdkBridge contract. Every lifecycle, event and
 * payment override is native, and so are the private helpers they use. Each nested class keeps a
 * final reference to one ReyunBridge and implements an SDK or app callback interface with native
 * bodies, so callbacks return to the instance that created them. The static forward methods give
 * code holding a bridge a way to call the private natives, and eventNames is per-instance state
 * read through getEventNames. All seven classes here call jaIm3Y.classesInit0 in a static block,
 * and each class runs its block before any of its methods can run.
 */
package com.evsaza;

import sdk.SdkBridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.util.jaIm3Y;

import app.jsbridge.PairCallback;
import callback.ResultCallback;

import com.reyun.solar.engine.OnAttributionListener;
import com.reyun.solar.engine.OnInitializationCallback;

import http.HttpRequester;
import http.HttpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import listener.SdkListener;

import org.json.JSONObject;

public class ReyunBridge extends SdkBridge {
    /**
     * Declared final and null, so every read of sdkKey yields null.
     */
    public static final String sdkKey = null;
    /**
     * Public and mutable, and the constructor is the only Java code in this class that writes it.
     */
    public boolean enabled;
    /**
     * Created empty for each instance. getEventNames returns this same list rather than a copy, so
     * anything added through that reference is seen by the bridge.
     */
    private List<String> eventNames;
    /**
     * Static, so one listener is shared by all bridge instances. getListener only reads it, and no
     * Java statement in this class assigns it.
     */
    private static SdkListener sListener;

    static {
        // The JVM runs this once during class initialization, which is guaranteed to come before
        // any static or instance method of the class, native ones included, is invoked.
        jaIm3Y.classesInit0(22);
    }

    public ReyunBridge() {
        this.enabled = false;
        this.eventNames = new ArrayList();
    }

    private static native String O0o0ooO0();

    private native boolean o0ooOO0(String p0);

    public static native String O0OoO(final String p0);

    private native void ooO0O0OO(final Context p0, final String p1);

    private native void OOOOo0o0(final String p0);

    private native void oOOo0O(final String p0);

    private native void OOOOOO0(final String p0, final String p1);

    private native void ooo0Oo(final String p0, final String p1);

    private native void o0oOOo0(final String p0);

    private native void OOo0o0OO(final JSONObject p0);

    private native void OoOO(final JSONObject p0);

    @Override
    public native boolean init(final Context p0);

    @Override
    public native void event(final Context p0, final String p1);

    @Override
    public native void event(final Context p0, final String p1, final String p2);

    /**
     * The three event overloads differ only in their payload: none, a single string, or a string
     * map.
     */
    @Override
    public native void event(final Context p0, final String p1, final HashMap<String, String> p2);

    @Override
    public native void onActivityResult(final Activity p0, final int p1, final int p2, final Intent p3);

    @Override
    public native void onCreate(final Activity p0);

    @Override
    public native void onDestroy(final Activity p0);

    @Override
    public native void onPause(final Activity p0);

    @Override
    public native void onResume(final Activity p0);

    @Override
    public native void pay(final double p0, final double p1, final int p2);

    @Override
    public native void pay(final double p0, final String p1, final int p2, final double p3, final int p4);

    /**
     * Returns the bridge's live list. A null bridge throws NullPointerException.
     */
    public static List getEventNames(final ReyunBridge bridge) {
        return bridge.eventNames;
    }

    /**
     * Each forward method calls one private native on the bridge it is given, so callers without
     * private access can drive it. None checks its arguments, so a null bridge throws
     * NullPointerException.
     */
    public static void forwardBind(final ReyunBridge bridge, final String s) {
        bridge.o0oOOo0(s);
    }

    public static void forwardJson(final ReyunBridge bridge, final JSONObject jsonObject) {
        bridge.OOo0o0OO(jsonObject);
    }

    public static void forwardReport(final ReyunBridge bridge, final String s) {
        bridge.OOOOo0o0(s);
    }

    public static void forwardTrack(final ReyunBridge bridge, final String s) {
        bridge.oOOo0O(s);
    }

    /**
     * Passes the Context and the string unchanged to the private native that takes both.
     */
    public static void forwardInit(final ReyunBridge bridge, final Context context, final String s) {
        bridge.ooO0O0OO(context, s);
    }

    public static void forwardRecord(final ReyunBridge bridge, final String s, final String s2) {
        bridge.OOOOOO0(s, s2);
    }

    public static SdkListener getListener() {
        return ReyunBridge.sListener;
    }

    /**
     * A static native that takes an SdkListener, the same type as sListener, and needs no bridge
     * instance.
     */
    public static native void o0oo0O0(final SdkListener p0);

    /**
     * Receives paired string callbacks. The final bridge field ties each callback to the instance
     * that built this listener.
     */
    public static class CallbackListener implements PairCallback {
        public final ReyunBridge bridge;

        static {
            jaIm3Y.classesInit0(77);
        }

        public CallbackListener(final ReyunBridge bridge) {
            this.bridge = bridge;
        }

        @Override
        public native void onCallBack(final String p0, final String p1);
    }

    /**
     * Receives attribution success, carrying a JSONObject, and failure, carrying an int code. Both
     * handlers are native.
     */
    public static class AttributionListener implements OnAttributionListener {
        public final ReyunBridge bridge;

        static {
            jaIm3Y.classesInit0(98);
        }

        public AttributionListener(final ReyunBridge bridge) {
            this.bridge = bridge;
        }

        @Override
        public native void onAttributionFail(final int p0);

        @Override
        public native void onAttributionSuccess(final JSONObject p0);
    }

    /**
     * Keeps a Context alongside the bridge, so the native result handler can use it even though
     * the callback method receives only a string.
     */
    public static class EventCallback implements ResultCallback {
        public final ReyunBridge bridge;
        public final Context context;

        static {
            jaIm3Y.classesInit0(65);
        }

        public EventCallback(final ReyunBridge bridge, final Context context) {
            this.bridge = bridge;
            this.context = context;
        }

        @Override
        public native void OO0o0o(final String p0);
    }

    /**
     * Receives the SDK's initialization result as an int and routes it back to its bridge.
     */
    public static class InitListener implements OnInitializationCallback {
        public final ReyunBridge bridge;

        static {
            jaIm3Y.classesInit0(175);
        }

        public InitListener(final ReyunBridge bridge) {
            this.bridge = bridge;
        }

        @Override
        public native void onInitializationCompleted(final int p0);
    }

    /**
     * Captures an event name and a parameter at construction, so the event can be handled later
     * through the native run method.
     */
    public static class PendingEvent implements Runnable {
        public final ReyunBridge bridge;
        public final String eventName;
        public final String param;

        static {
            jaIm3Y.classesInit0(107);
        }

        public PendingEvent(final ReyunBridge bridge, final String eventName, final String param) {
            this.bridge = bridge;
            this.eventName = eventName;
            this.param = param;
        }

        @Override
        public native void run();

        /**
         * Holds the enclosing PendingEvent and its own copy of the event name, so the native HTTP
         * response handler can match a response to its event.
         */
        public static class NestedCallback implements HttpRequester.ResponseCallback {
            public final String eventName;
            public final PendingEvent pending;

            static {
                jaIm3Y.classesInit0(105);
            }

            public NestedCallback(final PendingEvent pending, final String eventName) {
                this.pending = pending;
                this.eventName = eventName;
            }

            @Override
            public native void OO0o0o(final HttpResponse p0);
        }
    }
}
