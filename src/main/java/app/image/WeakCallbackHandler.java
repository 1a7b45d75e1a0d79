/*
 * Android Handler that passes each message to a callback held only weakly. Once the callback is
 * collected, its messages are dropped.
 */
package app.image;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/*
    weak callback handler
 */
public class WeakCallbackHandler extends Handler {
    public final WeakReference<Callback> callbackRef;

    public WeakCallbackHandler(final Callback callback, final Looper looper) {
        super(looper);
        // A weak reference keeps queued messages from holding the callback in memory.
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        Callback c = callbackRef.get();
        // Messages are ignored once the callback is gone, instead of raising an error.
        if(c != null && msg != null) {
            c.handleMessage(msg);
        }
    }
}
