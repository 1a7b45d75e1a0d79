/*
 * Runnable holding one MessageCallback fixed at construction; its native run method does the work.
 */
package app.jsbridge;

import android.support.util.jaIm3Y;

public class NativeRunnable implements Runnable {

    public final MessageCallback callback;

    static {
        jaIm3Y.classesInit0(37);
    }

    public NativeRunnable(MessageCallback callback) {
        this.callback = callback;
    }

    @Override
    public native void run();

}
