/*
 * Each method of this bridge throws NullPointerException as soon as it is called, so it attaches
 * no listener and returns no value.
 */
package app.report;

import app.listener.ResultListener;

public class StubBridge {
    public void attach(int type, ResultListener resultListener) {
        throw new NullPointerException();
    }

    public void onProcess(int type, int first, int second) {
        throw new NullPointerException();
    }

    public void release() {
        throw new NullPointerException();
    }

    public boolean isActive() {
        throw new NullPointerException();
    }
}
