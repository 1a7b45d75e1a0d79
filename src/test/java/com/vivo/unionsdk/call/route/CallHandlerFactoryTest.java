package com.vivo.unionsdk.call.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.vivo.unionsdk.open.template.SdkCall;

import java.util.HashMap;
import java.util.Map;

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
        SdkCall call = SdkCall.newCall(StringDecryptor.decryptBase64(new byte[]{}, 76))
                .setCallback(result::putAll);
        CallHandlerFactory.forCall(call).handle((activity, callback) -> callback.onGetRealNameInfoSucc(true, 18), call);
        assertEquals("true", result.get(StringDecryptor.decryptBase64(new byte[]{}, 14)));
        assertEquals("18", result.get(StringDecryptor.decryptBase64(new byte[]{}, 168)));

        SdkCall other = SdkCall.newCall("pay");
        CallHandlerFactory.forCall(other).handle((activity, callback) -> {
            throw new AssertionError("not routed to the client");
        }, other);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.endsWith("pay")));
    }
}
