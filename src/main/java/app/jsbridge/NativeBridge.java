/*
 * Static-only entry points into native code; isSupported is a Java alias that returns whatever
 * native o0OOo0o0 returns for the event.
 */
package app.jsbridge;

import android.support.util.jaIm3Y;

public class NativeBridge {
    public static boolean isSupported(String event) {
        return o0OOo0o0(event);
    }

    public static native void oooO0O0(MessageCallback messageCallback);

    public static native boolean o0OOo0o0(String event);

    public static native String ooO0oo0();

    static {
        jaIm3Y.classesInit0(133);
    }
}
