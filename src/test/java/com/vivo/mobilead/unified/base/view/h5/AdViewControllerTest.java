/*
 * Exercises AdViewController against a virtual-view template built by hand: a frame template
 * holding a root layout and a bottom text, with an InteractiveView click area, a tip text, an
 * end-card text and a skip layout under root. Each node is named with a string from the decoder
 * helpers. A style-7 video creative is wrapped in an AdItem2, and style 7 is registered as
 * supported in ConfigCenter before the controller is created. The single test walks one ordered
 * lifecycle: initData, bindViews, showAd, startVideo with showVideoView, pauseVideo, then hiding
 * and showing the interactive view. After each step it checks node visibilities and the VideoView
 * shadow.
 */
package com.vivo.mobilead.unified.base.view.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.VideoView;

import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.core.Layout;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.core.ViewCache;
import com.tmall.wireless.vaf.virtualview.layout.FrameLayout;
import com.tmall.wireless.vaf.virtualview.view.text.NativeText;
import com.vivo.ad.model.AdCreative;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.AdPlayInfo;
import com.vivo.mobilead.config.ConfigCenter;
import com.vivo.mobilead.model.AdViewContext;
import com.vivo.mobilead.unified.base.touch.widget.InteractiveView;
import com.vivo.mobilead.unified.base.view.reward.endcard.EndCardManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Collections;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/** The template video controller binds its (hidden-named) nodes, shows the ad and its end card, plays and pauses the video. */
@RunWith(RobolectricTestRunner.class)
public class AdViewControllerTest {
    /**
     * Robolectric's application context backs both the VafContext and the controller.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final VafContext vafContext = new VafContext(context);

    /**
     * Names the view and attaches it under parent, returning it with its own type so the caller
     * keeps a reference to assert on later.
     */
    private <T extends ViewBase> T node(T view, String name, Layout parent) {
        view.setName(name);
        parent.addView(view);
        return view;
    }

    private Layout layout(String name, Layout parent) {
        return node((Layout) new FrameLayout.Builder().build(vafContext, new ViewCache()), name, parent);
    }

    private ViewBase text(String name, Layout parent) {
        return node(new NativeText.Builder().build(vafContext, new ViewCache()), name, parent);
    }

    @Test
    public void bindsShowsPlaysAndShowsEndCard() {
        // The template itself is never named; only its descendants carry names.
        Layout template = (Layout) new FrameLayout.Builder().build(vafContext, new ViewCache());
        Layout root = layout(StringDecryptor.decode(new byte[]{}, 222), template);
        ViewBase bottom = text(StringDecoder.decode(new byte[]{}, 117), template);
        // The click area, tip, end card and skip layout sit under root, not directly under the
        // template.
        ViewBase clickArea = node(new InteractiveView(vafContext, new ViewCache()),
                StringDecryptor.decode(new byte[]{}, 130), root);
        ViewBase tip = text(StringDecoder.decode(new byte[]{}, 182), root);
        ViewBase endCard = text(StringDecryptor.decode(new byte[]{}, 110), root);
        Layout skip = layout(StringDecryptor.decode(new byte[]{}, 192), root);

        // The anonymous creative fixes style id 7, a file URL and the video flag; the style
        // matches the one registered in ConfigCenter below.
        final AdCreative creative = new AdCreative() {
            @Override public int getStyleId() { return 7; }
            @Override public String getVideoUrl() { return "file:///ad.mp4"; }
            @Override public boolean isVideoAd() { return true; }
            @Override public AdPlayInfo getPlayInfo() { return new AdPlayInfo(); }
        };
        AdItem2 ad = new AdItem2(new JSONObject());
        ad.setAdMaterial(new AdMaterial(Collections.<String>emptyList()) {
            @Override public AdCreative getCreative() { return creative; }
        });
        // ConfigCenter.getInstance() is shared state, and style 7 is set there before the
        // controller is created and bound.
        ConfigCenter.getInstance().setSupportedStyles(Collections.singleton(7));

        AdViewController controller = new AdViewController(context);
        AdViewContext adViewContext = new AdViewContext(vafContext, 1f, new View(context));
        // initData runs before bindViews, and both receive the same AdViewContext.
        controller.initData(ad, "pos", null, 1, 1, null, new EndCardManager(), adViewContext, null, null);
        controller.bindViews(adViewContext, template);
        // Right after binding, the end card holds visibility 2 and the skip layout has gained
        // exactly one child.
        assertEquals(2, endCard.getVisibility());
        assertEquals(1, skip.getSubViews().size());

        // showAd sets root, bottom, click area and end card to 1, while the tip and the
        // controller's own video view stay at 2.
        controller.showAd();
        assertEquals(1, root.getVisibility());
        assertEquals(1, bottom.getVisibility());
        assertEquals(1, clickArea.getVisibility());
        assertEquals(1, endCard.getVisibility());
        assertEquals(2, tip.getVisibility());
        assertEquals(2, controller.getVideoView().getVisibility());

        // Once playback starts and the video view is shown, the bottom text goes to 2 and the
        // video view to 1, the reverse of what showAd left.
        controller.startVideo();
        controller.showVideoView();
        // The virtual video view's native view is an Android VideoView, whose Robolectric shadow
        // records the path it was given.
        VideoView video = (VideoView) controller.getVideoView().getNativeView();
        ShadowVideoView shadow = shadowOf(video);
        assertEquals("file:///ad.mp4", shadow.getVideoPath());
        assertEquals(2, bottom.getVisibility());
        assertEquals(1, controller.getVideoView().getVisibility());
        assertTrue(video.isPlaying());

        // The shadow tracks player state, so the pause reads back as ShadowVideoView.PAUSE.
        controller.pauseVideo();
        assertEquals(ShadowVideoView.PAUSE, shadow.getCurrentVideoState());
        // hideInteractiveView and showInteractiveView flip the end card between 2 and 1.
        controller.hideInteractiveView();
        assertEquals(2, endCard.getVisibility());
        controller.showInteractiveView();
        assertEquals(1, endCard.getVisibility());
    }
}
