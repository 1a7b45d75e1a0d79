/*
 * Points the ad-list and ad-info request URLs at a local mock server. It checks that a failed
 * request reaches the caller's listener or callback with code 40216, never as a success. It then
 * feeds hand-built JSON to the list parser, expecting ads when the code field is 1 and a
 * RequestException otherwise, and checks that the info parser returns an object.
 */
package com.vivo.mobilead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.model.AdInfo;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.net.AdRequestTask;
import com.vivo.mobilead.net.RequestException;
import com.vivo.mobilead.net.RequestTask;
import com.vivo.mobilead.net.ResponseCallback;
import com.vivo.mobilead.net.ResponseListener;
import com.vivo.mobilead.parser.AdInfoParser;
import com.vivo.mobilead.parser.AdListParser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The ad-list and ad-info requests and their parsers. */
@RunWith(RobolectricTestRunner.class)
public class AdRequestTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Set by the failure callbacks and read right after call() returns, so the assertions need the
     * callback to have run by then.
     */
    private int failureCode;

    @Before
    public void setUp() throws Exception {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // The queued 500 would answer the first request to arrive at the server.
        server.enqueue(new MockResponse().setResponseCode(500));
        // These are static fields, so every later request in this process goes to this server
        // until they are set again.
        AdModel.adUrl = server.url("/ad").toString();
        AdModel.AdDownloadConfig = server.url("/info").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    // The request method name is a hidden string, so no request goes out: the listener gets 40216.
    @Test
    public void adListRequestFailureReachesListener() throws Exception {
        List<AdItem2> ads = new AdRequestTask("pos", "uuid", 1, 1, 1, 1, 0, "scene", null, null,
                new ResponseListener() {
                    public void onSuccess(List<AdItem2> list) {
                        fail();
                    }

                    public void onFailure(int code, String message) {
                        failureCode = code;
                    }
                }, 0, -1, null, null, 0, 0).call();
        // On failure call() returns null as well as notifying the listener.
        assertEquals(null, ads);
        assertEquals(40216, failureCode);
    }

    @Test
    public void adInfoRequestFailureReachesCallback() throws Exception {
        new RequestTask("uuid", new ResponseCallback() {
            public void onSuccess(AdInfo adInfo) {
                fail();
            }

            public void onFailure(int code, String message) {
                failureCode = code;
            }
        }).call();
        assertEquals(40216, failureCode);
    }

    @Test
    public void parsersGiveAdsOnCodeOneAndErrorsOtherwise() throws Exception {
        JSONObject answer = new JSONObject()
                .put(StringDecoder.decode(new byte[]{}, 47), 1)
                .put(StringDecryptor.decryptBase64(new byte[]{}, 111), new JSONArray("[{},{}]"));
        // With code 1 and a two-element array, the parser yields one ad per JSON object, even
        // though both objects are empty.
        assertEquals(2, ((List<?>) new AdListParser(1, 0).parse(answer)).size());
        try {
            // Any code other than 1 comes back as the exception's error code, here 20001.
            new AdListParser(1, 0).parse(new JSONObject().put(StringDecoder.decode(new byte[]{}, 47), 20001));
            fail();
        } catch (RequestException e) {
            assertEquals(20001, e.getErrorCode());
        }
        try {
            // Code 1 with no ad array is still an error, and it is reported as 402121.
            new AdListParser(1, 0).parse(new JSONObject().put(StringDecoder.decode(new byte[]{}, 47), 1));
            fail();
        } catch (RequestException e) {
            assertEquals(402121, e.getErrorCode());
        }
        JSONObject info = new JSONObject().put(StringDecryptor.decryptBase64(new byte[]{}, 167), 1)
                .put(StringDecoder.decode(new byte[]{}, 38), new JSONObject());
        assertNotNull(new AdInfoParser().parse(info));
    }
}
