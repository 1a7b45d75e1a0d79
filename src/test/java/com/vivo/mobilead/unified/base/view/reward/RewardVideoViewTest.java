/*
 * Drives RewardVideoView the way a host would. showAd builds a virtual template of named nodes, an
 * empty cached video file, and a web ad with "%d" texts and a deep link. It also makes one proxy
 * that serves both listener interfaces and logs method names into events, then binds the view,
 * starts playback and fixes the shadow duration at 5000 ms. The first test seeks one second at a
 * time, expects the reward point from 4 s on, then completes, clicks and closes. The second closes
 * at 1 s and expects no reward; the third drives the interactive page's bridge, a tap on the web
 * layer and the bottom bar's player.
 */
package com.vivo.mobilead.unified.base.view.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.container.Container;
import com.tmall.wireless.vaf.virtualview.core.Layout;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.core.ViewCache;
import com.tmall.wireless.vaf.virtualview.event.EventData;
import com.tmall.wireless.vaf.virtualview.event.EventManager;
import com.tmall.wireless.vaf.virtualview.layout.FrameLayout;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdCreative;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdInteractionInfo;
import com.vivo.ad.model.AdInteractiveInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.AdWebInfo;
import com.vivo.mobilead.model.AdViewContext;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.template.view.TemplateLayerView;
import com.vivo.mobilead.unified.base.touch.player.PlayerClickView;
import com.vivo.mobilead.unified.base.touch.widget.ActionView;
import com.vivo.mobilead.unified.base.view.clickable.ConvertClickView;
import com.vivo.mobilead.unified.base.view.jsbridge.AdWebView;
import com.vivo.mobilead.unified.base.view.jsbridge.JsBridge;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/** The reward video: play, count down, reward, click and close; a close before the reward time gives none; its page layers and bottom-bar player reach it. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoViewTest {
    /**
     * JUnit makes a new instance per test, so each test gets a fresh activity, context and event
     * log.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final VafContext vafContext = new VafContext(activity);
    private final List<String> events = new ArrayList<>();
    /**
     * Set by showAd so the tests can reach the click node, the player, the cover and the skip
     * layout after it returns.
     */
    private ViewBase button;
    private VideoView playerView;
    private ShadowVideoView video;
    private Layout cover;
    private Layout skip;

    /**
     * The child takes params generated by its parent before it is added.
     */
    private static void add(Layout parent, ViewBase child) {
        child.setComLayoutParams(parent.generateParams());
        parent.addView(child);
    }

    // The host's part: a template (its nodes under the names the view looks up), the view, its listeners and the ad.
    private RewardVideoView showAd() throws Exception {
        Layout root = (Layout) new FrameLayout.Builder().build(vafContext, new ViewCache());
        root.setComLayoutParams(root.generateParams());
        ViewBase buttons = new FrameLayout.Builder().build(vafContext, new ViewCache());
        buttons.setName(StringDecryptor.decryptBase64(new byte[]{}, 249));
        add(root, buttons);
        ActionView player = new ActionView(vafContext, new ViewCache());
        player.setName(StringDecryptor.decryptBase64(new byte[]{}, 106));
        add(root, player);
        // An anonymous node whose native view is a PlayerClickView; its measure and layout do
        // nothing.
        button = new ViewBase(vafContext, new ViewCache()) {
            final View nativeView = new PlayerClickView(activity);
            @Override public View getNativeView() { return nativeView; }
            @Override public void onComMeasure(int w, int h) { }
            @Override public void onComLayout(boolean changed, int l, int t, int r, int b) { }
        };
        add(root, button);
        cover = (Layout) new FrameLayout.Builder().build(vafContext, new ViewCache());
        cover.setName(StringDecryptor.decryptBase64(new byte[]{}, 53));
        add(root, cover);
        Layout bottomBar = (Layout) new FrameLayout.Builder().build(vafContext, new ViewCache());
        bottomBar.setName(StringDecryptor.decode(new byte[]{}, 222));
        add(root, bottomBar);
        skip = (Layout) new FrameLayout.Builder().build(vafContext, new ViewCache());
        skip.setName(StringDecryptor.decode(new byte[]{}, 192));
        add(bottomBar, skip);
        ViewBase bottom = new FrameLayout.Builder().build(vafContext, new ViewCache());
        bottom.setName(StringDecoder.decode(new byte[]{}, 117));
        add(root, bottom);
        // The container hosts the root virtual view and is handed to the AdViewContext below.
        Container container = new Container(activity);
        container.setVirtualView(root);

        // createNewFile leaves an empty file in the cache directory, so the URL names a file that
        // exists.
        File file = new File(activity.getCacheDir(), "ad.mp4");
        file.createNewFile();
        final String url = file.toURI().toString();
        final AdCreative creative = new AdCreative() {
            @Override public String getVideoUrl() { return url; }
        };
        AdMaterial material = new AdMaterial(Collections.<String>emptyList());
        material.setCreative(creative);
        // The ad reports itself as a web ad, with a default web info and a portrait orientation in
        // its config.
        AdItem2 ad = new AdItem2(new JSONObject()) {
            @Override public boolean isWebAd() { return true; }
            @Override public AdConfig getAdConfig() {
                return new AdConfig() {
                    @Override public int getOrientation() { return Configuration.ORIENTATION_PORTRAIT; }
                };
            }
            @Override public AdWebInfo getWebInfo() { return new AdWebInfo(); }
        };
        ad.setInteractiveInfo(new AdInteractiveInfo("http://127.0.0.1:1/interactive", "{}"));
        ad.setAdId("ad1");
        ad.setActionType(1);
        // Each text is "%d", so the countdown, skip and completion labels show only the number.
        ad.setAdInfo(new AdInfo() {
            @Override public String getCountdownText() { return "%d"; }
            @Override public String getSkipText() { return "%d"; }
            @Override public String getCompletedText() { return "%d"; }
        });
        ad.setAdMaterial(material);
        // The second link is the deep link later expected as the data of each started activity.
        ad.setLinks(null, "pelnefen://ad/1", null, new AdInteractionInfo(1));

        RewardVideoView view = new RewardVideoView(activity, new AdViewContext(vafContext, 1f, container), 1);
        // events.add always returns true, so every proxied method returns null after its name is
        // logged.
        Object listener = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{UnifiedVivoRewardVideoAdListener.class, MediaListener.class},
                (proxy, method, args) -> events.add(method.getName()) ? null : null);
        view.setRewardVideoAdListener((UnifiedVivoRewardVideoAdListener) listener);
        view.setMediaListener((MediaListener) listener);
        // The view is attached to the activity before bindAd.
        activity.setContentView(view);
        view.bindAd(ad, null, "req1", 0, 0, false);

        // After startPlay, the ActionView's native view is the VideoView whose shadow holds the
        // creative's URI.
        RewardVideoView.startPlay(view);
        playerView = (VideoView) player.getNativeView();
        video = shadowOf(playerView);
        assertEquals(url, video.getVideoURIString());
        // The duration is set after playback starts, so the checks below work against 5000 ms.
        video.setDuration(5000);
        return view;
    }

    @Test
    public void playsCountsDownRewardsReportsClickAndCloses() throws Exception {
        RewardVideoView view = showAd();
        assertTrue(events.toString(), events.contains("onAdShow"));
        assertTrue(events.toString(), events.contains("onVideoStart"));
        // At 80% of 5000 ms the point is 4000 ms: at the 3 s seek, 3000 + 1000 does not pass it,
        // while at 4 s, 4000 + 1000 does.
        for (int second = 1; second <= 5; second++) {
            playerView.seekTo(second * 1000);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // The reward point: a second on from the played part passes 80% of the video (at 4 s of 5).
            assertEquals(second >= 4, RewardVideoView.isRewardReached(view));
        }
        // Passing the reward point alone logs no onRewardVerify; it appears only after completion.
        assertFalse(events.toString(), events.contains("onRewardVerify"));
        // Completion is delivered by calling the listener the view set on the player.
        video.getOnCompletionListener().onCompletion(null);
        ShadowLooper.idleMainLooper();
        assertTrue(events.toString(), events.contains("onRewardVerify"));
        assertTrue(events.toString(), events.contains("onVideoCompletion"));

        // A click event for the button node is emitted through the VafContext's event manager.
        vafContext.getEventManager().emitEvent(EventManager.TYPE_Click, EventData.obtainData(vafContext, button));
        assertTrue(events.toString(), events.contains("onAdClick"));
        // The click starts an activity whose data is the deep link.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("pelnefen://ad/1", opened.getDataString());

        // Closing after the reward logs onAdClose and finishes the activity.
        view.onCloseClick();
        assertTrue(events.toString(), events.contains("onAdClose"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingBeforeTheRewardTimeGivesNoReward() throws Exception {
        RewardVideoView view = showAd();
        // Seeking to 1 s and idling one second stays short of the 4 s reward point.
        playerView.seekTo(1000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.onCloseClick();
        // Five more seconds of idling let delayed work run, and still no onRewardVerify is logged.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(events.toString(), events.contains("onAdClose"));
        assertFalse(events.toString(), events.contains("onRewardVerify"));
    }

    @Test
    public void pageLayersAndTheBottomBarPlayerReachTheView() throws Exception {
        RewardVideoView view = showAd();
        List<View> clicked = new ArrayList<>();
        // adCallback is assigned directly and records the source view of each click it receives.
        view.adCallback = (source, data) -> clicked.add(source);
        view.endCardEnabled = true; // the timed end card is due (nothing in the source turns it on)
        // Playback is restarted through the static accessor with false and 1, after the end card
        // flag is set.
        RewardVideoView.callStartPlayback(view, false, 1);

        // The interactive page pauses the video for its interaction, resumes it, and converts.
        AdWebView page = (AdWebView) ((TemplateLayerView) cover.getSubViews().get(0)).getInteractiveLayer().getChildAt(0);
        JsBridge bridge = (JsBridge) shadowOf(page).getJavascriptInterface(StringDecoder.decode(new byte[0], 33));
        String params = StringDecoder.decode(new byte[0], 203);
        // A video-state param of 0 pauses the player and 1 resumes it; each is checked after the
        // main looper runs the posted work.
        bridge.setVideoState(new JSONObject().put(params, new JSONObject().put(StringDecryptor.decryptBase64(new byte[0], 27), 0)).toString());
        ShadowLooper.idleMainLooper();
        assertFalse(playerView.isPlaying());
        bridge.setVideoState(new JSONObject().put(params, new JSONObject().put(StringDecryptor.decryptBase64(new byte[0], 27), 1)).toString());
        ShadowLooper.idleMainLooper();
        assertTrue(playerView.isPlaying());
        // adsConvert with param 0 makes a ConvertClickView the first recorded click source.
        bridge.adsConvert(new JSONObject().put(params, new JSONObject().put(StringDecryptor.decryptBase64(new byte[0], 28), 0)).toString());
        ShadowLooper.idleMainLooper();
        assertTrue(clicked.toString(), clicked.get(0) instanceof ConvertClickView);

        // A tap on the web layer's page opens the ad.
        View web = ((android.widget.FrameLayout) cover.getSubViews().get(1).getNativeView()).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP at (5, 5) with equal down and event times.
        web.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper();
        assertEquals("pelnefen://ad/1", shadowOf(activity).getNextStartedActivity().getDataString());

        // The bottom bar's player, prepared, marks the page finished.
        VideoView bottomPlayer = (VideoView) skip.getSubViews().get(0).getNativeView();
        shadowOf(bottomPlayer).getOnPreparedListener().onPrepared(new MediaPlayer());
        // webFinished is a private field, read through reflection.
        assertTrue(ReflectionHelpers.<Boolean>getField(view, "webFinished"));
    }
}
