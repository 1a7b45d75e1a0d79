/*
 * Drives SdkManager login, pay, exit and newer calls against a ClientAppService bound where the
 * client app's service is looked up. connect() sets the manufacturer, installs four client
 * packages at version 500 and routes the bind intent to the given service. It then initialises
 * VivoSdkClient and agrees to the privacy terms, advancing the main looper so posted init work
 * runs. Each test calls SdkManager, then idles the looper so queued replies reach the callbacks,
 * which append events to results in arrival order.
 */
package com.vivo.unionsdk.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.vivo.plugin.service.ClientAppService;
import com.vivo.unionsdk.client.VivoSdkClient;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.SignPayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/** Login, pay and exit through the maker's client app (its service is the stand-in ClientAppService). */
@RunWith(RobolectricTestRunner.class)
public class MakerClientTest {
    /**
     * Read by the anonymous service's isPaid override, so setting it between the two startPay
     * calls changes the service's answer.
     */
    private boolean paid;
    /**
     * The assertions compare whole lists, so an extra, missing or reordered callback fails them.
     */
    private final List<String> results = new ArrayList<>();

    private Activity connect(ClientAppService service) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setManufacturer(StringDecoder.decode(new byte[]{}, 0)); // the maker's device (hidden name)
        // the client app at version 500, under each hidden name the version checks on the way ask for
        for (String pkg : new String[]{StringDecryptor.decryptBase64(new byte[]{}, 75),
                StringDecryptor.decryptBase64(new byte[]{}, 237), StringDecoder.decryptBase64(new byte[]{}, 250),
                StringDecoder.decryptBase64(new byte[]{}, 223)}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            // Version 500 sits below every threshold the later assertions expect: 600 for exit and
            // 620, 622 and 4200 for the other calls.
            info.versionCode = 500;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        Intent bind = new Intent(StringDecryptor.decode(new byte[]{}, 85));
        bind.setPackage(StringDecryptor.decode(new byte[]{}, 238));
        ComponentName component = new ComponentName(StringDecryptor.decode(new byte[]{}, 110), StringDecoder.decode(new byte[]{}, 199));
        bind.setComponent(component);
        // Robolectric hands this service to a bindService call made with an intent matching bind.
        // The action, package and component therefore have to be the ones the SDK builds, or no
        // service is bound.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, component, service);

        // setup() takes the activity through create, start and resume, so calls that need a live
        // Activity get one.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        VivoConfigInfo config = new VivoConfigInfo();
        config.setAppType(1);
        Map<String, String> params = new HashMap<>();
        // The config travels to initSdk only as this string map.
        config.appendToMap(params);
        VivoSdkClient client = new VivoSdkClient();
        client.initSdk(app, "app", params, () -> results.add("init"), null); // as the loader inits it
        client.onPrivacyAgreed(app); // the SDK connects once the user agrees to the privacy terms
        // Advancing 500 ms of looper time runs both immediate and delayed work posted during init
        // and connection.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // This drops "init" and anything else init reported, so each test's expected list starts
        // from nothing.
        results.clear();
        return game;
    }

    @Test
    public void loginPayAndExitGoThroughTheClientApp() {
        // Anonymous subclass whose only change is to report payment from the test's paid field.
        ClientAppService service = new ClientAppService() {
            @Override
            protected boolean isPaid() {
                return paid;
            }
        };
        Activity game = connect(service);
        SdkManager sdk = SdkManager.getInstance();
        sdk.registerAccountCallback(game, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String userName, String openId, String authToken) {
                results.add("login");
            }

            @Override
            public void onVivoAccountLogout(int code) {
                results.add("logout");
            }

            @Override
            public void onVivoAccountLoginCancel() {
                results.add("cancel");
            }
        });
        sdk.login(game);
        idle();
        // service.commands holds what the SDK sent; a jumpType of "2" in any entry shows the login
        // went to the client app.
        assertTrue(service.commands.stream().anyMatch(c -> c.contains("\"jumpType\":\"2\"")));
        assertEquals(List.of("cancel"), results); // the stand-in answers: not signed in

        VivoPayInfo order = new VivoPayInfo.Builder().setAppId("app").setOrderAmount("100").build();
        VivoPayCallback payCallback = (code, result) -> results.add("pay " + code);
        // With paid still false, this first order is answered with code -1.
        sdk.startPay(game, order, payCallback);
        idle();
        paid = true;
        // The same order after paid = true is answered with 0, giving cancel, pay -1, pay 0.
        sdk.startPay(game, order, payCallback);
        idle();
        assertEquals(List.of("cancel", "pay -1", "pay 0"), results); // unpaid, then paid

        sdk.exit(game, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                results.add("exit");
            }

            @Override
            public void onExitCancel() {
                results.add("stay");
            }
        });
        idle();
        // Index 3 is the first entry after cancel, pay -1 and pay 0, so exit must have confirmed
        // at once.
        assertEquals("exit", results.get(3)); // a client app older than 600 has no exit page
    }

    @Test
    public void olderClientAppAnswersExtrasRechargeAndSignPayAsUnsupported() {
        // A plain ClientAppService, whose isPaid is not overridden.
        Activity game = connect(new ClientAppService());
        SdkManager sdk = SdkManager.getInstance();
        sdk.queryVibrateStatus(status -> results.add("vibrate " + status)); // the client app has no vibration ability
        sdk.requestCommunity((success, data, message) -> results.add("community " + success)); // client below 620
        sdk.recharge(game, new VivoRechargeInfo(), (code, result) -> results.add("recharge " + code)); // below 622
        sdk.signPay(game, new SignPayInfo("agreement"), (code, message) -> results.add("sign " + code)); // below 4200
        idle();
        // One idle delivers all four answers, and the expected list fixes both their values and
        // the order the calls were made.
        assertEquals(List.of("vibrate 2", "community false", "recharge -1", "sign -1"), results);
    }

    /**
     * idle() runs only tasks due now, unlike connect's idleFor, which also advances the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
