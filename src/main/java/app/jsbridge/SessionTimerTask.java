/*
 * TimerTask that binds a session and an id; when scheduled on a java.util.Timer, its native run
 * executes on that timer's background thread.
 */
package app.jsbridge;

import android.support.util.jaIm3Y;

import java.util.TimerTask;

public class SessionTimerTask extends TimerTask {

    public final AnalyticsSession session;
    public final String id;

    static {
        jaIm3Y.classesInit0(154);
    }

    public SessionTimerTask(AnalyticsSession session, String id) {
        this.session = session;
        this.id = id;
    }

    @Override
    public native void run();

}
