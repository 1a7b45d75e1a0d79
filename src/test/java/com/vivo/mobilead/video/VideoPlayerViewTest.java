/*
 * Plays an image-backed ad in VideoPlayerView from start to end. A 2x2 PNG is cached under the
 * material URL, and an AdItem2 with a duration of 1 is bound. The recorded callbacks are then
 * checked in order, along with the loading view and the play report. A second view on the same ad
 * is left unidled while the test thread sleeps, so queued ticks build up before completion is
 * awaited.
 */
package com.vivo.mobilead.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdMaterial;
import com.vivo.mobilead.archive.CacheManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The image-backed video plays for the ad's duration with progress callbacks. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerViewTest {
    /**
     * Synchronized because the callback fills it while VideoEvents.waitFor reads it.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    @Test
    public void imageVideoPreparesStartsProgressesAndCompletes() throws Exception {
        String url = "http://127.0.0.1/frame.png";
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real PNG is encoded so that the cached bytes decode as an image; the pixels themselves
        // do not matter.
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        try {
            CacheManager.getInstance().putPrimary(url, new ByteArrayInputStream(png.toByteArray()));
        } catch (LinkageError hiddenCharset) {
            // archive.IoUtils names its charset with a hidden string; the entry is stored before that
        }
        AdItem2 ad = new AdItem2(new JSONObject());
        ad.setAdMaterial(new AdMaterial(Collections.singletonList(url)));
        AdInfo info = new AdInfo();
        // Duration 1 comes back as 1000 in the progress event 0/1000, so the view reports a
        // duration of 1 as 1000.
        info.setDuration(1);
        ad.setAdInfo(info);
        ad.setAdId("ad-1");

        VideoPlayerView view = new VideoPlayerView(RuntimeEnvironment.getApplication());
        view.initView();
        VideoMediaCallback recorder = VideoEvents.recorder(events);
        view.setMediaCallback(recorder);
        view.bindData(ad);
        VideoEvents.waitFor(events, "completion");
        assertEquals("[prepared, start, 0/1000, completion]", events.toString());
        assertEquals(View.GONE, view.loadingView.getVisibility());
        // The play report is logged under AdReportUtils with the ad id after the event name; only
        // that prefix is checked.
        assertTrue(ShadowLog.getLogsForTag("AdReportUtils").stream().anyMatch(log -> log.msg.startsWith("videoPlay ad-1 ")));

        // the main thread held up for three ticks: the position passes the duration, and it still completes
        events.clear();
        VideoPlayerView held = new VideoPlayerView(RuntimeEnvironment.getApplication());
        held.initView();
        held.setMediaCallback(recorder);
        held.bindData(ad);
        VideoEvents.waitFor(events, "start");
        // Sleeping without idling keeps the main-thread ticks queued past the 1000 duration, until
        // the next waitFor lets them run.
        Thread.sleep(2200);
        VideoEvents.waitFor(events, "completion");
        // The list's text is the failure message, so a failure shows which events did arrive.
        assertTrue(events.toString(), events.contains("completion"));
    }
}
