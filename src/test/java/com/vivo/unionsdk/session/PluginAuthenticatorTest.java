/*
 * Walks PluginAuthenticator through its failure codes, recorded by one AuthenticCallback. With no
 * order and no account it fails with 100. With a PushMessage account registered and an extra order
 * set, it starts an activity in the game's package and waits. PayPrompt dialogs then end it: a
 * left click gives 101, and a right click followed by null pay info gives 105. Last, CrashPrompt's
 * right button kills the process.
 */
package com.vivo.unionsdk.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.vivo.sdkplugin.dialog.BaseDialog;
import com.vivo.sdkplugin.dialog.CrashPrompt;
import com.vivo.sdkplugin.dialog.PayPrompt;
import com.vivo.sdkplugin.message.MessageCache;
import com.vivo.sdkplugin.message.PushMessage;
import com.vivo.unionsdk.open.AuthenticCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/** The authentication chain and the prompts the SDK page it opens shows. */
@RunWith(RobolectricTestRunner.class)
public class PluginAuthenticatorTest {
    private final List<String> results = new ArrayList<>();
    private final AuthenticCallback callback = new AuthenticCallback() {
        @Override
        public void verifyOk() {
            results.add("ok");
        }

        @Override
        public void verifyFailed(int code) {
            results.add("failed " + code);
        }
    };

    private void authenticate(Activity game) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // one authentication a second
        // The same callback serves every call, so results accumulates across the whole test.
        PluginAuthenticator.getInstance().authenticate(callback, game, "app");
    }

    /**
     * Builds a PayPrompt whose one-entry map carries the given type under the StringDecoder key
     * and shows it. It then returns the dialog Robolectric saw shown last, cast to BaseDialog.
     */
    private static BaseDialog show(Activity game, String type) {
        new PayPrompt(game, Map.of(StringDecoder.decode(new byte[]{}, 65), type)).onShow();
        return (BaseDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void theChainChecksItsParametersThenOpensTheClientPageWhosePromptsEndIt() {
        Application app = RuntimeEnvironment.getApplication();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        authenticate(game); // no order and no signed-in account
        assertEquals(List.of("failed 100"), results);

        MessageCache.getInstance().init(app);
        PushMessage account = new PushMessage();
        account.setTitle("open id");
        account.setToken("token");
        MessageCache.getInstance().register(app.getPackageName(), account, null);
        // Account and order are both in place before the second call, so the check that failed
        // with 100 now passes.
        PluginAuthenticator.getInstance().setExtra("order");
        authenticate(game);
        // no client app can pay here: the chain opens the client page (a hidden address) in the game's package
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageName(), page.getPackage());
        assertTrue(page.getDataString().startsWith(StringDecryptor.decryptBase64(new byte[]{}, 126)));
        // Still one entry: opening the page gave no callback, so the chain stays open until a
        // prompt ends it.
        assertEquals(1, results.size());

        show(game, StringDecryptor.decryptBase64(new byte[]{}, 137)).contentLayout.getLeftButton().performClick();
        assertEquals("failed 101", results.get(1)); // the agreement declined

        // A fresh authentication, one looper-second later, gives the second prompt a chain to end.
        authenticate(game);
        show(game, StringDecryptor.decryptBase64(new byte[]{}, 70)).contentLayout.getRightButton().performClick();
        SdkManager.getInstance().onPayInfo(null); // the client app found no pay info for the order
        assertEquals("failed 105", results.get(2));

        new CrashPrompt(game, Map.of()).onShow();
        ((BaseDialog) ShadowDialog.getLatestDialog()).contentLayout.getRightButton().performClick();
        // ShadowProcess records the kill instead of ending the test JVM, so it can be asserted.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
