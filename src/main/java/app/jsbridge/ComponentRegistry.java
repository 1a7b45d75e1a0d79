/*
 * Static string-keyed map of instances plus native methods; getComponentValue is the only Java
 * logic, and it forwards to native OO0o0o.
 */
package app.jsbridge;

import android.support.util.jaIm3Y;

import java.util.HashMap;

import http.HttpResponse;

public class ComponentRegistry {
    public static final HashMap<String, ComponentRegistry> registry;
    public native void o0o0O0(String componentName);
    public native void oooO0(String componentName);
    public final native String OO0o0o(String eventName);

    public static native ComponentRegistry oooO0O0(String eventName);

    public static native void o0oo(String eventName, ComponentRegistry componentRegistry);

    public native void ooooOOoo(String viewId);

    public native void ooO0oo0(HttpResponse response, String eventType);

    /**
     * A null registry throws NullPointerException before reaching native code.
     */
    public static String getComponentValue(ComponentRegistry componentRegistry, String eventName) {
        return componentRegistry.OO0o0o(eventName);
    }

    static {
        // The map is created only after the class init hook returns.
        jaIm3Y.classesInit0(160);
        registry = new HashMap<String, ComponentRegistry>();
    }

    public ComponentRegistry() {
    }

}
