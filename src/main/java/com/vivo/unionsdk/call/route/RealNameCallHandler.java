/*
 * Serves a real-name call by asking the client for the user's real-name info, then turning the
 * asynchronous answer into a string map for the call's own callback.
 */
package com.vivo.unionsdk.call.route;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;

import java.util.HashMap;
import java.util.Map;

import app.crypto.StringDecryptor;

public class RealNameCallHandler implements CallHandler {

    @Override
    public void handle(final ISdkClient client, final SdkCall call) {
        // The call's context is cast to Activity, so a call built with any other context type
        // fails here with ClassCastException.
        client.getRealNameInfo((Activity) call.getContext(), new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean realName, int type) {
                Map<String, String> resultInfo = new HashMap<>();
                resultInfo.put(StringDecryptor.decryptBase64(new byte[]{}, 117), String.valueOf(true));
                // Boolean and int results travel as their String.valueOf text, for the receiver to
                // parse back.
                resultInfo.put(StringDecryptor.decryptBase64(new byte[]{}, 14), String.valueOf(realName));
                resultInfo.put(StringDecryptor.decryptBase64(new byte[]{}, 168), String.valueOf(type));
                call.getCallback().onSdkResult(resultInfo);
            }

            @Override
            public void onGetRealNameInfoFailed() {
                Map<String, String> resultInfo = new HashMap<>();
                // Failure sends only this one entry, with no real-name or type values.
                resultInfo.put(StringDecryptor.decryptBase64(new byte[]{}, 171), String.valueOf(true));
                call.getCallback().onSdkResult(resultInfo);
            }
        });
    }
}
