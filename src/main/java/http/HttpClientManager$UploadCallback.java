/*
 * OkHttp callback holding a manager, a ResponseCallback and an HttpResponse; OkHttp calls either
 * onFailure or onResponse, never both, once per enqueued call, on one of its own threads.
 */
package http;

import android.support.util.jaIm3Y;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HttpClientManager$UploadCallback implements Callback {
    public final HttpClientManager manager;
    public final HttpRequester.ResponseCallback callback;
    public final HttpResponse result;

    static {
        // Executes once at class initialization, before any instance is built.
        jaIm3Y.classes2Init0(286);
    }

    public HttpClientManager$UploadCallback(HttpClientManager manager, HttpRequester.ResponseCallback callback,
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
