package com.vivo.sdkplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.Process;

import com.vivo.sdkplugin.model.OrderInfo;
import com.vivo.sdkplugin.parser.OrderInfoParser;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.session.AccountManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/** The server-driven countdown: the server's answer, parsed as OrderInfoParser does, sets the session going. */
@RunWith(RobolectricTestRunner.class)
public class SdkPluginManagerTest {

    private static OrderInfo answer(int cycleMinutes) throws Exception {
        JSONObject data = new JSONObject()
                .put(StringDecryptor.decryptBase64(new byte[0], 218), 1) // status: on
                .put(StringDecoder.decode(new byte[0], 0xe6), cycleMinutes)
                .put(StringDecoder.decode(new byte[0], 0x5d), 5) // refresh minutes
                .put(StringDecryptor.decryptBase64(new byte[0], 0x58), "token");
        return (OrderInfo) new OrderInfoParser().parseData(new JSONObject().put(StringDecoder.decode(new byte[0], 0xb), data));
    }

    private static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    @Test
    public void toastAtTenMinutesThenThePageOpensOrTheAppEnds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountManager.getInstance().init(app, new VivoConfigInfo()); // follows the game's resumed activities
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
        SdkPluginManager manager = SdkPluginManager.getInstance();
        // the config request goes to an address that is not in the source: it fails and a refresh is armed
        manager.init(app, "app", false);
        OrderInfo config = answer(12);
        assertEquals("token", config.getToken());
        SdkPluginManager.handleConfigResultOf(manager, config);
        idleFor(Duration.ofSeconds(90));
        assertNull(ShadowToast.getTextOfLatestToast());
        idleFor(Duration.ofSeconds(31)); // ten minutes left: the toast (its text a hidden preference's default)
        assertEquals(StringDecoder.decode(new byte[]{}, 148), ShadowToast.getTextOfLatestToast());
        idleFor(Duration.ofMinutes(10));
        // the game is in front: the session's page (a hidden action) opens in the game's package
        assertEquals(StringDecoder.decode(new byte[]{}, 227), shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(!ShadowProcess.wasKilled(Process.myPid()));

        game.pause();
        SdkPluginManager.handleConfigResultOf(manager, answer(0)); // no time left and no game in front
        idleFor(Duration.ofSeconds(2));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
