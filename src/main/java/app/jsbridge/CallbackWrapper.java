/*
 * Response callback that pairs a NativeRunnable with a name, both fixed at construction; each
 * HttpResponse is handled by the native OO0o0o method.
 */
package app.jsbridge;

import android.support.util.jaIm3Y;

import http.HttpRequester;
import http.HttpResponse;

public class CallbackWrapper implements HttpRequester.ResponseCallback {

    public final NativeRunnable runnable;
    public final String name;

    static {
        jaIm3Y.classesInit0(162);
    }

    public CallbackWrapper(NativeRunnable runnable, String str) {
        this.runnable = runnable;
        this.name = str;
    }

    @Override
    public native void OO0o0o(HttpResponse response);

}
