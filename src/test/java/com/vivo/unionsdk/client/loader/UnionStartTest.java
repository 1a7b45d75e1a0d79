/*
 * Checks that SdkManager holds calls made on its proxy client until a client is set, then passes
 * them on. The log shows that the Application's start of the SDK stopped at its self-check. Then
 * login is called with no client, and a recording proxy is set through the config builder. After
 * idling, initSdk and then the held login reach the proxy.
 */
package com.vivo.unionsdk.client.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.vivo.unionsdk.open.shared.ISdkClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnionStartTest {

    @Test
    public void startStopsAtTheSelfCheckAndCallsWaitInTheQueueUntilAClientIsThere() {
        // Robolectric created the Application before the test body, so the self-check's log line
        // is already there.
        Application app = RuntimeEnvironment.getApplication();
        // the Application started the SDK; its self-check compares class names with hidden strings
        assertTrue(ShadowLog.getLogsForTag("GameApplication").stream().anyMatch(l -> l.msg.equals("union SDK not started")));

        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        SdkManager loader = SdkManager.getInstance();
        loader.getProxyClient().login(game); // no client yet: queued
        List<String> calls = new ArrayList<>();
        // calls.add returns true, so the handler returns null either way; the ternary only lets
        // the add be written as an expression.
        ISdkClient client = (ISdkClient) Proxy.newProxyInstance(ISdkClient.class.getClassLoader(),
                new Class[]{ISdkClient.class}, (proxy, method, args) -> calls.add(method.getName()) ? null : null);
        SdkManager.getConfigBuilder(loader).init(client, app, "app", new HashMap<>(), () -> { }, null);
        // Idling the main looper runs the posted work, after which login has reached the client.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("initSdk", "login"), calls);
    }
}
