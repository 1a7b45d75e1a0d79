/*
 * HTTP settings: headers kept in insertion order and connect, read and write timeouts of 60, which
 * HttpClientManager reads as seconds.
 */
package http;

import android.support.util.jaIm3Y;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpConfig {
    public Map<String, String> headers = new LinkedHashMap<>();
    public int connectTimeout = 60;
    public int readTimeout = 60;
    public int writeTimeout = 60;

    static {
        jaIm3Y.classes2Init0(502);
    }

    @Override
    public native String toString();

}
