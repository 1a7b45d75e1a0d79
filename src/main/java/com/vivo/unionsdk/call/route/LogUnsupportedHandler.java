/*
 * Fallback handler that does no work for the call and only writes an error log entry ending with
 * the call's name.
 */
package com.vivo.unionsdk.call.route;

import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.utils.LOG;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class LogUnsupportedHandler implements CallHandler {

    @Override
    public void handle(final ISdkClient client, final SdkCall call) {
        LOG.e(StringDecoder.decode(new byte[]{}, 65),
                StringDecryptor.decryptBase64(new byte[]{}, 199) + call.getCall());
    }
}
