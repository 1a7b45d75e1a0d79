/*
 * Robolectric tests of ad handling: install status and expiry read from ad JSON, preloading
 * today's cached ads for a position from files in the data directory, the container's choice of
 * renderer, and the video player's play state. The tests share RecordStore and AdPreloader
 * instances, so they read the report count before acting and inspect only entries added after it.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.ads.nativ.MediaView;
import com.qq.e.comm.plugin.nativeadunified.o0o0O0_2;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import ad.container.ContainerLayout;
import ad.preload.AdPreloader;
import ads.AdLoadListener;
import app.ad.AdConfig;
import app.ad.AdData;
import app.ad.AdInfo;
import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;
import app.event.RecordStore;
import app.image.AdJsonParser;
import app.image.AdUtils;
import app.image.FileUtils2;
import player.MediaPlayerView;
import renderer.NativeAdRenderer;
import video.VideoAdRenderer;
import video.VideoController;
import video.VideoPlayerFactory;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Builds an app ad JSON with three parts: a numeric field set to 1000, a nested object holding
     * the package name, and the transform value. The keys are produced by the decoders at run
     * time.
     */
    private static JSONObject appAd(String pkg, int transform) throws Exception {
        return new JSONObject().put(StringDecoder.decode(new byte[]{}, 84), 1000)
                .put(StringDecryptor.decryptBase64(new byte[]{}, 254),
                        new JSONObject().put(StringDecryptor.decryptBase64(new byte[]{}, 204), pkg))
                .put(StringDecryptor.decryptBase64(new byte[]{}, 13), transform);
    }

    @Test
    public void adJsonInstallStatusAndExpiry() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.installed";
        // Robolectric's shadow package manager registers the package, so the app counts as
        // installed.
        shadowOf(app.getPackageManager()).installPackage(info);
        // These four checks cross installed or missing with transform 1 or 2. Installed with 1
        // gives 2 and missing with 2 gives 1, while the other two pairs give 0.
        assertEquals(2, AdUtils.getInstallStatus(app, appAd("com.example.installed", 1)));
        assertEquals(0, AdUtils.getInstallStatus(app, appAd("com.example.installed", 2)));
        assertEquals(1, AdUtils.getInstallStatus(app, appAd("com.example.missing", 2)));
        assertEquals(0, AdUtils.getInstallStatus(app, appAd("com.example.missing", 1)));

        // A landing ad has a numeric field of 38 and a nested object holding the URL. The parser
        // returns that URL, ad type 5 and an expire time of 100000.
        JSONObject landing = new JSONObject().put(StringDecryptor.decryptBase64(new byte[]{}, 231), 38)
                .put(StringDecryptor.decryptBase64(new byte[]{}, 61),
                        new JSONObject().put(StringDecoder.decode(new byte[]{}, 101), "http://127.0.0.1/land"));
        app.model.AdInfo parsed = AdJsonParser.parseAd(landing);
        assertEquals("http://127.0.0.1/land", parsed.getLandingUrl());
        assertEquals(5, parsed.getAdType());
        assertEquals(100_000L, parsed.getExpireTime());

        ShadowSystemClock.advanceBy(Duration.ofHours(3));
        AdData ad = new AdData();
        ad.config = AdConfig.UNIFIED_BANNER;
        // With a 60 minute lifetime, expireAt 30 minutes back is within it and 90 minutes back is
        // past it, which is the pair of results asserted below.
        ad.minutes = 60;
        ad.expireAt = System.currentTimeMillis() - Duration.ofMinutes(30).toMillis();
        assertFalse(AdUtils.isExpired(ad));
        ad.expireAt = System.currentTimeMillis() - Duration.ofMinutes(90).toMillis();
        assertTrue(AdUtils.isExpired(ad));
        // no minutes given and no rule: 1560 minutes
        ad.minutes = 0;
        // 90 minutes is well below that default, so the same ad no longer counts as expired.
        assertFalse(AdUtils.isExpired(ad));
    }

    @Test
    public void preloadHandsCachedAdsOfTodayToTheListener() throws Exception {
        // Today's date is formatted as yyyy-MM-dd in GMT+8. The first two ads are slotted for
        // today and the third for a past day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String today = format.format(Calendar.getInstance().getTime());
        JSONArray list = new JSONArray()
                .put(new JSONObject().put("uoid", "cached").put("resource_url", "http://127.0.0.1/a.mp4")
                        .put("time_slots", new JSONArray().put(today)))
                .put(new JSONObject().put("uoid", "uncached").put("resource_url", "http://127.0.0.1/b.mp4")
                        .put("time_slots", new JSONArray().put(today)))
                .put(new JSONObject().put("uoid", "yesterday").put("resource_url", "http://127.0.0.1/a.mp4")
                        .put("time_slots", new JSONArray().put("2000-01-01")));
        // The list is written as the file for position pos1 in the data directory, which preload
        // reads.
        try (FileWriter writer = new FileWriter(FileUtils2.getFileInDataDir("pos1"))) {
            writer.write(list.toString());
        }
        File root = FileUtils2.getCacheRoot();
        root.mkdirs();
        // Only a.mp4 gets a file in the cache root, under its hashed name, so of today's two ads
        // only "cached" has its resource on disk.
        new File(root, FileUtils2.hashFileName("http://127.0.0.1/a.mp4")).createNewFile();

        List<Object> results = new ArrayList<>();
        AdLoadListener listener = new AdLoadListener() {
            @Override
            public void onAdsLoaded(List<model.AdInfo> ads) {
                results.add(ads);
            }

            @Override
            public void onNoAd() {
                results.add("none");
            }
        };
        // For pos1 the listener should receive just "cached". "uncached" has no cached file, and
        // "yesterday" shares a.mp4 but falls outside its time slot.
        AdPreloader.getInstance().preload(AdConfig.UNIFIED_BANNER, null, "app", "pos1", null, listener, "src", null, 1);
        // The report count is taken between the two preloads so the next assertion can read
        // exactly the report that pos2's preload adds. pos2 has no file written.
        int reports = RecordStore.getInstance().reportStore.items.size();
        AdPreloader.getInstance().preload(AdConfig.UNIFIED_BANNER, null, "app", "pos2", null, listener, "src", null, 1);
        assertEquals("pos2", new JSONObject(RecordStore.getInstance().reportStore.items.get(reports).content).getString("posId"));
        // The listener records calls in order: first the list from pos1, then "none" from pos2.
        List<?> ads = (List<?>) results.get(0);
        assertEquals(1, ads.size());
        assertEquals("cached", ((model.AdInfo) ads.get(0)).getAdId());
        assertEquals("none", results.get(1));
        // two positions whose ads link to each other: the chain stops where it began
        writeAd("pos3", "x", "pos4", "y");
        writeAd("pos4", "y", "pos3", "x");
        // Parsing pos3 links ad x to ad y from pos4. Because y points back to pos3 and x, this
        // call has to return rather than recurse without end.
        List<model.AdInfo> linked = AdPreloader.getInstance().parseAdList("app", "pos3", null, "src", AdConfig.UNIFIED_BANNER, null, null);
        assertEquals("y", linked.get(0).getLinkedAd().getAdId());
    }

    /**
     * Writes a one-ad list for posId whose ad names the position and ad id that follow it.
     */
    private static void writeAd(String posId, String adId, String nextPosId, String nextAdId) throws Exception {
        try (FileWriter writer = new FileWriter(FileUtils2.getFileInDataDir(posId))) {
            writer.write(new JSONArray().put(new JSONObject().put("uoid", adId).put("next_pos_id", nextPosId)
                    .put("next_ad_id", nextAdId)).toString());
        }
    }

    @Test
    public void containerPicksTheRendererAndReportsAnAdWithoutView() {
        AdData ad = new AdData();
        ad.adInfo = new AdInfo();
        ad.adInfo.name = "name";
        ad.videoSpec = new AdData.VideoSpec();
        ad.videoSpec.video = true;
        ad.videoUrl = "http://127.0.0.1/v.mp4";
        // With videoSpec.video true, the container's first child is the title TextView and no
        // renderer is kept.
        ContainerLayout container = new ContainerLayout(app, ad, null);
        assertEquals("name", ((TextView) container.getChildAt(0)).getText().toString());
        assertNull(container.getAdRenderer());

        ad.videoSpec.video = false;
        container = new ContainerLayout(app, ad, null);
        // With video false and a URL present, the container keeps a VideoAdRenderer, and its
        // MediaView holds a MediaPlayerView.
        assertTrue(container.getAdRenderer() instanceof VideoAdRenderer);
        assertTrue(((MediaView) container.getChildAt(0)).getChildAt(0) instanceof MediaPlayerView);

        ad.videoUrl = null;
        // Without a URL, the template's vertical layout of name and description is shown instead.
        assertTrue(new ContainerLayout(app, ad, null).getChildAt(0) instanceof LinearLayout);

        RecordStore store = RecordStore.getInstance();
        int reports = store.reportStore.items.size();
        ad.adInfo = null;
        // With no ad info, the template renderer has no view. The container stays empty and stores
        // report 9411102.
        assertEquals(0, new ContainerLayout(app, ad, null).getChildCount());
        assertEquals(9411102, store.reportStore.items.get(reports).eventId);
    }

    @Test
    public void videoPlayerIsShownInTheMediaViewAndDriven() {
        // The factory puts the player in the media view as its first child. play, pause, resume
        // and stop then set isPlaying to true, false, true and false.
        MediaView mediaView = new MediaView(app);
        VideoController player = VideoPlayerFactory.createVideoPlayer(app, new o0o0O0_2("http://127.0.0.1/v.mp4"),
                null, null, null, null, null, mediaView);
        assertEquals(player, mediaView.getChildAt(0));
        player.play();
        assertTrue(player.isPlaying());
        player.pause();
        assertFalse(player.isPlaying());
        player.resume();
        assertTrue(player.isPlaying());
        player.stop();
        assertFalse(player.isPlaying());
    }
}
