/*
 * Sends SdkCall objects through CallHandlerFactory to a fake ISdkClient built as a dynamic proxy.
 * A call whose name is a decoded string reaches getRealNameInfo, and its success values come back
 * as strings through the call's callback. A call named pay never reaches the client, and only a
 * log line ending in pay shows it.
 */
package com.vivo.unionsdk.call.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;

import java.lang.reflect.Proxy;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import app.crypto.StringDecryptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CallHandlerFactoryTest {

    @Test
    public void realNameCallReachesTheClientAndUnsupportedCallIsLogged() {
        Map<String, String> result = new HashMap<>();
        // setCallback takes a map consumer, and putAll copies each result entry into result.
        SdkCall call = SdkCall.newCall(StringDecryptor.decryptBase64(new byte[]{}, 76))
                .setCallback(result::putAll);
        // The fake client answers at once with true and 18, which arrive in the map as the strings
        // true and 18.
        CallHandlerFactory.forCall(call).handle(client((activity, callback) -> callback.onGetRealNameInfoSucc(true, 18)), call);
        assertEquals("true", result.get(StringDecryptor.decryptBase64(new byte[]{}, 14)));
        assertEquals("18", result.get(StringDecryptor.decryptBase64(new byte[]{}, 168)));

        SdkCall other = SdkCall.newCall("pay");
        CallHandlerFactory.forCall(other).handle(client((activity, callback) -> {
            throw new AssertionError("not routed to the client");
        }), other);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.endsWith("pay")));
    }

    /** A client whose getRealNameInfo runs the given body. */
    private static ISdkClient client(BiConsumer<Activity, VivoRealNameInfoCallback> realName) {
        // Every ISdkClient method reaches this handler, and each returns null; only
        // getRealNameInfo runs the body.
        return (ISdkClient) Proxy.newProxyInstance(ISdkClient.class.getClassLoader(), new Class[]{ISdkClient.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("getRealNameInfo")) {
                        // args[0] and args[1] are the activity and the callback, in
                        // getRealNameInfo's parameter order.
                        realName.accept((Activity) args[0], (VivoRealNameInfoCallback) args[1]);
                    }
                    return null;
                });
    }
}
