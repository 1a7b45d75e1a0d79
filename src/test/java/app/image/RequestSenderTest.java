/*
 * Sends a GET through RequestSender to a local server and waits on a future that the callback
 * completes, then repeats against the same port after shutdown to reach the error path. Result
 * puts either the response or the exception into one future, so the test tells success from
 * failure by the value's type.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import app.net.AdInfo;
import app.net.NetResponse;
import app.queue.RequestCallback;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class RequestSenderTest {

    /**
     * Both callbacks complete the same future. Only the first completion sticks, since
     * CompletableFuture ignores later ones.
     */
    static class Result implements RequestCallback {
        final CompletableFuture<Object> done = new CompletableFuture<>();

        @Override
        public void onSuccess(AdInfo request, NetResponse response) {
            done.complete(response);
        }

        @Override
        public void onError(AdInfo request, Exception e) {
            done.complete(e);
        }
    }

    @Test
    public void getIsSentInTheBackgroundAndFailuresReachTheCallback() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("ok"));
        server.start();
        Result result = new Result();
        RequestSender.requestWithCallback("http://127.0.0.1:" + server.getPort() + "/win?p=1", true, result);
        // Bounded waits make a missing callback fail the test instead of hanging it.
        NetResponse response = (NetResponse) result.done.get(5, TimeUnit.SECONDS);
        assertEquals(200, response.getStatusCode());
        assertEquals("ok", response.getBody());
        // The recorded request confirms the method and that the query string reached the server
        // unchanged.
        RecordedRequest recorded = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("GET", recorded.getMethod());
        assertEquals("/win?p=1", recorded.getPath());
        // The URL is built while the server still runs. After shutdown nothing listens on that
        // port, so the next request has to fail.
        String url = "http://127.0.0.1:" + server.getPort() + "/gone";
        server.shutdown();

        Result failed = new Result();
        RequestSender.requestWithCallback(url, false, failed);
        // Only asserts that an exception arrived, not which kind.
        assertTrue(failed.done.get(10, TimeUnit.SECONDS) instanceof Exception);
    }
}
