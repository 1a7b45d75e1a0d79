/*
 * Starts PlatformSdkImpl on a fake game APK and checks what works without a server. That covers
 * the channel read from the APK, the pay report's channel and device uuid, config defaults, a
 * failing real-name query, and the local answers to extras and exit. Before each test, start
 * writes a zip with the channel as its comment, points the app's sourceDir at it and calls
 * initSdk. It then waits until ChannelManager holds the channel. waitFor spins the main looper for
 * up to five seconds for results that arrive later.
 */
package com.vivo.unionsdk.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import com.vivo.unionsdk.channel.ChannelManager;
import com.vivo.unionsdk.config.ConfigManager;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.report.PayReporter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.crypto.StringDecoder;

/** The web client on devices without the maker's client app, started as the client loader starts it. */
@RunWith(RobolectricTestRunner.class)
public class WebClientTest {
    /**
     * TemporaryFolder creates the APK's directory before each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Application app;
    private PlatformSdkImpl client;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the game's own APK carries its channel in the zip comment
        File apk = folder.newFile("game.apk");
        // ZipOutputStream refuses to finish an archive without entries, so an empty classes.dex is
        // added; setComment writes the channel as the archive comment.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.closeEntry();
            zip.setComment("channel-7");
        }
        // With the package's sourceDir pointing at the temp file, the SDK reads this zip as the
        // game's own APK.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.sourceDir = apk.getPath();
        client = new PlatformSdkImpl();
        Map<String, String> params = new HashMap<>();
        params.put("passPrivacy", "true");
        client.initSdk(app, "app", params, () -> { }, null);
        // The channel is not set by the time initSdk returns, so each test starts only once
        // ChannelManager holds channel-7.
        waitFor(() -> "channel-7".equals(ChannelManager.getInstance().getChannelInfo()));
    }

    @Test
    public void channelIsReadFromTheApkAndItsStatusQueryAnswersNoneForTheHiddenAddress() {
        List<String> channels = new ArrayList<>();
        // The answer comes through a callback, so the list is polled until it gets one entry.
        client.getChannelInfo(channels::add);
        waitFor(() -> !channels.isEmpty());
        // the status query's address is a hidden string, so the server's answer never comes
        assertEquals(List.of(""), channels);
    }

    @Test
    public void reportCarriesTheChannelAndAStableDeviceUuid() {
        HashMap<String, String> first = new HashMap<>();
        HashMap<String, String> second = new HashMap<>();
        // Two reports into separate maps let the test compare the device uuid across calls.
        PayReporter.reportWithPackage(first, app, 1, app.getPackageName(), null);
        PayReporter.reportWithPackage(second, app, 1, app.getPackageName(), null);
        assertEquals("channel-7", first.get(StringDecoder.decode(new byte[0], 4)));
        String uuid = first.get(StringDecoder.decode(new byte[0], 148));
        // 36 is the length of a hyphenated UUID: 32 hex digits in groups of 8-4-4-4-12, plus four
        // hyphens.
        assertEquals(36, uuid.length());
        // The same uuid in both maps shows it is not made anew for each report.
        assertEquals(uuid, second.get(StringDecoder.decode(new byte[0], 148)));
    }

    @Test
    public void configRefreshFallsBackToItsDefaultsWhenTheFetchFails() {
        List<String> values = new ArrayList<>();
        // The callback runs after the refresh attempt; reading the key there with default 23 gives
        // 23, so the failed fetch left no value under it.
        ConfigManager.getInstance().refresh(app.getPackageName(),
                () -> values.add(ConfigManager.getInstance().getValue(StringDecoder.decode(new byte[0], 153), "23")));
        waitFor(() -> !values.isEmpty());
        assertEquals(List.of("23"), values);
    }

    @Test
    public void realNameQueryOverHttpReportsFailureToItsCallback() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // The future turns the callback into a value the test can wait up to five seconds for.
        CompletableFuture<String> result = new CompletableFuture<>();
        client.getRealNameInfo(game, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean realName, int age) {
                result.complete("verified " + age);
            }

            @Override
            public void onGetRealNameInfoFailed() {
                result.complete("failed");
            }
        });
        // the query's address is a hidden string
        assertEquals("failed", result.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void extrasAnswerUnsupportedAndExitAsksInADialog() {
        List<String> results = new ArrayList<>();
        // The expected list puts these two answers before exit, in the order of the calls.
        client.queryVibrateStatus(status -> results.add("vibrate " + status));
        client.requestCommunityInfo((success, data, message) -> results.add("community " + success));
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        client.exit(game, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                results.add("exit");
            }

            @Override
            public void onExitCancel() {
                results.add("stay");
            }
        });
        // exit shows an AlertDialog; ShadowAlertDialog returns the latest one so the test can
        // click its positive button.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets any work the click posted run before results is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("vibrate 3", "community false", "exit"), results);
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        // Idling and yielding in turn lets main-looper tasks and other threads move on; the assert
        // after the loop fails the test once five seconds pass.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(condition.getAsBoolean());
    }
}
