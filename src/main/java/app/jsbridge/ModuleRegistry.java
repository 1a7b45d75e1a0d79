/*
 * Holds per-instance loaded and ready flags and a list of Request objects, with a static
 * string-keyed map of instances; all behaviour beyond field setup is native.
 */
package app.jsbridge;

import android.support.util.jaIm3Y;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import request.Request;

public class ModuleRegistry {
    public static final HashMap<String, ModuleRegistry> registry;
    public boolean loaded;
    public boolean ready;
    /**
     * Copy-on-write: iterators see a snapshot, so changes made during iteration do not throw
     * ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<Request> listeners;

    public static native ModuleRegistry ooO0oo0(String eventName);

    public static native void o0o0O0(String eventName, ModuleRegistry moduleRegistry);

    public final native List<Request.Callback> OO0o0o(JSONArray eventList);

    public final native void o0OOo0o0(Request.Callback callback, JSONObject data);

    public native void oooO0O0(String eventName, JSONArray eventList, int flags);

    public native void o0oo(String eventName, boolean ready);

    static {
        jaIm3Y.classesInit0(68);
        registry = new HashMap<String, ModuleRegistry>();
    }

    public ModuleRegistry() {
        this.listeners = new CopyOnWriteArrayList<Request>();
        // Both flags start false.
        this.loaded = false;
        this.ready = false;
    }

}
