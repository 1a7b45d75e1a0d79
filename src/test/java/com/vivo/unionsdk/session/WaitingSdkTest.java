/*
 * Runs SdkManager with no client package installed and no service bound, so after init it is left
 * waiting. One test checks that a second login replaces the waiting dialog the first login showed.
 * The other releases the SDK and then fires configuration, activity lifecycle and pay-state
 * events; it has no assertions and fails only if one of them throws.
 */
package com.vivo.unionsdk.session;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Looper;

import com.vivo.unionsdk.client.VivoSdkClient;
import com.vivo.unionsdk.open.VivoConfigInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** The SDK on a device without the maker's client app: it waits for a connection that does not come, and is released. */
@RunWith(RobolectricTestRunner.class)
public class WaitingSdkTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The same init steps as MakerClientTest's connect, without the package and service setup.
     */
    private SdkManager init() {
        VivoConfigInfo config = new VivoConfigInfo();
        config.setAppType(1);
        Map<String, String> params = new HashMap<>();
        config.appendToMap(params);
        VivoSdkClient client = new VivoSdkClient();
        client.initSdk(app, "app", params, () -> { }, null);
        client.onPrivacyAgreed(app);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return SdkManager.getInstance();
    }

    @Test
    public void secondLoginWhileWaitingReplacesTheWaitingDialog() {
        SdkManager sdk = init();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.login(game);
        shadowOf(Looper.getMainLooper()).idle();
        // The waiting dialog shown for the first login.
        Dialog first = ShadowDialog.getLatestDialog();
        sdk.login(game);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The first dialog is dismissed, not just covered by the new one.
        assertFalse(first.isShowing());
    }

    @Test
    public void afterReleaseConfigurationActivityAndConnectionChangesAreIgnored() {
        SdkManager sdk = init();
        // Release comes first, so every event below reaches a released SDK.
        sdk.release();
        app.onConfigurationChanged(new Configuration(app.getResources().getConfiguration()));
        // Drives a new activity through create, start, resume, pause and stop, so any lifecycle
        // callbacks registered on the application run after release.
        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        // Called directly, with no idle after it, so a throw here fails the test.
        sdk.onPayStateChanged(0);
    }
}
