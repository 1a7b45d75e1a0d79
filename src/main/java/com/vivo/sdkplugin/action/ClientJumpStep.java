/*
 * A pay-chain step that checks a locally held ability through PluginAuthenticator. When the check
 * passes, the chain continues through context.next(). Otherwise the user is sent to a client
 * activity, and this step does not advance the chain. The StepContext must be a PayContext,
 * because the jump reads its Activity.
 */
package com.vivo.sdkplugin.action;

import android.app.Activity;

import com.vivo.sdkplugin.PayContext;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.session.PluginAuthenticator;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class ClientJumpStep implements PayStep {
    private void jumpToClient(StepContext context) {
        Activity activity = ((PayContext) context).getActivity();
        HashMap<String, String> jumpParams = new HashMap<>();
        // The fixed value 1002 is sent as a string parameter, the same number PayRequestStep sends
        // on its fallback jump.
        String appVersionCode = String.valueOf(1002);
        jumpParams.put(StringDecoder.decode(new byte[]{}, 90), appVersionCode);
        jumpParams.put(StringDecoder.decode(new byte[]{}, 36), StringDecoder.decode(new byte[]{}, 146));
        // The parameters are appended to the target URL and are also passed separately, together
        // with the host activity's package name.
        JumpUtils.jumpToClientActivity(activity, UrlHelpers.appendParams(StringDecryptor.decryptBase64(new byte[]{}, 126), jumpParams), activity.getPackageName(), jumpParams);
    }

    @Override
    public void execute(StepContext context) {
        LOG.d(StringDecryptor.decryptBase64(new byte[]{}, 100), StringDecoder.decode(new byte[]{}, 98));
        boolean b = PluginAuthenticator.getInstance().checkAbilityLocal(StringDecryptor.decryptBase64(new byte[]{}, 121));
        if (b) {
            LOG.d(StringDecryptor.decryptBase64(new byte[]{}, 77), StringDecryptor.decryptBase64(new byte[]{}, 19));
            context.next();
        } else {
            LOG.d(StringDecryptor.decryptBase64(new byte[]{}, 195), StringDecoder.decode(new byte[]{}, 111));
            // This branch never calls next(), so later steps are not started by this step.
            this.jumpToClient(context);
        }
    }
}
