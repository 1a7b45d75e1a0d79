/*
 * OkHttp callback keeping a manager, the caller's ResponseCallback and an HttpResponse in final
 * fields; for an enqueued call OkHttp invokes exactly one of its two native methods, on a worker
 * thread rather than the main thread.
 */
package http;

import android.support.util.jaIm3Y;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HttpClientManager$DownloadCallback implements Callback {
    public final HttpClientManager manager;
    public final HttpRequester.ResponseCallback callback;
    public final HttpResponse result;

    static {
        // Runs once at class initialization, before any instance can exist.
        jaIm3Y.classes2Init0(263);
    }

    public HttpClientManager$DownloadCallback(HttpClientManager manager, HttpRequester.ResponseCallback callback,
            HttpResponse result) {
        this.manager = manager;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public native void onFailure(Call call, IOException e);

    @Override
    public native void onResponse(Call call, Response response);
}
