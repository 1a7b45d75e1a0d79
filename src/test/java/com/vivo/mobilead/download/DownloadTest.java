/*
 * Runs an APK download against a throttled mock server and waits for notification 11. It expects
 * that notification to show 25 to 99 percent progress, a downloadStart log and the expected text
 * on the task's button. A second test installs a launchable package and checks that clicking a
 * deep-link ad for it starts that app's main activity. A third moves finished downloads from a
 * temporary path into the disk cache and checks lookups and eviction once the size limit is
 * lowered.
 */
package com.vivo.mobilead.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdInteractionInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.cache2.DiskCacheManager;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.unified.base.view.ActionButtonView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/** The APK download, a click falling back to the app, and the download cache (cache2). */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * Each Robolectric test gets a fresh Application, so this field is that test's context.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appDownloadFetchesFromServerAndPostsProgressNotification() throws Exception {
        MockWebServer server = new MockWebServer();
        // 4096 zero bytes are sent 1024 at a time every 300 ms. The body takes about a second, so
        // a notification seen midway shows progress of at least 25 and below 100 percent.
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[4096])).throttleBody(1024, 300, TimeUnit.MILLISECONDS));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // the engine's address and file-name columns, and the notification service, are named by hidden strings
        Downloads.Impl.COLUMN_URI = StringDecoder.decode(new byte[]{}, 172);
        Downloads.Impl.COLUMN_FILE_NAME_HINT = StringDecryptor.decryptBase64(new byte[]{}, 34);
        final String notificationService = StringDecryptor.decrypt(new byte[]{}, 5);
        // The wrapper maps the hidden notification service name to the real one, so the engine's
        // notifications land in the shadow NotificationManager that the test reads.
        DownloadUtils.initDownloader(new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return super.getSystemService(notificationService.equals(name) ? Context.NOTIFICATION_SERVICE : name);
            }
        });

        AdItem2 ad = new AdItem2(new JSONObject());
        ad.setAppInfo(new AdAppInfo(server.url("/app.apk").toString(), "Title", "Name", "com.example.app", 4));
        // The task for this ad; the button added as its view is checked for the task's label
        // below.
        AppDownloadTask task = DownloadTaskRegistry.getInstance().getTask(ad);
        ActionButtonView button = new ActionButtonView(app);
        task.addView(button);
        task.handleErrorCode(1, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = null;
        // Polls up to 500 times, 20 ms apart, idling the main looper, until notification 11
        // appears.
        for (int i = 0; i < 500 && notification == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            notification = shadowOf(manager).getNotification(11);
        }
        assertNotNull(notification);
        // a progress notification of the download in flight (the server sends it a quarter at a time)
        int progress = notification.extras.getInt(Notification.EXTRA_PROGRESS);
        // The message carries the progress, so a failure shows the value seen.
        assertTrue(String.valueOf(progress), progress >= 25 && progress < 100);
        assertTrue(ShadowLog.getLogsForTag("AdReportUtils").stream().anyMatch(log -> log.msg.startsWith("downloadStart")));
        assertEquals(StringDecryptor.decryptBase64(new byte[]{}, 125), button.getText().toString());
        // The server received a request for the APK's path.
        assertEquals("/app.apk", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        server.shutdown();
    }

    @Test
    public void clickOnAnAppAdWhoseDeepLinkDoesNotOpenLaunchesTheInstalledApp() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.game";
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.installPackage(info);
        ComponentName main = new ComponentName("com.example.game", "com.example.game.Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
        AdItem2 ad = new AdItem2(new JSONObject());
        ad.setAppInfo(new AdAppInfo("http://127.0.0.1/app.apk", "Title", "Name", "com.example.game", 4));
        ad.setLinks(null, null, null, new AdInteractionInfo(1)); // a deep-link ad: no link opens, no detail page
        // The call returns 1, and the next started activity is the launcher component, so the
        // click fell back to opening the installed app.
        assertEquals(1, com.vivo.mobilead.util.DownloadUtils.handleInteractDownload(app, ad, new AdClickData()));
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void diskCacheStoresReadsBackAndEvictsOverSize() throws Exception {
        DiskCacheManager cache = DiskCacheManager.getInstance();
        // a finished download waits at the temporary path; cacheFile moves it in and indexes it
        writeTemp("http://127.0.0.1/b.apk");
        assertTrue(cache.cacheFile(app, "http://127.0.0.1/b.apk", 4));
        // The temporary file is gone, so it was moved in, not copied.
        assertFalse(tempFile("http://127.0.0.1/b.apk").exists());
        // read back from the index: known with no file to move in, unknown without one
        assertTrue(cache.cacheFile(app, "http://127.0.0.1/b.apk", 4));
        // c.apk never had a temporary file, so it is neither indexed nor cached and the call gives
        // false.
        assertFalse(cache.cacheFile(app, "http://127.0.0.1/c.apk", 4));

        // With the limit at 1, any later entry leaves the cache over its size.
        cache.setMaxSize(1);
        writeTemp("http://127.0.0.1/d.apk");
        // d.apk is still accepted even though the cache is over its limit.
        assertTrue(cache.cacheFile(app, "http://127.0.0.1/d.apk", 2000));
        // the stored file, at the path eviction deletes (hidden strings make it differ from the one stored)
        new File(DownloadUtils.getRawFilePath(app, DownloadUtils.encodeFileName("http://127.0.0.1/b.apk"))).createNewFile();
        writeTemp("http://127.0.0.1/e.apk");
        assertTrue(cache.cacheFile(app, "http://127.0.0.1/e.apk", 2000));
        // Adding e.apk evicted b.apk, the oldest entry, while d.apk stays.
        assertFalse(cache.cacheFile(app, "http://127.0.0.1/b.apk", 4)); // the oldest went out
        assertTrue(cache.cacheFile(app, "http://127.0.0.1/d.apk", 2000));
        // back under the limit, each call counts the entries once and evicts nothing
        cache.setMaxSize(5);
        new File(DownloadUtils.getRawFilePath(app, DownloadUtils.encodeFileName("http://127.0.0.1/d.apk"))).createNewFile();
        assertTrue(cache.cacheFile(app, "http://127.0.0.1/e.apk", 2000));
        assertTrue(cache.cacheFile(app, "http://127.0.0.1/d.apk", 2000));
    }

    /**
     * The temporary path is the cache directory, a hidden separator and the encoded URL, which is
     * where cacheFile looks for a finished download.
     */
    private File tempFile(String url) {
        return new File(app.getCacheDir() + StringDecoder.decode(new byte[]{}, 7) + DownloadUtils.encodeFileName(url));
    }

    private void writeTemp(String url) throws Exception {
        try (FileOutputStream out = new FileOutputStream(tempFile(url))) {
            // 4096 zero bytes stand for the finished download.
            out.write(new byte[4096]);
        }
    }
}
