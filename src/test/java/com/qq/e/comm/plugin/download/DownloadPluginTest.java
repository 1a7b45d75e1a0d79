/*
 * Robolectric tests for three plugin pieces: a video node that holds player settings until a
 * source URL arrives, a resource cache that indexes template entries by id and version on disk,
 * and a twist view that turns device tilt into progress on a ring indicator. Each test wires a
 * node to its view with Nodes.wire, drives it through applyAttribute or lifecycle calls, and
 * checks the resulting view state. The cache test writes on ThreadPools.backgroundExecutor, so
 * each group of writes is followed by drain before anything is read back.
 */
package com.qq.e.comm.plugin.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import app.ad.AdConfig;
import app.adapter.ViewHolder;
import app.delegate.Nodes;
import app.image.ThreadPools;
import expression.CommandArgs;
import template.TemplateEntry;
import ui.progress.RingProgressView;
import ui.progress.TwistDetector;
import videokit.Callback;
import videokit.ResultListener;
import videokit.ScaleType;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadPluginTest {
    /**
     * The Robolectric application context, shared by every view built in these tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void videoNodeHoldsPlayerCommandsUntilItsSourceCreatesThePlayer() {
        DLVideoPlugin node = new DLVideoPlugin();
        DLVideoPlugin.DLVideoView view = new DLVideoPlugin.DLVideoView(node, context, new app.ad.AdData());
        Nodes.wire(node, view, new ViewHolder<View>());
        List<String> events = new ArrayList<>();
        // A dynamic proxy records the name of each Callback method invoked, so the test can check
        // which player events fired and in what order.
        Callback callback = (Callback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{Callback.class},
                (proxy, method, args) -> events.add(method.getName()));
        // Before any source is set the values are only held: three applies succeed, yet paramMap
        // is expected to hold two entries, so the callback is not stored among them.
        assertTrue(node.applyAttribute("muted", new CommandArgs(1)));
        assertTrue(node.applyAttribute("93", new CommandArgs(3)));
        assertTrue(node.applyAttribute("callback", new CommandArgs(callback)));
        assertEquals(2, node.paramMap.size());
        // Setting "91" to a URL creates the player, which then picks up the held values: muted,
        // the 3 given for "93" as ScaleType.CROP, and the callback, which sees onVideoStart once
        // playback begins.
        assertTrue(node.applyAttribute("91", new CommandArgs("http://127.0.0.1/v.mp4")));
        assertTrue(view.getPlayer().muted);
        assertEquals(ScaleType.CROP, view.getPlayer().scaleType);
        assertEquals(ResultListener.PLAYING, view.getPlayer().getVideoState());
        assertEquals("[onVideoStart]", events.toString());
        node.a("initVideo", null);
        // The view then holds two children, its cover image is hidden, and the player view's
        // gravity of 1 is Gravity.CENTER_HORIZONTAL.
        assertEquals(2, view.getChildCount());
        assertEquals(View.GONE, DLVideoPlugin.DLVideoView.getCoverImage(view).getVisibility());
        assertEquals(1, ((android.widget.FrameLayout.LayoutParams) view.getPlayer().getView().getLayoutParams()).gravity);
    }

    /**
     * Waits on an empty task submitted to the background executor; the cache test calls it after
     * each group of entry writes so their results are in place before they are read.
     */
    private static void drain() throws Exception {
        ThreadPools.backgroundExecutor.submit(() -> { }).get();
    }

    @Test
    public void templateCacheWritesIndexesReadsBackAndUpdates() throws Exception {
        AdConfig kind = AdConfig.REWARDVIDEOAD;
        ResourceCacheManager cache = new ResourceCacheManager();
        // With no config loaded the index for this kind is empty, and buildIndexJson returns null.
        assertNull(cache.buildIndexJson(kind));
        // The config maps the kind's type number to a JSON string whose values are themselves JSON
        // strings, here one entry with id f at version 1.
        cache.config = new JSONObject().put(String.valueOf(kind.type), "{\"f\":\"{\\\"id\\\":\\\"f\\\",\\\"ver\\\":1}\"}");
        cache.loadIndex(kind);
        cache.entry(kind, new TemplateEntry(new JSONObject("{\"id\":\"t\",\"ver\":2}"), 1));
        drain();
        // Once t at version 2 is written, asking for version 2 needs no update while version 3
        // does.
        assertFalse(cache.needsUpdate(kind, new TemplateEntry("t", 2)));
        assertTrue(cache.needsUpdate(kind, new TemplateEntry("t", 3)));
        // a request for another version reads the one on disk
        TemplateEntry read = cache.readEntry(kind, new TemplateEntry("t", 1), false);
        // Version 1 was asked for, but version 2, the one written, is returned.
        assertEquals(2, read.getVersion());
        // With the last argument true, f is found though version 0 is asked for; f came from the
        // loaded config, not from a write.
        assertEquals("f", cache.readEntry(kind, new TemplateEntry("f", 0), true).getId());
        TemplateEntry missing = new TemplateEntry("x", 1);
        // An id that was never cached gives null and marks the request with error code 13.
        assertNull(cache.readEntry(kind, missing, false));
        assertEquals(13, missing.errorCode);
        // a write that fails (no content) leaves its version out of the index, so it is fetched again
        cache.entry(kind, new TemplateEntry("e", 4));
        drain();
        assertTrue(cache.needsUpdate(kind, new TemplateEntry("e", 4)));

        // Writing t10 at version 2 and then t at version 3 replaces t's earlier entry.
        cache.entry(kind, new TemplateEntry(new JSONObject("{\"id\":\"t10\",\"ver\":2}"), 1));
        cache.entry(kind, new TemplateEntry(new JSONObject("{\"id\":\"t\",\"ver\":3}"), 1));
        drain();
        // A fresh manager that loads the index from disk sees both entries, t first, with t at
        // version 2 gone.
        ResourceCacheManager next = new ResourceCacheManager();
        next.loadIndex(kind);
        assertEquals("[{\"id\":\"t\",\"ver\":3},{\"id\":\"t10\",\"ver\":2}]", next.buildIndexJson(kind).toString());
        // The earlier file for t at version 2 is removed from the kind's directory once version 3
        // replaces it.
        assertFalse(new File(cache.getDir(kind, false), "t_2").exists());
        // The reloaded manager can still read t10 at its stored version.
        assertEquals(2, next.readEntry(kind, new TemplateEntry("t10", 2), false).getVersion());
    }

    @Test
    public void twistViewTurnsTheTiltIntoItsIndicatorsProgress() {
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        // An accelerometer is registered on the shadow SensorManager so the detector has a sensor
        // to listen to.
        shadowSensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        TwistView node = new TwistView();
        TwistView.TwistContainerView container = new TwistView.TwistContainerView(context);
        Nodes.wire(node, container, new ViewHolder<View>());
        // The detector is built with 30, and the 15° tilt sent below is half of that, matching the
        // 0.5 progress expected.
        node.getDataContext().twistDetector = new TwistDetector(context, 30);
        node.applyAttribute("twistType", new CommandArgs("doubleLine"));
        container.bindNode(node);
        // Measuring at exactly 300 by 200 sizes the ring to 200, the smaller side.
        container.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        node.onAttached();
        RingProgressView ring = (RingProgressView) container.getChildAt(1);
        assertEquals(200, ring.size);
        double angle = Math.toRadians(15);
        // Gravity of 9.81 split into x = 9.81·sin 15° ≈ 2.54 and z = 9.81·cos 15° ≈ 9.48 reads as
        // a 15° tilt about the y axis.
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setTimestamp(1)
                .setValues(new float[]{(float) (9.81 * Math.sin(angle)), 0, (float) (9.81 * Math.cos(angle))}).build());
        assertEquals(0.5f, ring.progress, 1e-4f);
        // a reused tree keeps its views; a fresh one rebuilds them and drops the old indicator
        node.getDataContext().reused = true;
        node.onRefresh();
        // With reused set, refreshing keeps the same ring at child 1.
        assertEquals(ring, container.getChildAt(1));
        node.getDataContext().reused = false;
        node.onRefresh();
        // After a fresh rebuild the detector holds one listener, so the old indicator's listener
        // was removed rather than joined by a second.
        assertEquals(1, node.getDataContext().getTwistDetector().listeners.size());
    }
}
