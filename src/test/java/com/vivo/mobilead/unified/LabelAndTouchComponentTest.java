/*
 * Tests the ad label view and the touch feedback component. AdLabelView.updateLabel shows the
 * label text only when SystemUtils' phone check is true and the ad is not a web ad. One test
 * therefore replaces that check with a shadow answering true, and another runs without it.
 * TouchAdView is bound to a VirtualView InteractiveView node and rendered. Touches on the node's
 * native view become taps for an AdWidgetClickListener, slides for an AdViewListener and hold
 * events for a FeedbackListener. All of them are recorded into one event list whose order the test
 * checks.
 */
package com.vivo.mobilead.unified;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.core.ViewCache;
import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.AdPlayInfo;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.archive.CacheManager;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.touch.widget.InteractiveView;
import com.vivo.mobilead.unified.base.view.feedback.FeedbackListener;
import com.vivo.mobilead.unified.base.view.feedback.touch.TouchAdView;
import com.vivo.mobilead.unified.base.view.label.AdLabelView;
import com.vivo.mobilead.unified.base.view.listener.AdViewListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.crypto.StringDecryptor;

/** The ad label and the interactive feedback component. */
@RunWith(RobolectricTestRunner.class)
public class LabelAndTouchComponentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    /** A phone of the ad SDK's maker, which the stand-in of its build checks never is. */
    @Implements(SystemUtils.class)
    public static class MakerPhone {
        /**
         * Robolectric calls this in place of SystemUtils' check, but only in a test whose Config
         * names this shadow and instruments the package that holds SystemUtils.
         */
        @Implementation
        public static boolean isVivoPhone() {
            return true;
        }
    }

    /**
     * Builds an ad whose web-ad answer is fixed by the argument, with label text "label" and app
     * info for a package absent from the device.
     */
    private static AdItem2 ad(final boolean web) {
        AdItem2 ad = new AdItem2(new JSONObject()) {
            @Override public boolean isWebAd() { return web; }
        };
        ad.setAdInfo(new AdInfo() {
            @Override public String getLabelText() { return "label"; }
        });
        ad.setAppInfo(new AdAppInfo("1", "t", "n", "com.example.absent", 0));
        return ad;
    }

    private static TextView labelText(AdLabelView view) {
        // Reaches the label's TextView as the first child of the label view's second child, which
        // ties the test to AdLabelView's child order.
        return (TextView) ((ViewGroup) view.getChildAt(1)).getChildAt(0);
    }

    /** On a maker phone an app ad not installed shows its label; a web ad shows none. */
    @Test
    @Config(shadows = MakerPhone.class, instrumentedPackages = "com.vivo.ic")
    public void labelShowsForUninstalledAppAds() {
        AdLabelView label = new AdLabelView(context);
        label.updateLabel(ad(false), context);
        assertEquals("label", labelText(label).getText().toString());
        assertEquals(View.VISIBLE, labelText(label).getVisibility());

        AdLabelView webLabel = new AdLabelView(context);
        webLabel.updateLabel(ad(true), context);
        assertEquals(View.GONE, labelText(webLabel).getVisibility());

        label.setDownloadListener(new AdWidgetClickListener() {
            // Records the click's raw x and whether it came from a touch.
            @Override public void onClick(View view, AdClickData data) { events.add(data.rawX + "," + data.fromTouch); }
        });
        touch(label, MotionEvent.ACTION_DOWN, 7, 9);
        label.performClick();
        // A press at (7, 9) followed by performClick gives raw x 7 and fromTouch true, so the
        // label keeps the press position for the later click.
        assertEquals("[7,true]", events.toString());
    }

    /** Elsewhere (the stand-in's answer) the label stays hidden. */
    @Test
    public void labelHiddenOnOtherPhones() {
        AdLabelView label = new AdLabelView(context);
        label.updateLabel(ad(false), context);
        // Without the shadow the phone check answers false, so the label text is gone even for an
        // app ad.
        assertEquals(View.GONE, labelText(label).getVisibility());
    }

    /** A tap, a slide and a hold on the component become clicks and hold show/hide events. */
    @Test
    public void touchComponentTurnsTouchesIntoClicks() {
        String url = "http://127.0.0.1/material.mp4";
        try {
            // Seeds the secondary cache with a one-byte entry under the same URL the item returns
            // as its material.
            CacheManager.getInstance().putSecondary(url, new ByteArrayInputStream(new byte[]{1}));
        } catch (LinkageError hiddenCharset) {
            // archive.IoUtils names its charset with a hidden string; the entry is stored before that.
        }
        // A width and height of -1 stand for the whole view, so slides anywhere on it count.
        final AdPlayInfo wholeView = new AdPlayInfo() {
            @Override public float getWidth() { return -1; }
            @Override public float getHeight() { return -1; }
        };
        final AdPlayInfo floatInfo = new AdPlayInfo();
        // The item overrides only what the component reads: valid, slide up, slide and hold
        // enabled, click type 1, tap only.
        AdItem item = new AdItem() {
            @Override public boolean isValid() { return true; }
            @Override public String getMaterialUrl() { return url; }
            @Override public AdPlayInfo getFloatInfo() { return floatInfo; }
            @Override public AdPlayInfo getPlayInfo() { return wholeView; }
            @Override public AdPlayInfo getVisualInfo() { return wholeView; }
            @Override public boolean isSlideUp() { return true; }
            @Override public boolean isSlideEnabled() { return true; }
            @Override public boolean isHoldEnabled() { return true; }
            @Override public int getClickType() { return 1; }
            @Override public boolean isTapOnly() { return true; }
        };
        VafContext vafContext = new VafContext(context);
        InteractiveView node = new InteractiveView(vafContext, new ViewCache());
        node.setName(StringDecryptor.decryptBase64(new byte[]{}, 6));
        AdWidgetClickListener clicks = new AdWidgetClickListener() {
            @Override public void onClick(View view, AdClickData data) {
                // Every click must carry this very item as its creative.
                assertSame(item, data.adCreative);
                events.add("click " + data.rawY);
            }
        };
        AdViewListener slides = new AdViewListener() {
            @Override public void onAdClick(AdClickData data) { events.add("slide " + (int) data.slideDistance); }
        };
        TouchAdView component = new TouchAdView(vafContext, context, new AdMaterial(Collections.<String>emptyList()),
                1, clicks, item, slides);
        component.setListener(new FeedbackListener() {
            @Override public void onShow(View view) { events.add("show"); }
            @Override public void onHide(View view) { events.add("hide"); }
            @Override public void onDetach() { events.add("detach"); }
        });
        component.bindRootView(node);
        component.renderAd(1f, item);
        View view = node.getNativeView();

        touch(view, MotionEvent.ACTION_DOWN, 100, 500);
        touch(view, MotionEvent.ACTION_UP, 100, 500);
        touch(view, MotionEvent.ACTION_DOWN, 100, 500);
        touch(view, MotionEvent.ACTION_MOVE, 100, 400);
        touch(view, MotionEvent.ACTION_UP, 100, 200);
        // Idling runs the work the slide left on the looper, which here yields the two hide events
        // before the hold starts.
        shadowOf(Looper.getMainLooper()).idle();
        touch(view, MotionEvent.ACTION_DOWN, 100, 300);
        // Advancing the looper by 250 ms while the finger stays down turns the press at y 300 into
        // a hold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        touch(view, MotionEvent.ACTION_UP, 100, 310);
        shadowOf(Looper.getMainLooper()).idle();
        // Expected order: the tap at y 500 clicks with raw y 500, and the slide from 500 to 200
        // reports 500 - 200 = 300. Two hides follow on idling, and the hold shows. The lift at
        // 310, 10 px from the press, still clicks, followed by a last hide.
        assertEquals("[click 500, slide 300, hide, hide, show, click 310, hide]", events.toString());

        // detach tells the feedback listener through onDetach.
        component.detach();
        assertTrue(events.contains("detach"));

        // an ad without float or play info still renders and takes taps
        AdItem bare = new AdItem() {
            @Override public boolean isValid() { return true; }
            @Override public String getMaterialUrl() { return url; }
            @Override public int getClickType() { return 1; }
            @Override public boolean isTapOnly() { return true; }
        };
        InteractiveView bareNode = new InteractiveView(vafContext, new ViewCache());
        bareNode.setName(StringDecryptor.decryptBase64(new byte[]{}, 6));
        TouchAdView bareComponent = new TouchAdView(vafContext, context, new AdMaterial(Collections.<String>emptyList()),
                1, new AdWidgetClickListener() {
                    @Override public void onClick(View view, AdClickData data) { events.add("bare click"); }
                }, bare, slides);
        bareComponent.bindRootView(bareNode);
        bareComponent.renderAd(1f, bare);
        touch(bareNode.getNativeView(), MotionEvent.ACTION_DOWN, 100, 500);
        touch(bareNode.getNativeView(), MotionEvent.ACTION_UP, 100, 500);
        assertTrue(events.toString(), events.contains("bare click"));
        // a tap whose finger drifts by a fraction of a pixel is still a tap
        events.clear();
        touch(bareNode.getNativeView(), MotionEvent.ACTION_DOWN, 100, 500);
        touch(bareNode.getNativeView(), MotionEvent.ACTION_UP, 100, 500.5f);
        // The list was cleared just before, so exactly one bare click must follow the drifting
        // tap.
        assertEquals("[bare click]", events.toString());
    }

    /**
     * Sends one event whose down time and event time are the same instant, so a gesture is built
     * from several calls. Each event is recycled once it has been dispatched.
     */
    private static void touch(View target, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        target.dispatchTouchEvent(event);
        event.recycle();
    }
}
