/*
 * Drives the anti-fraud upload against a mock server. The first answer carries code 1902, after
 * which the fingerprint is sent again. The second answer, a 500, ends in error -2 and leaves that
 * fingerprint saved in preferences. The fingerprint is checked for the battery level from a sticky
 * broadcast, the emulator field and a device id. A second test unpacks the crash report's gzip
 * payload and looks for the exception in its stack trace.
 */
package com.vivo.mobilead.antifraud.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.net.HttpRequest;
import com.vivo.mobilead.antifraud.net.RequestConfig;
import com.vivo.mobilead.antifraud.report.CrashReporter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.zip.GZIPInputStream;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The anti-fraud fingerprint upload with its retry, and the crash report. */
@RunWith(RobolectricTestRunner.class)
public class AntiFraudTest {

    @Test
    public void failedUploadIsRetriedWithTheFingerprintThenReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the battery's sticky broadcast, under the action and extra names the collector asks for
        app.sendStickyBroadcast(new Intent(StringDecryptor.decode(new byte[0], 99))
                .putExtra(StringDecryptor.decode(new byte[0], 168), 57));
        MockWebServer server = new MockWebServer();
        // The first answer is a JSON object whose one field holds 1902; the second is a 500.
        server.enqueue(new MockResponse().setBody("{\"" + StringDecoder.decode(new byte[]{}, 27) + "\":1902}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        // Responses are queued before start, and the server answers requests in queue order.
        server.start();
        final List<Integer> errors = new ArrayList<>();
        // The server URL is given as the endpoint, so the retry carrying the fingerprint reaches
        // the same mock server.
        VivoAntiFraud.init(app, new VivoAntiFraud.VivoOption("key", "app", server.url("/").toString(),
                true, false, Collections.<String>emptySet()), new VivoAntiFraud.IServerSmidCallback() {
            @Override
            public void onSuccess(String smid) {
            }

            @Override
            public void onError(int code) {
                errors.add(code);
            }
        });
        // the upload as DeviceIdTask sends it (its own send stops at the body's hidden charset name)
        new HttpRequest().withConfig(RequestConfig.create("key", server.url("/").toString(), "app"))
                .send("x".getBytes(), false, null, DeviceIdManager.getRequest(DeviceIdManager.getInstance()).callback);

        // The first request carries the body "x" exactly as it was sent.
        assertEquals("x", server.takeRequest().getBody().readUtf8());
        // code 1902 sends the fresh fingerprint again; the server's 500 is then final
        JSONObject fingerprint = new JSONObject(server.takeRequest().getBody().readUtf8());
        // The level 57 set in the sticky broadcast appears under "battery", so the collector read
        // it from that broadcast.
        assertEquals(57, fingerprint.getJSONObject("battery").getInt(StringDecryptor.decode(new byte[0], 170)));
        String no = StringDecryptor.decryptBase64(new byte[]{}, 198);
        // The emulator field is seven copies of the same hidden string joined together.
        assertEquals(no + no + no + no + no + no + no, fingerprint.getString("emulator"));
        // the id stores whose classes cannot load here stay closed; the rest still give the device id
        assertTrue(fingerprint.getJSONObject("ids").has("deviceId"));
        // Exactly one error code, -2, reached the callback, after the retry got its 500.
        assertEquals(Collections.singletonList(-2), errors);
        // The fingerprint stored under the app key "key" equals the one that was sent.
        assertEquals(fingerprint.toString(), app.getSharedPreferences("antifraud_reports", Context.MODE_PRIVATE)
                .getString("key", null));
        server.shutdown();
    }

    @Test
    public void crashReportCarriesTheStackTrace() throws Exception {
        JSONObject report = new JSONObject(CrashReporter.getInstance().reportException(new IllegalStateException("boom")));
        // The field holds Base64 text with no line wraps, which decodes to gzip data.
        byte[] payload = Base64.decode(report.getString(StringDecryptor.decryptBase64(new byte[]{}, 216)), Base64.NO_WRAP);
        // The \A delimiter makes the Scanner read the whole gunzipped stream as one token.
        String data = new Scanner(new GZIPInputStream(new ByteArrayInputStream(payload)), "UTF-8").useDelimiter("\\A").next();
        assertTrue(new JSONObject(data).getString("stackTrace").contains("IllegalStateException: boom"));
    }
}
