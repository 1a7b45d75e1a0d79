/*
 * Response callback bound to one AnalyticsSession at construction; every response goes to its
 * native OO0o0o method with the code, two strings and extra data.
 */
package app.jsbridge;

import android.support.util.jaIm3Y;

import java.util.HashMap;

public class ResponseListener implements ResponseCallback {

    public final AnalyticsSession session;

    static {
        jaIm3Y.classesInit0(18);
    }

    public ResponseListener(AnalyticsSession session) {
        this.session = session;
    }

    @Override
    public native void OO0o0o(int code, String eventName, String errorMessage, HashMap<String, Object> extraData);

}
