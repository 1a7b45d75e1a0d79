/*
 * Checks the URL ping task's failure codes: 402122 with no URL, and 40216 when the fetch fails. It
 * also tests HttpUtil's header flattening and its map-to-JSON helper.
 */
package com.vivo.mobilead;

import static org.junit.Assert.assertEquals;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.net.HttpUtil;
import com.vivo.mobilead.net.RequestCallback;
import com.vivo.mobilead.net.UrlPingTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The HTTP utilities. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilitiesTest {
    /**
     * A one-element array lets the anonymous callback store the code; -1 marks a success.
     */
    private final int[] failure = new int[1];
    private final RequestCallback callback = new RequestCallback() {
        public void onSuccess() {
            failure[0] = -1;
        }

        public void onFailure(AdError error) {
            failure[0] = error.getCode();
        }
    };

    @Test
    public void urlPingFailsWithoutUrlAndWhenTheFetchFails() throws Exception {
        // With a null URL, call() returns 1 and reports 402122 without any request.
        assertEquals(1, (int) new UrlPingTask(null, null, callback).call());
        assertEquals(402122, failure[0]);
        MockWebServer server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        server.enqueue(new MockResponse().setBody("x"));
        // The GET method name is hidden, so each of the three tries fails before it is sent.
        assertEquals(1, (int) new UrlPingTask(null, server.url("/p").toString(), callback).call());
        assertEquals(40216, failure[0]);
        server.shutdown();
    }

    @Test
    public void headersKeepFirstValueAndJsonSkipsEmptyValues() {
        Map<String, List<String>> headers = new HashMap<>();
        // The null key, which holds the status line, is dropped. For "a" only the first value,
        // "1", is kept.
        headers.put(null, Arrays.asList("HTTP/1.1 200 OK"));
        headers.put("a", Arrays.asList("1", "2"));
        assertEquals(Map.of("a", "1"), HttpUtil.flattenHeaders(headers));
        HashMap<String, String> map = new HashMap<>();
        // An empty map gives an empty string, not "{}". An entry whose value is empty is left out
        // of the JSON.
        assertEquals("", HttpUtil.mapToJson(map));
        map.put("k", "v");
        map.put("e", "");
        assertEquals("{\"k\":\"v\"}", HttpUtil.mapToJson(map));
    }
}
