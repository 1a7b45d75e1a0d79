/*
 * Checks that a request tagged with IAS_REQ_TYPE is first sent to the experiment URL registered in
 * ExpConfigManager for its host and type. If that fails, it goes to its own host. config.failures
 * counts experiment failures: a 500 raises it to 1, a success resets it to 0, and at maxFailures
 * the experiment host is skipped. send() queues the request on RequestQueue and blocks for its
 * callback.
 */
package network.fallback;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import app.net.AdInfo;
import app.net.NetResponse;
import app.queue.Priority;
import app.queue.RequestCallback;
import app.queue.RequestQueue;
import exphost.ExpConfigManager;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class ExpHostInterceptorTest {

    /**
     * onError completes the future exceptionally, so get throws ExecutionException and the test
     * fails with that cause; a missing callback times out after five seconds.
     */
    static NetResponse send(AdInfo request) throws Exception {
        final CompletableFuture<NetResponse> done = new CompletableFuture<>();
        RequestQueue.getInstance().add(request, Priority.Level.High, new RequestCallback() {
            @Override
            public void onSuccess(AdInfo request, NetResponse response) {
                done.complete(response);
            }

            @Override
            public void onError(AdInfo request, Exception e) {
                done.completeExceptionally(e);
            }
        });
        return done.get(5, TimeUnit.SECONDS);
    }

    @Test
    public void iasRequestTriesTheExperimentHostThenFallsBackToItsOwn() throws Exception {
        MockWebServer origin = new MockWebServer();
        MockWebServer exp = new MockWebServer();
        origin.start();
        exp.start();
        AdInfo request = new AdInfo("http://127.0.0.1:" + origin.getPort() + "/v", AdInfo.Method.GET, null);
        request.iasParams = Collections.singletonMap("IAS_REQ_TYPE", "v");
        ExpConfigManager config = ExpConfigManager.getInstance();
        config.expUrls.put("127.0.0.1 v", "http://127.0.0.1:" + exp.getPort() + "/exp");

        exp.enqueue(new MockResponse().setResponseCode(500));
        origin.enqueue(new MockResponse().setBody("from origin"));
        assertEquals("from origin", send(request).getBody());
        // The experiment attempt carries X-Exp-Host set to "1".
        assertEquals("1", exp.takeRequest(5, TimeUnit.SECONDS).getHeader("X-Exp-Host"));
        assertEquals(1, config.failures.get());

        exp.enqueue(new MockResponse().setResponseCode(204));
        // A 204 from the experiment host is returned as is, and the origin count stays at 1.
        assertEquals(204, send(request).getStatusCode());
        assertEquals(0, config.failures.get());
        assertEquals(1, origin.getRequestCount());

        // another request type, or the experiment off after too many failures, goes straight on
        config.failures.set(config.maxFailures);
        origin.enqueue(new MockResponse().setBody("direct"));
        assertEquals("direct", send(request).getBody());
        // Still 2, so the third send never reached the experiment host.
        assertEquals(2, exp.getRequestCount());
        // ExpConfigManager is a singleton, so its counter and URL map are reset for any later test
        // in the same JVM.
        config.failures.set(0);
        config.expUrls.clear();
        origin.shutdown();
        exp.shutdown();
    }
}
