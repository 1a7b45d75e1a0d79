package com.vivo.ic.dm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.vivo.ic.dm.cache.CaptivePortalDetector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.crypto.StringDecoder;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** With the download engine started by the app, the captive-portal probe against a clean answer and a portal's redirect to its login page. */
@RunWith(RobolectricTestRunner.class)
public class CaptivePortalTest {
    @Test
    public void probesCleanAnswerAndFollowsPortalRedirect() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (MockWebServer server = new MockWebServer()) {
            CaptivePortalDetector detector = CaptivePortalDetector.getSecondaryInstance();
            detector.mProbeUrl = server.url("/generate_204").toString();
            server.enqueue(new MockResponse().setResponseCode(204));
            assertFalse(detector.checkPortal(context));
            assertEquals("/generate_204", server.takeRequest(5, TimeUnit.SECONDS).getPath());

            // the location header is named by a hidden string
            server.enqueue(new MockResponse().setResponseCode(302).addHeader(StringDecoder.decode(new byte[]{}, 95), "/login"));
            server.enqueue(new MockResponse().setBody("<html>login</html>"));
            Thread probe = new Thread(() -> detector.startDetection(context)); // off the main thread it probes at once
            probe.start();
            probe.join(10000);
            server.takeRequest(5, TimeUnit.SECONDS);
            assertEquals("/login", server.takeRequest(5, TimeUnit.SECONDS).getPath());
            // the portal page patterns and the body's charset are hidden, so the page is not recognised
            assertFalse(detector.checkPortal(context));
        }
    }
}
