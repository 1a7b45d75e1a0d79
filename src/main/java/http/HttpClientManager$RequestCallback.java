/*
 * OkHttp callback tied to one HttpClientManager, one ResponseCallback and one HttpResponse, fixed
 * at construction; OkHttp ends each enqueued call with exactly one of onFailure or onResponse, off
 * the main thread.
 */
package http;

import android.support.util.jaIm3Y;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HttpClientManager$RequestCallback implements Callback {
    public final HttpClientManager manager;
    public final HttpRequester.ResponseCallback callback;
    public final HttpResponse result;

    static {
        // Runs once at class initialization, before the constructor can be used.
        jaIm3Y.classes2Init0(515);
    }

    public HttpClientManager$RequestCallback(HttpClientManager manager, HttpRequester.ResponseCallback callback,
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
