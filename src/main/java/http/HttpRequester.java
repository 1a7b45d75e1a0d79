/*
 * Requester with its own HttpConfig, separate from HttpClientManager's, whose native methods
 * return HttpResponse; ResponseCallback hands a result to asynchronous callers.
 */
package http;

import android.support.util.jaIm3Y;

import java.util.Map;

import okhttp3.RequestBody;

public class HttpRequester {
    public HttpConfig config = new HttpConfig();

    static {
        jaIm3Y.classes2Init0(705);
    }

    public HttpRequester() {
        // The config field initializer has already run, so config is non-null here; being final,
        // this call cannot be overridden by a subclass during construction.
        ooO0oo0();
    }

    public native HttpResponse OO0o0o(String url);

    public native HttpResponse o0OOo0o0(String url, Map<String, String> headers);

    public final native HttpResponse o0o0O0(String url, RequestBody body);

    public final native void ooO0oo0();

    public native HttpResponse oooO0O0(String url, String body);

    public interface ResponseCallback {
        void OO0o0o(HttpResponse response);
    }
}
