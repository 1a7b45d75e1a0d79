/*
 * Picks a handler for an SdkCall: a call whose name matches one fixed constant gets real-name
 * handling, and every other call is only logged.
 */
package com.vivo.unionsdk.call.route;

import com.vivo.unionsdk.open.template.SdkCall;

import app.crypto.StringDecryptor;

public class CallHandlerFactory {

    public static CallHandler forCall(SdkCall call) {
        if (call.getCall().equals(StringDecryptor.decryptBase64(new byte[]{}, 76))) {
            return new RealNameCallHandler();
        }
        return new LogUnsupportedHandler();
    }
}
