/*
 * Binds an app-download ad to an AdWebView and exercises the page load and the JavaScript bridge
 * the view registers. bindAd loads the ad's page link with an extra query parameter. The bridge's
 * streamDownloadApp queues a download only after the view has seen a touch. Its two-argument form
 * opens a deep link when one is set, and reports a click whose status reflects a detail page.
 * Reports are checked through Robolectric's log shadow by tag, so the test depends on the reporter
 * and report helper logging each event.
 */
package com.vivo.mobilead.unified;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdInteractionInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.net.RequestParams;
import com.vivo.mobilead.unified.base.view.h5.AdWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;
import java.util.List;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

@RunWith(RobolectricTestRunner.class)
public class H5AdPageTest {

    @Test
    public void bindAdLoadsThePageAndItsBridgeDownloadsOpensAndReports() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdWebView webView = new AdWebView(activity);
        ShadowWebView page = shadowOf(webView);
        AdItem2 item = new AdItem2(new JSONObject());
        item.setAdId("ad1");
        // The app's download link points at a local address; the test checks only that a download
        // is queued, not that it finishes.
        item.setAppInfo(new AdAppInfo("http://127.0.0.1:1/app.apk", "title", "App", "com.example.adapp", 10));
        item.setLinks("http://127.0.0.1:1/page", null, null, null);
        webView.bindAd(item, "pos1", new BackUrlInfo(), 1, 3);
        HashMap<String, String> params = new HashMap<>();
        assertEquals(Configuration.ORIENTATION_PORTRAIT, activity.getResources().getConfiguration().orientation);
        params.put(StringDecryptor.decrypt(new byte[]{}, 167), StringDecoder.decrypt(new byte[]{}, 28));
        // The expected URL is built by RequestParams.appendParams itself, so the comparison
        // follows the library's own parameter encoding rather than a hand-written string.
        assertEquals(RequestParams.appendParams("http://127.0.0.1:1/page", params), page.getLastLoadedUrl());

        // The bridge is fetched by the name the view registered it under and cast to its class, so
        // the test can call its methods directly as page script would.
        AdWebView.JsBridge bridge = (AdWebView.JsBridge) page.getJavascriptInterface(StringDecryptor.decrypt(new byte[]{}, 151));
        bridge.streamDownloadApp();
        assertTrue(DownloadManager.getInstance().queryDownloads(null, null, null).isEmpty()); // the page was never tapped
        long now = SystemClock.uptimeMillis();
        // A finger lift on the view itself marks the page as touched, which the next download
        // request needs.
        webView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));

        bridge.streamDownloadApp();
        // The download is queued off the test thread, so the test polls up to 50 times at 100 ms,
        // about five seconds, before asserting.
        for (int i = 0; i < 50 && DownloadManager.getInstance().queryDownloads(null, null, null).isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertFalse(DownloadManager.getInstance().queryDownloads(null, null, null).isEmpty());
        assertFalse(ShadowLog.getLogsForTag("AdEventReporter").isEmpty());

        // Adding a deep link and interaction info makes the two-argument call open the deep link.
        // The shadow application records that as the next started activity.
        item.setLinks("http://127.0.0.1:1/page", "adapp://open", null, new AdInteractionInfo(1));
        bridge.streamDownloadApp(2, false);
        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("adapp://open", opened.getDataString());
        // Opening the link adds a second AdEventReporter log after the one from the download.
        assertEquals(2, ShadowLog.getLogsForTag("AdEventReporter").size());

        // an app ad with a detail page: the click report carries the status reached (2, the page opened)
        item.setLinks("http://127.0.0.1:1/page", null, "http://127.0.0.1:1/detail", null);
        bridge.streamDownloadApp(2, false);
        List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag("AdReportUtils");
        // The report message is split on spaces, and its fifth word is the status reached.
        assertEquals("2", reports.get(reports.size() - 1).msg.split(" ")[4]);
    }
}
