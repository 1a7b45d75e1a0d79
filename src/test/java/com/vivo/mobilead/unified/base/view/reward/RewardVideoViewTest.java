package com.vivo.mobilead.unified.base.view.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import com.vivo.ad.model.AdCreative;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdInteractionInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdMaterial;
import com.vivo.mobilead.model.AdViewContext;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.touch.player.PlayerClickView;
import com.vivo.mobilead.unified.base.touch.widget.ActionView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.crypto.StringDecryptor;

/** Jobs 1 and 2 of the reward video: play, count down, reward, click and close; a close before the reward time gives none. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoViewTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final VafContext vafContext = new VafContext(activity);
    private final List<String> events = new ArrayList<>();
    private ViewBase button;
    private VideoView playerView;
    private ShadowVideoView video;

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
        button = new ViewBase(vafContext, new ViewCache()) {
            final View nativeView = new PlayerClickView(activity);
            @Override public View getNativeView() { return nativeView; }
            @Override public void onComMeasure(int w, int h) { }
            @Override public void onComLayout(boolean changed, int l, int t, int r, int b) { }
        };
        add(root, button);
        Container container = new Container(activity);
        container.setVirtualView(root);

        File file = new File(activity.getCacheDir(), "ad.mp4");
        file.createNewFile();
        final String url = file.toURI().toString();
        final AdCreative creative = new AdCreative() {
            @Override public String getVideoUrl() { return url; }
        };
        AdMaterial material = new AdMaterial(Collections.<String>emptyList());
        material.setCreative(creative);
        AdItem2 ad = new AdItem2(new JSONObject()) {
            @Override public boolean isWebAd() { return true; }
        };
        ad.setAdId("ad1");
        ad.setActionType(1);
        ad.setAdInfo(new AdInfo() {
            @Override public String getCountdownText() { return "%d"; }
            @Override public String getSkipText() { return "%d"; }
            @Override public String getCompletedText() { return "%d"; }
        });
        ad.setAdMaterial(material);
        ad.setLinks(null, "pelnefen://ad/1", null, new AdInteractionInfo(1));

        RewardVideoView view = new RewardVideoView(activity, new AdViewContext(vafContext, 1f, container), 1);
        Object listener = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{UnifiedVivoRewardVideoAdListener.class, MediaListener.class},
                (proxy, method, args) -> events.add(method.getName()) ? null : null);
        view.setRewardVideoAdListener((UnifiedVivoRewardVideoAdListener) listener);
        view.setMediaListener((MediaListener) listener);
        activity.setContentView(view);
        view.bindAd(ad, null, "req1", 0, 0, false);

        RewardVideoView.startPlay(view);
        playerView = (VideoView) player.getNativeView();
        video = shadowOf(playerView);
        assertEquals(url, video.getVideoURIString());
        video.setDuration(5000);
        return view;
    }

    @Test
    public void playsCountsDownRewardsReportsClickAndCloses() throws Exception {
        RewardVideoView view = showAd();
        assertTrue(events.toString(), events.contains("onAdShow"));
        assertTrue(events.toString(), events.contains("onVideoStart"));
        for (int second = 1; second <= 5; second++) {
            playerView.seekTo(second * 1000);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // The reward point: a second on from the played part passes 80% of the video (at 4 s of 5).
            assertEquals(second >= 4, RewardVideoView.isRewardReached(view));
        }
        assertFalse(events.toString(), events.contains("onRewardVerify"));
        video.getOnCompletionListener().onCompletion(null);
        ShadowLooper.idleMainLooper();
        assertTrue(events.toString(), events.contains("onRewardVerify"));
        assertTrue(events.toString(), events.contains("onVideoCompletion"));

        vafContext.getEventManager().emitEvent(EventManager.TYPE_Click, EventData.obtainData(vafContext, button));
        assertTrue(events.toString(), events.contains("onAdClick"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("pelnefen://ad/1", opened.getDataString());

        view.onCloseClick();
        assertTrue(events.toString(), events.contains("onAdClose"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingBeforeTheRewardTimeGivesNoReward() throws Exception {
        RewardVideoView view = showAd();
        playerView.seekTo(1000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.onCloseClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(events.toString(), events.contains("onAdClose"));
        assertFalse(events.toString(), events.contains("onRewardVerify"));
    }
}
