/*
 * Runnable that fixes a session, two names, a response callback, a view id and a parameter map at
 * construction, so the native run can use them later on whatever thread executes it.
 */
package app.jsbridge;

import android.support.util.jaIm3Y;

import java.util.HashMap;

public class DeferredRequest implements Runnable {
    public final AnalyticsSession session;
    public final String eventName;
    public final String eventType;
    public final ResponseCallback callback;
    public final String viewId;
    /**
     * Raw HashMap, so any key and value types compile.
     */
    public final HashMap params;

    static {
        jaIm3Y.classesInit0(170);
    }

    public DeferredRequest(AnalyticsSession session, String eventName, String eventType, ResponseCallback callback, String viewId, HashMap params) {
        this.session = session;
        this.eventName = eventName;
        this.eventType = eventType;
        this.callback = callback;
        this.viewId = viewId;
        this.params = params;
    }

    @Override
    public native void run();

}
