/*
 * Result of an HTTP call: status, content type, text, raw body and a timestamp, reached through
 * native accessors.
 */
package http;

import android.support.util.jaIm3Y;

/**
 * Http响应
 */
public class HttpResponse {
    /**
     * A fresh instance reads as a failure: status 500, empty type and text, null body and
     * timestamp 0 until set.
     */
    public int statusCode = 500;
    public String contentType = "";
    public String text = "";
    public byte[] body;
    public long timestamp = 0L;

    static {
        jaIm3Y.classes2Init0(55);
    }

    public native String OO0o0o();

    public native byte[] o0OOo0o0();

    public native void o0o0O0(String value);

    public native void o0oo(byte[] value);

    public native int ooO0oo0();

    public native void oooO0(int value);

    public native String oooO0O0();

    public native void ooooOOoo(String value);

    @Override
    public native String toString();
}
