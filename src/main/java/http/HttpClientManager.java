/*
 * Holds one OkHttpClient built from a fresh HttpConfig, plus static state shared by every
 * instance: a tag, an instance slot, a retry count and a lock. The request methods are native. The
 * asynchronous ones take a HttpRequester.ResponseCallback, and the nested Download, Request and
 * Upload callbacks are built from a manager, such a callback and an HttpResponse.
 */
package http;

import android.support.util.jaIm3Y;

import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class HttpClientManager {
    public HttpConfig config;

    public OkHttpClient client;

    /**
     * Static and not final, so reassigning it changes what getTag returns everywhere.
     */
    public static String tag = "HttpClientManager";

    public static HttpClientManager instance;

    public static int maxRetries = -1;

    public static ReentrantLock lock;

    static {
        jaIm3Y.classes2Init0(316);
        // Created after the init call, in the same static block, so the lock exists before any
        // constructor or static method runs.
        lock = new ReentrantLock();
    }

    public HttpClientManager() {
        try {
            // config is assigned before the builder runs, so it stays set even when building the
            // client throws.
            config = new HttpConfig();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Each timeout is an int read as seconds, 60 by default, so a connect that takes more
            // than 60 seconds fails; Proxy.NO_PROXY makes the client connect directly, ignoring
            // any system proxy.
            client = builder.connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                    .readTimeout(config.readTimeout, TimeUnit.SECONDS)
                    .writeTimeout(config.writeTimeout, TimeUnit.SECONDS)
                    .proxy(Proxy.NO_PROXY)
                    .build();
        } catch (Exception e) {
            // 创建失败时 client 保持为 null
        }
    }

    public static String getTag() {
        return tag;
    }

    public static native HttpClientManager o0oo();

    public native HttpResponse O0OoO(String url, byte[] body);

    public native void O0o0ooO0(String url, String body, HttpRequester.ResponseCallback callback, String text);

    public native HttpResponse OOo0o0OO(String url, byte[] body);

    public native void o0OOo0o0(String url, Map<String, String> params, Map<String, String> headers,
            HttpRequester.ResponseCallback callback, String text);

    public native HttpResponse o0o0O0(String url, Map<String, String> params);

    public native HttpResponse o0ooOO0(String url, String body);

    public final native void ooO0O0OO(String url, RequestBody body, HttpRequester.ResponseCallback callback,
            String text);

    public native void ooO0oo0(String url, Map<String, String> params, HttpRequester.ResponseCallback callback,
            String text);

    public native HttpResponse ooo0Oo(String url, RequestBody body);

    public final native String oooO0(String url, Map<String, String> params);

    public native HttpResponse oooO0O0(String url);

    public native HttpResponse ooooOOoo(String url, RequestBody body);
}
