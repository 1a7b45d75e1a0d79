/*
 * Checks that DataLoader.load, aimed at a local MockWebServer, reports a LoadError to its listener
 * without the server ever seeing a request. Both listener callbacks complete one
 * CompletableFuture: success completes it with null and failure with the error. The test thread
 * then blocks up to five seconds for whichever comes first.
 */
package com.vivo.unionsdk.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.HashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTaskTest {

    @Test
    public void requestStopsAtTheHiddenMethodNameAndReportsALoadError() throws Exception {
        // try-with-resources shuts the server down even when an assertion throws.
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{\"code\":200}"));
            server.start(0);
            // Success completes this future with null, so the assertNotNull below fails on that
            // path as well as on a timeout.
            CompletableFuture<LoadError> error = new CompletableFuture<>();
            HashMap<String, String> params = new HashMap<>();
            params.put("k", "v");
            // server.url builds the address from the ephemeral port that start(0) picked.
            DataLoader.load(server.url("/config").toString(), params, new DataLoadListener() {
                @Override
                public void onDataLoadSucceeded(ParsedData data) {
                    error.complete(null);
                }

                @Override
                public void onDataLoadFailed(LoadError loadError) {
                    error.complete(loadError);
                }
            }, new DataParser() {
                @Override
                public ParsedData parseData(JSONObject json) {
                    return new ParsedData();
                }
            });
            // the request method's name is a hidden string, so the connection refuses it before sending
            assertNotNull(error.get(5, TimeUnit.SECONDS));
            // A count of zero shows the failure arose before anything was sent, so the queued 200
            // body is never served.
            assertEquals(0, server.getRequestCount());
        }
    }
}
