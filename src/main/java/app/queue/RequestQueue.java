/*
 * Queues a request on one of two pools by priority, passes it through the interceptors starting at
 * index 0, and ends at send, which opens a new HttpURLConnection from the request's settings and
 * hands it to AdInfo.execute. ExpHostInterceptor is the only interceptor listed; each
 * InterceptorChain holds the next index, so an interceptor passes the request on by calling
 * proceed. Outcomes reach the handler and the callback on the worker thread.
 */
package app.queue;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.net.AdInfo;
import app.net.NetResponse;
import network.fallback.Chain;
import network.fallback.ExpHostInterceptor;
import network.fallback.Interceptor;

/** Runs requests on background threads through the interceptors, then on a plain connection. */
public class RequestQueue {
    private static final RequestQueue INSTANCE = new RequestQueue();

    /**
     * High runs up to two requests in parallel; Low has one thread, so low-priority requests run
     * one at a time in order.
     */
    public final ExecutorService highExecutor = Executors.newFixedThreadPool(2);
    public final ExecutorService lowExecutor = Executors.newSingleThreadExecutor();
    /**
     * Arrays.asList gives a fixed-size list shared by every request; adding or removing throws.
     */
    public final List<Interceptor> interceptors = Arrays.<Interceptor>asList(new ExpHostInterceptor());

    public static RequestQueue getInstance() {
        return INSTANCE;
    }

    public void add(final AdInfo request, Priority.Level level, final RequestCallback callback) {
        (level == Priority.Level.High ? highExecutor : lowExecutor).execute(new Runnable() {
            @Override
            public void run() {
                NetResponse response;
                try {
                    // Index 0 lets the first interceptor see the request first.
                    response = new InterceptorChain(request, 0).proceed(request);
                } catch (Exception e) {
                    // Any exception from the interceptors or the network reaches only onError; the
                    // request's handler is not called on failure.
                    if (callback != null) {
                        callback.onError(request, e);
                    }
                    return;
                }
                // The handler runs before onSuccess; a 4xx or 5xx status still lands here, because
                // execute returns it rather than throwing.
                if (request.async && request.handler != null) {
                    request.handler.handle(response);
                }
                if (callback != null) {
                    callback.onSuccess(request, response);
                }
            }
        });
    }

    /** Sends the request as it is: its URL, headers, timeouts, redirect policy and body. */
    public static NetResponse send(AdInfo request) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
            conn.setRequestProperty(entry.getKey(), entry.getValue());
        }
        // Zero or negative values leave the connection's own defaults.
        if (request.getConnectTimeout() > 0) {
            conn.setConnectTimeout(request.getConnectTimeout());
        }
        if (request.getReadTimeout() > 0) {
            conn.setReadTimeout(request.getReadTimeout());
        }
        conn.setInstanceFollowRedirects(request.isFollowRedirect());
        if (request.getMethod() == AdInfo.Method.POST) {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            byte[] body = request.getBody();
            // A POST with a null or empty body sets doOutput but writes nothing.
            if (body != null && body.length > 0) {
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                } catch (Exception e) {
                    // Released here because execute, whose finally disconnects, is never reached
                    // on this path.
                    conn.disconnect();
                    throw e;
                }
            }
        }
        return request.execute(conn);
    }

    /**
     * Inner, not static, so it reads the queue's interceptors list.
     */
    class InterceptorChain implements Chain {
        final AdInfo request;
        final int index;

        InterceptorChain(AdInfo request, int index) {
            this.request = request;
            this.index = index;
        }

        @Override
        public AdInfo request() {
            return request;
        }

        @Override
        public NetResponse proceed(AdInfo request) throws Exception {
            // With one interceptor, index 0 calls ExpHostInterceptor with a chain at index 1,
            // whose proceed reaches send; the request an interceptor passes to proceed is the one
            // that gets sent.
            if (index < interceptors.size()) {
                return interceptors.get(index).intercept(new InterceptorChain(request, index + 1));
            }
            return send(request);
        }
    }
}
