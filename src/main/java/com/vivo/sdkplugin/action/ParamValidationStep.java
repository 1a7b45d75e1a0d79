/*
 * A pay-chain step that checks required PayContext fields in order: app id, activity, listener,
 * order number, token and sign. It stops at the first one missing. If every field is present, the
 * chain continues. Otherwise a prefixed message is logged and PluginAuthenticator is told
 * authentication failed with code 100.
 */
package com.vivo.sdkplugin.action;

import android.text.TextUtils;

import com.vivo.sdkplugin.PayContext;
import com.vivo.unionsdk.session.PluginAuthenticator;
import com.vivo.unionsdk.utils.LOG;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class ParamValidationStep implements PayStep {
    @Override
    public void execute(StepContext context) {
        LOG.d(StringDecryptor.decryptBase64(new byte[]{}, 8), StringDecoder.decode(new byte[]{}, 217));
        PayContext payContext = (PayContext) context;
        // The message stays empty only when every check passes. The else-if chain records just the
        // first failing field, so a missing order number hides a missing token.
        String msg = "";
        if (TextUtils.isEmpty(payContext.getAppId())) {
            msg = StringDecoder.decode(new byte[]{}, 65);
        } else if (payContext.getActivity() == null) {
            msg = StringDecryptor.decryptBase64(new byte[]{}, 22);
        } else if (payContext.getListener() == null) {
            msg = StringDecoder.decode(new byte[]{}, 81);
        } else if (TextUtils.isEmpty(payContext.getOrderNo())) {
            msg = StringDecryptor.decryptBase64(new byte[]{}, 56);
        } else if (TextUtils.isEmpty(payContext.getToken())) {
            msg = StringDecryptor.decryptBase64(new byte[]{}, 235);
        } else if (TextUtils.isEmpty(payContext.getSign())) {
            msg = StringDecoder.decode(new byte[]{}, 72);
        }

        if (TextUtils.isEmpty(msg)) {
            LOG.i(StringDecoder.decode(new byte[]{}, 246), StringDecoder.decode(new byte[]{}, 237));
            context.next();
        } else {
            msg = StringDecryptor.decryptBase64(new byte[]{}, 189) + msg;
            LOG.i(StringDecoder.decode(new byte[]{}, 228), msg);
            // next() is not called on this path, so the pay chain stops at this step.
            PluginAuthenticator.getInstance().onAuthFailed(100);
        }
    }
}
