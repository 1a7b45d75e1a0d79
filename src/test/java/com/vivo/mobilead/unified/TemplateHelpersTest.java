/*
 * Tests the helpers that unified ad templates built on VirtualView rely on. VafViewUtils covers
 * sizes, units and finding native views by node name. DynamicImageMockVideoHelper plays an image
 * ad as a timed video, and SwipeTouchListener turns an upward slide into a slide click.
 * CountdownViewController drives countdown nodes it finds by name. The video test's listener is
 * fed from another thread, so it records into a synchronized list and uses real sleeps beside
 * Robolectric's main looper. The slide tests share one target builder and one touch helper that
 * sends single events to a hand-laid plain view.
 */
package com.vivo.mobilead.unified;

import static com.vivo.mobilead.video.VideoEvents.recorder;
import static com.vivo.mobilead.video.VideoEvents.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.core.Layout;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.core.ViewCache;
import com.tmall.wireless.vaf.virtualview.layout.FrameLayout;
import com.tmall.wireless.vaf.virtualview.view.line.NativeLine;
import com.tmall.wireless.vaf.virtualview.view.text.NativeText;
import com.vivo.ad.model.AdCreative;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdPlayInfo;
import com.vivo.advv.vaf.virtualview.core.ViewBaseExtras;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.mock.dynamic.DynamicImageMockVideoHelper;
import com.vivo.mobilead.unified.base.mock.dynamic.VafViewUtils;
import com.vivo.mobilead.unified.base.mock.view.AdVideoView;
import com.vivo.mobilead.unified.base.touch.SwipeTouchListener;
import com.vivo.mobilead.unified.base.view.countdown.CountdownViewController;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/** The unified views' template helpers on VirtualView. */
@RunWith(RobolectricTestRunner.class)
public class TemplateHelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final VafContext vafContext = new VafContext(context);

    /**
     * Names the node and adds it under the parent, so name lookups from the parent can find it.
     */
    private ViewBase node(ViewBase view, String name, Layout parent) {
        view.setName(name);
        parent.addView(view);
        return view;
    }

    /** The Application has set VirtualView's screen width: 480 px are 750 rp. */
    @Test
    @Config(qualifiers = "w480dp-mdpi")
    public void layoutHelpers() {
        // the margin's brackets, separator and units are hidden strings, so plain text is refused
        assertNull(VafViewUtils.parseMargin(vafContext, "[1,2,3,4]"));
        // 375 rp at 480 px per 750 rp is 375 * 480 / 750 = 240 px.
        assertEquals(240, VafViewUtils.toPx(vafContext, 375));
        // Size type 7 maps to 131 by 292.
        assertArrayEquals(new int[]{131, 292}, VafViewUtils.getSizeByType(7));
        // Default AdParams on this screen give an express scale of 0.75 for type 1.
        assertEquals(0.75f, VafViewUtils.getExpressScale(new AdParams(), context, 1), 1e-6f);
        Layout root = (Layout) new FrameLayout.Builder().build(vafContext, new ViewCache());
        ViewBase title = node(new NativeText.Builder().build(vafContext, new ViewCache()), "title", root);
        // findViewByName returns the matching node's native view, and null when no node has the
        // name.
        assertSame(title.getNativeView(), VafViewUtils.findViewByName(root, "title"));
        assertNull(VafViewUtils.findViewByName(root, "icon"));
    }

    /** The view's window focus pauses and resumes the ticks. */
    @Test
    public void imageAdTicksLikeAVideo() throws Exception {
        List<String> events = Collections.synchronizedList(new ArrayList<String>());
        AdVideoView view = new AdVideoView(context);
        DynamicImageMockVideoHelper helper = new DynamicImageMockVideoHelper(view);
        helper.setVideoListener(recorder(events));
        AdItem2 ad = new AdItem2(new JSONObject());
        AdInfo info = new AdInfo();
        // A duration of 1 shows up as 1000 in the progress events, so it is in seconds there and
        // in milliseconds in the events.
        info.setDuration(1);
        ad.setAdInfo(info);
        ad.setAdId("ad-1");
        helper.bindAd(ad);
        // waitFor blocks until the recorder has seen this event: position 0 of 1000 ms.
        waitFor(events, "0/1000");
        // While playing, the view keeps the screen on; the pause below clears it.
        assertTrue(view.getKeepScreenOn());

        // Losing window focus pauses playback. The 1.2 s sleep, longer than the 1 s duration,
        // shows that a paused ad neither ticks nor completes.
        view.dispatchWindowFocusChanged(false);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[prepared, start, 0/1000, pause]", events.toString());
        assertFalse(view.getKeepScreenOn());

        // Regaining focus resumes playback, and the ad runs on to completion.
        view.dispatchWindowFocusChanged(true);
        waitFor(events, "completion");
        assertEquals("[prepared, start, 0/1000, pause, resume, completion]", events.toString());
        // The play report is logged under AdReportUtils with the ad id as its second word.
        assertTrue(ShadowLog.getLogsForTag("AdReportUtils").stream().anyMatch(log -> log.msg.startsWith("videoPlay ad-1 ")));

        // the main thread held up for three ticks: the position passes the duration, and it still completes
        List<String> late = Collections.synchronizedList(new ArrayList<String>());
        DynamicImageMockVideoHelper held = new DynamicImageMockVideoHelper(new AdVideoView(context));
        held.setVideoListener(recorder(late));
        held.bindAd(ad);
        // The test thread sleeps 2200 ms without idling the main looper, more than twice the 1000
        // ms duration, so ticks pile up before the wait.
        Thread.sleep(2200);
        waitFor(late, "completion");
        assertTrue(late.toString(), late.contains("completion"));
    }

    /** A listener on a slide-up creative whose slides count anywhere on the view. */
    private View slideUpTarget(List<AdClickData> clicks) {
        // A width and height of -1 stand for the whole view.
        return slideUpTarget(clicks, -1, -1);
    }

    /** The same on a 600 px view at scale 2, whose slides count in the visual area of the given size. */
    private View slideUpTarget(List<AdClickData> clicks, final float width, final float height) {
        ViewBase node = new NativeText.Builder().build(vafContext, new ViewCache());
        // The click-area tag 5 comes back as the click's clickArea string "5".
        node.setTag(ViewBaseExtras.CLICK_AREA, 5);
        View target = new View(context);
        // The view is laid out by hand at 600 by 600, so the listener has a size without any
        // parent.
        target.layout(0, 0, 600, 600);
        SwipeTouchListener listener = new SwipeTouchListener(node, target);
        // At scale 2, a 300 by 200 visual area covers 600 by 400 px of the view.
        listener.setScale(2);
        final AdPlayInfo wholeView = new AdPlayInfo() {
            @Override public float getWidth() { return width; }
            @Override public float getHeight() { return height; }
        };
        listener.setAdModel(new AdCreative() {
            @Override public int getType() { return 1; }
            @Override public boolean isSlideUp() { return true; }
            @Override public AdPlayInfo getPlayInfo() { return wholeView; }
            @Override public AdPlayInfo getVisualInfo() { return wholeView; }
        });
        listener.setClickMode(1);
        listener.setClickListener((view, data) -> clicks.add(data));
        return target;
    }

    /** A slide up on the template node becomes a slide click; a short move does not. */
    @Test
    public void slideBecomesSlideClick() {
        List<AdClickData> clicks = new ArrayList<>();
        View target = slideUpTarget(clicks);
        touch(target, MotionEvent.ACTION_DOWN, 100, 500);
        touch(target, MotionEvent.ACTION_MOVE, 100, 400);
        touch(target, MotionEvent.ACTION_UP, 100, 200);
        assertEquals(1, clicks.size());
        AdClickData click = clicks.get(0);
        // The single slide from y 500 to 200 gives 300 px, the raw pixel distance rather than one
        // divided by the scale of 2, with click type 3 and slide mode 1.
        assertEquals(300.0, click.slideDistance, 1e-6);
        assertEquals("5", click.clickArea);
        assertEquals(3, click.clickType);
        assertEquals(1, click.slideMode);

        touch(target, MotionEvent.ACTION_DOWN, 100, 500);
        // A 50 px move up is too short for a slide and adds no click.
        touch(target, MotionEvent.ACTION_UP, 100, 450);
        assertEquals(1, clicks.size());
    }

    /** A slide through the lower part of a sized area counts: its height is scaled like its width. */
    @Test
    public void slideInsideASizedVisualAreaBecomesSlideClick() {
        List<AdClickData> clicks = new ArrayList<>();
        View target = slideUpTarget(clicks, 300, 200);
        // The slide from y 350 to 50 starts inside the lower part of the scaled 600 by 400 area.
        touch(target, MotionEvent.ACTION_DOWN, 100, 350);
        touch(target, MotionEvent.ACTION_MOVE, 100, 250);
        touch(target, MotionEvent.ACTION_UP, 100, 50);
        assertEquals(1, clicks.size());
    }

    /** A long slide at 45 degrees to the slide-up direction, or downwards, is no slide click. */
    @Test
    public void slidesOffTheDirectionGiveNoClick() {
        List<AdClickData> clicks = new ArrayList<>();
        View target = slideUpTarget(clicks);
        touch(target, MotionEvent.ACTION_DOWN, 400, 500);
        // From (400, 500) to (100, 200) the finger moves 300 left and 300 up, 45 degrees off
        // straight up.
        touch(target, MotionEvent.ACTION_UP, 100, 200);
        touch(target, MotionEvent.ACTION_DOWN, 100, 200);
        // The second slide goes straight down by 300 px.
        touch(target, MotionEvent.ACTION_UP, 100, 500);
        assertEquals(0, clicks.size());
    }

    private static void touch(View target, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        // Each call sends one event whose down time and event time are the same instant; the event
        // is recycled once dispatched.
        target.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The countdown nodes, found by their (hidden) names, show progress, the end and a reset. */
    @Test
    public void countdownShowsProgressFinishAndReset() {
        Layout root = (Layout) new FrameLayout.Builder().build(vafContext, new ViewCache());
        ViewBase countdown = node(new NativeText.Builder().build(vafContext, new ViewCache()),
                StringDecryptor.decryptBase64(new byte[]{}, 187), root);
        ViewBase line = node(new NativeLine.Builder().build(vafContext, new ViewCache()),
                StringDecoder.decryptBase64(new byte[]{}, 194), root);
        NativeText title = (NativeText) node(new NativeText.Builder().build(vafContext, new ViewCache()),
                StringDecoder.decryptBase64(new byte[]{}, 11), root);
        CountdownViewController controller = new CountdownViewController();
        // bindViews finds the nodes by their names and sets the countdown node's visibility to 2
        // before any progress.
        controller.bindViews(root);
        assertEquals(2, countdown.getVisibility());

        // With 15 and 5 the title shows 15 - 5 = 10, formatted by the "%d" pattern, and the title
        // and line get visibilities 1 and 2.
        controller.updateProgress(15, 5, "%d");
        assertEquals("10", title.getText());
        assertEquals(1, title.getVisibility());
        assertEquals(2, line.getVisibility());

        // finishCountdown swaps the visibilities: the title goes to 2 and the countdown node to 1.
        controller.finishCountdown();
        assertEquals(2, title.getVisibility());
        assertEquals(1, countdown.getVisibility());

        // resetDisplay puts back a fixed title text and sets both the title and the line to 1.
        controller.resetDisplay();
        assertEquals(StringDecryptor.decryptBase64(new byte[]{}, 100), title.getText());
        assertEquals(1, title.getVisibility());
        assertEquals(1, line.getVisibility());
    }
}
